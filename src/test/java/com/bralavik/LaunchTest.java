package com.bralavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.bralavik.utils.CachePaths;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** J1: the launch, from the splash screen to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashLoadsTheSessionAndCachesThenTheGuideLeadsToTheHomeTab() {
		AppTestSupport.start();
		Robolectric.buildActivity(Activity_Init.class).setup();

		// a first start of this version shows the guide
		Intent next = AppTestSupport.awaitStarted();
		assertNotNull(next);
		assertEquals(Activity_Welcome.class.getName(), next.getComponent().getClassName());
		assertTrue(UserInfo.userId > 0);
		assertTrue(new File(CachePaths.MAINTENANCE_INFO_JSON_PATH).length() > 0);
		assertTrue(new File(CachePaths.CAR_DATA_JSON_PATH).length() > 0);
		assertTrue(new File(CachePaths.CITY_LETTER_JSON_PATH).length() > 0);
		assertNotNull(CityManager.cityJson.optJSONObject("ADS"));

		AppTestSupport.launch(next).findViewById(R.id.txtToMain).performClick();
		next = AppTestSupport.awaitStarted();
		assertEquals(Activity_Main.class.getName(), next.getComponent().getClassName());
		final Activity_Main main = (Activity_Main) AppTestSupport.launch(next);
		// the home tab shows the store the server chose for this user
		assertTrue(AppTestSupport.runUntil(() -> ((TextView) main.findViewById(R.id.txtStorePhone))
				.getText().length() > 0));
	}

	@Test
	public void withoutNetworkTheSplashOpensTheNetworkDialog() {
		AppTestSupport.start();
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Robolectric.buildActivity(Activity_Init.class).setup();

		Intent next = AppTestSupport.awaitStarted();
		assertNotNull(next);
		assertEquals(Dialog_Network.class.getName(), next.getComponent().getClassName());
	}
}
