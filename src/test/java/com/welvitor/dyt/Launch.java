/*
 * Runs the whole app inside Robolectric with native graphics, so real layout and drawing happen
 * and the screenshot shows actual pixels. The server address is published before any test runs,
 * the location manager is seeded so that the app finds a last known fix, and the main looper is
 * pumped while background answers arrive. printTexts then walks the view tree depth first.
 */
package com.welvitor.dyt;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvitor.dyt.server.DuyunServer;

import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here: `mvn -q test -Dtest=Launch`. Starts the stand-in server, sets a location
 * in the city, starts MainActivity, prints the texts on its screen and saves target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@BeforeClass
	public static void startServer() throws Exception {
		// Published as a system property before MainActivity is built, so the app can read the
		// server address during startup.
		System.setProperty("dyt.server", DuyunServer.start().url());
	}

	@Test
	public void launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(26.2596);
		location.setLongitude(107.5180);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Fifty rounds of idling plus a 20 ms sleep, about one second, give background requests
		// time to answer and post their results to the main thread.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		View root = activity.getWindow().getDecorView();
		// Measured and laid out by hand at 720 by 1280 so that the drawn tree matches the bitmap
		// size below.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		printTexts(root);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The file is written under target, which must already exist; try-with-resources closes
		// the stream even if compress fails.
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/launch.png");
	}

	private static void printTexts(View view) {
		// Views that are not VISIBLE are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty TextView prints its hint instead, e.g. an empty search field prints "[hint:
			// ...]".
			System.out.println("[" + (text.length() > 0 ? text.getText() : "hint: " + text.getHint()) + "]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
