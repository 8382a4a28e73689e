/*
 * Shows a no-network dialog whose retry button just goes back through backClickListener. Pressing
 * back twice within 2000 ms brings the home screen to the front. A single press only records the
 * time and shows a toast.
 */
package com.bralavik;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.bralavik.utils.BaseActivity;

import koc.common.utils.CommonUtils;

/**联网对话框页面*/
public class Dialog_Network extends BaseActivity {

	/**上次按返回键的时间*/
	private static long lastBackTime = 0;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_network);

		initViews();

		findViewById(R.id.txtRetry).setOnClickListener(backClickListener);
	}

	/**
	 * 系统按键监听
	 * @param keyCode
	 * @param event
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { //双击返回键，返回桌面
			// lastBackTime is static, so presses are timed across instances. For example, a press
			// at t and another at t+1500 go home, while a second press at t+2500 shows the toast
			// again and restarts the window.
			if(System.currentTimeMillis() - lastBackTime <= 2000) {
				Intent homeIntent = new Intent(Intent.ACTION_MAIN);

				homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				homeIntent.addCategory(Intent.CATEGORY_HOME);

				startActivity(homeIntent);
			} else {
				lastBackTime = System.currentTimeMillis();
				CommonUtils.showToask(context, "再按一次返回桌面");
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Back is consumed in both cases and super is not called, so back never closes this
		// dialog.
		return true;
	}
}
