/*
 * Base activity for the app's screens. It keeps one reusable loading dialog and builds one
 * instance of each shared click listener, bound to itself. It starts Alipay account checks and
 * payments on new threads that answer through the caller's Handler, and it turns scan and unbind
 * activity results into tasks that run one second later. Subclasses must call initViews after
 * setting their layout, because the listeners and tasks read the activity and context fields that
 * it fills. The backKeyConsumed flag can block the back key, and onPause and onResume report to
 * TCAgent.
 */
package com.bralavik.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavik.Module_Header;
import com.bralavik.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tendcloud.tenddata.TCAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseActivity extends android.support.v4.app.FragmentActivity {

	public Activity activity;
	public Context context;
	public Intent intent;

	/**
	 * Placeholder until initViews replaces it with the application object obtained from the
	 * context.
	 */
	public ApplicationBase app = new ApplicationBase();

	/**
	 * Set by initViews from the view with id mHeader; it stays null if the layout has no such
	 * view.
	 */
	public Module_Header header = null;
	
	/**
	 * This dialog is reused while the style stays the same, and it is rebuilt after hideLoading or
	 * a style change.
	 */
	public Dialog loadingDialog = null;
	private int loadingStyle = 0;

	/** 是否拦截返回键 */
	public boolean backKeyConsumed = false;

	//#region 控件监听器
	/** 返回按钮点击事件 */
	public OnClickListener backClickListener = new BackClickListener(this);

	/**
	 * These listeners are built at construction, before initViews sets the activity field, so they
	 * rely on initViews having run by the time a view is clicked.
	 */
	public OnClickListener orderInfoClickListener = new OrderInfoClickListener(this);

	public OnClickListener orderStoreClickListener = new OrderStoreClickListener(this);

	public OnClickListener garageListClickListener = new GarageListClickListener(this);

	public OnClickListener carSelectClickListener = new CarSelectClickListener(this);

	public OnClickListener intClickListener = new IntClickListener(this);

	public OnClickListener maintenanceAddClickListener = new MaintenanceAddClickListener(this);

	public OnClickListener tagClickListener = new TagClickListener(this);

	public OnClickListener booleanClickListener = new BooleanClickListener(this);
	//#endregion 控件监听器

	/**
	 * 显示缺省的带文本的加载进度框
	 * @param style 风格
	 * @param text 文本
	 */
	public void showLoading(int style, String text) {
		showLoadingDialog(style, text, true, false);
	}

	/**
	 * 显示缺省的带文本的加载进度框
	 * @param style 风格
	 * @param text 文本
	 * @param cancelable 是否可回退
	 * @param canceledOnTouchOutside 是否可根据外部触摸取消
	 */
	public void showLoadingDialog(int style, String text, boolean cancelable, boolean canceledOnTouchOutside) {
		// Rebuilds only when there is no dialog or the style changed: two calls with style 1 share
		// one dialog, and a later call with style 0 inflates a new one. Styles other than 0 and 1
		// fall back to dialog_loading but are still stored as the current style.
		if (loadingDialog == null || loadingStyle != style) {
			loadingStyle = style;
			int layoutId = R.layout.dialog_loading;
			switch (style) {
			case 0:
				layoutId = R.layout.dialog_loading;
				break;
			case 1:
				layoutId = R.layout.dialog_loading_s;
				break;
			}
			// The layout is inflated without a parent, and only its relLoading view becomes the
			// dialog content, so txtText must sit inside relLoading.
			RelativeLayout layout = (RelativeLayout) LayoutInflater.from(BaseActivity.this).inflate(layoutId, null).findViewById(R.id.relLoading);
			loadingDialog = new Dialog(BaseActivity.this, R.style.DialogStyleBottom);
			loadingDialog.setContentView(layout);
		}
		// The cancel flags and the text are applied on every call, so a reused dialog shows the
		// latest settings.
		loadingDialog.setCancelable(cancelable);
		loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		// Null or empty text falls back to a default loading message.
		if (text == null || text.length() <= 0) {
			text = "数据加载中...";
		}
		TextView txt = (TextView) loadingDialog.findViewById(R.id.txtText);
		txt.setText(text);
		loadingDialog.show();
	}

	/**
	 * 检查支付宝账户
	 * @param handler 消息处理器
	 */
	public void checkAliAccount(Handler handler) {
		AccountCheckTask aliCheckRunnable = new AccountCheckTask(this, handler);
		// The result arrives on the handler as a message whose what is 2.
		Thread aliCheckThread = new Thread(aliCheckRunnable);
		aliCheckThread.start();
	}

	/**
	 * 支付宝支付
	 * @param handler 消息处理器
	 * @param orderInfo 订单信息
	 */
	public void payAlipay(Handler handler, String orderInfo) {
		AlipayPayTask payRunnable = new AlipayPayTask(this, orderInfo, handler);
		// The result arrives on the handler as a message whose what is 1, with the SDK's result
		// string in obj.
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * 判断微信可用
	 * @param api 微信接口
	 * @return 是否可用
	 */
	public boolean isWeChatReady(IWXAPI api) {
		// Returns true only when WeChat is installed and the supported-API check also passes.
		return api.isWXAppInstalled() && api.isWXAppSupportAPI();
	}

	/**
	 * 检查未出错
	 * @param ex 异常
	 * @return 是否未出错
	 */
	public boolean checkNoError(Exception ex) {
		// A null exception means success; a non-null one has its stack trace printed, and the
		// method returns false.
		boolean noError = ex == null;
		if (!noError) {
			ex.printStackTrace();
		}
		return noError;
	}

	/**
	 * 显示缺省的带文本的加载进度框
	 * @param text 文本
	 * @param cancelable 是否可回退
	 * @param canceledOnTouchOutside 是否可根据外部触摸取消
	 */
	public void showLoadingText(String text, boolean cancelable, boolean canceledOnTouchOutside) {
		showLoadingDialog(0, text, cancelable, canceledOnTouchOutside);
	}

	/**
	 * 显示消息加载进度框
	 * @param text 文本
	 */
	public void showLoadingMessage(String text) {
		showLoadingDialog(0, text, true, false);
	}

	/**
	 * 显示风格加载进度框
	 * @param style 风格
	 */
	public void showLoadingStyle(int style) {
		showLoadingDialog(style, null, true, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, and request codes other than 901 and 910, post nothing.
		if (resultCode == RESULT_OK) {
			Runnable r = null;
			switch (requestCode) {
			case 901:// 扫描二维码
				String scanResult = data.getStringExtra("QRCode");
				// An OBD code is eight digits, '#', then six uppercase letters or digits, for
				// example 12345678#AB12CD. The whole string must match, and anything else goes to
				// ShowScanResultTask.
				Pattern obdRegex = Pattern.compile("[0-9]{8}#[A-Z0-9]{6}");
				Matcher m = obdRegex.matcher(scanResult);
				if (m.matches()) {
					r = new BindCarTask(this, scanResult);
				} else {
					r = new ShowScanResultTask(this, scanResult);
				}
				break;
			case 910:// 解绑
				r = new UnbindCarTask(this);
				break;
			}
			if (r != null) {
				// The new Handler is bound to the calling thread's looper, and it runs the chosen
				// task one second later.
				new Handler().postDelayed(r, 1000);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key can be blocked. When backKeyConsumed is true, the method returns true
		// without calling super, so the activity is not closed; every other key gets the default
		// handling.
		boolean noKeyBack = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (backKeyConsumed) {// 阻断返回系统
				noKeyBack = true;
			}
			break;
		}
		if (!noKeyBack) {
			return super.onKeyDown(keyCode, event);
		} else {
			return noKeyBack;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	/**
	 * Must run after the layout is set: it fills activity, context and app for the listeners and
	 * tasks, and it looks up the header in the current layout.
	 */
	public void initViews() {
		activity = this;
		context = getBaseContext();
		app = (ApplicationBase) context.getApplicationContext();

		header = (Module_Header) findViewById(R.id.mHeader);
	}

	public void hideLoading() {
		// Clearing the field makes the next show build a fresh dialog, even for the same style.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public void showDefaultLoading() {
		showLoadingDialog(0, null, true, false);
	}
}
