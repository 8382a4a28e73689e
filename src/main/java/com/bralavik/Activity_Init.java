package com.bralavik;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.PushService;
import com.baidu.navisdk.BaiduNaviManager;
import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.IntentHelper;
import com.testin.agent.TestinAgent;
import com.umeng.message.PushAgent;

import koc.common.asynctask.AsyncTaskUtils;

public class Activity_Init extends BaseActivity {

	Dialog dialog;

	//后台是否准备完毕
	boolean isReady = false;
	//版本状态
	int initStatus = -1;
	
	View.OnClickListener clickListener=new SkipUpdateClickListener(this);

	/**
	 * 初始化异步访问数据
	 */
	final void initData() {
		// When the network check returns false, no task is started, so nothing in this method
		// changes isReady or initStatus.
		if (IntentHelper.checkNetworkOrShowDialog(context)) {
			AsyncTaskUtils.doAsync(new EmptyInitCallback(this),
					new InitDataTask(this), new UpdateCheckCallback(this));
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.init);
		
		// 开启Testin崩溃统计--BEGIN

		TestinAgent.init(this);
		TestinAgent.setUserInfo("AcmeAuto");
		TestinAgent.setLocalDebug(true);
		// 开启Testin崩溃统计--END

		
		initViews();
		Bitmap bitmap = IntentHelper.loadAssetBitmap(context, "init_logo2.png");
		if (bitmap != null) {
			((ImageView) findViewById(R.id.imgInitLogo))
					.setImageBitmap(bitmap);
		}
		((TextView) findViewById(R.id.txtCopyright)).setText("©2015 AcmeAuto.example "
				+ "V" + CityManager.versionName);
		// 百度导航
		BaiduNaviManager.getInstance().initEngine(activity,
				Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().toString() : null, 
				new NaviInitListener(this), new AuthResultListener(this) );
		//百度navi


		//开启推送服务
		PushAgent.getInstance(context).enable();
		// Pushes with no channel-specific target open this activity, and each of the three
		// subscribed channels maps to its own screen.
		PushService.setDefaultPushCallback(this, Activity_Init.class);
		PushService.subscribe(this, "public", Activity_Main.class);
		PushService.subscribe(this, "private", Activity_Manager.class);
		PushService.subscribe(this, "protected", Activity_ManagerInfo.class);

		// The save result goes to a callback that holds this activity, so it can act on the screen
		// after onCreate has returned.
		AVInstallation.getCurrentInstallation().saveInBackground(new InstallationSaveCallback(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// The runnable is posted again on every resume, not only the first one, so returning to
		// the foreground queues another check.
		handler.post(resumeRunnable);
	}

	/**
	 * The handler is created while the activity is being constructed, so posted runnables run on
	 * that thread's looper.
	 */
	Handler handler = new Handler();

	int retryCount = 0;

	private final Runnable resumeRunnable = new WaitReadyRunnable(this);

	/**
	 * The welcome screen is started with CLEAR_TOP and a slide transition.
	 */
	final void goToWelcome() {
		if (isReady) {
			intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(activity, Activity_Welcome.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_left_out);
		} else {
			IntentHelper.openHomePageDefault(activity);
		}
		// Finishing on both branches removes the startup screen, so the back key cannot return to
		// it.
		finish();
	}
}
