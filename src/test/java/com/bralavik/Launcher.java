package com.bralavik;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Plays the phone's launcher: starts the API stand-in server, sets a device location, starts the
 * app's launcher activity, lets the app settle, and follows each screen the app opens (through the
 * first-run guide's enter button) up to the main screen; for each it prints the class and the
 * visible texts and writes a PNG under target/screens/.
 * Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	/**
	 * Caps the walk so a screen chain that never ends cannot loop forever.
	 */
	private static final int MAX_SCREENS = 5;

	@Test
	public void launch() throws IOException {
		AppTestSupport.start();
		Activity screen = Robolectric.buildActivity(Activity_Init.class).setup().get();
		for (int n = 1; screen != null; n++) {
			Intent next = AppTestSupport.awaitStarted();
			show(n, screen);
			// Only the guide waits for input; every other screen opens its next one itself.
			if (next == null && screen instanceof Activity_Welcome) {
				// the first-run guide waits for its enter button, as a new user presses it
				screen.findViewById(R.id.txtToMain).performClick();
				next = AppTestSupport.awaitStarted();
			}
			// Stops when no screen was started or the cap is reached.
			if (next == null || n == MAX_SCREENS) {
				break;
			}
			screen = AppTestSupport.launch(next);
		}
	}

	private static void show(int n, Activity screen) throws IOException {
		String name = screen.getClass().getSimpleName();
		System.out.println("== screen " + n + ": " + name);
		for (String text : AppTestSupport.visibleTexts(screen)) {
			System.out.println("   " + text.replace('\n', ' '));
		}
		View root = screen.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, so an unlaid-out view still yields a 1×1
		// image.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		File file = new File(dir, n + "-" + name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   (" + file.getPath() + ")");
	}
}
