/*
 * Gives every app test one BackendServer and one ChatServer for the whole JVM and publishes their
 * addresses through system properties in the static block. Each test then gets fresh app state:
 * before it runs, static singletons are nulled by reflection, and after it, timers, database-init
 * threads and socket state are stopped. The helpers drive screens the way a user would and block
 * with waitFor, which keeps idling the main looper so that replies posted from network threads get
 * delivered.
 */
package com.pelriza.bibi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.pelriza.bibi.activity.LoginTwoActivity;
import com.pelriza.bibi.activity.MainTabActivity;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.entity.MemberInfo;
import com.pelriza.bibi.request.BaseRequest;
import com.pelriza.bibi.request.CowryRequest;
import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.socket.ConnectorService;
import com.pelriza.bibi.stub.BackendServer;
import com.pelriza.bibi.stub.ChatServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests: the stand-in servers on 127.0.0.1 (started once, the app pointed at them),
 * a fresh app state for each test, and helpers to let the main looper and the network run.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = { ShadowSdkSandboxActivityAuthority.class, ShadowMountedEnvironment.class })
public abstract class AppTest {
	// Static and final, so one backend and its stored users and orders are shared by all tests in
	// the JVM and are never reset between tests.
	protected static final BackendServer backend;
	protected static final ChatServer chat;

	static {
		try {
			// The port passed is 0, and every address used afterwards comes from url() and port(),
			// never from a fixed number.
			backend = new BackendServer(0);
			backend.start();
			chat = new ChatServer(backend, 0);
			// These run in the class initializer, so they are set before any subclass test method
			// or app screen in the JVM starts.
			System.setProperty("bibi.api.url", backend.url());
			System.setProperty("bibi.voice.url", backend.url());
			System.setProperty("bibi.chat.host", "127.0.0.1");
			// setProperty takes a String, and the empty-string concatenation turns the int port
			// into one.
			System.setProperty("bibi.chat.port", "" + chat.port());
		} catch (Exception e) {
			// A failure here fails class initialization, so every test extending this class errors
			// out instead of running against a missing server.
			throw new RuntimeException(e);
		}
	}

	// Static fields outlive a single test, so they are nulled or emptied here; the next access
	// then builds new preferences, database helpers and task manager objects for this test.
	@Before
	public void resetApp() throws Exception {
		// SharedPreferencesUtil keeps both its instance and its cached preferences, and both
		// fields are cleared.
		reset("com.pelriza.bibi.util.SharedPreferencesUtil", "instance", "sharedPreferences");
		reset("com.pelriza.bibi.util.DBHelper", "dbHelper");
		reset("com.pelriza.bibi.util.DBManagerHelper", "mInstence");
		reset("com.pelriza.bibi.request.NetTaskManager", "instance");
		// An empty MemberInfo is assigned rather than null, so member fields such as uid can be
		// read before any login.
		HiPigApp.appState.memberInfo = new MemberInfo();
		// clear() empties the existing static list in place; defaultAddress and the unread count
		// are reset separately.
		MainTabActivity.addressList.clear();
		MainTabActivity.defaultAddress = null;
		MainTabActivity.unreadPrivateMsgCount = 0;
	}

	/** Stops what a test's app left running, so that it cannot reach the next test's app. */
	@After
	public void stopBackgroundWork() throws Exception {
		// The timer is null when the app never started one during the test.
		if (HiPigApp.timer != null) {
			HiPigApp.timer.cancel();
		}
		// Any thread that has a DbInitTask frame on its stack is joined for up to 5 s, so its
		// database work ends before the next test nulls the helpers; the join is repeated once per
		// matching frame.
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : thread.getValue()) {
				if (frame.getClassName().equals("com.pelriza.bibi.DbInitTask")) {
					thread.getKey().join(5000);
				}
			}
		}
		// Drops any default handler set while the test ran.
		Thread.setDefaultUncaughtExceptionHandler(null);
		ConnectorService.release();
		// Released first, then the manager's static instance is nulled, so the next test's service
		// opens a new connection.
		reset("com.pelriza.bibi.socket.SocketConnectionManager", "instance");
	}

	/** Taps a button as a second after the last tap (forms ignore quicker repeats). */
	protected static void tapLater(View view) {
		// Utils.lastClickTime is set to 0 so the click check treats the previous tap as long past;
		// reflection failures become unchecked exceptions.
		try {
			Field last = Class.forName("com.pelriza.bibi.util.Utils").getDeclaredField("lastClickTime");
			last.setAccessible(true);
			last.set(null, 0L);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		view.performClick();
	}

	/** Pulls a list down from its top by a finger's long drag and lets go. */
	protected static void pull(View list) {
		// All three events have time 0 and x 0; y goes from 0 to 400, a 400-pixel drag down before
		// release.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 400, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 400, 0));
	}

	/** Confirms the action sheet on screen (its content row). */
	protected static void confirmSheet() {
		ShadowDialog.getLatestDialog().findViewById(R.id.content).performClick();
	}

	// Field.set with a null target only works on static fields; a wrong class or field name throws
	// here and fails the test.
	private static void reset(String className, String... fields) throws Exception {
		for (String name : fields) {
			Field f = Class.forName(className).getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	/** Runs the main looper until the condition holds (the network answers on other threads). */
	protected static void waitFor(BooleanSupplier condition) {
		// The deadline is wall-clock time, 10 s from now, no matter how many looper rounds it
		// takes.
		long end = System.currentTimeMillis() + 10000;
		// The condition is checked before each idle, so a condition that already holds returns
		// without running the looper at all.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Each round runs what is queued on the main looper and then sleeps 10 ms so network
			// threads can progress; a condition that turns true on the third check returns after
			// about 20 ms.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The device reports this activity as the top of its task, as HiPigActivity asks. */
	protected static void setTopActivity(Class<? extends Activity> cls) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(HiPigApp.instance, cls);
		ActivityManager am = (ActivityManager) HiPigApp.instance.getSystemService(Context.ACTIVITY_SERVICE);
		// The list holds only this task, so the shadow ActivityManager reports this class as the
		// top activity.
		shadowOf(am).setTasks(Collections.singletonList(task));
	}

	/** The next activity the given one started, or null. */
	protected static Intent nextStarted(Activity activity) {
		// The shadow removes each intent it returns, so repeated calls walk through the started
		// activities in order.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Logs in with this phone number through the login screen, as a user does. */
	protected static LoginTwoActivity login(String phone) {
		// The phone number is the key under which backend.users.codes keeps the code, so login
		// waits for that key after the code request and types the code stored there.
		LoginTwoActivity screen = start(LoginTwoActivity.class, null);
		((EditText) screen.findViewById(R.id.login_activity_phone_edt)).setText(phone);
		screen.findViewById(R.id.login_activity_code_txt).performClick();
		waitFor(() -> backend.users.codes.containsKey(phone));
		((EditText) screen.findViewById(R.id.login_activity_code_edt)).setText(backend.users.codes.get(phone));
		screen.findViewById(R.id.login_activity_login_txt).performClick();
		// Login counts as done once the screen finishes; the finished screen is still returned.
		waitFor(screen::isFinishing);
		return screen;
	}

	/**
	 * Publishes an item as the logged-in user, through the app's own request; answers its cid.
	 */
	protected static int publish(String description, String price, double lat, double lon) {
		CowryItem item = new CowryItem();
		item.description = description;
		item.price = price;
		item.num = 1;
		item.lat = lat;
		item.lon = lon;
		// The request runs as whoever is logged in; optInt answers 0 when the reply has no cid.
		return ((org.json.JSONObject) call(new CowryRequest(HiPigApp.instance).addCowry(item))).optInt("cid");
	}

	/** Sends a request of the app and waits for its data (an AssertionError when it fails). */
	protected static Object call(BaseRequest request) {
		// The slot starts out holding the request itself, so any reply, null included, differs
		// from it and ends the wait.
		final Object[] reply = { request };
		request.setCallback(new ResultCallback() {
			@Override
			public boolean onResponse(int statusCode, Object obj) {
				reply[0] = obj;
				// The data is only stored here; the caller thread reads it after waitFor returns.
				return false;
			}

			@Override
			public void onError(int errCode, String errMsg) {
				// An error is stored as an AssertionError and thrown on the test thread, so a
				// failed request fails the test with the server's message.
				reply[0] = new AssertionError(errMsg);
			}
		}).execute();
		waitFor(() -> reply[0] != request);
		if (reply[0] instanceof AssertionError) {
			throw (AssertionError) reply[0];
		}
		return reply[0];
	}

	/** The bytes the stand-in backend serves at this uploaded file's path. */
	protected static byte[] readBack(String path) throws Exception {
		// substring(1) drops the first character of the path, such as its leading slash in "/x/y",
		// before it is appended to backend.url().
		return new java.net.URL(backend.url() + path.substring(1)).openStream().readAllBytes();
	}

	// setup() takes the activity through create, start and resume and makes it visible; the intent
	// may be null.
	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
