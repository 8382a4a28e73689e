/*
 * Binds activity.conversations, a JSON array of conversation objects, to list rows that show the
 * name, update time, last message, photo and unread badge. Each row's tappable layout and its
 * badge are tagged with the conversation's ObjectID. ConversationClickListener reads that tag to
 * clear the unread count and open the chat, and the activity fills in the badge itself.
 */
package com.bralavik;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavik.utils.IntentHelper;

import org.json.JSONObject;

class ConversationListAdapter extends BaseAdapter{
	final Activity_ConversationList activity;
	ConversationListAdapter(Activity_ConversationList activity){
		this.activity=activity;
	}
	
	public JSONObject getConversationAt(int position) {
		 return  activity.conversations.optJSONObject(position);
	}
	
	
	@Override
	public int getCount() {
		// A null array counts as empty.
		return activity.conversations==null?0:activity.conversations.length();
	}

	@Override
	public Object getItem(int position) {
		return getConversationAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject conversation = getConversationAt(position);
		ConversationViewHolder holder = null;
		
		// Views and the holder are built only for a new row; recycled rows get them back from
		// their tag.
		if(convertView==null)
		{
			holder=new ConversationViewHolder(this);
			convertView = LayoutInflater.from(activity.context).inflate(R.layout.conversationlist_listview, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.txtName);
			holder.timeText= (TextView) convertView.findViewById(R.id.txtTime);
			holder.contentText = (TextView) convertView.findViewById(R.id.txtContent);
			holder.photoImage = (ImageView) convertView.findViewById(R.id.imgPhoto);
			holder.unreadText=(TextView)convertView.findViewById(R.id.txtUnReadCount);
			holder.conversationLayout=(LinearLayout) convertView.findViewById(R.id.linConversationTo);
			convertView.setTag(holder);
		}else
		{
			holder = (ConversationViewHolder) convertView.getTag();
		}
		holder.nameText.setText(conversation.optString("Name"));
		// Keeps the 11 characters at indices 5 to 15 of UpdatedAt, so the value needs at least 16
		// characters or substring throws.
		holder.timeText.setText(conversation.optString("UpdatedAt").substring(5, 16));
		JSONObject lastMessage = conversation.optJSONObject("LastMessage");
		// A conversation without a LastMessage object shows empty text.
		holder.contentText.setText(lastMessage == null ? "" : lastMessage.optString("Message"));
		String photo=conversation.optString("Photo");
		IntentHelper.displayImage(false, photo, holder.photoImage, -1, -1, true);
		String conversationId=conversation.optString("ObjectID");
		holder.conversationLayout.setTag(conversationId);
		holder.unreadText.setTag(conversationId);
		// The listener and the tags are reapplied on every bind, since the row may be recycled
		// from another conversation.
		holder.conversationLayout.setOnClickListener(activity.clickListener);
		activity.setUnreadBadge(holder.unreadText);
		return convertView;
	}
}
