package com.zalvidor.appbase.network;

import android.app.Activity;
import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.com.zalvidor.android.xishan.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestorTest {

	/** What the listener was told, in order. */
	static class Recorder implements RequestorListener {
		final List<String> events = new ArrayList<String>();
		String reply;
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
		assertEquals("cache:", first.events.get(0));
		JSONObject data = JSON.parseObject(first.reply).getJSONObject("data");
		assertNotNull(data.getJSONObject("sk").getString("temp"));

		final Recorder second = new Recorder();
		HttpRequestor.getInstance(activity).setMethed("new_weather!queryWeather").addParam("cityName", "杭州")
				.setCacheKey("weather").setListener(second).get(8);
		assertEquals("cache:" + first.reply, second.events.get(0));
		TestServer.await(() -> second.reply != null);
	}

	@Test
	public void postSendsAFormAndGetsThatCategory() throws Exception {
		final Recorder recorder = new Recorder();
		HttpRequestor.getInstance(activity).setMethed("travel_spot!travelSpotList").addParam("categoryCode", "FTRQ")
				.addParam("sort", "").addParam("hotspotName", "").addParam("page", "").addParam("rows", "20")
				.setListener(recorder).post(1001);
		TestServer.await(() -> recorder.reply != null);
		assertEquals(1001, recorder.id);
		JSONArray spots = JSON.parseObject(recorder.reply).getJSONObject("data").getJSONArray("data");
		assertFalse(spots.isEmpty());
		for (int i = 0; i < spots.size(); i++) {
			assertEquals("FTRQ", spots.getJSONObject(i).getString("categoryCode"));
		}
	}

	@Test
	public void unreachableServerReportsTheErrorAndClosesTheDialog() throws Exception {
		final Recorder recorder = new Recorder();
		HttpRequestor.getInstance(activity).setUrl("http://127.0.0.1:1/api/v2/").setMethed("new_weather!queryWeather")
				.setListener(recorder).get(42);
		final Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// a second request while the first is out: each reply closes the dialog of its own request
		final Recorder second = new Recorder();
		HttpRequestor.getInstance(activity).setMethed("new_weather!queryWeather").setListener(second).get(43);
		TestServer.await(() -> !recorder.events.isEmpty() && second.reply != null);
		assertEquals("error", recorder.events.get(0));
		assertEquals(42, recorder.id);
		assertFalse(loading.isShowing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
