/*
 * Feeds a list view with chat messages held in one list, choosing a received or a sent layout by
 * comparing each sender with the current user id. getView inflates or reuses a row, shows a
 * timestamp only after a long enough gap from the previous message, then shows only the widgets
 * for text, image or audio content. Image rows use the owning screen's image cache directory and
 * click listener. Audio rows point a play button at a file under its voice cache directory and
 * start a background download when that file is absent. setMessages does not refresh the view,
 * while addMessage does.
 */
package com.bralavik;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.misadex.PlayButton;
import com.bralavik.utils.IntentHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.module.Module_CircleImageView;

class ChatMessageAdapter extends BaseAdapter {
    final Activity_ManagerInfo managerInfo;
    /**
     * View type 0 marks messages from others and 1 marks those sent by the current user;
     * getViewTypeCount returns 2 so the list keeps separate recycled rows for each.
     */
    private final int fromViewType = 0;
    private final int sendViewType = 1;
    private Context context;
    private String currentUserId;
    /**
     * The backing list is shared by reference: getMessages hands out this same object and
     * setMessages replaces it with the caller's list as given.
     */
    List<AVIMTypedMessage> messages = new LinkedList<AVIMTypedMessage>();

    public ChatMessageAdapter(Activity_ManagerInfo info, Context context, String currentUserId) {
        managerInfo = info;
        this.context = context;
        this.currentUserId = currentUserId;
    }

    public AVIMTypedMessage getMessage(final int position) {
        return messages.get(position);
    }

    public List<AVIMTypedMessage> getMessages() {
        return messages;
    }

    /**
     * Appends at the end and refreshes at once, so the new message appears as the last row.
     */
    public void addMessage(final AVIMTypedMessage message) {
        messages.add(message);
        this.notifyDataSetChanged();
    }

    /**
     * Swaps the list without notifying the view; callers follow this with notifyDataSetChanged.
     */
    public void setMessages(final List<AVIMTypedMessage> messages) {
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }

    @Override
    public Object getItem(int index) {
        return this.getMessage(index);
    }

    @Override
    public long getItemId(int index) {
        // The position doubles as the id, so a message's id changes when older messages are put in
        // front of it.
        return index;
    }

    @Override
    public int getItemViewType(int index) {
        AVIMTypedMessage message = messages.get(index);
        // A message whose sender equals currentUserId gets the sent layout; every other sender
        // gets the received layout.
        return message.getFrom().equals(currentUserId) ? sendViewType : fromViewType;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    // 处理列表中的每个对象放入适配器中的适配器视图。
    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder = null;
        AVIMTypedMessage message = getMessage(position);
        int type = getItemViewType(position);

        // The holder caches the widgets found in the new row and is stored as the view's tag, so a
        // reused row skips the findViewById lookups.
        if (convertView == null) {
            holder = new MessageViewHolder(this);
            switch (type) {
                case fromViewType:
                    convertView = LayoutInflater.from(context).inflate(R.layout.managerinfo_from_msg, parent, false);
                    holder.createDate = (TextView) convertView.findViewById(R.id.chat_from_createDate);
                    holder.content = (TextView) convertView.findViewById(R.id.chat_from_content);
                    holder.playButton = (PlayButton) convertView.findViewById(R.id.chat_from_playBtn);
                    holder.duration = (TextView) convertView.findViewById(R.id.chat_from_uration);
                    holder.image = (ImageView) convertView.findViewById(R.id.chat_from_image);
                    // Only the received layout fills in icon; sent rows leave it null, which the
                    // icon check at the end of getView relies on.
                    holder.icon = (Module_CircleImageView) convertView.findViewById(R.id.chat_from_icon);

                    convertView.setTag(holder);
                    break;
                case sendViewType:
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.managerinfo_send_msg, null);
                    holder.createDate = (TextView) convertView.findViewById(R.id.chat_send_createDate);
                    holder.content = (TextView) convertView.findViewById(R.id.chat_send_content);
                    holder.image = (ImageView) convertView.findViewById(R.id.chat_send_image);
                    holder.duration = (TextView) convertView.findViewById(R.id.chat_send_duration);
                    holder.playButton = (PlayButton) convertView.findViewById(R.id.chat_send_playBtn);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            // The list hands back a recycled view only for the same view type, so its tag holds a
            // holder built for that layout.
            switch (type) {
                case fromViewType:
                    holder = (MessageViewHolder) convertView.getTag();
                    break;
                case sendViewType:
                    holder = (MessageViewHolder) convertView.getTag();
                    break;
            }
        }

        // 只在与上一条消息间隔超过十分钟时显示时间，以节省空间。
        Date date = new Date(message.getTimestamp());
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm:ss");
        String str = formatter.format(date);

        if (position == 0) {
            holder.createDate.setVisibility(View.VISIBLE);
            holder.createDate.setText(str);
        } else if (message.getTimestamp() - getMessage(position - 1).getTimestamp() > 600000) {
            holder.createDate.setVisibility(View.VISIBLE);
            holder.createDate.setText(str);
        } else {
            // GONE is set explicitly because a recycled row may come from one that showed its
            // date.
            holder.createDate.setVisibility(View.GONE);
        }

        // The raw type number is mapped to the SDK's reserved type; only text, image and audio are
        // handled below, and other types change no visibility.
        AVIMReservedMessageType messageType = AVIMReservedMessageType.getAVIMReservedMessageType(message
                .getMessageType());

        // 显示消息根据其类型。
        switch (messageType) {
            case TextMessageType:
                AVIMTextMessage textMessage = ((AVIMTextMessage) message);
                holder.content.setText(textMessage.getText());
                holder.content.setVisibility(View.VISIBLE);
                holder.playButton.setVisibility(View.GONE);
                holder.image.setVisibility(View.GONE);
                holder.duration.setVisibility(View.GONE);
                break;
            case ImageMessageType:
                AVIMImageMessage imageMessage = (AVIMImageMessage) message;
                // The image's cache key is imageCacheDir followed by the message id, and the
                // remote file URL is the source.
                com.misadex.ImageUtils.displayImage(holder.image, managerInfo.imageCacheDir + imageMessage.getMessageId(),
                        imageMessage.getFileUrl());
                // The message is stored as the image view's tag, so the shared imageClickListener
                // receives a view that carries the tapped message.
                holder.image.setTag(imageMessage);
                holder.image.setOnClickListener(managerInfo.imageClickListener);
                holder.content.setVisibility(View.GONE);
                holder.playButton.setVisibility(View.GONE);
                holder.duration.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
                break;
            case AudioMessageType:
                // Received audio rows set the play button's left side to true, sent rows to false.
                holder.playButton.setLeftSide(type == fromViewType);
                // The local file is named after the message id inside voiceCacheDir, so each audio
                // message maps to one cached file.
                String fileName = new File(managerInfo.voiceCacheDir,
                        message.getMessageId()).getAbsolutePath();
                holder.playButton.setPath(fileName);
                holder.content.setVisibility(View.GONE);
                holder.playButton.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.GONE);
                holder.duration.setVisibility(View.VISIBLE);

                AVIMAudioMessage audioMessage = (AVIMAudioMessage) message;
                // a received voice gets its local file before it can play
                if (!new File(fileName).exists())
                    AsyncTaskUtils.doAsync(null, new VoiceFileTask(audioMessage.getFileUrl(), fileName), null);
                // The duration is rounded to a whole number and followed by a space and a
                // double-quote mark, so 3.6 is shown as 4 with that mark.
                holder.duration.setText(Math
                        .round(audioMessage.getDuration())
                        + " \"");
                break;
            default:
                break;
        }

        // Only received rows have an icon, and every one of them shows the engineer photo held by
        // the owning screen.
        if (holder.icon != null) {
            if (type == fromViewType) {
                IntentHelper.displayImage(false, managerInfo.engineerPhoto, holder.icon, -1, -1, true);
            }
        }
        return convertView;
    }
}
