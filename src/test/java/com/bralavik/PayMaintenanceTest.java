package com.bralavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bralavik.server.ApiServer;
import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.ApplicationBase;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.SessionManager;
import com.bralavik.utils.UserInfo;
import com.bralavik.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J12 pay a store service, J13 book maintenance and pay, J14 item details, J16 mileage. */
@RunWith(RobolectricTestRunner.class)
public class PayMaintenanceTest {

	private static ApiServer server;

	@After
	public void unpaid() {
		PayTask.setResultStatus("6001");
		ApplicationBase.payResult = -1;
	}

	/** The launch to the main screen, with a bound phone and a car (set up on the server). */
	private static Activity_Main boot() {
		server = AppTestSupport.start();
		Robolectric.buildActivity(Activity_Init.class).setup();
		Intent guide = AppTestSupport.awaitStarted();
		if (UserInfo.phone.isEmpty()) {
			post(ApiUrls.SEND_VERIFY_CODE_URL, "phone", "13900001414", "send_way", "1");
			post(ApiUrls.USER_CHANGE_PHONE_URL, "phone", "13900001414", "code", server.lastVerifyCode());
		}
		if (CarInfo.carId <= 0) {
			post(ApiUrls.USER_CAR_ADD_URL, "model_id", "1001", "year", "2014", "license", "渝A14014");
		}
		assertFalse(SessionManager.loadUserInfo(RuntimeEnvironment.getApplication()).HasError);
		AppTestSupport.launch(guide).findViewById(R.id.txtToMain).performClick();
		return (Activity_Main) AppTestSupport.launch(AppTestSupport.awaitStarted());
	}

	private static JSONObject post(String url, String... pairs) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2) {
			values.put(pairs[i], pairs[i + 1]);
		}
		JSONObject answer = SessionManager.postSigned(RuntimeEnvironment.getApplication(), url, values);
		assertEquals(answer.optString("msg"), "0", answer.optString("flag"));
		return answer;
	}

	private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean toast(String text) {
		return AppTestSupport.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** What WeChat hands back after the user pays: the pay notice reaches the server, the answer the app. */
	private static void weChatPaid(String orderId) {
		server.markPaid(orderId);
		Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtra("errCode", 0)).setup();
		assertEquals(0, ApplicationBase.payResult);
	}

	private static String orderStatus(String url, String orderId) {
		return post(url, "order_id", orderId).optJSONObject("data").optJSONObject("Status").optString("Text");
	}

	@Test
	public void storeServicePaidByWeChatOpensTheOrderAndBindsTheStore() {
		Activity_Main main = boot();
		int store = UserInfo.userStatus == 2 ? 3 : 2;
		IntentHelper.handleTagLink(main, "#STORESERVICE#" + (store * 100 + 2) + "#");
		ActivityController<Activity_StoreServicePay> controller = open(Activity_StoreServicePay.class,
				AppTestSupport.awaitStarted());
		Activity_StoreServicePay pay = controller.get();
		assertTrue(AppTestSupport.runUntil(() -> pay.payDialog != null && pay.payDialog.isShowing()));
		assertTrue(AppTestSupport.visibleTexts(pay).contains(CarInfo.license));

		// 913: make this store my default one
		IntentForResult prompt = shadowOf(pay).getNextStartedActivityForResult();
		assertEquals(913, prompt.requestCode);
		shadowOf(pay).receiveResult(prompt.intent, Activity.RESULT_OK, null);
		assertTrue(toast("设置成功"));

		((TextView) pay.dialogView.findViewById(R.id.txtPayAmt)).setText("320");
		pay.dialogView.findViewById(R.id.txtEnter).performClick();
		assertEquals("320.00", text(pay, R.id.txtPrice));
		pay.findViewById(R.id.linPay).performClick();
		assertTrue(AppTestSupport.runUntil(() -> WXAPIFactory.getLastReq() instanceof PayReq
				&& ("wx" + pay.orderId).equals(((PayReq) WXAPIFactory.getLastReq()).prepayId)));

		controller.pause();
		weChatPaid(pay.orderId);
		controller.resume();
		Intent detail = AppTestSupport.awaitStarted();
		assertEquals(Activity_OrderStoreInfo.class.getName(), detail.getComponent().getClassName());
		assertEquals(pay.orderId, detail.getStringExtra("OrderID"));
		assertTrue(pay.isFinishing());
		assertEquals("待评价", orderStatus(ApiUrls.ORDER_STORE_INFO_URL, pay.orderId));
	}
}
