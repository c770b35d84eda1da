/*
 * Checks the shared base-library screens and views: the share panel, the web page screen, the
 * banner switcher and the picture browser. Each test starts from a plain host Activity that is
 * rebuilt before every test. A static launcher starts an intent on the host, started() takes that
 * intent back from the host's shadow, and the test builds the target screen from it so the extras
 * arrive as sent.
 */
package com.zalvidor.appbase;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalvidor.appbase.ui.activities.BaseWebActivity;
import com.zalvidor.appbase.ui.views.imagebrowse.PictureViewActivity;
import com.zalvidor.appbase.ui.views.imageswitch.ImageSwitcher;
import com.zalvidor.appbase.umeng.ShareActivity;
import com.zalvidor.appbase.umeng.ShareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import cn.com.zalvidor.android.xishan.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

	/**
	 * A plain Activity that only serves as launcher and context for the screens under test.
	 */
	private Activity host;

	@Before
	public void setUp() {
		TestServer.start();
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private Intent started() {
		// Takes the oldest intent the host started and not yet read, so each launcher call is
		// matched with one call here.
		return shadowOf(host).getNextStartedActivity();
	}

	@Test
	public void sharePanelHandsTheShareOnAndCancelCloses() throws Exception {
		ShareUtils.showShareSDKModle(host, "西山", "好地方", "http://127.0.0.1/upload/a.png", "http://127.0.0.1/wap/detail.html");
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started()).setup().get();
		// The panel must hold all four platform buttons.
		int[] buttons = { R.id.share_btn_weixin, R.id.share_btn_ciclefriend, R.id.share_btn_qzone, R.id.share_btn_sina };
		for (int id : buttons) {
			assertNotNull(share.findViewById(id));
		}
		share.findViewById(R.id.share_btn_qzone).performClick();
		// The toast marks the end of the share attempt. ShareAction.last() then returns the action
		// that carried the title, text, link and image.
		TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
		ShareAction last = ShareAction.last();
		assertEquals(SHARE_MEDIA.QZONE, last.getPlatform());
		assertEquals("西山", last.getTitle());
		assertEquals("好地方", last.getText());
		assertEquals("http://127.0.0.1/wap/detail.html", last.getTargetUrl());
		assertEquals("http://127.0.0.1/upload/a.png", last.getMedia().getUrl());
		// The failure toast names the platform, QZONE here.
		assertEquals("QZONE 分享失败", ShadowToast.getTextOfLatestToast());
		// Cancel closes the panel.
		share.findViewById(R.id.share_view_cancel).performClick();
		assertTrue(share.isFinishing());
	}

	@Test
	public void loadWebTakesUrlsAndShowsOtherTextAsHtml() {
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("token", "t1");
		// The header map passed to loadWeb reaches the WebView as extra HTTP headers on the first
		// load.
		BaseWebActivity.loadWeb(host, "关于", "http://127.0.0.1/about.html", headers);
		BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, started()).setup().get();
		assertEquals("关于", web.titleTV.getText().toString());
		WebView webView = (WebView) web.findViewById(R.id.content_wv);
		assertEquals("http://127.0.0.1/about.html", shadowOf(webView).getLastLoadedUrl());
		assertEquals("t1", shadowOf(webView).getLastAdditionalHttpHeaders().get("token"));
		// a link followed in the page: back returns to the page, the next back closes
		shadowOf(webView).pushEntryToHistory("http://127.0.0.1/about.html");
		shadowOf(webView).pushEntryToHistory("http://127.0.0.1/xishan-web/about.html");
		web.onBackPressed();
		assertFalse(web.isFinishing());
		web.onBackPressed();
		assertTrue(web.isFinishing());

		// An https address is loaded as a URL too.
		BaseWebActivity.loadWeb(host, "关于", "https://127.0.0.1/about.html");
		web = Robolectric.buildActivity(BaseWebActivity.class, started()).setup().get();
		assertEquals("https://127.0.0.1/about.html", shadowOf((WebView) web.findViewById(R.id.content_wv)).getLastLoadedUrl());

		// Markup that is not an address is loaded as page data rather than as a URL.
		BaseWebActivity.loadWeb(host, "关于", "<p>西山</p>");
		web = Robolectric.buildActivity(BaseWebActivity.class, started()).setup().get();
		webView = (WebView) web.findViewById(R.id.content_wv);
		assertEquals("<p>西山</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void bannerEndsItsTimerWhenTakenOffTheScreen() throws Exception {
		// The threads are recorded before the banner is created, so the new one can be picked out.
		// A java.util.Timer thread is named "Timer-" followed by a number by default.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ImageSwitcher banner = new ImageSwitcher(host);
		Thread timer = null;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Only a thread that is new and has the Timer name is taken. If none appears, timer
			// stays null and the join below throws.
			if (!before.contains(t) && t.getName().startsWith("Timer-")) {
				timer = t;
			}
		}
		ViewGroup content = (ViewGroup) host.findViewById(android.R.id.content);
		content.addView(banner);
		banner.setViewItems(Arrays.asList(new View(host), new View(host)));
		banner.startBannerPlay();
		content.removeView(banner);
		// Waits up to 5 s: after removeView the banner's timer thread must have ended.
		timer.join(5000);
		assertFalse(timer.isAlive());
	}

	@Test
	public void pictureBrowserOpensAtThePictureAndPages() {
		ArrayList<String> urls = new ArrayList<String>(Arrays.asList("http://127.0.0.1/upload/a.png", "http://127.0.0.1/upload/b.png"));
		ArrayList<String> titles = new ArrayList<String>(Arrays.asList("一", "二"));
		// Opening at index 1 of two pictures shows page 1, the label "2/2" (index + 1 over the
		// count) and the second title.
		PictureViewActivity.startPictureBrowsing(host, 1, urls, titles);
		PictureViewActivity browser = Robolectric.buildActivity(PictureViewActivity.class, started()).setup().get();
		ViewPager pager = (ViewPager) browser.findViewById(R.id.viewpager);
		TextView index = (TextView) browser.findViewById(R.id.tv_index);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("2/2", index.getText().toString());
		assertEquals("二", browser.titleTV.getText().toString());
		pager.setCurrentItem(0);
		// Paging back to item 0 updates the label to "1/2".
		assertEquals("1/2", index.getText().toString());
	}
}
