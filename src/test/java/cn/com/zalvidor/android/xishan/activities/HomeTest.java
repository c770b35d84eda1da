/*
 * Robolectric tests of the launcher screen, MainActivity: each test starts it from the package's
 * launch intent, drives it with clicks, main-looper time, location positions and broadcasts, and
 * checks its views, toasts, dialogs and the intents it starts. setUp starts TestServer and resets
 * the LocationClient position before every test. The click and idle helpers run posted main-looper
 * work before the next assertion. Static state that carries over between tests, such as
 * CommentUtils.last_hotspotId and MainActivity.currentBackPressedTime, is reset by each test that
 * depends on it.
 */
package cn.com.zalvidor.android.xishan.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.zalvidor.appbase.BaseApplication;
import com.zalvidor.appbase.utils.CommentUtils;
import com.zalvidor.appbase.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.TestServer;
import cn.com.zalvidor.android.xishan.activities.Member.LoginActivity;
import cn.com.zalvidor.android.xishan.activities.info.ConsultLineListActivity;
import cn.com.zalvidor.android.xishan.activities.intructline.TravalLineListActivity;
import cn.com.zalvidor.android.xishan.activities.map.MySurroundActivity;
import cn.com.zalvidor.android.xishan.activities.memcenter.MemCenterActivity;
import cn.com.zalvidor.android.xishan.activities.traval.TravalListActivity;
import cn.com.zalvidor.android.xishan.beans.JuheWeatherData;
import cn.com.zalvidor.android.xishan.database.DatabaseHelper;
import cn.com.zalvidor.android.xishan.database.dao.TravelSpotDao;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * The application context is read once per test instance. It provides the package manager for
	 * the launch intent and the target for broadcasts.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestServer.start();
		// Position (0, 0) lies far from the coordinates the spot test uses, so no warning is
		// expected unless a test moves the position.
		LocationClient.setPosition(0, 0);
	}

	/** The home screen as the launcher starts it. */
	private MainActivity start() {
		// Returns the activity after setup(), which runs it through create, start, resume and
		// visible.
		return launch().get();
	}

	private ActivityController<MainActivity> launch() {
		// This is the intent the launcher would use. The assertion checks that the manifest makes
		// MainActivity the launcher entry; with no launcher entry, launch is null and getComponent
		// throws.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup();
	}

	private static String text(Object view) {
		// Throws ClassCastException if the view is not a TextView, which also covers its
		// subclasses such as buttons.
		return ((TextView) view).getText().toString();
	}

	/** Clicks and lets ButterKnife's debouncer take clicks again (it does so on the main looper). */
	private static void click(View v) {
		v.performClick();
		// A zero idle advances no time and runs only the tasks already due. Without it, the next
		// click in a loop would fall inside the debounce and be dropped.
		idle(Duration.ZERO);
	}

	private static void idle(Duration d) {
		// Advances the main looper's clock by d and runs every task that falls due within it.
		shadowOf(Looper.getMainLooper()).idleFor(d);
	}

	@Test
	public void startShowsTheHomeUnderTheAppWithPushInitialised() {
		MainActivity a = start();
		assertTrue(a.getApplication() instanceof BaseApplication);
		assertTrue(a.findViewById(R.id.home_user).isShown());
		// The latest toast after start is expected to be this push-initialisation failure text.
		assertEquals("Get registration fail, JPush init failed!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weatherShowsOnTheHomeAndItsScreen() throws Exception {
		MainActivity a = start();
		// The weather text fills in after the reply arrives, so the exact compare below only runs
		// once the text is non-empty.
		TestServer.await(() -> text(a.tvWeath).length() > 0);
		assertEquals("晴转多云\n18℃~27℃", text(a.tvWeath));
		assertEquals(R.mipmap.weather_qing, shadowOf(a.homeWeatherIcon.getDrawable()).getCreatedFromResId());

		// Clicking the weather text starts WeatherActivity with the parsed weather as the
		// serializable extra "JHWeather". The test builds that screen from the same intent.
		click(a.tvWeath);
		Intent shown = shadowOf(a).getNextStartedActivity();
		assertEquals("较舒适", ((JuheWeatherData) shown.getSerializableExtra("JHWeather")).getWeatherlis().get(0).getDressing_index());
		WeatherActivity w = Robolectric.buildActivity(WeatherActivity.class, shown).setup().get();
		String week = text(w.findViewById(R.id.tv_today));
		// The date part is formatted at assertion time from the current clock, so it matches
		// today's date only.
		assertTrue(week, week.startsWith("(星期") && week.endsWith(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()) + ")"));
		assertEquals("早晚较凉，建议穿薄外套。", text(w.findViewById(R.id.tv_today_info)));
		assertEquals("18℃~27℃", text(w.findViewById(R.id.tv_today_temp)));
		assertEquals("东风3级", text(w.findViewById(R.id.tv_today_wp)));
		assertEquals("24 ℃", text(w.findViewById(R.id.tv_now_temperature)));
		assertEquals("紫外线指数:中等", text(w.findViewById(R.id.tv_pm25)));
		GridView grid = (GridView) w.findViewById(R.id.gridView);
		assertEquals(3, grid.getAdapter().getCount());
		// getView with a null convertView inflates a fresh row. Position 1 is the second of the
		// three forecast entries.
		assertEquals("小雨", text(grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_info)));
	}

	@Test
	public void aFixNearASpotWarnsOnceAndAFarOneNot() throws Exception {
		TravelSpotDao spots = DatabaseHelper.getTravalspotHelper().getTravelspotDao();
		// Emptying the table means a count of 12 can only come from a fresh fetch, and the reset
		// id means no spot counts as already warned.
		spots.deleteBuilder().delete();
		CommentUtils.last_hotspotId = -1;
		LocationClient.setPosition(30.2188, 120.0276);
		ActivityController<MainActivity> home = launch();
		MainActivity a = home.get();
		// DatabaseHelper fixed its file in the files dir of the run's first test; the warning reads
		// the visible screen's files dir, one file in the app, a new dir for each test here.
		File db = new File(a.getFilesDir(), "xishan.db");
		if (!db.exists()) {
			// The link is created only when no file of that name is there yet, so a run that
			// already has one keeps it.
			Files.createSymbolicLink(db.toPath(), Paths.get(DatabaseHelper.BASE_DB_NAME));
		}
		TestServer.await(() -> spots.countOf() == 12);
		// No dialog appears before the looper advances, even with the position near a spot.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Sixty seconds of looper time lets a fix be delivered. Because the position is near a
		// spot, the warning dialog shows.
		idle(Duration.ofSeconds(60));
		AlertDialog warn = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(warn.isShowing());
		assertEquals("您已进入龙门瀑布附近，请注意安全！", shadowOf(warn).getMessage().toString());
		warn.dismiss();
		// After the dismissal, another fix at the same position must not raise a second dialog.
		// The fix after moving far away must not either, so the latest dialog stays this dismissed
		// one.
		idle(Duration.ofSeconds(60));
		LocationClient.setPosition(30.3, 120.2);
		idle(Duration.ofSeconds(60));
		assertSame(warn, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(warn.isShowing());
		// The count is still 12, so the fixes did not add spots to the table.
		assertEquals(12, spots.countOf());

		// once the home is gone, its location client reports no more fixes
		home.pause().stop().destroy();
		CommentUtils.last_hotspotId = -1;
		LocationClient.setPosition(30.2188, 120.0276);
		// If any fix still reached the destroyed screen, it would set last_hotspotId to a spot id
		// and the -1 check would fail.
		idle(Duration.ofSeconds(60));
		assertEquals(-1, CommentUtils.last_hotspotId);
	}

	@Test
	public void homeButtonsOpenTheirScreens() throws Exception {
		MainActivity a = start();
		// Each pair holds a view id and the activity its click must start. Both weather views lead
		// to WeatherActivity.
		Object[][] buttons = { { R.id.home_user, LoginActivity.class }, { R.id.home_line, TravalLineListActivity.class },
				{ R.id.home_survey, TravalSurveActivity.class }, { R.id.home_consultation, SuggestionActivity.class },
				{ R.id.home_information, ConsultLineListActivity.class }, { R.id.home_spots, TravalListActivity.class },
				{ R.id.home_map, MySurroundActivity.class }, { R.id.home_icon_survey, WarnActivity.class },
				{ R.id.tv_weath, WeatherActivity.class }, { R.id.line_weather, WeatherActivity.class } };
		for (Object[] b : buttons) {
			click(a.findViewById((Integer) b[0]));
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// intent its own click produced.
			Intent i = shadowOf(a).getNextStartedActivity();
			assertEquals(((Class<?>) b[1]).getName(), i.getComponent().getClassName());
			// The "Bundler" extra is read for every button but only used for the three targets
			// below. It may be null for the others.
			Bundle bundler = i.getBundleExtra("Bundler");
			if (b[1] == TravalSurveActivity.class) {
				assertEquals("0", bundler.get("stat"));
			} else if (b[1] == MySurroundActivity.class) {
				// Concatenating a null String gives "null", so an empty result means both values
				// are empty strings rather than absent.
				assertEquals("", bundler.getString("hotspotName") + bundler.getString("hotspottype"));
				assertEquals(2, bundler.size());
			} else if (b[1] == WeatherActivity.class) {
				assertTrue(i.getSerializableExtra("JHWeather") instanceof JuheWeatherData);
			}
		}
		// With a member id stored in preferences, the same user button shows a toast and opens the
		// member centre instead of login.
		SPUtils.put(a, "Id", "1");
		click(a.homeUser);
		assertEquals("用户中心", ShadowToast.getTextOfLatestToast());
		assertEquals(MemCenterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	/** The top of the view in its window, and the bottom of the window's action bar. */
	private static int top(View v) {
		// getLocationInWindow fills x at index 0 and y at index 1.
		int[] at = new int[2];
		v.getLocationInWindow(at);
		return at[1];
	}

	private static int barBottom(Activity a) {
		// The framework's action_bar_container is looked up by name, since it has no R constant in
		// the app.
		View bar = a.getWindow().getDecorView().findViewById(a.getResources().getIdentifier("action_bar_container", "id", "android"));
		return top(bar) + bar.getHeight();
	}

	@Test
	public void homeAndLoginShowBelowTheActionBar() {
		MainActivity a = start();
		// The zero idle lets the layout pass finish before positions are measured.
		idle(Duration.ZERO);
		int bar = barBottom(a);
		// A positive bottom shows the action bar was laid out. With a zero bottom, the checks
		// below would pass for any view.
		assertTrue(bar > 0);
		for (int id : new int[] { R.id.et_search, R.id.home_user, R.id.home_line, R.id.home_survey, R.id.home_consultation,
				R.id.home_information, R.id.home_spots, R.id.home_map, R.id.home_icon_survey }) {
			// The resource entry name is the failure message, so a failing check names the view
			// that overlaps the bar.
			assertTrue(a.getResources().getResourceEntryName(id), top(a.findViewById(id)) >= bar);
		}
		click(a.homeUser);
		Activity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		idle(Duration.ZERO);
		assertTrue(top(login.findViewById(R.id.phone_et)) >= barBottom(login));
	}

	@Test
	public void backTwiceWithinTwoSecondsCloses() {
		MainActivity a = start();
		// Zeroing the static timestamp makes the first press count as a first press whatever
		// earlier tests did. The immediate second press then falls within two seconds.
		MainActivity.currentBackPressedTime = 0;
		a.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}

	@Test
	public void aCustomPushMessageShowsOnTheHome() {
		start();
		// The broadcast carries the app's package as its category with message and extras. The
		// receiver is expected to toast them in the "message : …\nextras : …\n" form once the
		// looper runs.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_MESSAGE, "南门今日限流").putExtra(JPushInterface.EXTRA_EXTRA, "{\"gate\":\"南门\"}"));
		idle(Duration.ZERO);
		assertEquals("message : 南门今日限流\nextras : {\"gate\":\"南门\"}\n", ShadowToast.getTextOfLatestToast());
	}
}
