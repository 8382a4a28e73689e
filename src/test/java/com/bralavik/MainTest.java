/*
 * Drives the app under Robolectric from the launch to the main screen and through its footer tabs,
 * back key and push messages. openMain stores the current versionCode as the last version, so the
 * start counts as a later one, and then waits until the home tab shows its store's phone. The
 * tests tap the Maintenance, Around and User tabs and press back three times. They bind a store on
 * the test server so that the Manager tab replaces Around. Push messages go in through a broadcast
 * and through the push agent's message handler, and the tests check the notification, toast and
 * tracking record that result.
 */
package com.bralavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bralavik.server.ApiServer;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.SessionManager;
import com.bralavik.utils.UserInfo;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's tabs and exit; push notifications. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/** A later start of this version: the splash, then the main screen with its home tab loaded. */
	private static Activity_Main openMain() {
		AppTestSupport.start();
		// With lastversion equal to this build's versionCode, the launch takes the path of a later
		// start of the same version, which the doc comment calls the splash and then the main
		// screen.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("lastversion", CityManager.versionCode).commit();
		final Activity_Main main = AppTestSupport.startMain();
		// The home tab fills its store fields after the main screen opens, so a non-empty store
		// phone is the sign it loaded. The runUntil result is asserted so that a load that never
		// finishes fails here and not in a later check.
		assertTrue(AppTestSupport.runUntil(() -> ((TextView) main.findViewById(R.id.txtStorePhone))
				.getText().length() > 0));
		return main;
	}

	@Test
	public void footerTabsSwitchPagesAndBackGoesHomeThenTwiceExits() {
		Activity_Main main = openMain();
		// the alias registration reports its success
		assertEquals(SessionManager.deviceIdentity, PushAgent.getInstance(main).getAlias("COM.BRALAVIK"));
		assertTrue(ShadowLog.getLogsForTag("sign").stream().anyMatch(l -> l.msg.contains("successfully")));
		// The home store's distance from the device's position
		assertTrue(((TextView) main.findViewById(R.id.txtStoreDistanceText)).getText().toString().endsWith("km"));

		// Maintenance and User switch pages inside the main screen, as currentPage 1 and 3. Around
		// instead starts Activity_StoreList, so its check reads the next started intent and not
		// currentPage.
		main.findViewById(R.id.vFooter_Maintenance).performClick();
		assertEquals(1, CityManager.currentPage);
		main.findViewById(R.id.vFooter_Around).performClick();
		assertEquals(Activity_StoreList.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
		main.findViewById(R.id.vFooter_User).performClick();
		assertEquals(3, CityManager.currentPage);

		// a new process: no back press of an earlier test counts as the first of two
		ReflectionHelpers.setStaticField(IntentHelper.class, "lastBackPressTime", 0L);
		// The first back press on the User page only returns to page 0 and keeps the activity. The
		// second shows the press-again toast naming the app. The third, counted from
		// lastBackPressTime, finishes the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, CityManager.currentPage);
		assertTrue(!main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出" + main.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
		assertTrue(!main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void boundStoreShowsTheManagerTabInsteadOfAround() {
		openMain();
		// start is called again to get the server handle, and the second openMain below rebuilds
		// the main screen so that it reads the new binding.
		ApiServer server = AppTestSupport.start();
		// the home tab's store becomes the user's bound store
		int storeId = UserInfo.storeId;
		server.bindStore(storeId);
		try {
			Activity_Main main = openMain();
			// The Manager tab appears only after the user info has been reloaded, so the test
			// waits for it. The started Activity_Manager must carry the bound store in StoreID;
			// the -1 default makes a missing extra fail.
			assertTrue(AppTestSupport.runUntil(() -> main.findViewById(R.id.vFooter_Manager).getVisibility() == View.VISIBLE));
			assertEquals(View.GONE, main.findViewById(R.id.vFooter_Around).getVisibility());
			main.findViewById(R.id.vFooter_Manager).performClick();
			Intent manager = AppTestSupport.nextStarted();
			assertEquals(Activity_Manager.class.getName(), manager.getComponent().getClassName());
			assertEquals(storeId, manager.getIntExtra("StoreID", -1));
		} finally {
			// Unbinding in finally runs even when an assert fails, so later tests see the Around
			// tab again.
			server.bindStore(0);
		}
	}

	@Test
	public void pushBroadcastPostsANotificationThatOpensTheApp() {
		AppTestSupport.start();
		Context app = RuntimeEnvironment.getApplication();
		// The alert field of the JSON under the data extra becomes the notification's content
		// text. run(100) lets the receiver's work on the main looper finish before the
		// notification manager is read.
		app.sendBroadcast(new Intent("com.pushdemo.action").putExtra("com.avos.avoscloud.Data",
				"{\"alert\":\"您的爱车保养已完成\"}"));
		AppTestSupport.run(100);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up by the id 10086 under which the app posts it. Its content
		// intent must start Activity_Init, the launch screen, and not the main screen.
		Notification notification = shadowOf(manager).getNotification(10086);
		assertEquals("您的爱车保养已完成", shadowOf(notification).getContentText().toString());
		assertEquals(Activity_Init.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void umengCustomMessageBecomesAToastAndIsTracked() {
		AppTestSupport.start();
		Context app = RuntimeEnvironment.getApplication();
		UMessage message = new UMessage();
		message.custom = "本周末洗车八折";
		// The message is handed straight to the agent's message handler, as the push service would
		// deliver it. Its custom text must show as a toast, and the message must be in UTrack's
		// clicked list.
		PushAgent.getInstance(app).getMessageHandler().dealWithCustomMessage(app, message);
		AppTestSupport.run(100);
		assertEquals("本周末洗车八折", ShadowToast.getTextOfLatestToast());
		assertTrue(UTrack.getInstance(app).clicked.contains(message));
	}
}
