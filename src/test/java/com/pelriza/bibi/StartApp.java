/*
 * Starts the launcher screen, or the class named by the start.activity property, and follows at
 * most three screens. Each one is built, made visible, given time to settle, printed as a view
 * tree and saved as a PNG; the intent it starts next becomes the next step, and the loop stops
 * early when a screen starts nothing. Pictures go to start.dir (target/start by default), one file
 * per activity class name, so a screen reached twice overwrites its picture.
 */
package com.pelriza.bibi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelriza.bibi.common.HiPigApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app for a person to look at: the stand-in servers on 127.0.0.1, then the launcher
 * screen (or -Dstart.activity=...) under Robolectric, whose view tree is printed and whose picture
 * goes to target/start/. Then it follows the app to the screens it opens next. Not a test (surefire
 * skips the name); run it with mvn -q test -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		System.out.println("Backend stand-in: " + backend.url() + ", chat stand-in: 127.0.0.1:" + chat.port());
		Intent intent = HiPigApp.instance.getPackageManager().getLaunchIntentForPackage(HiPigApp.instance.getPackageName());
		String name = System.getProperty("start.activity", intent.getComponent().getClassName());
		intent.setClassName(HiPigApp.instance, name);
		// The limit of three steps ends a chain of screens that keep opening one another.
		for (int step = 0; step < 3 && intent != null; step++) {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			setTopActivity(cls);
			Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
			waitFor(() -> true);
			// Background threads get half a second before the looper runs what they posted.
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();
			show(activity);
			// Moving the clock forward a second lets delayed posts fire, such as the welcome
			// screen's one-second move to the next screen.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			intent = nextStarted(activity);
			if (intent != null) {
				System.out.println(cls.getSimpleName() + " opens " + intent.getComponent().getClassName());
			}
		}
	}

	private static void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("Screen " + activity.getClass().getName());
		dump(root, "  ");
		// The bitmap takes the decor view's laid-out size, which is why the activity was made
		// visible first.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File out = new File(System.getProperty("start.dir", "target/start"), activity.getClass().getSimpleName() + ".png");
		out.getParentFile().mkdirs();
		try (OutputStream os = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("Screenshot: " + out.getAbsolutePath());
	}

	private static void dump(View v, String indent) {
		String id = "";
		if (v.getId() != View.NO_ID) {
			try {
				id = " id=" + v.getResources().getResourceEntryName(v.getId());
			} catch (RuntimeException e) {
				// An id with no resource entry name is printed as eight hex digits.
				id = String.format(" id=0x%08x", v.getId());
			}
		}
		String text = v instanceof TextView ? " text=\"" + ((TextView) v).getText() + "\"" : "";
		// Both INVISIBLE and GONE views are marked hidden; their children are still printed.
		String hidden = v.getVisibility() == View.VISIBLE ? "" : " (hidden)";
		System.out.println(indent + v.getClass().getSimpleName() + id + text + hidden);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				dump(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
