/*
 * Robolectric tests of the garage list, adding a car from brand down to model and plate, editing a
 * plate, deleting a car, select mode and the maintenance manual. The garage is reached from the
 * User tab after a splash screen that loads the session. Server state is changed with
 * SessionManager.postSigned, and the app's static CarInfo is read to see which car is current.
 * Most tests that change the default car or add one set the default back with makeDefault and
 * delete the added car at the end. Rows are found by plate, through the index of that plate in
 * garage.cars, on a list laid out tall enough to hold every row.
 */
package com.bralavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.SessionManager;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The garage, adding a car or editing its plate, and the maintenance manual. */
@RunWith(RobolectricTestRunner.class)
public class GarageTest {

	/** The session loaded by the splash screen, then the main screen. */
	static Activity_Main main() {
		AppTestSupport.start();
		// The splash screen loads the session. The intent it starts is taken from the queue, then
		// dropped, and the main screen is built on its own.
		Robolectric.buildActivity(Activity_Init.class).setup();
		AppTestSupport.awaitStarted();
		return Robolectric.buildActivity(Activity_Main.class).setup().get();
	}

	/** The garage as the User tab's garage row opens it. */
	static Activity_Garage garage() {
		Activity_Main main = main();
		main.findViewById(R.id.vFooter_User).performClick();
		// The tab switch needs a moment before its garage row can be tapped.
		AppTestSupport.run(100);
		main.findViewById(R.id.main_user_rl_gatage).performClick();
		Activity_Garage garage = (Activity_Garage) AppTestSupport.launch(AppTestSupport.awaitStarted());
		// Waits until the cars are loaded and every car has a laid-out row, so row i matches car
		// i.
		assertTrue(AppTestSupport.runUntil(() -> garage.cars.length() > 0 && rows(garage).getChildCount() == garage.cars.length()));
		return garage;
	}

	static ListView rows(Activity_Garage garage) {
		ListView list = (ListView) garage.findViewById(R.id.lvCarList);
		// 4000 px of height leaves room for every row, so child index equals car index.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		return list;
	}

	/** The button of the garage row showing that plate. */
	static View button(Activity_Garage garage, String license, int id) {
		ListView list = rows(garage);
		for (int i = 0; i < garage.cars.length(); i++) {
			if (garage.cars.optJSONObject(i).optString("License").equals(license)) {
				// Relies on rows() having laid out every row from the top, so child i is car i.
				return list.getChildAt(i).findViewById(id);
			}
		}
		// Fails the test when no row shows that plate.
		throw new AssertionError(license + " not in the garage");
	}

	static JSONObject post(String url, String... keyValues) {
		ContentValues values = new ContentValues();
		// Arguments come in key, value pairs. An odd count throws ArrayIndexOutOfBoundsException
		// at the last key.
		for (int i = 0; i < keyValues.length; i += 2) {
			values.put(keyValues[i], keyValues[i + 1]);
		}
		return SessionManager.postSigned(RuntimeEnvironment.getApplication(), url, values);
	}

	static int defaultCar() {
		// Reads the server's default car, not the app's CarInfo.
		return post(ApiUrls.USER_INFO_URL).optJSONObject("data").optJSONObject("Car_Info").optInt("Car_ID");
	}

	static JSONObject serverCar(int carId) {
		JSONArray cars = post(ApiUrls.USER_CAR_LIST_URL).optJSONArray("data");
		for (int i = 0; i < cars.length(); i++) {
			if (cars.optJSONObject(i).optInt("Car_ID") == carId) {
				return cars.optJSONObject(i);
			}
		}
		// null means the server has no car with that id, which the delete test checks for.
		return null;
	}

	/** A car added through the API (a new car becomes the default: the default is set back). */
	static int addCar(String license) {
		int before = defaultCar();
		// Always model 3001, year 2014.
		int carId = post(ApiUrls.USER_CAR_ADD_URL, "model_id", "3001", "year", "2014", "license", license)
				.optJSONObject("data").optInt("Car_ID");
		// Adding makes the new car the default, so the earlier default is posted back.
		post(ApiUrls.USER_CAR_DEFAULT_URL, "car_id", "" + before);
		return carId;
	}

	/** The pull-to-refresh: the layout calls its handler. */
	static void pull(Activity_Garage garage) {
		PtrFrameLayout pull = (PtrFrameLayout) garage.findViewById(R.id.ptrPullToRefresh);
		// The pull handler is a private field, read by reflection and called as the pull would
		// call it.
		ReflectionHelpers.<PtrHandler>getField(pull, "mPtrHandler").onRefreshBegin(pull);
	}

	static Intent click(View view) {
		view.performClick();
		// Returns the intent the tap started, without launching it.
		return AppTestSupport.awaitStarted();
	}

	/** Sets the server's default car and the app's CarInfo to that car. */
	static void makeDefault(int carId) {
		post(ApiUrls.USER_CAR_DEFAULT_URL, "car_id", "" + carId);
		// Also loads CarInfo from the server's user info, so the app and the server agree on the
		// current car.
		CarInfo.loadFromJson(post(ApiUrls.USER_INFO_URL).optJSONObject("data").optJSONObject("Car_Info"));
	}

	static int carId(Activity_Garage garage, String license) {
		for (int i = 0; i < garage.cars.length(); i++) {
			if (garage.cars.optJSONObject(i).optString("License").equals(license)) {
				return garage.cars.optJSONObject(i).optInt("Car_ID");
			}
		}
		// -1 means the garage list has no car with that plate.
		return -1;
	}

	@Test
	public void garageListsTheCarsAndATapMakesACarTheDefault() {
		Activity_Garage garage = garage();
		// Kept so the default can be set back at the end.
		int before = CarInfo.carId;
		String texts = AppTestSupport.visibleTexts(garage).toString();
		assertTrue(texts.contains("碧溪 碧溪 S6 渝B67890, 2014款 2.0L 手动 两驱"));
		assertTrue(texts.contains("默认车辆"));
		int otherId = carId(garage, "渝B67890");
		button(garage, "渝B67890", R.id.ItemSelect).performClick();
		// CarInfo changes once the server has accepted the new default.
		assertTrue(AppTestSupport.runUntil(() -> CarInfo.carId == otherId));
		assertEquals(otherId, defaultCar());
		makeDefault(before);
	}

	@Test
	public void deleteAsksFirstThenDeletesThatCarAndPullToRefreshReloads() {
		Activity_Garage garage = garage();
		// Added on the server only; the open garage needs the pull to see it.
		int carId = addCar("渝C11111");
		pull(garage);
		assertTrue(AppTestSupport.runUntil(() -> carId(garage, "渝C11111") == carId));

		Intent prompt = click(button(garage, "渝C11111", R.id.ItemDelete));
		// Delete opens a prompt screen and removes nothing until the prompt returns RESULT_OK.
		assertEquals(Dialog_Prompt.class.getName(), prompt.getComponent().getClassName());
		assertEquals("是否删除此车辆？", prompt.getStringExtra("Text"));
		shadowOf(garage).receiveResult(prompt, Activity.RESULT_OK, new Intent());
		// Requiring a non-empty list as well means the list has reloaded, not merely emptied.
		assertTrue(AppTestSupport.runUntil(() -> carId(garage, "渝C11111") < 0 && garage.cars.length() > 0));
		assertEquals(null, serverCar(carId));
	}

	@Test
	public void addCarGoesFromBrandToPlateAndTheGarageShowsIt() {
		Activity_Garage garage = garage();
		int before = CarInfo.carId;
		Activity_CarAdd add = (Activity_CarAdd) AppTestSupport.launch(click(garage.findViewById(R.id.txtCarAdd)));
		ListView brands = (ListView) add.findViewById(R.id.lvBrandList);
		// The brand list loads its 4 brands asynchronously; position 2 is picked.
		assertTrue(AppTestSupport.runUntil(() -> brands.getAdapter().getCount() == 4));
		brands.performItemClick(null, 2, 2);
		ListView makes = (ListView) add.findViewById(R.id.lvMakeList);
		AppTestSupport.run(200);
		// Tapping a make's name opens its lines, and tapping a line's title loads its models into
		// that line's own list.
		View make = makes.getChildAt(0);
		make.findViewById(R.id.ItemName).performClick();
		AppTestSupport.run(200);
		View line = ((android.view.ViewGroup) make.findViewById(R.id.ItemList)).getChildAt(0);
		line.findViewById(R.id.ItemTitle).performClick();
		android.view.ViewGroup models = (android.view.ViewGroup) line.findViewById(R.id.ItemList);
		assertTrue(AppTestSupport.runUntil(() -> models.getChildCount() == 2));
		Intent plate = click(models.getChildAt(1).findViewById(R.id.ItemName));
		// The plate dialog receives the chosen model and year as extras.
		assertEquals(3001, plate.getIntExtra("Model_id", 0));
		assertEquals(2014, plate.getIntExtra("Year", 0));

		Activity dialog = AppTestSupport.launch(plate);
		((EditText) dialog.findViewById(R.id.etLicense)).setText("渝D24680");
		dialog.findViewById(R.id.txtEnter).performClick();
		assertTrue(AppTestSupport.runUntil(() -> "添加车辆完成".equals(ShadowToast.getTextOfLatestToast())));
		// The new car becomes the app's current car.
		assertEquals("渝D24680", CarInfo.license);
		int carId = CarInfo.carId;
		assertEquals("黛山 D7", serverCar(carId).optString("Line_Name"));
		// onResume is called directly to make the garage reload.
		garage.onResume();
		assertTrue(AppTestSupport.runUntil(() -> carId(garage, "渝D24680") == carId));
		makeDefault(before);
		post(ApiUrls.USER_CAR_DELETE_URL, "car_id", "" + carId);
	}

	@Test
	public void plateEditUpdatesThatCarAndAnEmptyPlateIsRefused() {
		Activity_Garage garage = garage();
		int before = defaultCar();
		int carId = addCar("渝E13579");
		makeDefault(carId);
		pull(garage);
		assertTrue(AppTestSupport.runUntil(() -> carId(garage, "渝E13579") == carId));
		// The plate-edit button starts the dialog with the car's id.
		Intent plate = click(button(garage, "渝E13579", R.id.ItemManual));
		assertEquals(carId, plate.getIntExtra("Car_ID", 0));
		Activity dialog = AppTestSupport.launch(plate);
		// Saving with the plate still empty is refused with a toast.
		dialog.findViewById(R.id.txtEnter).performClick();
		assertEquals("请输入当前车牌", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.etLicense)).setText("渝E97531");
		dialog.findViewById(R.id.txtEnter).performClick();
		assertTrue(AppTestSupport.runUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("渝E97531", serverCar(carId).optString("License"));
		garage.onResume();
		assertTrue(AppTestSupport.runUntil(() -> carId(garage, "渝E97531") == carId));
		// it is the current car: booking shows the new plate
		IntentHelper.openMaintenanceAddDefault(garage);
		Activity booking = AppTestSupport.launch(AppTestSupport.awaitStarted());
		assertEquals("渝E97531", ((TextView) booking.findViewById(R.id.txtCurrentCarLicense)).getText().toString());
		makeDefault(before);
		post(ApiUrls.USER_CAR_DELETE_URL, "car_id", "" + carId);
	}

	@Test
	public void manualShowsTheScheduleOfThatCarAndOpensItemsBookingAndMileage() {
		// the seed car that has a mileage is the default
		post(ApiUrls.USER_CAR_DEFAULT_URL, "car_id", "" + carId(garage(), "渝A12345"));
		Activity_Garage garage = garage();
		int carId = CarInfo.carId;
		Intent intent = click(button(garage, CarInfo.license, R.id.ItemHandbook));
		assertEquals(carId, intent.getIntExtra("car_id", 0));
		Activity_Manual manual = (Activity_Manual) AppTestSupport.launch(intent);
		assertTrue(AppTestSupport.runUntil(() -> manual.maintenanceItems != null && manual.currentIndex >= 0));
		ListView list = (ListView) manual.findViewById(R.id.lvList);
		// measure(0, 0) passes unspecified specs, then an 8000 px layout makes room for the
		// current row.
		list.measure(0, 0);
		list.layout(0, 0, 480, 8000);
		String texts = AppTestSupport.visibleTexts(manual).toString();
		assertTrue(texts, texts.contains(CarInfo.carName));
		JSONObject current = manual.maintenanceItems.optJSONObject(manual.currentIndex);
		// Rows are indexed from the first visible one, so the index of the current item is shifted
		// by it.
		View row = list.getChildAt(manual.currentIndex - list.getFirstVisiblePosition());
		assertEquals("" + CarInfo.mileage, ((android.widget.TextView) row.findViewById(R.id.ItemCurrentMileage)).getText().toString());

		android.widget.GridView items = (android.widget.GridView) row.findViewById(R.id.ItemList);
		// Item 0 of the row's grid opens the first maintenance item's info.
		items.performItemClick(null, 0, 0);
		Intent info = AppTestSupport.awaitStarted();
		assertEquals(Dialog_MaintenanceInfo.class.getName(), info.getComponent().getClassName());
		assertEquals(current.optJSONArray("Maintenance_List").optJSONObject(0).optInt("Maintenance_ID"), info.getIntExtra("MaintenanceID", 0));
		Intent booking = click(row.findViewById(R.id.ItemMaintenanceGo));
		assertEquals(Activity_MaintenanceAdd.class.getName(), booking.getComponent().getClassName());
		// Booking is started with that schedule row's mileage.
		assertEquals(current.optInt("Mileage"), booking.getIntExtra("Mileage", 0));
		Intent mileage = click(row.findViewById(R.id.ItemCurrentPoint));
		assertEquals(Dialog_CarMileage.class.getName(), mileage.getComponent().getClassName());
	}

	@Test
	public void inSelectModeTheChosenCarBecomesTheDefaultAndTheGarageCloses() {
		Activity_Garage garage = garage();
		int before = CarInfo.carId;
		int otherId = carId(garage, "渝B67890");
		Activity_Manual manual = (Activity_Manual) AppTestSupport.launch(click(button(garage, CarInfo.license, R.id.ItemHandbook)));
		// The manual's car header opens the garage in select mode.
		Intent intent = click(manual.findViewById(R.id.relCarInfo));
		assertTrue(intent.getBooleanExtra("Select", false));
		Activity_Garage select = (Activity_Garage) AppTestSupport.launch(intent);
		assertTrue(AppTestSupport.runUntil(() -> carId(select, "渝B67890") == otherId));
		View choose = button(select, "渝B67890", R.id.ItemSelect);
		assertTrue(((android.widget.TextView) choose).getText().toString().contains("选择此车辆"));
		choose.performClick();
		// Choosing a car in select mode makes it the default and closes the garage.
		assertTrue(AppTestSupport.runUntil(() -> select.isFinishing()));
		assertEquals(otherId, CarInfo.carId);
		assertEquals(otherId, defaultCar());
		makeDefault(before);
	}

	@Test
	public void manualAsksForTheMileageOfTheDefaultCarWhenNoneIsSet() {
		Activity_Garage garage = garage();
		int before = CarInfo.carId;
		// A car added through the API has no mileage yet.
		int carId = addCar("渝F24680");
		makeDefault(carId);
		pull(garage);
		assertTrue(AppTestSupport.runUntil(() -> carId(garage, "渝F24680") == carId));
		Activity_Manual manual = (Activity_Manual) AppTestSupport.launch(click(button(garage, "渝F24680", R.id.ItemHandbook)));
		// The manual itself opens the mileage dialog at once and asks for the mileage in a toast.
		Intent mileage = AppTestSupport.awaitStarted();
		assertEquals(Dialog_CarMileage.class.getName(), mileage.getComponent().getClassName());
		assertEquals("请设置当前总里程数", ShadowToast.getTextOfLatestToast());
		// The manual stays open behind the dialog.
		assertFalse(manual.isFinishing());
		makeDefault(before);
		post(ApiUrls.USER_CAR_DELETE_URL, "car_id", "" + carId);
	}
}
