/*
 * Runs the store features end to end under Robolectric against the server the tests share: the
 * nearby store list with its filters, paging, search and refresh, the store tab, the map with
 * store, gas-station and parking markers, route planning and the navigator, store details, binding
 * a scanned store as the default, and invalid store ids. Before each test, ownMember saves
 * SessionManager's static session and device identity and swaps in an identity of this class's
 * own; sharedMember puts the saved values back after it. The helpers start the main screen, tap a
 * view and collect the intent it starts, then launch that intent as the next screen.
 */
package com.bralavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;
import com.bralavik.baidu.Activity_BNavigator;
import com.bralavik.baidu.Activity_RoutePlan;
import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.SessionManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stores in a list, on the map and in detail, gas stations and parking, navigation. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	/** What SessionManager keeps of the shared member's session while these tests use their own. */
	private static final String[] SESSION = {"memberId", "authCode", "sessionValid"};
	/**
	 * Values of the SESSION fields, kept in the same order as the names so each one goes back to
	 * the field it came from.
	 */
	private final Object[] shared = new Object[SESSION.length];
	/**
	 * The device identity in use before the test, restored afterwards.
	 */
	private String sharedDevice;

	/** A member of these tests' own on the shared server, so the store they bind is no other test's. */
	@Before
	public void ownMember() {
		sharedDevice = SessionManager.deviceIdentity;
		// Each private static is read by name through reflection; a name that no longer exists in
		// SessionManager makes this setup fail.
		for (int i = 0; i < SESSION.length; i++) {
			shared[i] = ReflectionHelpers.getStaticField(SessionManager.class, SESSION[i]);
		}
		SessionManager.deviceIdentity = "i13-stores";
		// sessionValid is cleared so the session saved for the shared member is not counted as
		// valid under the new identity.
		ReflectionHelpers.setStaticField(SessionManager.class, "sessionValid", false);
	}

	@After
	public void sharedMember() {
		SessionManager.deviceIdentity = sharedDevice;
		// Every saved value goes back, null ones included, so the next test sees the shared
		// session exactly as it was.
		for (int i = 0; i < SESSION.length; i++) {
			ReflectionHelpers.setStaticField(SessionManager.class, SESSION[i], shared[i]);
		}
	}

	/** The main screen as the launcher brings it up (through the guide when it shows). */
	private static Activity_Main mainScreen() {
		AppTestSupport.start();
		Activity_Main main = AppTestSupport.startMain();
		// Lets start-up work run, then drains every intent started so far, so a later awaitStarted
		// sees only intents the test itself causes.
		AppTestSupport.run(300);
		while (AppTestSupport.nextStarted() != null) {
		}
		return main;
	}

	/** Taps the view and answers the activity the app then starts. */
	private static Intent tap(View view) {
		// Drains earlier intents first, so the intent returned is the one this tap started.
		while (AppTestSupport.nextStarted() != null) {
		}
		view.performClick();
		return AppTestSupport.awaitStarted();
	}

	/** Taps the view, checks the screen the app starts and brings it up. */
	private static Activity open(View view, Class<?> screen) {
		Intent next = tap(view);
		// Fails when the tap opened some other screen; an intent with no component would throw
		// here, so the tap must start an explicit one.
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return AppTestSupport.launch(next);
	}

	/** The pay screen's intent: straight, or after the phone dialog when not logged in yet. */
	private static Intent payScreen(Intent next) {
		// When the member is not logged in, the tap starts Dialog_Phone and the pay intent waits
		// in CityManager.pendingIntent; either way the caller gets the pay screen's intent.
		return Dialog_Phone.class.getName().equals(next.getComponent().getClassName()) ? CityManager.pendingIntent : next;
	}

	private static List<Marker> markers(BaiduMap map) {
		List<Marker> markers = new ArrayList<Marker>();
		for (Overlay overlay : map.getOverlays()) {
			// Only markers carrying extra info are kept, so other overlays and markers without
			// extra info are not counted.
			if (overlay instanceof Marker && ((Marker) overlay).getExtraInfo() != null) {
				markers.add((Marker) overlay);
			}
		}
		return markers;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void aroundListsTheNearbyStoresAndLeadsToDetailsPayAndMap() {
		final Activity_StoreList list = (Activity_StoreList) open(mainScreen().findViewById(R.id.vFooter_Around),
				Activity_StoreList.class);
		// runUntil keeps running the app until the asynchronous load has put 10 stores in the
		// adapter or its time runs out.
		assertTrue(AppTestSupport.runUntil(() -> list.storeAdapter.getCount() == 10));
		// the reverse geocoder has no address for the point here
		assertEquals("获取当前位置信息失败", text(list, R.id.txtCurrentPostion));
		assertTrue(AppTestSupport.visibleTexts(list).contains("渝中汽车养护中心"));

		// Rows are found by tag: tag 1 is store 1's row and tag 101 below is service 101's, as the
		// extras checked after each tap show.
		Intent details = tap(list.findViewById(R.id.lvStoreList).findViewWithTag(1));
		assertEquals(Activity_StoreInfo.class.getName(), details.getComponent().getClassName());
		assertEquals(1, details.getIntExtra("StoreID", -1));

		Intent pay = payScreen(tap(list.findViewById(R.id.lvStoreList).findViewWithTag(101)));
		assertEquals(Activity_StoreServicePay.class.getName(), pay.getComponent().getClassName());
		assertEquals(101, pay.getIntExtra("ServiceID", -1));

		// The map link opens Activity_Map with MapType 0, the store map.
		Intent map = tap(list.findViewById(R.id.txtGoMap));
		assertEquals(Activity_Map.class.getName(), map.getComponent().getClassName());
		assertEquals(0, map.getIntExtra("MapType", -1));
	}

	@Test
	public void theStoreListFiltersSearchesPagesAndRefreshes() throws Exception {
		Activity_Main main = mainScreen();
		// as the home's wash tile opens it
		IntentHelper.openStoreList(main, 2);
		final Activity_StoreList list = (Activity_StoreList) AppTestSupport.launch(AppTestSupport.awaitStarted());
		// Filter 2 gives 8 stores with allLoaded set, so that list has no further page.
		assertTrue(AppTestSupport.runUntil(() -> list.storeAdapter.getCount() == 8 && list.allLoaded));

		// Tag "-1" drops the service-type filter and widens the list to 10.
		list.serviceTypeLayout.findViewWithTag("-1").performClick();
		assertTrue(AppTestSupport.runUntil(() -> list.storeAdapter.getCount() == 10));
		// scrolled to the end, the next page comes
		ListView stores = (ListView) list.findViewById(R.id.lvStoreList);
		StoreListScrollListener scroll = new StoreListScrollListener(list);
		// Reports the end reached: first visible row 0, 10 visible out of 10 items; the idle state
		// that follows (0) then asks for the next page, giving 12 in all.
		scroll.onScroll(stores, 0, 10, 10);
		scroll.onScrollStateChanged(stores, 0);
		assertTrue(AppTestSupport.runUntil(() -> list.storeAdapter.getCount() == 12 && list.allLoaded));

		// a search asked for while a page is still on its way runs once that page has come
		list.serviceTypeLayout.findViewWithTag("-1").performClick();
		// the page's request is answered (it clears firstPage), its callback not yet run
		long end = System.currentTimeMillis() + 5000;
		// Sleeps on the test thread without running the main looper, so the page's callback stays
		// queued; it stops when firstPage clears or after 5 seconds.
		while (list.firstPage && System.currentTimeMillis() < end) {
			Thread.sleep(5);
		}
		assertTrue(list.loadingStores);
		list.header.searchInput.setText("快修");
		// The search arrives while loadingStores is still true; the single match shows it ran
		// after the pending page had landed.
		list.header.searchButton.performClick();
		assertTrue(AppTestSupport.runUntil(() -> list.storeAdapter.getCount() == 1));
		assertEquals("江北快修保养店", list.storeArray.optJSONObject(0).optString("Store_Name"));

		// pull-to-refresh loads the list again from the first page
		list.storeArray.put(new JSONObject());
		new StoreListRefreshHandler(list).onRefreshBegin(list.refreshLayout);
		assertTrue(AppTestSupport.runUntil(() -> list.storeAdapter.getCount() == 1 && !list.loadingStores));
	}

	@Test
	public void theStoreTabListsAndSearchesTheStores() throws Exception {
		Activity_Main main = mainScreen();
		IntentHelper.openMainPage(main, 2);
		// The controller is kept rather than just the activity, so the test can pause and resume
		// this main screen later.
		ActivityController<Activity_Main> controller = Robolectric.buildActivity(Activity_Main.class,
				AppTestSupport.awaitStarted()).setup();
		Activity_Main tab = controller.get();
		// The tab's fragment is reached through the list's adapter, which holds it in a field.
		final Fragment_Main_Store stores = ((StoreTabListAdapter) ((ListView) tab
				.findViewById(R.id.lvStoreList)).getAdapter()).fragment;
		assertTrue(AppTestSupport.runUntil(() -> stores.storeAdapter.getCount() == 10));
		assertTrue(AppTestSupport.visibleTexts(tab).contains("渝中汽车养护中心"));

		stores.header.searchInput.setText("南岸");
		stores.header.searchButton.performClick();
		assertTrue(AppTestSupport.runUntil(() -> stores.storeAdapter.getCount() == 1));
		assertTrue(AppTestSupport.visibleTexts(tab).contains("南岸洗车美容店"));

		// back from choosing the city, the tab loads its stores again
		stores.stores.put(new JSONObject());
		// Applies the current city again unchanged; together with the pause and resume below, the
		// tab sees a return from city choice and reloads, dropping the blank entry.
		CityManager.applyCity(new JSONObject().put("City_ID", CityManager.cityId).put("City_Name", CityManager.cityName)
				.put("Latitude", CityManager.cityLatitude).put("Longitude", CityManager.cityLongitude));
		controller.pause().resume();
		assertTrue(AppTestSupport.runUntil(() -> stores.storeAdapter.getCount() == 1 && !stores.loading));
	}

	@Test
	public void theMapShowsStoresWithTheirCardAndPickModeReturnsTheStore() throws Exception {
		Activity_Main main = mainScreen();
		IntentHelper.openMap(main, 0, "-1", "");
		final Activity_Map map = (Activity_Map) AppTestSupport.launch(AppTestSupport.awaitStarted());
		// 12 store markers are expected around the starting point.
		assertTrue(AppTestSupport.runUntil(() -> markers(map.baiduMap).size() == 12));
		// dragged 10 km off, the map loads the stores around its new centre
		final JSONArray before = map.dataArray;
		// The status listener is driven by hand, start then finish around the move, since no
		// gesture takes place under the test.
		map.baiduMap.getOnMapStatusChangeListener().onMapStatusChangeStart(map.baiduMap.getMapStatus());
		map.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(29.65, 106.55)));
		map.baiduMap.getOnMapStatusChangeListener().onMapStatusChangeFinish(map.baiduMap.getMapStatus());
		assertTrue(AppTestSupport.runUntil(() -> map.dataArray != before && markers(map.baiduMap).size() == 12));
		// currentLatitude follows the new centre, 29.65.
		assertEquals(29.65, map.currentLatitude, 1e-9);
		Marker first = markers(map.baiduMap).get(0);
		// Clicking the first marker shows the first entry of dataArray in the card, so markers are
		// added in the array's order.
		map.baiduMap.getOnMarkerClickListener().onMarkerClick(first);
		assertEquals(map.dataArray.optJSONObject(0).optString("Store_Name"), text(map, R.id.txtMapInfo_Store_Name));

		Intent dial = tap(map.findViewById(R.id.vMapInfo_Store_Phone));
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + map.dataArray.optJSONObject(0).optString("Phone"), dial.getDataString());
		// no Baidu Maps app here: the app's own navigator takes over
		Intent navigate = tap(map.findViewById(R.id.vMapInfo_Store_Navigator));
		assertEquals(Activity_BNavigator.class.getName(), navigate.getComponent().getClassName());
		// The navigator's end point is the clicked marker's position.
		assertEquals(first.getPosition().latitude, navigate.getDoubleExtra("end_lat", 0), 1e-9);

		// maintenance booking's mode choice picks store 2
		IntentHelper.openMapByType(main, 1, "2");
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		// The pick mode starts the map for a result, with request code 903.
		assertEquals(903, pick.requestCode);
		final Activity_Map picker = (Activity_Map) AppTestSupport.launch(pick.intent);
		// Waits until the card shows a store, since the picker loads store 2 asynchronously.
		assertTrue(AppTestSupport.runUntil(() -> text(picker, R.id.txtMapInfo_Store_Name).length() > 0));
		assertEquals("江北快修保养店", text(picker, R.id.txtMapInfo_Store_Name));
		// Enter ends the picker with RESULT_OK and the chosen store as JSON text in the Store
		// extra.
		picker.findViewById(R.id.vMapInfo_Store_Enter).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(2, new JSONObject(shadowOf(picker).getResultIntent().getStringExtra("Store")).optInt("Store_ID"));
	}

	@Test
	public void theUserTabShowsGasStationsAndParkingNearby() {
		Activity_Main main = mainScreen();
		main.findViewById(R.id.vFooter_User).performClick();
		// Lets the user tab build its rows before the gas row is tapped.
		AppTestSupport.run(100);
		final Activity_Map gas = (Activity_Map) open(main.findViewById(R.id.main_user_rl_gas), Activity_Map.class);
		assertEquals("附近的加油站", gas.header.titleText.getText().toString());
		// Six gas-station markers are expected; clicking one opens an info window on the map
		// rather than a card in the layout.
		assertTrue(AppTestSupport.runUntil(() -> markers(gas.baiduMap).size() == 6));
		gas.baiduMap.getOnMarkerClickListener().onMarkerClick(markers(gas.baiduMap).get(0));
		View window = gas.baiduMap.getInfoWindow().getView();
		assertEquals("民生路加油站", ((TextView) window.findViewById(R.id.txtOilStationName)).getText().toString());
		// Tapping the name-and-address area of the window starts the navigator towards that
		// station.
		Intent navigate = tap(window.findViewById(R.id.linNameAndAddress));
		assertEquals(Activity_BNavigator.class.getName(), navigate.getComponent().getClassName());
		assertEquals(markers(gas.baiduMap).get(0).getPosition().latitude, navigate.getDoubleExtra("end_lat", 0), 1e-9);

		final Activity_Map park = (Activity_Map) open(main.findViewById(R.id.main_user_rl_park), Activity_Map.class);
		// Three parking markers; clicking one fills the parking card with its name, day and night
		// prices and free spaces.
		assertTrue(AppTestSupport.runUntil(() -> markers(park.baiduMap).size() == 3));
		park.baiduMap.getOnMarkerClickListener().onMarkerClick(markers(park.baiduMap).get(0));
		assertEquals("上清寺停车场", text(park, R.id.txtParkName));
		assertEquals("白天价格：6元/小时 夜晚价格：3元/小时", text(park, R.id.txtParkPrice));
		assertEquals("空闲车位：20个 总车位：120个", text(park, R.id.txtParkAvailable));
	}

	@Test
	public void theRoutePlanShowsTheWayAndStartsTheNavigator() throws Exception {
		// Mode 102 opens the map on parking, as the three lot markers below show.
		IntentHelper.openMapDefault(mainScreen(), 102);
		final Activity_Map park = (Activity_Map) AppTestSupport.launch(AppTestSupport.awaitStarted());
		assertTrue(AppTestSupport.runUntil(() -> markers(park.baiduMap).size() == 3));
		Marker lot = markers(park.baiduMap).get(1);
		park.baiduMap.getOnMarkerClickListener().onMarkerClick(lot);
		Activity_RoutePlan plan = (Activity_RoutePlan) open(park.findViewById(R.id.vMapInfo_Park_RoutePlan),
				Activity_RoutePlan.class);
		// The route plan gets its end point as JSON text in the end extra, taken from the second
		// lot's marker.
		assertEquals(lot.getPosition().latitude, new JSONObject(plan.getIntent().getStringExtra("end")).optDouble("lat"), 1e-9);
		// start and end markers and the line between them
		assertEquals(3, ((MapView) plan.findViewById(R.id.routePlanMap)).getMap().getOverlays().size());

		Intent navigate = tap(plan.findViewById(R.id.txtNavigation));
		assertEquals(Activity_BNavigator.class.getName(), navigate.getComponent().getClassName());
		// The start is the test's fixed location, AppTestSupport.LATITUDE.
		assertEquals(AppTestSupport.LATITUDE, navigate.getDoubleExtra("start_lat", 0), 1e-9);
		assertEquals(lot.getPosition().longitude, navigate.getDoubleExtra("end_lon", 0), 1e-9);
		Activity guide = AppTestSupport.launch(navigate);
		View view = ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
		// The navigator's content view has a MapGLSurfaceView as its first child, which shows the
		// guide screen built its map.
		assertTrue(((ViewGroup) view).getChildAt(0) instanceof MapGLSurfaceView);
	}

	@Test
	public void storeDetailsShowServicesByCategoryAndTheirActions() {
		IntentHelper.openStoreInfoById(mainScreen(), 1);
		final Activity_StoreInfo info = (Activity_StoreInfo) AppTestSupport.launch(AppTestSupport.awaitStarted());
		assertTrue(AppTestSupport.runUntil(() -> text(info, R.id.txtName).length() > 0));
		List<String> texts = AppTestSupport.visibleTexts(info);
		// Details list the name, hours, sales and every category with its services and price
		// range.
		assertTrue(texts.containsAll(Arrays.asList("渝中汽车养护中心", "营业时间：08:30-18:30", "已售1286单",
				"洗车", "标准洗车", "美容", "全车打蜡", "维修", "故障检测维修", "￥100-2000")));

		// Category tag 2 narrows the services to one category: a service from it stays and one
		// from another category is hidden.
		info.serviceTypeLayout.findViewWithTag(2).performClick();
		texts = AppTestSupport.visibleTexts(info);
		assertTrue(texts.contains("标准洗车"));
		assertTrue(!texts.contains("全车打蜡"));

		info.findViewById(R.id.imgPhoto).performClick();
		// Tapping the photo opens the gallery on the first of two pictures; tapping the gallery
		// closes it again.
		assertEquals("1/2", text(info, R.id.txtPhotoPosition));
		assertEquals(View.VISIBLE, info.findViewById(R.id.relImgPhotoList).getVisibility());
		info.findViewById(R.id.relImgPhotoList).performClick();

		assertEquals("tel:023-63000001", tap(info.findViewById(R.id.txtButton_CallPhone)).getDataString());
		Intent navigate = tap(info.findViewById(R.id.txtButton_Navigation));
		assertEquals(Activity_BNavigator.class.getName(), navigate.getComponent().getClassName());
		assertEquals(29.5566, navigate.getDoubleExtra("end_lat", 0), 1e-9);
		Intent book = tap(info.findViewById(R.id.txtButton_MaintenanceAdd));
		assertEquals(Activity_MaintenanceAdd.class.getName(), book.getComponent().getClassName());
		assertEquals(1, book.getIntExtra("StoreID", -1));
		// payScreen covers a member who still has to give a phone number before paying.
		Intent pay = payScreen(tap(info.findViewById(R.id.linServiceList).findViewWithTag(101)));
		assertEquals(Activity_StoreServicePay.class.getName(), pay.getComponent().getClassName());
		assertEquals(101, pay.getIntExtra("ServiceID", -1));
	}

	/** The default store the server now gives this member's home. */
	private static int defaultStore(Activity activity) {
		ContentValues params = new ContentValues();
		params.put("city_id", CityManager.cityId);
		// Posts a signed request for the member's home in the current city; the reply must carry
		// data.Store, or the chained calls fail.
		return SessionManager.postSigned(activity, ApiUrls.USER_MAIN_URL, params).optJSONObject("data")
				.optJSONObject("Store").optInt("Store_ID");
	}

	/** Brings up the prompt, taps its button and hands its answer back to the asking screen. */
	private static void answer(Activity asking, Intent prompt, int button) {
		Activity dialog = AppTestSupport.launch(prompt);
		dialog.findViewById(button).performClick();
		// receiveResult hands the dialog's result code and intent back to the asking screen, as it
		// would have on return from that dialog.
		shadowOf(asking).receiveResult(prompt, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
	}

	@Test
	public void aScannedStoreTagAsksAndThenBindsItAsTheDefaultStore() {
		Activity_Main main = mainScreen();
		// The default store before the scan, to show that cancelling leaves it as it was.
		int before = defaultStore(main);
		// A scanned store tag for store 10 opens its details flagged IsQRCode.
		assertTrue(IntentHelper.handleTagLink(main, "#STOREINFO#10#"));
		Intent qr = AppTestSupport.awaitStarted();
		assertTrue(qr.getBooleanExtra("IsQRCode", false));
		Activity_StoreInfo info = (Activity_StoreInfo) AppTestSupport.launch(qr);
		// The details screen asks before binding, with a Dialog_Prompt for request code 913.
		ShadowActivity.IntentForResult ask = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(913, ask.requestCode);
		assertEquals(Dialog_Prompt.class.getName(), ask.intent.getComponent().getClassName());

		answer(info, ask.intent, R.id.txtCancel);
		// Gives any request a cancel might have started time to finish before the default is
		// checked again.
		AppTestSupport.run(300);
		assertEquals(before, defaultStore(main));
		answer(info, ask.intent, R.id.txtEnter);
		// Enter binds the store: the success toast, then store 10 as the server's default.
		assertTrue(AppTestSupport.runUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(10, defaultStore(main));
	}

	@Test
	public void storesThatDoNotExistCloseTheDetails() {
		Activity_Main main = mainScreen();
		// Id 0 is turned away at once with a toast and the screen finishing, with no wait for the
		// server.
		IntentHelper.openStoreInfoById(main, 0);
		Activity info = AppTestSupport.launch(AppTestSupport.awaitStarted());
		assertEquals("店铺无效", ShadowToast.getTextOfLatestToast());
		assertTrue(info.isFinishing());

		IntentHelper.openStoreInfoById(main, 99);
		final Activity unknown = AppTestSupport.launch(AppTestSupport.awaitStarted());
		// Id 99 passes the first check, so the screen closes only after the server reports the
		// store missing.
		assertTrue(AppTestSupport.runUntil(unknown::isFinishing));
		assertEquals("门店不存在", ShadowToast.getTextOfLatestToast());
	}
}
