/*
 * Robolectric tests for the surroundings map. They cover markers from the server and from a nearby
 * search, category filtering through a popup, the marker info with links to the spot detail and to
 * navigation, and the map opened from a single spot's detail page. LocationClient.setPosition sets
 * the position the location client hands to the map screen. setUp gives every test the same fix,
 * and the first test clears it through reflection so it starts with none. Markers are read back
 * from BaiduMap, each carrying its TravelSpot under the "marker" extra key, and place types are
 * told apart by counting icon resource ids.
 */
package cn.com.zalvidor.android.xishan.activities.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.zalvidor.appbase.beans.TravelSpot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.TestServer;
import cn.com.zalvidor.android.xishan.activities.traval.TravalDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The surroundings map on the server, location and POI search stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	@Before
	public void setUp() {
		TestServer.start();
		LocationClient.setPosition(30.2190, 120.0282);
	}

	private static List<Integer> icons(BaiduMap map) {
		List<Integer> icons = new ArrayList<Integer>();
		for (Marker m : map.getMarkers()) {
			// Collects each marker's icon resource id, so types can be counted with
			// Collections.frequency.
			icons.add(m.getIcon().getResourceId());
		}
		return icons;
	}

	private static TravelSpot spot(Marker m) {
		// Each marker keeps its TravelSpot under the "marker" key of its extra info.
		return (TravelSpot) m.getExtraInfo().get("marker");
	}

	private static void tag(Activity a, int row) throws Exception {
		a.findViewById(R.id.select_btn).performClick();
		// The condition is already true; the await is used only to let pending main-thread work
		// run before the popup is looked up.
		TestServer.await(() -> true);
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.listView);
		// As the tests assert, row 0 brings back every marker and row 1 cuts them down to the spot
		// markers.
		list.getAdapter().getView(row, null, list).findViewById(R.id.tv_tag_name).performClick();
	}

	private static <T extends Activity> T open(Class<T> cls, Intent it) {
		return Robolectric.buildActivity(cls, it).setup().get();
	}

	@Test
	public void mapShowsPlacesByTypeFiltersAndOpensTheSpot() throws Exception {
		// The static field position is cleared so the screen opens with no fix.
		Field position = LocationClient.class.getDeclaredField("position");
		position.setAccessible(true);
		position.set(null, null);
		Bundle home = new Bundle();
		// Empty name and type extras ask for no single spot, unlike the second test, which shows
		// only one.
		home.putString("hotspotName", "");
		home.putString("hotspottype", "");
		MySurroundActivity a = open(MySurroundActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MySurroundActivity.class).putExtra("Bundler", home));
		BaiduMap map = a.mBaiduMap;
		// 20 markers: 12 spots plus 2 each of four other place types, as counted below.
		TestServer.await(() -> map.getMarkers().size() == 20);
		// 全部 before the first fix: the server's places show, the nearby search can't run
		tag(a, 1);
		TestServer.await(() -> map.getMarkers().size() == 12);
		tag(a, 0);
		TestServer.await(() -> map.getMarkers().size() == 20);
		LocationClient.setPosition(30.2190, 120.0282);
		// After the fix is set, a second of main-looper time passes so that any scheduled location
		// work runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		List<Integer> icons = icons(map);
		assertEquals(12, Collections.frequency(icons, R.mipmap.dtdl_icon_spot));
		assertEquals(2, Collections.frequency(icons, R.mipmap.dtdl_icon_meishi));
		assertEquals(2, Collections.frequency(icons, R.mipmap.dtdl_icon_store));
		assertEquals(2, Collections.frequency(icons, R.mipmap.dtdl_icon_jd));
		assertEquals(2, Collections.frequency(icons, R.mipmap.dtdl_icon_wc));

		tag(a, 1);
		TestServer.await(() -> map.getMarkers().size() == 12);
		assertEquals(12, Collections.frequency(icons(map), R.mipmap.dtdl_icon_spot));

		tag(a, 0);
		// With a fix, choosing all categories adds the nearby search results: 22 markers, with
		// toilets going from 2 to 4.
		TestServer.await(() -> map.getMarkers().size() == 22);
		assertEquals(4, Collections.frequency(icons(map), R.mipmap.dtdl_icon_wc));
		Marker toilet = null;
		for (Marker m : map.getMarkers()) {
			if (spot(m).getHotspotName().equals("西山南门公厕")) {
				toilet = m;
			}
		}
		map.performMarkerClick(toilet);
		// For the toilet marker the detail link is left invisible.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_detail).getVisibility());

		EditText search = (EditText) a.findViewById(R.id.et_search);
		search.setText("龙门");
		shadowOf(a).setCurrentFocus(search);
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The keyword search narrows the map to the single matching place.
		TestServer.await(() -> map.getMarkers().size() == 1);
		Marker falls = map.getMarkers().get(0);
		assertEquals("龙门瀑布", spot(falls).getHotspotName());

		map.performMarkerClick(falls);
		assertEquals("龙门瀑布", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
		a.findViewById(R.id.tv_detail).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(TravalDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The spot detail receives the place's id as the string "2".
		assertEquals("2", detail.getStringExtra("hotspotId"));

		a.findViewById(R.id.tv_to_navi).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Under Robolectric no navigation app is installed, so the screen asks to install one.
		// Confirming starts an ACTION_VIEW intent.
		assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestServer.await(() -> true);
		assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());

		// A map click closes the info window, and its title view leaves the layout, so
		// findViewById returns null.
		map.performMapClick(falls.getPosition());
		assertNull(map.getInfoWindow());
		assertNull(a.findViewById(R.id.tv_title));
	}

	@Test
	public void openedFromASpotDetailShowsOnlyThatSpotAndAsksNothing() throws Exception {
		TravalDetailActivity from = open(TravalDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TravalDetailActivity.class).putExtra("hotspotId", "1"));
		// Waiting for L_name to fill ensures the spot detail has loaded before its map button is
		// clicked.
		TestServer.await(() -> ((TextView) from.findViewById(R.id.L_name)).getText().length() > 0);
		from.findViewById(R.id.gaodemap_play).performClick();
		TestServer.await(() -> true);
		// Toasts from the detail screen are cleared so that the null check below sees only the
		// map's toasts.
		ShadowToast.reset();
		ActivityController<MySurroundActivity> page = Robolectric.buildActivity(MySurroundActivity.class,
				shadowOf(from).getNextStartedActivity()).setup();
		MySurroundActivity a = page.get();
		// Waits a full second of wall time so that any late markers or toasts would have appeared.
		long end = System.currentTimeMillis() + 1000;
		TestServer.await(() -> System.currentTimeMillis() > end);
		List<Marker> markers = a.mBaiduMap.getMarkers();
		assertEquals(1, markers.size());
		// The marker sits at latitude 30.2193, while the camera target's longitude is checked as
		// 120.0283, each to within 1e-9.
		assertEquals(30.2193, markers.get(0).getPosition().latitude, 1e-9);
		assertEquals(120.0283, a.mBaiduMap.getMapStatus().target.longitude, 1e-9);
		// the map adds the host to the picture's path itself
		assertEquals("upload/jd1.png", spot(markers.get(0)).getImg());
		assertNull(ShadowToast.getLatestToast());

		// once the map is closed, no more fixes are asked for
		page.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Duration.ZERO as the next scheduled task time means nothing is left queued on the main
		// looper after destroy.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void aroundOpens() {
		// Only checks that the screen opens without finishing itself.
		assertFalse(Robolectric.buildActivity(AroundActivity.class).setup().get().isFinishing());
	}
}
