/*
 * Covers paying a store service and booking maintenance, with their item details and the car's
 * mileage. boot starts the server and runs the splash. When the current member lacks a phone or a
 * car, it gives them one through signed posts, reloads the user info, then passes the guide to the
 * main screen and waits for the home store. post asserts that each server answer has flag "0".
 * Payment goes through the Alipay PayTask and the WeChat API, whose outcomes the tests set.
 * weChatPaid marks an order paid on the server before the WeChat entry activity reports success.
 * After every test, unpaid resets PayTask's status and payResult.
 */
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

/** Paying a store service, booking maintenance and paying, item details, mileage. */
@RunWith(RobolectricTestRunner.class)
public class PayMaintenanceTest {

	/**
	 * Static and set by each boot; weChatPaid and boot's verify-code step read it, so both need a
	 * boot first.
	 */
	private static ApiServer server;

	@After
	public void unpaid() {
		// 6001 is the status under which these tests see the payment-cancelled toast. payResult
		// goes back to -1, so no payment result carries into the next test.
		PayTask.setResultStatus("6001");
		ApplicationBase.payResult = -1;
	}

	/** The launch to the main screen, with a bound phone and a car (set up on the server). */
	private static Activity_Main boot() {
		server = AppTestSupport.start();
		// The splash starts the guide. The guide intent is captured before the posts below and
		// launched after them, once the user info is reloaded.
		Robolectric.buildActivity(Activity_Init.class).setup();
		Intent guide = AppTestSupport.awaitStarted();
		// The phone is bound only when UserInfo has none: a code is sent, and the code the server
		// last issued is used to change the phone. A car is added only when carId is not positive.
		if (UserInfo.phone.isEmpty()) {
			post(ApiUrls.SEND_VERIFY_CODE_URL, "phone", "13900001414", "send_way", "1");
			post(ApiUrls.USER_CHANGE_PHONE_URL, "phone", "13900001414", "code", server.lastVerifyCode());
		}
		if (CarInfo.carId <= 0) {
			post(ApiUrls.USER_CAR_ADD_URL, "model_id", "1001", "year", "2014", "license", "渝A14014");
		}
		// loadUserInfo reloads the member's data from the server, so the screens opened next see
		// the new phone and car. HasError must be false.
		assertFalse(SessionManager.loadUserInfo(RuntimeEnvironment.getApplication()).HasError);
		AppTestSupport.launch(guide).findViewById(R.id.txtToMain).performClick();
		Activity_Main main = (Activity_Main) AppTestSupport.launch(AppTestSupport.awaitStarted());
		// the home has loaded the user's store
		assertTrue(AppTestSupport.runUntil(() -> text(main, R.id.txtStorePhone).length() > 0));
		return main;
	}

	/**
	 * pairs alternate key and value. An odd length throws on the missing value.
	 */
	private static JSONObject post(String url, String... pairs) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2) {
			values.put(pairs[i], pairs[i + 1]);
		}
		JSONObject answer = SessionManager.postSigned(RuntimeEnvironment.getApplication(), url, values);
		// The server's msg is the assertion message, so a failed call shows why it failed.
		assertEquals(answer.optString("msg"), "0", answer.optString("flag"));
		return answer;
	}

	private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
		// The target class is checked before the activity is built and set up, so a wrong
		// navigation fails by comparing names.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean toast(String text) {
		// Waits only on the latest toast, so a toast shown after the wanted one hides it.
		return AppTestSupport.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** What WeChat hands back after the user pays: the pay notice reaches the server, the answer the app. */
	private static void weChatPaid(String orderId) {
		// The server records the payment first. The entry activity's errCode 0 then sets payResult
		// to 0, which the paying screen acts on when it resumes.
		server.markPaid(orderId);
		Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtra("errCode", 0)).setup();
		assertEquals(0, ApplicationBase.payResult);
	}

	private static String orderStatus(String url, String orderId) {
		// Status.Text of the order from the given info URL: ORDER_STORE_INFO_URL for service
		// orders, ORDER_INFO_URL for maintenance ones.
		return post(url, "order_id", orderId).optJSONObject("data").optJSONObject("Status").optString("Text");
	}

	@Test
	public void storeServiceRulesLoginGateAndUnpaidAlipay() {
		Activity_Main main = boot();
		String phone = UserInfo.phone;
		// With the phone emptied, the tag opens the phone dialog and keeps the wanted intent,
		// ServiceID 104, in pendingIntent. The phone is restored right after the call.
		UserInfo.phone = "";
		IntentHelper.handleTagLink(main, "#STORESERVICE#104#");
		UserInfo.phone = phone;
		assertEquals(Dialog_Phone.class.getName(), AppTestSupport.awaitStarted().getComponent().getClassName());
		assertEquals(104, CityManager.pendingIntent.getIntExtra("ServiceID", -1));

		// With a phone, the same tag opens the pay screen, which shows its amount dialog once
		// loaded.
		IntentHelper.handleTagLink(main, "#STORESERVICE#104#");
		Activity_StoreServicePay pay = open(Activity_StoreServicePay.class, AppTestSupport.awaitStarted()).get();
		assertTrue(AppTestSupport.runUntil(() -> pay.payDialog != null && pay.payDialog.isShowing()));
		TextView amount = (TextView) pay.dialogView.findViewById(R.id.txtPayAmt);
		// Each pair is a typed amount and the toast it must bring: an empty amount asks for one,
		// and 99 is under the 100.0 minimum. Entering 100 then closes the dialog.
		for (String[] typed : new String[][] {{"", "请输入支付金额"}, {"99", "对不起，请不要低于100.0"}}) {
			amount.setText(typed[0]);
			pay.dialogView.findViewById(R.id.txtEnter).performClick();
			assertEquals(typed[1], ShadowToast.getTextOfLatestToast());
		}
		amount.setText("100");
		pay.dialogView.findViewById(R.id.txtEnter).performClick();
		assertFalse(pay.payDialog.isShowing());
		// envelopes are checked while at least 1 yuan is left to pay; one more is refused
		assertTrue(pay.totalPrice - pay.selectedCouponTotal >= 1);
		// Each envelope still unchecked must, on a click, bring the at-least-1-yuan toast and stay
		// unchecked.
		for (int i = 0; i < pay.couponListLayout.getChildCount(); i++) {
			koc.common.module.Module_Checkbox check = (koc.common.module.Module_Checkbox) pay.couponListLayout
					.getChildAt(i).findViewById(R.id.cbCheck);
			if (!check.getChecked()) {
				check.performClick();
				assertEquals("每个订单至少需要支付1元", ShadowToast.getTextOfLatestToast());
				assertFalse(check.getChecked());
			}
		}

		// Alipay answers cancelled: the order is cancelled, the envelopes come back, the screen stays
		int envelopes = pay.couponListLayout.getChildCount();
		// before keeps the array reference; the reload after the cancel puts a new array in
		// couponArray, which the != check detects.
		org.json.JSONArray before = pay.couponArray;
		// With Alipay chosen, pay creates the order and passes it to PayTask, whose order info
		// contains orderId. The cancel result cancels the order on the server and reloads the
		// envelopes, their count unchanged, while the screen stays open.
		pay.findViewById(R.id.relPay_Alipay).performClick();
		pay.findViewById(R.id.linPay).performClick();
		assertTrue(toast("支付取消"));
		assertTrue(PayTask.getLastOrderInfo().contains(pay.orderId));
		assertTrue(AppTestSupport.runUntil(() -> pay.couponArray != before));
		assertEquals(envelopes, pay.couponListLayout.getChildCount());
		assertEquals("已取消", orderStatus(ApiUrls.ORDER_STORE_INFO_URL, pay.orderId));
		assertFalse(pay.isFinishing());
	}

	private static ActivityController<Activity_MaintenanceAdd> loaded(Intent intent) {
		ActivityController<Activity_MaintenanceAdd> controller = open(Activity_MaintenanceAdd.class, intent);
		// The booking counts as loaded once its must-items title contains the items text.
		assertTrue(AppTestSupport.runUntil(() -> text(controller.get(), R.id.txtTitleMust).contains("养护项目")));
		return controller;
	}

	/** Picks the mode in the mode dialog and waits for the reload. */
	private static void mode(Activity_MaintenanceAdd add, int row) {
		// before keeps the data reference. The wait ends when maintenanceData is a new object and
		// modeData is the same object as its Mode field.
		JSONObject before = add.maintenanceData;
		add.findViewById(R.id.txtMaintenanceMode).performClick();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Tapping a row of the latest dialog must close it and start the reload.
		dialog.findViewById(row).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(AppTestSupport.runUntil(() -> add.maintenanceData != before && add.modeData != null
				&& add.modeData == add.maintenanceData.optJSONObject("Mode")));
	}

	@Test
	public void maintenanceBookedFromTheHomeTileAtAPickedStoreIsPaidAndListed() throws Exception {
		Activity_Main main = boot();
		// The home maintenance tile opens the booking for the current car. Its car row opens the
		// car picker with Select true.
		main.findViewById(R.id.relFunctionModule_Maintenance).performClick();
		ActivityController<Activity_MaintenanceAdd> controller = loaded(AppTestSupport.awaitStarted());
		Activity_MaintenanceAdd add = controller.get();
		assertEquals(CarInfo.license, text(add, R.id.txtCurrentCarLicense));
		add.findViewById(R.id.relCarInfo).performClick();
		assertTrue(AppTestSupport.awaitStarted().getBooleanExtra("Select", false));
		assertTrue(text(add, R.id.txtTitleMust).contains("必须养护项目"));
		mode(add, R.id.linMaintenanceMode_Store);
		assertTrue(text(add, R.id.txtMaintenanceMode).contains("到店保养"));

		// another oil: its packages for the 4 litres needed
		android.view.ViewGroup must = (android.view.ViewGroup) add.findViewById(R.id.linItemList_Must);
		// The first must item opens the merchandise panel with two brands. Picking position 1
		// hides the panel and writes that product into the row.
		must.getChildAt(0).findViewById(R.id.vItemContext).performClick();
		android.widget.ListView brands = (android.widget.ListView) add.findViewById(R.id.lvMerchandiseList);
		assertTrue(AppTestSupport.runUntil(() -> add.merchandiseContentView.getVisibility() == android.view.View.VISIBLE
				&& brands.getAdapter().getCount() == 2));
		brands.performItemClick(null, 1, 1);
		assertTrue(AppTestSupport.runUntil(() -> add.merchandiseContentView.getVisibility() == android.view.View.GONE));
		assertEquals("半合成机油 10W-40", ((TextView) must.getChildAt(0).findViewById(R.id.txtItemMerchandise)).getText().toString());

		// In store mode, the address edit starts the map for a result with request code 903 and
		// MapType 1.
		add.findViewById(R.id.linMaintenanceMode_Edit).performClick();
		IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
		assertEquals(903, pick.requestCode);
		assertEquals(1, pick.intent.getIntExtra("MapType", -1));
		// the map in pick mode: a store's marker, then its card's enter button returns the store
		final Activity_Map picker = (Activity_Map) AppTestSupport.launch(pick.intent);
		final com.baidu.mapapi.map.Marker[] marker = new com.baidu.mapapi.map.Marker[1];
		// Waits for a marker that carries extra info and keeps it in marker[0]; the lambda can
		// write to an array element but not to a local.
		assertTrue(AppTestSupport.runUntil(() -> picker.baiduMap.getOverlays().stream()
				.filter(o -> o instanceof com.baidu.mapapi.map.Marker && ((com.baidu.mapapi.map.Marker) o).getExtraInfo() != null)
				.findFirst().map(o -> marker[0] = (com.baidu.mapapi.map.Marker) o).isPresent()));
		// The marker listener is called directly and fills the store card. Its enter button sets
		// the map's result, which is delivered to the booking by hand. The address must then end
		// with a space and the store's name.
		picker.baiduMap.getOnMarkerClickListener().onMarkerClick(marker[0]);
		assertTrue(text(picker, R.id.txtMapInfo_Store_Name).length() > 0);
		picker.findViewById(R.id.vMapInfo_Store_Enter).performClick();
		shadowOf(add).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertTrue(text(add, R.id.txtMaintenanceAddress).endsWith(" " + text(picker, R.id.txtMapInfo_Store_Name)));

		// Enter, with no payment row tapped, sends a WeChat PayReq whose prepayId is "wx" followed
		// by the orderId.
		add.findViewById(R.id.txtEnter).performClick();
		assertTrue(AppTestSupport.runUntil(() -> WXAPIFactory.getLastReq() instanceof PayReq
				&& ("wx" + add.orderId).equals(((PayReq) WXAPIFactory.getLastReq()).prepayId)));
		// The booking is paused while the payment happens and then resumed. On resume it opens the
		// order detail with the success toast, and the first row of the server's order list is
		// this order, shown as paid.
		controller.pause();
		weChatPaid(add.orderId);
		controller.resume();
		Intent detail = AppTestSupport.awaitStarted();
		assertEquals(Activity_OrderInfo.class.getName(), detail.getComponent().getClassName());
		assertEquals(add.orderId, detail.getStringExtra("OrderID"));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		JSONObject row = post(ApiUrls.ORDER_LIST_URL, "P_Get", "true", "iDisplayStart", "0", "iDisplayLength", "10")
				.optJSONObject("data").optJSONArray("aaData").optJSONObject(0);
		assertEquals(add.orderId, row.optString("Order_ID"));
		assertEquals("已付款", row.optJSONObject("Status").optString("Text"));
	}

	@Test
	public void maintenanceFromTheStoreBookButtonChecksThePhoneStaysUnpaidAndMailsHome() throws Exception {
		Activity_Main main = boot();
		IntentHelper.openStoreInfoById(main, 1);
		Activity info = AppTestSupport.launch(AppTestSupport.awaitStarted());
		assertTrue(AppTestSupport.runUntil(() -> info.findViewById(R.id.txtButton_MaintenanceAdd).hasOnClickListeners()));
		info.findViewById(R.id.txtButton_MaintenanceAdd).performClick();
		Activity_MaintenanceAdd add = loaded(AppTestSupport.awaitStarted()).get();
		// Booked from store 1's page, the address is that store's district and name.
		assertEquals("渝中区 渝中汽车养护中心", text(add, R.id.txtMaintenanceAddress));

		((TextView) add.findViewById(R.id.txtMobile)).setText("12345");
		add.findViewById(R.id.txtEnter).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		((TextView) add.findViewById(R.id.txtMobile)).setText("13900001414");
		add.findViewById(R.id.relPay_Alipay).performClick();
		add.findViewById(R.id.txtEnter).performClick();
		assertTrue(toast("支付取消"));
		assertFalse(add.isFinishing());
		assertEquals("待付款", orderStatus(ApiUrls.ORDER_INFO_URL, add.orderId));

		// Mail-home mode makes the address edit open the consignee picker with request code 912.
		// The returned Address JSON sets the address to province-city-county, and Mode_ID to the
		// Consignee_ID 9.
		mode(add, R.id.linMaintenanceMode_Express);
		assertTrue(text(add, R.id.txtMaintenanceMode).contains("邮寄到家"));
		add.findViewById(R.id.linMaintenanceMode_Edit).performClick();
		IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
		assertEquals(912, pick.requestCode);
		assertEquals(Activity_UserConsignee.class.getName(), pick.intent.getComponent().getClassName());
		JSONObject address = new JSONObject().put("Consignee_ID", 9).put("Name", "王先生").put("Phone", "13900001414")
				.put("Province_Name", "重庆市").put("City_Name", "重庆").put("County_Name", "渝中区");
		shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("Address", address.toString()));
		assertEquals("重庆市-重庆-渝中区", text(add, R.id.txtMaintenanceAddress));
		assertEquals(9, add.modeData.optInt("Mode_ID"));

		// the order's "edit" opens the booking with its items chosen
		IntentHelper.openMaintenanceAddForOrder(main, add.orderId);
		assertTrue(text(loaded(AppTestSupport.awaitStarted()).get(), R.id.txtTitleMust).contains("已选"));
	}

	@Test
	public void itemDetailsEditPartsFromBookingAndShowReadOnlyElsewhere() throws Exception {
		Activity_Main main = boot();
		IntentHelper.openMaintenanceAddDefault(main);
		Activity_MaintenanceAdd add = loaded(AppTestSupport.awaitStarted()).get();
		android.view.View row = ((android.view.ViewGroup) add.findViewById(R.id.linItemList_Must)).getChildAt(0);
		assertEquals("更换机油", ((TextView) row.findViewById(R.id.txtItemTitle)).getText().toString());
		// The item icon opens the item detail for a result with request code 902. Plus on the
		// first stock row raises the total from 238.00 to 306.00, and the OK result sets the row's
		// quantity to 5 litres.
		row.findViewById(R.id.imgItemIcon).performClick();
		IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
		assertEquals(902, request.requestCode);
		Dialog_MaintenanceInfo info = open(Dialog_MaintenanceInfo.class, request.intent).get();
		assertEquals("238.00", text(info, R.id.txtMerchandiseAmtValue));
		android.view.ViewGroup stock = (android.view.ViewGroup) info.findViewById(R.id.linMerchandiseNumEdit);
		stock.getChildAt(0).findViewById(R.id.ItemPlus).performClick();
		assertEquals("306.00", text(info, R.id.txtMerchandiseAmtValue));
		info.findViewById(R.id.btnEnter).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
		shadowOf(add).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(info).getResultIntent());
		row = ((android.view.ViewGroup) add.findViewById(R.id.linItemList_Must)).getChildAt(0);
		assertEquals("5升", ((TextView) row.findViewById(R.id.txtItemNum)).getText().toString());

		// no parts at all is refused
		info = open(Dialog_MaintenanceInfo.class, request.intent).get();
		stock = (android.view.ViewGroup) info.findViewById(R.id.linMerchandiseNumEdit);
		// Minus on the second stock row leaves no parts, so enter is refused with the
		// zero-quantity toast while the dialog stays open.
		stock.getChildAt(1).findViewById(R.id.ItemMinus).performClick();
		info.findViewById(R.id.btnEnter).performClick();
		assertEquals("商品数量不能为0", ShadowToast.getTextOfLatestToast());
		assertFalse(info.isFinishing());

		// from an order: its parts, read only
		IntentHelper.openMaintenanceInfo(main, 1, "全合成机油 5W-30", "", 238, 30,
				new org.json.JSONArray("[{\"ID\":2,\"Quantity\":4,\"Count\":1,\"Unit\":\"升\"}]"), "");
		// The order's parts come in as a JSON array. Each one shows as its quantity and unit times
		// its count, here 4升 x 1, next to the 238.00 price.
		info = open(Dialog_MaintenanceInfo.class, AppTestSupport.awaitStarted()).get();
		assertTrue(AppTestSupport.visibleTexts(info).containsAll(java.util.Arrays.asList("全合成机油 5W-30", "4升 x 1", "238.00")));

		// from the schedule: labour only, read only
		IntentHelper.openMaintenanceInfoWithAmount(main, 3, 30);
		info = open(Dialog_MaintenanceInfo.class, AppTestSupport.awaitStarted()).get();
		assertTrue(AppTestSupport.visibleTexts(info).contains("30.00"));
		assertEquals(android.view.View.GONE, info.findViewById(R.id.linMerchandiseNumEdit).getVisibility());
		info.findViewById(R.id.btnEnter).performClick();
		assertTrue(info.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(info).getResultCode());
	}

	@Test
	public void mileageAskedByTheScheduleIsSavedAndShown() {
		Activity_Main main = boot();
		// The earlier car is kept so that finally can make it the default again.
		int car = CarInfo.carId;
		// a new car has no mileage yet
		post(ApiUrls.USER_CAR_ADD_URL, "model_id", "1002", "year", "2015", "license", "渝B16016");
		assertFalse(SessionManager.loadUserInfo(main).HasError);
		try {
			IntentHelper.openManual(main, CarInfo.carId);
			ActivityController<Activity_Manual> controller = open(Activity_Manual.class, AppTestSupport.awaitStarted());
			// Finding no mileage, the manual toasts and starts the mileage dialog at once. An
			// empty enter is refused, while 12345 is saved both to CarInfo and to the server's
			// Car_Info.
			Intent asked = AppTestSupport.awaitStarted();
			assertEquals("请设置当前总里程数", ShadowToast.getTextOfLatestToast());
			Dialog_CarMileage dialog = open(Dialog_CarMileage.class, asked).get();
			dialog.findViewById(R.id.txtEnter).performClick();
			assertEquals("请输入当前公里数", ShadowToast.getTextOfLatestToast());
			dialog.mileageText.setText("12345");
			dialog.findViewById(R.id.txtEnter).performClick();
			assertTrue(AppTestSupport.runUntil(dialog::isFinishing));
			assertEquals(12345, CarInfo.mileage);
			assertEquals(12345, post(ApiUrls.USER_INFO_URL).optJSONObject("data").optJSONObject("Car_Info").optInt("Mileage"));

			// pause then resume reloads the manual, which then shows 12345.
			controller.pause().resume();
			Activity_Manual manual = controller.get();
			assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.visibleTexts(manual).contains("12345")));
			// the current point asks again, with the saved mileage
			android.view.View current = null;
			// Keeps the last item whose current marker is visible. If none is visible, current
			// stays null and the click throws. Its point reopens the dialog with the saved mileage
			// filled in.
			for (int i = 0; i < manual.itemListView.getChildCount(); i++) {
				if (manual.itemListView.getChildAt(i).findViewById(R.id.ItemCurrent).getVisibility() == android.view.View.VISIBLE) {
					current = manual.itemListView.getChildAt(i).findViewById(R.id.ItemCurrentPoint);
				}
			}
			current.performClick();
			dialog = open(Dialog_CarMileage.class, AppTestSupport.awaitStarted()).get();
			assertEquals("12345", dialog.mileageText.getText().toString());
		} finally {
			// The earlier default car and the user info are restored even when an assert fails.
			post(ApiUrls.USER_CAR_DEFAULT_URL, "car_id", String.valueOf(car));
			SessionManager.loadUserInfo(main);
		}
	}

	@Test
	public void storeServicePaidByWeChatOpensTheOrderAndBindsTheStore() {
		Activity_Main main = boot();
		// Picks store 2 or 3, whichever is not the bound store, so the make-default prompt is
		// started. The service id is store * 100 + 2, e.g. 302 for store 3.
		int store = UserInfo.storeId == 2 ? 3 : 2;
		IntentHelper.handleTagLink(main, "#STORESERVICE#" + (store * 100 + 2) + "#");
		ActivityController<Activity_StoreServicePay> controller = open(Activity_StoreServicePay.class,
				AppTestSupport.awaitStarted());
		Activity_StoreServicePay pay = controller.get();
		assertTrue(AppTestSupport.runUntil(() -> pay.payDialog != null && pay.payDialog.isShowing()));
		assertTrue(AppTestSupport.visibleTexts(pay).contains(CarInfo.license));

		// 913: make this store my default one
		IntentForResult prompt = shadowOf(pay).getNextStartedActivityForResult();
		assertEquals(913, prompt.requestCode);
		// An OK result sets this store as the default, as the toast shows. The car row then opens
		// the car picker with Select true.
		shadowOf(pay).receiveResult(prompt.intent, Activity.RESULT_OK, null);
		assertTrue(toast("设置成功"));
		pay.findViewById(R.id.linServiceCarRight).performClick();
		assertTrue(AppTestSupport.awaitStarted().getBooleanExtra("Select", false));

		((TextView) pay.dialogView.findViewById(R.id.txtPayAmt)).setText("320");
		pay.dialogView.findViewById(R.id.txtEnter).performClick();
		assertEquals("320.00", text(pay, R.id.txtPrice));
		pay.findViewById(R.id.linPay).performClick();
		assertTrue(AppTestSupport.runUntil(() -> WXAPIFactory.getLastReq() instanceof PayReq
				&& ("wx" + pay.orderId).equals(((PayReq) WXAPIFactory.getLastReq()).prepayId)));

		// Paid while paused: on resume, the service order's detail opens, the pay screen finishes,
		// and the server shows the order as awaiting rating.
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
