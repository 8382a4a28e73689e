/*
 * Switches the chat between voice and text input, deciding by whether the record button is
 * visible; the icon swaps to the other mode's symbol and the soft keyboard is shown only with the
 * text field.
 */
package com.bralavik;

import android.view.View;

class ToggleInputClickListener implements View.OnClickListener{

	final Activity_ManagerInfo owner;
	
	ToggleInputClickListener(Activity_ManagerInfo owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
        // The more panel is closed in both directions before the swap.
        owner.hideMorePanel();
        if (owner.recordButton.getVisibility() == View.VISIBLE) {
        	owner.sendVoiceIcon.setImageResource(R.drawable.chat_icon_voice);
        	owner.messageInput.setVisibility(View.VISIBLE);
        	owner.messageInput.requestFocus();
        	owner.recordButton.setVisibility(View.GONE);
            owner.toggleKeyboard(true);
        } else {
        	owner.sendVoiceIcon.setImageResource(R.drawable.chat_icon_keyborad);
        	owner.messageInput.setVisibility(View.GONE);
        	owner.recordButton.setVisibility(View.VISIBLE);
            owner.toggleKeyboard(false);
        }
	}

}
