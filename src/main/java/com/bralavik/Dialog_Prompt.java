/*
 * Shows a generic prompt whose title, body and two button captions come from the Title, Text,
 * EnterText and CancelText intent extras. The backdrop, close, confirm and cancel views all share
 * one PromptClickListener, which is built with this activity.
 */
package com.bralavik;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.bralavik.utils.BaseActivity;

public class Dialog_Prompt extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_prompt);
		
		initViews();
		
		findViewById(R.id.relMain).setOnClickListener(clickListener);
		findViewById(R.id.txtClose).setOnClickListener(clickListener);
		final IconTextView btnEnter = (IconTextView) findViewById(R.id.txtEnter);
		final IconTextView btnCancel = (IconTextView) findViewById(R.id.txtCancel);
		btnEnter.setOnClickListener(clickListener);
		btnCancel.setOnClickListener(clickListener);
		
		// The intent is stored in the inherited intent field rather than in a local, so it stays
		// reachable after onCreate returns.
		intent = getIntent();
		final String title = intent.getStringExtra("Title");
		final String text = intent.getStringExtra("Text");
		final String enterText = intent.getStringExtra("EnterText");
		final String cancelText = intent.getStringExtra("CancelText");
		
		// Each extra is optional; a missing one leaves the caption defined in the layout.
		if (title != null)
			((IconTextView)findViewById(R.id.txtTitle)).setText(title);
		if (text != null)
			((TextView)findViewById(R.id.txtText)).setText(text);
		if (enterText != null)
			btnEnter.setText(enterText);
		if (cancelText != null)
			btnCancel.setText(cancelText);
		
	}

	private View.OnClickListener clickListener = new PromptClickListener(this);
	
}
