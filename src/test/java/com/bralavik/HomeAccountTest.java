/*
 * Drives the main screen under Robolectric against the server that AppTestSupport.start sets up,
 * checking the home tab's store and tiles, the discover feed, the city picker, phone log-in and
 * the account tab. Before each test, newDevice gives the device a unique identity and session(-1)
 * resets the private memberId in SessionManager, so the first signed call of the test starts a new
 * session. Tests seed server state with post, open the main screen with openMain, and follow taps
 * through tap, which returns the Intent the tapped view starts. sharedDevice puts back the static
 * city coordinates and clears the identity, because these statics outlive a single test.
 */
package com.bralavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.bralavik.server.ApiServer;
import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.SessionManager;
import com.bralavik.utils.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Home, discover, city, log in, account tab; each test on a member of its own. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeAccountTest {

	/**
	 * Kept so the log-in test can read the verification code the server issued last.
	 */
	private ApiServer server;
	/**
	 * City coordinates as they were before the test; a test that picks a city overwrites the
	 * static CityManager values, so sharedDevice restores these.
	 */
	private double latitude, longitude;

	@Before
	public void newDevice() throws Exception {
		server = AppTestSupport.start();
		latitude = CityManager.cityLatitude;
		longitude = CityManager.cityLongitude;
		// The nanoTime suffix keeps any two tests from sharing a device identity.
		SessionManager.deviceIdentity = "home-" + System.nanoTime();
		session(-1);
	}

	@After
	public void sharedDevice() throws Exception {
		// the next start reports where the device is, not the city chosen here
		CityManager.cityLatitude = latitude;
		CityManager.cityLongitude = longitude;
		// Identity and member are statics that persist across tests in the same JVM, so they are
		// cleared here rather than left to the next setup.
		SessionManager.deviceIdentity = null;
		session(-1);
	}

	/** The next signed call shakes hands again (as after a restart). */
	private static void session(int memberId) throws Exception {
		// memberId is a private static field, so it is set by reflection with a null target
		// object.
		Field field = SessionManager.class.getDeclaredField("memberId");
		field.setAccessible(true);
		field.setInt(null, memberId);
	}

	/** From the splash screen (and the guide) to the loaded home tab. */
	private static Activity_Main openMain() {
		final Activity_Main main = AppTestSupport.startMain();
		// The store phone is filled only once the home data arrives, so a non-empty phone text
		// marks the tab as loaded; the assertion fails if runUntil gives up first.
		assertTrue(AppTestSupport.runUntil(() -> text(main, R.id.txtStorePhone).length() > 0));
		return main;
	}

	/**
	 * Fields alternate name and value: post(url, "store_id", 3) puts store_id = "3", each value
	 * going through String.valueOf. An odd count throws ArrayIndexOutOfBoundsException on the last
	 * name. The result is the reply's data object, or null when it has none.
	 */
	private static JSONObject post(String url, Object... fields) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < fields.length; i += 2) {
			values.put((String) fields[i], String.valueOf(fields[i + 1]));
		}
		return SessionManager.postSigned(RuntimeEnvironment.getApplication(), url, values).optJSONObject("data");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static Intent tap(View view) {
		// The result of nextStarted is dropped before the click, so an intent started earlier is
		// not taken for this click's one; a click that starts nothing fails assertNotNull.
		AppTestSupport.nextStarted();
		view.performClick();
		Intent next = AppTestSupport.awaitStarted();
		assertNotNull(next);
		return next;
	}

	private static Intent tap(Activity activity, int id) {
		return tap(activity.findViewById(id));
	}

	private static String screen(Intent intent) {
		// Strips the package prefix, so com.bralavik.Activity_City becomes Activity_City; a
		// subpackage stays in the result.
		return intent.getComponent().getClassName().replace("com.bralavik.", "");
	}

	/** Taps the footer's tab and answers its view with that id once the tab is shown. */
	private static View tab(Activity_Main main, int footerId, int id) {
		main.findViewById(footerId).performClick();
		// The tab's views appear only after the footer click is handled, so the lookup waits until
		// the id resolves.
		assertTrue(AppTestSupport.runUntil(() -> main.findViewById(id) != null));
		return main.findViewById(id);
	}

	/** The shown view with that text. */
	private static View find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		// The loop condition rechecks instanceof ViewGroup, so a plain View leaf falls through to
		// null. The search is depth-first and returns the first match in child order; visibility
		// is not checked.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static boolean toast(String text) {
		// Waits because the toast follows an asynchronous reply; only the latest toast is
		// compared, so one already replaced by another does not count.
		return AppTestSupport.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void homeShowsTheNearStoreAndItsTilesOpenTheirScreens() {
		Activity_Main main = openMain();
		Module_Header header = (Module_Header) main.findViewById(R.id.mHeader);
		// The header title is the name of the store chosen for the default city's position.
		assertEquals("渝中养护", header.titleText.getText().toString());
		assertEquals("023-63000001", text(main, R.id.txtStorePhone));
		assertTrue(text(main, R.id.txtStoreDistanceText).length() > 0);
		assertTrue(((ViewPager) main.findViewById(R.id.vpStorePhoto)).getAdapter().getCount() > 0);
		assertEquals(View.VISIBLE, main.findViewById(R.id.vRedEnvelopePoint).getVisibility());
		assertEquals("多云", text(main, R.id.txtFunctionModule_Weather));
		assertEquals("0", text(main, R.id.txtMaintenance_Day));
		assertTrue(text(main, R.id.txtFunctionModule_RedEnvelope_Text).endsWith("元可以使用"));

		// Each tap also asserts that the tile starts something; the call tile dials the store
		// phone shown above with ACTION_DIAL rather than placing the call.
		Intent call = tap(main, R.id.linStoreCall);
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:023-63000001", call.getDataString());
		assertEquals("baidu.Activity_BNavigator", screen(tap(main, R.id.linStoreGo)));
		// With no store bound, the info tile opens store 1, the store shown above; a missing extra
		// would give the default 0.
		assertEquals(1, tap(main, R.id.linStoreInfo).getIntExtra("StoreID", 0));
		assertEquals("Activity_Capture", screen(tap(main, R.id.linScanQRCode)));
		assertEquals("Activity_MaintenanceAdd", screen(tap(main, R.id.relFunctionModule_Maintenance)));
		// Without a bound store, the wash tile opens a store list of type 2; the bound-store test
		// shows it opening a store page instead.
		Intent wash = tap(main, R.id.relFunctionModule_Wash);
		assertEquals("Activity_StoreList", screen(wash));
		assertEquals(2, wash.getIntExtra("AcitvityType", 0));
		assertTrue(tap(main, R.id.imgAD1).getStringExtra("Url").startsWith("http://"));
		assertEquals("Activity_City", screen(tap(header.cityText)));

		// a chat message while the home tab shows raises the unread badge
		AVIMClient engineer = AVIMClient.getInstance("EMPLOYEE#home");
		engineer.open(null);
		engineer.getConversation("home-badge").sendMessage(new AVIMTextMessage(), null);
		View badge = main.findViewById(R.id.vConversationPoint);
		assertTrue(AppTestSupport.runUntil(() -> badge.getVisibility() == View.VISIBLE));
		// Closing the client and clearing the conversation's unread count keeps the badge state
		// out of later tests, since the chat manager is a shared singleton.
		engineer.close(null);
		com.misadex.ChatManager.getInstance().clearUnread("home-badge");
	}

	@Test
	public void withABoundStoreTheTilesOpenItsServicesAndTheAvatarItsEngineers() {
		post(ApiUrls.USER_STORE_BIND_URL, "store_id", 3); // 南岸美容: wash and beauty
		Activity_Main main = openMain();
		// With a store bound, the engineer area shows on the home tab.
		assertEquals(View.VISIBLE, main.findViewById(R.id.relMainHomeEngineer).getVisibility());
		// no engineer chosen yet: the area asks for one
		assertEquals(View.VISIBLE, main.findViewById(R.id.imgEngineerDefault).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.relEngineer).getVisibility());

		// With store 3 bound, the wash tile opens that store's page with ServiceType 2 instead of
		// a list.
		Intent wash = tap(main, R.id.relFunctionModule_Wash);
		assertEquals("Activity_StoreInfo", screen(wash));
		assertEquals(3, wash.getIntExtra("StoreID", 0));
		assertEquals(2, wash.getIntExtra("ServiceType", 0));
		// The tyre tile still opens a list, of type 8, even with a store bound.
		Intent tyre = tap(main, R.id.relFunctionModule_Tyre);
		assertEquals("Activity_StoreList", screen(tyre));
		assertEquals(8, tyre.getIntExtra("AcitvityType", 0));
		// The default avatar opens the engineer screen of the bound store, 3.
		Intent engineers = tap(main, R.id.imgEngineerDefault);
		assertEquals("Activity_Manager", screen(engineers));
		assertEquals(3, engineers.getIntExtra("StoreID", 0));
	}

	@Test
	public void discoverListsTheFeedAndOpensPagesStoresAndStoreLists() {
		post(ApiUrls.USER_STORE_BIND_URL, "store_id", 3); // the feed's store is not the default one
		Activity_Main main = openMain();
		View list = tab(main, R.id.vFooter_Maintenance, R.id.lvDetectionList);
		assertTrue(AppTestSupport.runUntil(() -> find(list, "雨天行车注意事项") != null));

		// The title matches a TextView; the click is made on its parent, the whole feed row.
		Intent web = tap((View) find(list, "雨天行车注意事项").getParent());
		assertEquals("Activity_WebBrowser", screen(web));
		assertEquals("http://www.vehicle-app.example/find/3.html", web.getStringExtra("Url"));
		Intent store = tap((View) find(list, "渝中汽车养护中心开业八折").getParent());
		assertEquals("Activity_StoreInfo", screen(store));
		assertEquals(1, store.getIntExtra("StoreID", 0));
		// a feed item is no scanned code: the store opens without asking to become the default
		assertFalse(store.getBooleanExtra("IsQRCode", true));
		// Running the opened store page for 300 ms and finding no started intent shows the page
		// opens nothing further by itself.
		AppTestSupport.launch(store);
		AppTestSupport.run(300);
		assertEquals(null, AppTestSupport.nextStarted());
		Intent stores = tap((View) find(list, "附近洗车门店一览").getParent());
		assertEquals("Activity_StoreList", screen(stores));
		assertEquals(2, stores.getIntExtra("AcitvityType", 0));
	}

	@Test
	public void aCityChosenOnTheAccountTabChangesTheHomeTab() {
		Activity_Main main = openMain();
		tab(main, R.id.vFooter_User, R.id.main_user_tv_city);
		// The city label fills asynchronously; the wait's result is not asserted, so an empty
		// label only delays the tap.
		AppTestSupport.runUntil(() -> text(main, R.id.main_user_tv_city).length() > 0);
		// launch turns the started intent into a live Activity, so its views can be read.
		final Activity city = AppTestSupport.launch(tap(main, R.id.main_user_rl_city));
		assertTrue(text(city, R.id.txtCurrentCity).endsWith(" 重庆"));
		View list = city.findViewById(R.id.lvList);
		assertTrue(AppTestSupport.runUntil(() -> find(list, "西安") != null));

		// search keeps the matching cities only
		Module_Header header = (Module_Header) city.findViewById(R.id.mHeader);
		header.searchInput.setText("西");
		header.searchButton.performClick();
		// The letter header B disappearing marks the search as applied; the matching city must
		// still be listed.
		assertTrue(AppTestSupport.runUntil(() -> find(list, "B") == null));
		assertNotNull(find(list, "西安"));

		// a hot city (the grid above the list)
		find(list, "成都").performClick();
		// Picking a city finishes the picker, so isFinishing marks the choice as done.
		assertTrue(AppTestSupport.runUntil(city::isFinishing));
		assertEquals("成都", CityManager.cityName);
		// the store list and the map search around the city's centre
		assertEquals(30.6598, CityManager.cityLatitude, 0.0001);

		// Back on the home tab, the weather text and the near store's title both change for the
		// new city.
		main.findViewById(R.id.vFooter_Home).performClick();
		assertTrue(AppTestSupport.runUntil(() -> text(main, R.id.txtFunctionModule_Weather).equals("阴")));
		assertEquals("青羊美容", ((Module_Header) main.findViewById(R.id.mHeader)).titleText.getText().toString());
		// and the store list shows the new city's stores
		Activity stores = AppTestSupport.launch(tap(main, R.id.vFooter_Around));
		// The new city's store must appear and the previous city's must not, so a list left over
		// from the old city fails.
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.visibleTexts(stores).contains("锦江汽车养护中心")));
		assertFalse(AppTestSupport.visibleTexts(stores).contains("渝中汽车养护中心"));
	}

	@Test
	public void theRedEnvelopeGateLogsInAndOpensTheQueuedScreen() {
		Activity_Main main = openMain();
		// As a guest, the gated tile shows a log-in toast and starts the phone screen, which opens
		// the wanted screen once log-in succeeds.
		Intent gate = tap(main, R.id.linFunctionModule_RedEnvelope);
		assertEquals("请先登录后使用此功能。", ShadowToast.getTextOfLatestToast());
		Activity phone = AppTestSupport.launch(gate);
		// For a non-negative nanoTime, adding 10^8 to the remainder mod 10^8 gives a nine-digit
		// number whose leading 1 is cut off, keeping leading zeros: remainder 1234 gives
		// 100001234, then 00001234, so the number is 13900001234.
		String number = "139" + String.valueOf(System.nanoTime() % 100000000 + 100000000).substring(1);

		((EditText) phone.findViewById(R.id.txtPhone)).setText(number);
		phone.findViewById(R.id.txtSendVerifyCode).performClick();
		assertTrue(toast("短信验证码已发送至" + number));
		((EditText) phone.findViewById(R.id.txtVerifyCode)).setText(server.lastVerifyCode());
		// The tap returns the queued screen's intent, which is the Activity_RedEnvelope screen the
		// gate held back.
		Intent queued = tap(phone, R.id.txtEnter);

		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("Activity_RedEnvelope", screen(queued));
		assertTrue(phone.isFinishing());
		assertEquals(number, UserInfo.phone);
		// After log-in the chat client under the new user id is open.
		assertTrue(AVIMClient.getInstance("USER#" + UserInfo.userId).isOpen());
	}

	@Test
	public void aWrongPhoneOrCodeIsRefused() {
		Activity_Main main = openMain();
		tab(main, R.id.vFooter_User, R.id.main_user_tv_updatephone);
		AppTestSupport.runUntil(() -> text(main, R.id.main_user_tv_updatephone).length() > 0);
		// The phone screen is reached here through the account tab's phone label.
		Activity phone = AppTestSupport.launch(tap(main, R.id.main_user_tv_updatephone));

		((EditText) phone.findViewById(R.id.txtPhone)).setText("1234");
		phone.findViewById(R.id.txtSendVerifyCode).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

		((EditText) phone.findViewById(R.id.txtPhone)).setText("13900000001");
		((EditText) phone.findViewById(R.id.txtVerifyCode)).setText("000000");
		// A well-formed number with a wrong code gets a refusal, so its toast is awaited; the
		// dialog stays open and no phone is stored.
		phone.findViewById(R.id.txtEnter).performClick();
		assertTrue(toast("验证码错误或已过期"));
		assertFalse(phone.isFinishing());
		assertEquals("", UserInfo.phone);
	}

	@Test
	public void theAccountTabShowsTheMemberAndASwipeSetsTheDefaultCar() throws Exception {
		// Cars are added through the API before the screen opens; their replies carry the Car_ID
		// values used below.
		JSONObject first = post(ApiUrls.USER_CAR_ADD_URL, "model_id", 1001, "year", 2014, "license", "渝A11111");
		JSONObject second = post(ApiUrls.USER_CAR_ADD_URL, "model_id", 1002, "year", 2015, "license", "渝A22222");
		Activity_Main main = openMain();
		ViewPager cars = (ViewPager) tab(main, R.id.vFooter_User, R.id.main_user_viewpager);
		// The adapter is set asynchronously, hence the null check before counting its four pages.
		assertTrue(AppTestSupport.runUntil(() -> cars.getAdapter() != null && cars.getAdapter().getCount() == 4));
		assertTrue(text(main, R.id.main_user_tv_phone).endsWith(" 暂无手机"));
		assertEquals("添加手机", text(main, R.id.main_user_tv_updatephone));
		// matches needs the whole text to fit: a currency sign, an amount of digits and dots, then
		// the fixed ending.
		assertTrue(text(main, R.id.main_user_tv_redpacket).matches("￥[0-9.]+可用"));
		assertEquals("重庆", text(main, R.id.main_user_tv_city));
		// the two seed cars a new member has, then the two added here, the last one the default
		assertEquals(3, cars.getCurrentItem());
		assertTrue(AppTestSupport.visibleTexts(main).stream().anyMatch(t -> t.endsWith(" 渝A22222")));

		// Swiping to page 2, the first car added here, makes it the default: CarInfo.carId follows
		// locally, and the server's user info reports it too.
		cars.setCurrentItem(2);
		int firstId = first.getInt("Car_ID");
		assertTrue(AppTestSupport.runUntil(() -> CarInfo.carId == firstId));
		assertEquals(firstId, post(ApiUrls.USER_INFO_URL).getJSONObject("Car_Info").getInt("Car_ID"));
		// The two ids differ, so the checks above cannot pass by the cars sharing one id.
		assertTrue(second.getInt("Car_ID") != firstId);

		String[][] rows = { { "main_user_rl_redpacket", "Activity_RedEnvelopeList" },
				{ "main_user_rl_city", "Activity_City" }, { "relMainUserAround", "Activity_StoreList" },
				{ "main_user_rl_addr", "Activity_UserConsignee" }, { "main_user_rl_maintain", "Activity_OrderList" },
				{ "main_user_rl_OBD", "Activity_OBD" }, { "main_user_rl_gatage", "Activity_Garage" },
				{ "main_user_tv_updatephone", "Dialog_Phone" } };
		for (String[] row : rows) {
			// getIdentifier resolves each id name at run time; a misspelt name gives 0,
			// findViewById then returns null and tap fails with a NullPointerException.
			int id = main.getResources().getIdentifier(row[0], "id", main.getPackageName());
			assertEquals(row[1], screen(tap(main, id)));
		}
	}
}
