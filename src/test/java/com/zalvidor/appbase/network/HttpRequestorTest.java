/*
 * Sends real requests through HttpRequestor to TestServer and checks the RequestorListener
 * callbacks through Recorder. Each request is set up by chained calls on a requestor from
 * getInstance and then sent with get(id) or post(id); the same id comes back in the callback. A
 * request with a cache key reports the cached data before the network reply. The tests cover GET
 * with caching, form and JSON posts, a file upload, and an unreachable host.
 */
package com.zalvidor.appbase.network;

import android.app.Activity;
import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvidor.appbase.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.com.zalvidor.android.xishan.TestServer;
import cn.com.zalvidor.android.xishan.activities.Member.GuardTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestorTest {

	/** What the listener was told, in order. */
	static class Recorder implements RequestorListener {
		/**
		 * Event names in call order; a cache event also carries the cached data.
		 */
		final List<String> events = new ArrayList<String>();
		/**
		 * Data from the latest success, still null until one arrives, which is what the tests wait
		 * on.
		 */
		String reply;
		/**
		 * Id from the latest success or error.
		 */
		int id;

		public void onRequest() {
		}

		public void onSuccess(String data, Map<String, String> li, String info, int id) {
			events.add("success");
			reply = data;
			this.id = id;
		}

		public void onError(String error, String url, int id) {
			events.add("error");
			this.id = id;
		}

		public void getCacheDate(String cacheKey, String cachedData) {
			// The cached data is added to the event so the second request can be compared with the
			// first reply.
			events.add("cache:" + cachedData);
		}
	}

	private Activity activity;

	@Before
	public void setUp() {
		TestServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void getReachesTheServerAndCachesTheReply() throws Exception {
		final Recorder first = new Recorder();
		HttpRequestor.getInstance(activity).setMethed("new_weather!queryWeather").addParam("cityName", "杭州")
				.setCacheKey("weather").setListener(first).get(7);
		TestServer.await(() -> first.reply != null);
		assertEquals(7, first.id);
		// The cache callback comes before the reply and, on this first call, carries no data.
		assertEquals("cache:", first.events.get(0));
		JSONObject data = JSON.parseObject(first.reply).getJSONObject("data");
		assertNotNull(data.getJSONObject("sk").getString("temp"));

		final Recorder second = new Recorder();
		HttpRequestor.getInstance(activity).setMethed("new_weather!queryWeather").addParam("cityName", "杭州")
				.setCacheKey("weather").setListener(second).get(8);
		// Read with no wait: the cached first reply is reported during the get call itself.
		assertEquals("cache:" + first.reply, second.events.get(0));
		// The network reply still follows the cached one.
		TestServer.await(() -> second.reply != null);
	}

	private static void assertCategory(String category, String reply) {
		// The spots sit in the reply's data.data array. An empty array fails, and so does any spot
		// in another category.
		JSONArray spots = JSON.parseObject(reply).getJSONObject("data").getJSONArray("data");
		assertFalse(spots.isEmpty());
		for (int i = 0; i < spots.size(); i++) {
			assertEquals(category, spots.getJSONObject(i).getString("categoryCode"));
		}
	}

	@Test
	public void postSendsAFormAndGetsThatCategory() throws Exception {
		final Recorder recorder = new Recorder();
		Requestor spots = HttpRequestor.getInstance(activity).setMethed("travel_spot!travelSpotList").addParam("categoryCode", "FTRQ")
				.addParam("sort", "").addParam("hotspotName", "").addParam("page", "").addParam("rows", "20")
				.setListener(recorder);
		// a requestor built before the first is sent keeps its own params
		HttpRequestor.getInstance(activity).setMethed("travel_spot!travelSpotList").addParam("categoryCode", "ZRFG");
		spots.post(1001);
		TestServer.await(() -> recorder.reply != null);
		assertEquals(1001, recorder.id);
		assertCategory("FTRQ", recorder.reply);
		// the same request posted again, as a retry
		spots.post(1002);
		TestServer.await(() -> recorder.events.size() == 2);
		assertEquals("success", recorder.events.get(1));
		assertEquals(1002, recorder.id);
		assertCategory("FTRQ", recorder.reply);

		final Recorder json = new Recorder();
		HttpRequestor.getInstance(activity).setMethed("travel_spot!travelSpotList").addParam("categoryCode", "ZJMY")
				.setPostJson("{}").setListener(json).post(1003);
		TestServer.await(() -> json.reply != null);
		assertCategory("ZJMY", json.reply);
	}

	@Test
	public void postUploadsTheFilesOfAList() throws Exception {
		// Registers a new member and waits for the login screen to finish, after which SPUtils
		// holds the member's "Id".
		String mobile = GuardTest.register("123456");
		TestServer.await(GuardTest.login(mobile, "123456")::isFinishing);
		File pic = new File(activity.getCacheDir(), "head.png");
		// A three-byte file in the cache directory is enough for the upload.
		Files.write(pic.toPath(), new byte[] { 1, 2, 3 });
		final Recorder recorder = new Recorder();
		HttpRequestor.getInstance(activity).setMethed("member!newChangeInfo").addParam("id", (String) SPUtils.get(activity, "Id", ""))
				.addFiles("headPic", Arrays.asList(pic)).setListener(recorder).post(9);
		TestServer.await(() -> recorder.reply != null);
		String thumbImg = JSON.parseObject(recorder.reply).getJSONObject("data").getJSONObject("member").getString("thumbImg");
		// The server stores the upload and returns its path in the member's thumbImg.
		assertTrue(thumbImg.startsWith("upload/head_"));
	}

	@Test
	public void unreachableServerReportsTheErrorAndClosesTheDialog() throws Exception {
		final Recorder recorder = new Recorder();
		// The base URL points at port 1, which the test expects to be unreachable. The second
		// request below uses its own requestor without this URL.
		HttpRequestor.getInstance(activity).setUrl("http://127.0.0.1:1/api/v2/").setMethed("new_weather!queryWeather")
				.setListener(recorder).get(42);
		// The loading dialog is already showing when get returns.
		final Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// a second request while the first is out: each reply closes the dialog of its own request
		final Recorder second = new Recorder();
		HttpRequestor.getInstance(activity).setMethed("new_weather!queryWeather").setListener(second).get(43);
		// Waits for both the error of the first request and the success of the second.
		TestServer.await(() -> !recorder.events.isEmpty() && second.reply != null);
		assertEquals("error", recorder.events.get(0));
		assertEquals(42, recorder.id);
		assertFalse(loading.isShowing());
		// The latest dialog belongs to the second request, and it is closed as well.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
