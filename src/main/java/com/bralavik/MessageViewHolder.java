/*
 * Caches the widgets of one chat row so ChatMessageAdapter can reuse recycled views without
 * looking them up again.
 */
package com.bralavik;

import android.widget.ImageView;
import android.widget.TextView;

import com.misadex.PlayButton;

import koc.common.module.Module_CircleImageView;

class MessageViewHolder {
    final ChatMessageAdapter adapter;

    TextView createDate;
    TextView content;
    PlayButton playButton;
    TextView duration;
    ImageView image;
    /**
     * Set only for received rows; it stays null for sent rows.
     */
    Module_CircleImageView icon;

    MessageViewHolder(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
