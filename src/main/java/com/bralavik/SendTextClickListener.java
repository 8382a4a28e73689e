/*
 * Sends the chat input's current text when the send button is tapped; empty text is ignored, and
 * the input is cleared only later by MessageSendCallback on success.
 */
package com.bralavik;

import android.text.TextUtils;
import android.view.View;

class SendTextClickListener implements View.OnClickListener{

	final Activity_ManagerInfo owner;
	
	SendTextClickListener(Activity_ManagerInfo owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
        String text = owner.messageInput.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            owner.sendText(text);
        }
	}

}
