/*
 * Shows a static rules dialog. Its backdrop and close label both go to one
 * RedEnvelopeRuleClickListener built with this activity.
 */
package com.bralavik;

import android.os.Bundle;
import android.view.View;

import com.bralavik.utils.BaseActivity;

public class Dialog_RedEnvelopeRule extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_redenveloperule);
		
		initViews();
		
		findViewById(R.id.relMain).setOnClickListener(clickListener);
		findViewById(R.id.txtClose).setOnClickListener(clickListener);
		
	}
	
	private View.OnClickListener clickListener = new RedEnvelopeRuleClickListener(this);
	
}
