/*
 * Caches one conversation row's views, so recycled rows can be rebound without repeated
 * findViewById lookups.
 */
package com.bralavik;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ConversationViewHolder
{
	final ConversationListAdapter adapter;
	ConversationViewHolder(ConversationListAdapter adapter){this.adapter=adapter;}
	TextView nameText;
	TextView timeText;
	TextView contentText;
	ImageView photoImage;
	TextView unreadText;
	LinearLayout conversationLayout;
}
