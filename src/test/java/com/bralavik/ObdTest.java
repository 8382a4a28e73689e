/*
 * Tests the OBD guard screen reached from the User tab's OBD row, and the map that shows a trip or
 * the car. openObd adds two cars for the current member through signed posts while car is still
 * null, and makes the guarded or the bare one the default. When asked for a guard, it binds it. It
 * then walks from the splash through the main screen's User tab to the OBD row, launches the
 * started activity and, with a guard, waits for trips, chart and location. The tests read the
 * earnings and trips, the bind panel of an unguarded car, the health check's polling and clearing,
 * the alarm switches as mirrored on the server, the car's position, and the polls given up after
 * seven tries.
 */
package com.bralavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

/** The OBD guard screen, from the User tab's OBD row, and the trip / car-position map. */
@RunWith(RobolectricTestRunner.class)
public class ObdTest {

	/** The seed's guard kept for these tests: faults 1 engine, 2 electric, 3 oil, no safety. */
	private static final String GUARD = "24681357#OB16J2";
	/**
	 * Static and filled only while null, so each later openObd in the same class reuses these two
	 * cars rather than adding more of them.
	 */
	private static JSONObject car;
	private static JSONObject bareCar;

	/**
	 * keyValues alternate key and value; each value is turned into a string with String.valueOf,
	 * so the int 1001 is sent as "1001". An odd count throws on the last key for want of a value.
	 * The answer is returned without checking its flag.
	 */
	private static JSONObject post(String url, Object... keyValues) {
		ContentValues params = new ContentValues();
		for (int k = 0; k < keyValues.length; k += 2) {
			params.put((String) keyValues[k], String.valueOf(keyValues[k + 1]));
		}
		return SessionManager.postSigned(RuntimeEnvironment.getApplication(), url, params);
	}

	/**
	 * Makes a car of the member current on the server (with the guard bound or with none), then
	 * goes as the user does: splash, guide, main screen, User tab, its OBD row.
	 */
	private static Activity_OBD openObd(boolean withGuard) {
		AppTestSupport.start();
		if (car == null) {
			car = post(ApiUrls.USER_CAR_ADD_URL, "model_id", 1001, "license", "渝A21J22").optJSONObject("data");
			bareCar = post(ApiUrls.USER_CAR_ADD_URL, "model_id", 1002, "license", "渝A21J20").optJSONObject("data");
		}
		// The default car decides what the OBD screen loads: car for the guard case, bareCar for
		// the bind panel.
		post(ApiUrls.USER_CAR_DEFAULT_URL, "car_id", (withGuard ? car : bareCar).optInt("Car_ID"));
		if (withGuard) {
			// The guard is bound on every guarded open, so an unbind by an earlier test does not
			// carry over into the next screen.
			post(ApiUrls.OBD_BIND_URL, "result", GUARD);
		}
		final Activity_Main main = AppTestSupport.startMain();
		main.findViewById(R.id.vFooter_User).performClick();
		assertTrue(AppTestSupport.runUntil(() -> main.findViewById(R.id.main_user_rl_OBD) != null));
		main.findViewById(R.id.main_user_rl_OBD).performClick();
		Intent next = AppTestSupport.awaitStarted();
		assertEquals(Activity_OBD.class.getName(), next.getComponent().getClassName());
		final Activity_OBD obd = (Activity_OBD) AppTestSupport.launch(next);
		if (withGuard) {
			// Trips, chart data and the location text arrive separately, so all three are awaited
			// together before any test reads the screen.
			assertTrue(AppTestSupport.runUntil(() -> obd.drivingListLayout.getChildCount() > 0
					&& obd.earningsChart.getData() != null && obd.distanceIcon.getText().toString().contains("南坪")));
		}
		return obd;
	}

	private static String text(Activity_OBD obd, int id) {
		return ((TextView) obd.findViewById(id)).getText().toString();
	}

	private static JSONObject carStatus() {
		// The server's Car_Status of the guarded car, read fresh on each call. The switch and
		// clear tests compare the screen against it.
		return post(ApiUrls.OBD_MAIN_URL, "car_id", car.optInt("Car_ID")).optJSONObject("data").optJSONObject("Car_Status");
	}

	@Test
	public void earningsSummaryChartAndTripsByDayThenATripsRoute() {
		Activity_OBD obd = openObd(true);
		assertEquals(car.optString("Car_Name"), text(obd, R.id.obd_txtCurrentCarName));
		// The fixed figures come from the server's data for this guard. The month income is read
		// back from the server instead of being written here.
		assertEquals("2.6", obd.yesterdayEarningsText.getText().toString());
		assertEquals(post(ApiUrls.OBD_MAIN_URL, "car_id", car.optInt("Car_ID")).optJSONObject("data")
				.optString("Month_Income"), obd.monthEarningsText.getText().toString());
		assertEquals("连续驾驶1h/30min", obd.longDrivingText.getText().toString());
		assertEquals("行驶里程30.8KM", obd.mileageText.getText().toString());
		assertEquals("3急刹车/1急转弯", obd.anxiousTurnBrakeText.getText().toString());
		// twelve days of earnings, the first ten plotted, yesterday first
		assertEquals(10, obd.earningsChart.getData().getXVals().size());
		// Chart labels are the date without its year: substring(5) of the ISO "yyyy-MM-dd" leaves
		// "MM-dd". The first label is yesterday's, with a value of 2.6.
		assertEquals(LocalDate.now().minusDays(1).toString().substring(5), obd.earningsChart.getData().getXVals().get(0));
		assertEquals(2.6f, obd.earningsChart.getData().getDataSet().getYVals().get(0).getVal(), 0.001f);
		// yesterday's two trips under one date, then the day before
		List<String> texts = AppTestSupport.visibleTexts(obd);
		String yesterday = LocalDate.now().minusDays(1).toString();
		String before = LocalDate.now().minusDays(2).toString();
		// From yesterday's date header, the next eleven texts must be the header, each trip's time
		// range followed by three values, and then the day before's header with its first range.
		// So two trips sit under one date, the later one first.
		int day = texts.indexOf(yesterday);
		assertEquals(List.of(yesterday, "18:30-19:20", "15.6km", "18.7km", "1.4L", "08:15-08:55", "15.2km", "22.8km",
				"1.3L", before, "09:05-09:30"), texts.subList(day, day + 11));
		assertFalse(obd.loadingDialog != null && obd.loadingDialog.isShowing());

		// Child 1, not child 0, is tapped, and the started intent must carry MapType 1 for a trip
		// route; find-my-car below uses 2.
		obd.drivingListLayout.getChildAt(1).performClick();
		Intent next = AppTestSupport.awaitStarted();
		assertEquals(1, next.getIntExtra("MapType", 0));
		final Activity_DrivingInfo trip = (Activity_DrivingInfo) AppTestSupport.launch(next);
		// The trip map is ready once drivingInfo is set and three overlays exist. Overlay 0 is a
		// two-point polyline and overlay 2 a marker at latitude 29.5290, the same latitude the
		// car-position test expects.
		assertTrue(AppTestSupport.runUntil(() -> trip.drivingInfo != null && trip.baiduMap.getOverlays().size() == 3));
		assertEquals("车行卫士-行程记录", trip.header.titleText.getText().toString());
		// The eight fields are read in the listed id order. Their times, fuel and mileage equal
		// the first trip row's 18:30-19:20, 1.4L and 15.6km.
		assertEquals(List.of("18.7", "1", "1", "0", "18:30", "19:20", "1.4", "15.6"), List.of(
				R.id.driving_info_Average_Speed, R.id.driving_info_Drive0_Count, R.id.driving_info_Drive1_Count,
				R.id.driving_info_Drive2_Count, R.id.driving_info_startTime, R.id.driving_info_endTime,
				R.id.driving_info_Fuel, R.id.driving_info_Mileage).stream()
				.map(id -> ((TextView) trip.findViewById(id)).getText().toString()).toList());
		assertEquals(2, ((Polyline) trip.baiduMap.getOverlays().get(0)).getPoints().size());
		assertEquals(29.5290, ((Marker) trip.baiduMap.getOverlays().get(2)).getPosition().latitude, 1e-6);
	}

	@Test
	public void aCarWithoutGuardShowsTheBindPanelWhoseBuyAndMoreOpenTheCitysPages() {
		Activity_OBD obd = openObd(false);
		assertEquals(View.VISIBLE, obd.findViewById(R.id.vOBDBind).getVisibility());
		assertEquals(View.GONE, obd.findViewById(R.id.vOBDInfo).getVisibility());
		obd.findViewById(R.id.imgOBDBuy).performClick();
		Intent next = AppTestSupport.nextStarted();
		assertEquals(Activity_WebBrowser.class.getName(), next.getComponent().getClassName());
		assertEquals("http://www.vehicle-app.example/obd/buy.html", next.getStringExtra("Url"));
		obd.findViewById(R.id.imgOBDMore).performClick();
		assertEquals("http://www.vehicle-app.example/obd/more.html", AppTestSupport.nextStarted().getStringExtra("Url"));
	}

	@Test
	public void healthCheckShowsEachPartsFaultsThenClearEmptiesThemOnTheServer() {
		final Activity_OBD obd = openObd(true);
		// The detection tab holds the start text, the per-part status texts and the alarm switches
		// used below.
		obd.detectionTab.performClick();
		// The label changes at once to the running text. partsText then names the part being
		// checked, and when the result arrives the label turns into the clear action and partsText
		// is hidden.
		obd.startDetectionText.performClick();
		assertEquals("正在\n检测", obd.startDetectionText.getText().toString());
		assertTrue(AppTestSupport.runUntil(() -> obd.partsText.getText().toString().startsWith("正在检测：")));
		assertTrue(AppTestSupport.runUntil(() -> "一键\n清除".equals(obd.startDetectionText.getText().toString())
				&& obd.partsText.getVisibility() == View.GONE));
		// One, two and three faults with safety normal match the faults the GUARD comment lists.
		assertEquals("1个故障", obd.engineStatusText.getText().toString());
		assertEquals("2个故障", obd.electricStatusText.getText().toString());
		assertEquals("3个故障", obd.oilStatusText.getText().toString());
		assertEquals("正常", obd.safeStatusText.getText().toString());
		assertEquals("检测完成！", ShadowToast.getTextOfLatestToast());
		// polled until the result came, not after
		int toasts = ShadowToast.shownToastCount();
		// Six more seconds, longer than the five-second poll interval the last test steps through,
		// must add no toast, so polling stopped when the result came.
		AppTestSupport.run(6000);
		assertEquals(toasts, ShadowToast.shownToastCount());

		// The same view now clears the faults. The wait ends on both the clear toast and engine
		// status normal; the label then reads start again and the header's loading view is hidden.
		obd.startDetectionText.performClick();
		assertTrue(AppTestSupport.runUntil(() -> "清除完成！".equals(ShadowToast.getTextOfLatestToast())
				&& "正常".equals(obd.engineStatusText.getText().toString())));
		assertEquals("立即\n检测", obd.startDetectionText.getText().toString());
		assertEquals(View.GONE, obd.header.findViewById(R.id.vLoading).getVisibility());
		JSONObject status = carStatus();
		// Clearing is checked on the server too: all four part flags in Car_Status must be false.
		for (String part : new String[] {"EnginStatus", "ElectricStatus", "OilStatus", "SafeStatus"}) {
			assertFalse(status.optBoolean(part));
		}
	}

	@Test
	public void alarmSwitchesTurnTheServersAlertsOnAndOff() {
		final Activity_OBD obd = openObd(true);
		obd.detectionTab.performClick();
		String[] keys = {"StartSwitch", "ShockSwitch", "MoveSwitch"};
		final CompoundButton[] switches = {obd.startSwitch, obd.shockSwitch, obd.moveSwitch};
		// keys and switches are index-aligned. For each switch, its state must first equal the
		// server's flag. A click must flip that flag, which is awaited because the post completes
		// later, and the switch must end inverted.
		for (int k = 0; k < 3; k++) {
			final String key = keys[k];
			final boolean was = switches[k].isChecked();
			assertEquals(was, carStatus().optBoolean(key));
			switches[k].performClick();
			assertTrue(AppTestSupport.runUntil(() -> carStatus().optBoolean(key) != was));
			assertEquals(!was, switches[k].isChecked());
		}
	}

	@Test
	public void findMyCarPutsTheMarkerAtTheCarsPosition() {
		Activity_OBD obd = openObd(true);
		obd.detectionTab.performClick();
		obd.findViewById(R.id.obd_in_detection_rl_findMyCar).performClick();
		Intent next = AppTestSupport.awaitStarted();
		// Find-my-car opens the same map activity with MapType 2. Its single marker is read right
		// after launch and must stand at 29.5290, 106.5720.
		assertEquals(2, next.getIntExtra("MapType", 0));
		Activity_DrivingInfo map = (Activity_DrivingInfo) AppTestSupport.launch(next);
		assertEquals("车的位置", map.header.titleText.getText().toString());
		Marker marker = (Marker) map.baiduMap.getOverlays().get(0);
		assertEquals(29.5290, marker.getPosition().latitude, 1e-6);
		assertEquals(106.5720, marker.getPosition().longitude, 1e-6);
	}

	@Test
	public void aGuardThatNeverAnswersIsGivenUpAfterSevenPollsAndARefusedSwitchFlipsBack() {
		final Activity_OBD obd = openObd(true);
		// Unbinding on the server after the screen has loaded leaves the screen showing a bound
		// guard, so both the switch and the detection requests meet a car without one.
		post(ApiUrls.OBD_UNBIND_URL, "car_id", car.optInt("Car_ID"));
		obd.detectionTab.performClick();
		final boolean was = obd.shockSwitch.isChecked();
		// The refused switch request brings the bind-first toast, and the switch goes back to its
		// earlier state.
		obd.shockSwitch.performClick();
		assertTrue(AppTestSupport.runUntil(() -> "请先绑定车行卫士".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(was, obd.shockSwitch.isChecked());

		obd.startDetectionText.performClick();
		// Each five-second idle of the main looper fires one poll, and pollCount must equal k
		// after the k-th, for k from 1 to 7.
		for (int k = 1; k <= 7; k++) {
			final int polls = k;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			assertTrue(AppTestSupport.runUntil(() -> obd.pollCount == polls));
		}
		// The eighth interval gives up with the not-detected toast instead of polling again. Six
		// further seconds leave pollCount at 7, and the label is back to start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("未检测到卫士，请插好后重试！", ShadowToast.getTextOfLatestToast());
		AppTestSupport.run(6000);
		assertEquals(7, obd.pollCount);
		assertEquals("立即\n检测", obd.startDetectionText.getText().toString());
	}
}
