/*
 * Watches the chat input of Activity_ManagerInfo: any edit first hides the more panel, and the
 * send button is shown only while the text is non-empty.
 */
package com.bralavik;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher{

	final Activity_ManagerInfo owner;
	
	InputTextWatcher(Activity_ManagerInfo owner){
		this.owner = owner;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		owner.hideMorePanel();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: deleting the last character leaves an empty string, so the button goes GONE;
        // typing one character brings it back.
        if (TextUtils.isEmpty(s.toString())) {
        	owner.sendTextButton.setVisibility(View.GONE);
        } else {
        	owner.sendTextButton.setVisibility(View.VISIBLE);
        }
	}

}
