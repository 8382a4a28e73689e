package com.bralavik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralavik.server.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests and the Launcher share: the API stand-in server (reached as the HTTP proxy), a
 * device location, running the app until it settles, and following the screens it starts.
 */
public final class AppTestSupport {

	/** 重庆, the seed's default city */
	public static final double LATITUDE = 29.5630;
	public static final double LONGITUDE = 106.5516;

	private AppTestSupport() {
	}

	/** Starts the stand-in server once and sets the device's id and last known position. */
	public static ApiServer start() {
		ApiServer server = ApiServer.start();
		// a new process: no chat screen or inbox of an earlier test listens for chat messages
		com.misadex.ChatManager.setMessageHandler(null);
		com.misadex.ChatManager.setConversationListener(null);
		Context app = RuntimeEnvironment.getApplication();
		// A fixed device id, so every test runs as the same device.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(LATITUDE);
		location.setLongitude(LONGITUDE);
		location.setTime(System.currentTimeMillis());
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		return server;
	}

	/**
	 * Runs the main looper, with the app's background work in between, until the condition holds
	 * or ten seconds of real time pass; each round also moves the looper's clock 100 ms on, so
	 * delayed posts come due. Answers whether the condition held.
	 */
	public static boolean runUntil(BooleanSupplier condition) {
		// Bounded by real time, not the looper's clock, so the ten-second limit holds however far
		// idleFor moves that clock.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.getAsBoolean()) {
				return true;
			}
			// Gives background threads real time to run between rounds.
			sleep(20);
		}
		return false;
	}

	/** Runs the app for the given time of the looper's clock. */
	public static void run(long millis) {
		// Works in whole 100 ms steps: run(150) moves the clock 200 ms.
		for (long t = 0; t < millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			sleep(20);
		}
	}

	/** The next activity the app started, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Runs until the app starts an activity, and answers its intent (null after ten seconds). */
	public static Intent awaitStarted() {
		final Intent[] started = new Intent[1];
		// The array carries the intent out of the lambda, which can only capture effectively final
		// locals.
		runUntil(() -> (started[0] = nextStarted()) != null);
		return started[0];
	}

	/**
	 * Starts the app at its splash screen as the launcher does, passes the first-run guide by its
	 * enter button when it shows, and answers the main screen the app then opens.
	 */
	public static Activity_Main startMain() {
		Robolectric.buildActivity(Activity_Init.class).setup();
		Intent next = awaitStarted();
		// The guide shows only on a first run; otherwise the main screen is the first intent.
		if (Activity_Welcome.class.getName().equals(next.getComponent().getClassName())) {
			launch(next).findViewById(R.id.txtToMain).performClick();
			// The enter button starts the main screen, which is the next started intent.
			next = awaitStarted();
		}
		return (Activity_Main) launch(next);
	}

	/** Creates, starts and resumes the activity the intent names. */
	@SuppressWarnings("unchecked")
	public static Activity launch(Intent intent) {
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class
					.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The texts of the shown TextViews of the activity, in layout order. */
	public static List<String> visibleTexts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// A hidden view hides its whole subtree, so its children are skipped too.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			// Texts are trimmed first, and blank ones are left out.
			String text = ((TextView) view).getText().toString().trim();
			if (text.length() > 0) {
				texts.add(text);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
