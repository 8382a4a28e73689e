/*
 * Robolectric tests that drive the delivery-address screens through their own views: the address
 * list, the add/edit form and the region wheel dialog. Each test reaches the list from the main
 * screen with RedEnvelopeTest's helpers, then follows every screen the app starts by taking its
 * intent from AppTestSupport.awaitStarted and launching it. Robolectric does not hand results back
 * between activities, so the tests deliver them with receiveResult. Server data is changed
 * directly with SessionManager.postSigned, so the screens must reload to see it; pausing and
 * resuming the list's controller makes that happen.
 */
package com.bralavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.SessionManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Delivery addresses. */
@RunWith(RobolectricTestRunner.class)
public class ConsigneeTest {

	/**
	 * Per-test helper whose newDevice and sharedDevice run before and after each test; every test
	 * here depends on the setup it does.
	 */
	private final RedEnvelopeTest device = new RedEnvelopeTest();

	@Before
	public void newDevice() throws Exception {
		device.newDevice();
	}

	@After
	public void sharedDevice() throws Exception {
		device.sharedDevice();
	}

	/** The User tab's addresses row, its list loaded with the given number of rows. */
	private static ActivityController<Activity_UserConsignee> addresses(int rows) {
		// The tap only records a started intent, so the list is then built from that intent, with
		// the extras the User tab gave it.
		RedEnvelopeTest.userTab(RedEnvelopeTest.startMain()).findViewById(R.id.main_user_rl_addr).performClick();
		ActivityController<Activity_UserConsignee> list = Robolectric
				.buildActivity(Activity_UserConsignee.class, AppTestSupport.awaitStarted()).setup();
		// Loading is asynchronous. Waiting for the exact row count makes later index access safe;
		// a test that seeded two addresses passes 2.
		assertTrue(AppTestSupport.runUntil(() -> list.get().consignees.length() == rows));
		return list;
	}

	/** Taps the view of the list's row. */
	private static void tapRow(Activity_UserConsignee list, int row, int id) {
		// getView with a null convertView inflates a fresh row bound to that position, so its
		// buttons can be clicked without laying out the ListView.
		list.consigneeAdapter.getView(row, null, (ListView) list.findViewById(R.id.lvConsigneeList))
				.findViewById(id).performClick();
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/**
	 * Only types into the three fields; the caller decides when to tap save.
	 */
	private static void fill(Activity manage, String name, String phone, String street) {
		((EditText) manage.findViewById(R.id.txtName)).setText(name);
		((EditText) manage.findViewById(R.id.txtPhone)).setText(phone);
		((EditText) manage.findViewById(R.id.txtAddress)).setText(street);
	}

	/** Drags the wheel by the distance, as a finger does, and lets it settle on an item. */
	private static void drag(Module_PickerView wheel, int dy) {
		// All events share one down time t, and their event times are built from it rather than
		// from a running clock.
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 150, 0));
		// Moves in two steps, half the distance then all of it, so the wheel sees a drag rather
		// than a jump.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 20, 150 + dy / 2, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 20, 150 + dy, 0));
		// held still before it lets go: no fling
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 20, 150 + dy, 0));
		// Lifted 100 ms after the last move at the same spot, so the release speed is about zero.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 20, 150 + dy, 0));
		// the wheel animates frame by frame: time moves on between its steps
		for (int i = 0; i < 500 && wheel.isScrolling; i++) {
			// Each frame moves the clock by 16 ms before running one task. At most 500 frames, 8 s
			// of clock time, are allowed.
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		// The wheel must have stopped within that budget, or the item it reports is not final.
		assertFalse(wheel.isScrolling);
	}

	@Test
	public void userTabAddsAnAddressWithTheRegionWheelsAndListsIt() {
		// Starts from an empty list, so the new address is the only row afterwards.
		ActivityController<Activity_UserConsignee> list = addresses(0);
		list.get().findViewById(R.id.txtConsigneeAdd).performClick();
		Activity_UserConsigneeManage manage = (Activity_UserConsigneeManage) AppTestSupport
				.launch(AppTestSupport.awaitStarted());
		fill(manage, "张三", "13800138000", "中山路1号");

		manage.findViewById(R.id.txtCity).performClick();
		// The dialog is started for a result; its intent is kept so the result can be matched to
		// that request later.
		Intent pick = AppTestSupport.awaitStarted();
		Dialog_City city = (Dialog_City) AppTestSupport.launch(pick);
		Module_PickerView provinces = city.findViewById(R.id.mpvProvince);
		// two items and a third of one up: it settles two items on
		drag(provinces, -(provinces.getItemHeight() * 7 / 3));
		assertEquals(2, provinces.getCurrentItem());
		Module_PickerView cities = city.findViewById(R.id.mpvCity);
		// One and a quarter items up; with height 60 that is -75.
		drag(cities, -(cities.getItemHeight() * 5 / 4));
		city.findViewById(R.id.txtEnter).performClick();
		// Passes the dialog's result intent to the form as the answer to the pick request.
		shadowOf(manage).receiveResult(pick, Activity.RESULT_OK, shadowOf(city).getResultIntent());
		assertEquals("江苏省 苏州市 吴中区", text(manage.findViewById(R.id.txtCity)));

		manage.findViewById(R.id.txtEnter).performClick();
		// The form finishes once the server has accepted the save.
		assertTrue(AppTestSupport.runUntil(manage::isFinishing));
		// Resuming the list makes it reload from the server, which now holds the new address.
		list.pause().resume();
		assertTrue(AppTestSupport.runUntil(() -> list.get().consignees.length() == 1));
		JSONObject saved = list.get().consignees.optJSONObject(0);
		// All saved fields are joined into one string, so a single failure shows every value at
		// once. The region ids come from the wheel choice, and the sole address is expected to be
		// the default.
		assertEquals("张三 13800138000 江苏省 苏州市 吴中区 中山路1号 320500 1", saved.optString("Name") + " "
				+ saved.optString("Phone") + " " + saved.optString("Province_Name") + " " + saved.optString("City_Name")
				+ " " + saved.optString("County_Name") + " " + saved.optString("Address") + " "
				+ saved.optInt("City_ID") + " " + saved.optInt("IsDefault"));
		// A null parent is enough here, as only the row's text views are read.
		View row = list.get().consigneeAdapter.getView(0, null, null);
		assertEquals("张三", text(row.findViewById(R.id.ItemName)));
		assertEquals("江苏省 苏州市 吴中区", text(row.findViewById(R.id.ItemArea)));

		// opened offline, a new address has no region yet: saving it asks for one
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be restored right after the form opens.
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		list.get().findViewById(R.id.txtConsigneeAdd).performClick();
		Activity offline = AppTestSupport.launch(AppTestSupport.awaitStarted());
		// Only the form's start runs offline; the save tap that follows runs with the network
		// back.
		shadowOf(connectivity).setActiveNetworkInfo(online);
		fill(offline, "张三", "13800138000", "中山路1号");
		offline.findViewById(R.id.txtEnter).performClick();
		// No region was loaded or picked, so save stops at that check and shows a toast.
		assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aTapSetsTheDefaultDeleteAsksFirstEditSavesAndAGoneAddressClosesItsEdit() {
		// Two addresses are created on the server before the list opens, in this order.
		for (String name : new String[] {"家", "公司"}) {
			ContentValues params = new ContentValues();
			params.put("name", name);
			params.put("phone", "13800138000");
			params.put("province_name", "重庆市");
			params.put("city_name", "重庆");
			params.put("county_name", "渝中区");
			params.put("address", name + "路1号");
			SessionManager.postSigned(RuntimeEnvironment.getApplication(), ApiUrls.USER_ADDRESS_EDIT_URL, params);
		}
		ActivityController<Activity_UserConsignee> controller = addresses(2);
		Activity_UserConsignee list = controller.get();
		// Tapping select on the second row makes that address the default. The wait expects it to
		// move to the first row after the reload.
		tapRow(list, 1, R.id.ItemSelect);
		assertTrue(AppTestSupport.runUntil(() -> list.consignees.optJSONObject(0).optString("Name").equals("公司")));

		// After that reorder, row 1 is the other address. Delete only opens a prompt; nothing is
		// removed yet.
		tapRow(list, 1, R.id.ItemDelete);
		Intent prompt = AppTestSupport.awaitStarted();
		assertEquals("是否删除此收货地址？", prompt.getStringExtra("Text"));
		assertEquals("{fa-check} 确定删除", prompt.getStringExtra("EnterText"));
		// RESULT_OK on the prompt is the confirmation that lets the delete run.
		shadowOf(list).receiveResult(prompt, Activity.RESULT_OK, new Intent());
		assertTrue(AppTestSupport.runUntil(() -> list.consignees.length() == 1));
		assertEquals("公司", list.consignees.optJSONObject(0).optString("Name"));

		tapRow(list, 0, R.id.ItemEdit);
		Activity manage = AppTestSupport.launch(AppTestSupport.awaitStarted());
		EditText name = manage.findViewById(R.id.txtName);
		// The form fills its fields from a server load, so the name shows up asynchronously.
		assertTrue(AppTestSupport.runUntil(() -> name.getText().toString().equals("公司")));
		name.setText("新公司");
		manage.findViewById(R.id.txtEnter).performClick();
		assertTrue(AppTestSupport.runUntil(manage::isFinishing));
		controller.pause().resume();
		assertTrue(AppTestSupport.runUntil(() -> list.consignees.optJSONObject(0).optString("Name").equals("新公司")));

		// gone from the server meanwhile: editing it says so and closes
		ContentValues params = new ContentValues();
		// Removed on the server only; the list still shows the row, so its edit button opens a
		// form for an address that no longer exists.
		params.put("consignee_id", list.consignees.optJSONObject(0).optInt("Consignee_ID"));
		SessionManager.postSigned(RuntimeEnvironment.getApplication(), ApiUrls.USER_ADDRESS_DELETE_URL, params);
		tapRow(list, 0, R.id.ItemEdit);
		Activity gone = AppTestSupport.launch(AppTestSupport.awaitStarted());
		// The form finishes itself when it cannot load the address, and it says so in a toast.
		assertTrue(AppTestSupport.runUntil(gone::isFinishing));
		assertEquals("收货地址读取失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bookingsSelectModeAsksForAnAddressRefusesAnEmptyNameAndReturnsTheChosenOne() {
		Activity_Main main = RedEnvelopeTest.startMain();
		// Opens the list in select mode, the way booking does.
		IntentHelper.openConsigneeList(main, true);
		Intent select = AppTestSupport.awaitStarted();
		ActivityController<Activity_UserConsignee> controller = Robolectric
				.buildActivity(Activity_UserConsignee.class, select).setup();
		// With no addresses, the list at once opens the add form and shows a toast.
		Activity manage = AppTestSupport.launch(AppTestSupport.awaitStarted());
		assertEquals(Activity_UserConsigneeManage.class, manage.getClass());
		assertEquals("您还没有收货地址，请添加。", ShadowToast.getTextOfLatestToast());

		// A name of one space counts as empty.
		fill(manage, " ", "13800138000", "中山路1号");
		manage.findViewById(R.id.txtEnter).performClick();
		assertEquals("请填写收货人名", ShadowToast.getTextOfLatestToast());
		// Running 300 ms shows that the refusal leaves the form open rather than closing it after
		// a delay.
		AppTestSupport.run(300);
		assertFalse(manage.isFinishing());

		fill(manage, "李四", "13800138000", "中山路1号");
		manage.findViewById(R.id.txtEnter).performClick();
		assertTrue(AppTestSupport.runUntil(manage::isFinishing));
		controller.pause().resume();
		Activity_UserConsignee list = controller.get();
		assertTrue(AppTestSupport.runUntil(() -> list.consignees.length() == 1));
		// In select mode, choosing a row returns the address with RESULT_OK and finishes the list.
		tapRow(list, 0, R.id.ItemSelect);
		assertTrue(list.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		assertTrue(shadowOf(list).getResultIntent().getStringExtra("Address").contains("李四"));
	}
}
