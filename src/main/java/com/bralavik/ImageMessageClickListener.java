/*
 * Opens the image browser for a tapped image message, passing both a local cache path named after
 * the message ID and the message's remote file URL, then plays a slide transition.
 */
package com.bralavik;

import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;

class ImageMessageClickListener implements View.OnClickListener{

	final Activity_ManagerInfo owner;
	
	ImageMessageClickListener(Activity_ManagerInfo owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		AVIMImageMessage message = (AVIMImageMessage) view.getTag();
		        // Views whose tag holds no message do nothing when tapped.
		        if (null != message) {
                    Intent intent = new Intent(owner.activity, Activity_ImageBrowser.class);
                    // 传递消息的 id
                    intent.putExtra("path", owner.imageCacheDir + message.getMessageId());
                    intent.putExtra("url", message.getFileUrl());
                    owner.activity.startActivity(intent);
                    owner.activity.overridePendingTransition(R.anim.push_right_in,
                            R.anim.push_left_out);
		        }		    }	
}
