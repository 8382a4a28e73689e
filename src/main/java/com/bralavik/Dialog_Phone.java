/*
 * Hosts a phone-number dialog. onCreate routes the cancel label and the backdrop to the inherited
 * back listener, the confirm label to PhoneBindClickListener and the send-code label to
 * PhoneSendClickListener. These helpers and CountdownRunnable each receive this activity and share
 * its package-visible fields: both inputs, the send-code label, smsType, the handler and the
 * countdown counter.
 */
package com.bralavik;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralavik.utils.BaseActivity;

public class Dialog_Phone extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_phone);
		
		initViews();
		
		phoneInput = (EditText)findViewById(R.id.txtPhone);
		verifyCodeInput = (EditText)findViewById(R.id.txtVerifyCode);
		sendVerifyCodeView = (TextView)findViewById(R.id.txtSendVerifyCode);
		
		findViewById(R.id.txtCancel).setOnClickListener(backClickListener);
		findViewById(R.id.relMain).setOnClickListener(backClickListener);
		
		findViewById(R.id.txtEnter).setOnClickListener(enterListener);
		sendVerifyCodeView.setOnClickListener(sendCodeListener);
		
	}

	EditText phoneInput;
	EditText verifyCodeInput;
	TextView sendVerifyCodeView;
	int smsType = 1;
	
	/**
	 * Field initializers run before onCreate, so each helper is built while the view fields are
	 * still null. It can only read them once a click arrives.
	 */
	private View.OnClickListener sendCodeListener = new PhoneSendClickListener(this);
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the activity.
	 */
	Handler handler = new Handler();
	int countdownSeconds = 60;
	
	final Runnable countdownRunnable = new CountdownRunnable(this);
	
	private View.OnClickListener enterListener = new PhoneBindClickListener(this);
	
}
