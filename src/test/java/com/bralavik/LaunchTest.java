/*
 * Starts the app from its splash activity under Robolectric against the server that
 * AppTestSupport.start sets up, and follows where it goes: the first-run guide, the main screen
 * with its help overlay, the update dialog in optional and forced form, the network dialog, the
 * first location reading and a session the server ended. Navigation is checked through the intents
 * the app starts, read with awaitStarted or nextStarted and launched as activities when their
 * screens must be inspected. Tests that raise the server's version put it back in a finally block,
 * so later tests see no update.
 */
package com.bralavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.PushService;
import com.bralavik.server.ApiServer;
import com.bralavik.utils.CachePaths;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.SessionManager;
import com.bralavik.utils.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The launch, from the splash screen through the update check and the guide to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashLoadsTheSessionAndCachesThenTheGuideLeadsToTheHomeTab() {
		AppTestSupport.start();
		// setup takes the splash through create, start and resume; its work goes on
		// asynchronously, so the next screen is awaited.
		Robolectric.buildActivity(Activity_Init.class).setup();

		// a first start of this version shows the guide
		Intent next = AppTestSupport.awaitStarted();
		assertNotNull(next);
		// No stored lastversion here, so the splash treats this as a first start and opens the
		// guide.
		assertEquals(Activity_Welcome.class.getName(), next.getComponent().getClassName());
		assertTrue(UserInfo.userId > 0);
		assertTrue(new File(CachePaths.MAINTENANCE_INFO_JSON_PATH).length() > 0);
		assertTrue(new File(CachePaths.CAR_DATA_JSON_PATH).length() > 0);
		assertTrue(new File(CachePaths.CITY_LETTER_JSON_PATH).length() > 0);
		assertNotNull(CityManager.cityJson.optJSONObject("ADS"));
		// The splash subscribes to the private push channel, and the subscription names
		// Activity_Manager as the screen it opens.
		assertEquals(Activity_Manager.class, PushService.subscriptions.get("private"));

		// The enter button shows on the third page only; it lands on the home tab with the help overlay
		Activity_Welcome welcome = (Activity_Welcome) AppTestSupport.launch(next);
		View enter = welcome.findViewById(R.id.txtToMain);
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.vPager);
		assertEquals(View.GONE, enter.getVisibility());
		// Pages are stepped one at a time, as a swipe would; the button shows on index 2.
		pager.setCurrentItem(1);
		pager.setCurrentItem(2);
		assertEquals(View.VISIBLE, enter.getVisibility());
		enter.performClick();
		next = AppTestSupport.awaitStarted();
		assertEquals(Activity_Main.class.getName(), next.getComponent().getClassName());
		final Activity_Main main = (Activity_Main) AppTestSupport.launch(next);
		View help = main.findViewById(R.id.linHelp);
		// Arriving from the guide, the main screen shows the help overlay.
		assertEquals(View.VISIBLE, help.getVisibility());
		// the home tab shows the store the server chose for this user
		assertTrue(AppTestSupport.runUntil(() -> ((TextView) main.findViewById(R.id.txtStorePhone))
				.getText().length() > 0));

		// A tap through the overlay starts the maintenance screen at once and hides the overlay.
		main.findViewById(R.id.linMaintenanceEnter).performClick();
		assertEquals(Activity_MaintenanceAdd.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
		assertEquals(View.GONE, help.getVisibility());
	}

	@Test
	public void helpOverlayLeadsToTheStoreListOrClosesOnATapElsewhere() {
		AppTestSupport.start();
		// The Help extra asks the main screen to show the overlay when it opens.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Main.class).putExtra("Help", true);
		Activity_Main main = Robolectric.buildActivity(Activity_Main.class, intent).setup().get();
		main.findViewById(R.id.linAroundShopping).performClick();
		assertEquals(Activity_StoreList.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());

		// A fresh main screen, because the first one has already acted on its click; tapping the
		// overlay itself only hides it and starts nothing.
		main = Robolectric.buildActivity(Activity_Main.class, intent).setup().get();
		main.findViewById(R.id.linHelp).performClick();
		assertEquals(View.GONE, main.findViewById(R.id.linHelp).getVisibility());
		assertEquals(null, AppTestSupport.nextStarted());
	}

	@Test
	public void laterStartOfTheSameVersionGoesStraightToTheMainScreen() {
		AppTestSupport.start();
		// Storing the current versionCode as lastversion marks the guide as seen, so the splash
		// goes straight to the main screen.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("lastversion", CityManager.versionCode).commit();
		Robolectric.buildActivity(Activity_Init.class).setup();

		Intent next = AppTestSupport.awaitStarted();
		assertEquals(Activity_Main.class.getName(), next.getComponent().getClassName());
		// The default true makes a missing Help extra fail, so the extra must be present and
		// false.
		assertEquals(false, next.getBooleanExtra("Help", true));
	}

	/** A newer version on the server shows the update dialog. */
	@Test
	public void optionalUpdateCanBeSkippedAndItsButtonOpensTheDownloadInTheBrowser() {
		ApiServer server = AppTestSupport.start();
		// Code one above the app's gives an update; mode 1 leaves a way to skip it, while mode 2
		// in the forced test hides txtCancel.
		server.setVersion(CityManager.versionCode + 1, "2.2.9", 1);
		try {
			Robolectric.buildActivity(Activity_Init.class).setup();
			assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null));
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString().endsWith("有新的版本可以更新(2.2.9)"));
			// the dialog keeps its layout's width, so its button words show whole
			AppTestSupport.run(200);
			View content = (View) dialog.findViewById(R.id.txtTitle).getParent();
			// 280 dp in pixels: at a density of 2 the content must be at least 560 px wide.
			assertTrue(content.getWidth() >= 280 * content.getResources().getDisplayMetrics().density);
			// The update button starts the browser at once, so nextStarted is read without
			// waiting.
			dialog.findViewById(R.id.txtUpdate).performClick();
			Intent browser = AppTestSupport.nextStarted();
			assertEquals(Intent.ACTION_VIEW, browser.getAction());
			assertEquals("http://www.vehicle-app.example/download/app.apk", browser.getDataString());

			// back skips it: the app goes on to the guide
			pressBack(dialog);
			assertEquals(Activity_Welcome.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
			// Only the guide starts after the skip, nothing more.
			assertEquals(null, AppTestSupport.nextStarted());
		} finally {
			// Restores the app's own version so later tests start without an update.
			server.setVersion(CityManager.versionCode, "2.2.8", 1);
		}
	}

	@Test
	public void forcedUpdateCannotBeSkippedAndBackTwiceExits() {
		ApiServer server = AppTestSupport.start();
		server.setVersion(CityManager.versionCode + 1, "3.0.0", 2);
		try {
			Activity_Init init = Robolectric.buildActivity(Activity_Init.class).setup().get();
			assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null));
			Dialog dialog = ShadowDialog.getLatestDialog();
			// The forced dialog hides its cancel button.
			assertEquals(View.GONE, dialog.findViewById(R.id.txtCancel).getVisibility());
			// a new process: no back press of an earlier test counts as the first of two
			ReflectionHelpers.setStaticField(IntentHelper.class, "lastBackPressTime", 0L);
			pressBack(dialog);
			// The first back press only warns with a toast and leaves the splash running.
			assertEquals("再按一次退出" + init.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
			assertTrue(!init.isFinishing());
			pressBack(dialog);
			// The second press finishes the splash and starts no other screen.
			assertTrue(init.isFinishing());
			assertEquals(null, AppTestSupport.nextStarted());
		} finally {
			server.setVersion(CityManager.versionCode, "2.2.8", 1);
		}
	}

	/**
	 * Sends both halves of a back press, so a handler that acts on either ACTION_DOWN or ACTION_UP
	 * sees it.
	 */
	private static void pressBack(Dialog dialog) {
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The first fix from the device's location ends the splash's wait. */
	@Test
	public void firstLocationFixUpdatesTheUserAndCityPositionAndEndsTheSplashWait() {
		AppTestSupport.start();
		// Clearing located and setting latitude to -1 makes sure the values checked below come
		// from this run's location reading.
		CityManager.located = false;
		UserInfo.latitude = -1;
		Activity_Init init = Robolectric.buildActivity(Activity_Init.class).setup().get();
		assertNotNull(AppTestSupport.awaitStarted());
		assertTrue(CityManager.located);
		assertEquals(AppTestSupport.LATITUDE, UserInfo.latitude, 1e-6);
		assertEquals(AppTestSupport.LONGITUDE, UserInfo.longitude, 1e-6);
		// The splash moved on after fewer than ten retries, so the location reading ended its
		// wait.
		assertTrue(init.retryCount < 10);
	}

	/** A session that the server ended is refused once, and the next call signs the app in again. */
	@Test
	public void aSessionTheServerEndedIsReplacedAfterItsFirstRefusal() {
		ApiServer server = AppTestSupport.start();
		Context app = RuntimeEnvironment.getApplication();
		// A fresh session loads the user with no error.
		assertEquals(false, SessionManager.loadUserInfo(app).HasError);
		server.expireSessions();
		// After expireSessions, the first load is refused with ErrorCode -1, and the next one
		// succeeds on a renewed session.
		assertEquals("-1", SessionManager.loadUserInfo(app).ErrorCode);
		assertEquals(false, SessionManager.loadUserInfo(app).HasError);
	}

	@Test
	public void withoutNetworkTheSplashOpensTheNetworkDialog() {
		AppTestSupport.start();
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null active network info stands for no connection at all.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Robolectric.buildActivity(Activity_Init.class).setup();

		Intent next = AppTestSupport.awaitStarted();
		assertNotNull(next);
		assertEquals(Dialog_Network.class.getName(), next.getComponent().getClassName());
	}
}
