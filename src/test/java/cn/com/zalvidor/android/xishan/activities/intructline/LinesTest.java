/*
 * Robolectric tests that drive the travel-line screens against the local TestServer. They cover
 * the paged line list with its category popup, the line detail with its picture, text and share
 * intent, collecting a line as a member, and the search result list. Each test builds an activity
 * and then uses TestServer.await to poll for a condition on the views, rather than asserting
 * straight after a click. The helpers capture two layout rules: the list adapters count one header
 * and one footer, and a line moves between screens as a TravelSpotList under "travelline" inside
 * the "Bundler" bundle.
 */
package cn.com.zalvidor.android.xishan.activities.intructline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.umeng.ShareActivity;
import com.zalvidor.appbase.umeng.ShareUtils;
import com.zalvidor.appbase.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.TestServer;
import cn.com.zalvidor.android.xishan.activities.MainSearchListActivity;
import cn.com.zalvidor.android.xishan.beans.TravelSpotList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LinesTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	/** Name and category shown in row i of the list (header at 0). */
	private static String row(ListView lv, int i) {
		// Adapter position i + 1 skips the header at position 0. A fresh view is inflated with a
		// null convertView, so it reflects the adapter's data rather than what happens to be on
		// screen.
		View v = lv.getAdapter().getView(i + 1, null, lv);
		// The category column shows a label, not the stored code: the search test feeds codes MX
		// and QZ and expects labels back.
		return ((TextView) v.findViewById(R.id.line_name)).getText() + " " + ((TextView) v.findViewById(R.id.onedayType2)).getText();
	}

	private static int rows(ListView lv) {
		// Subtracts the one header and one footer counted by the adapter. For example, a count of
		// 12 means 10 data rows.
		return lv.getAdapter().getCount() - 2;
	}

	/**
	 * Only the id is set, so the detail screen must fetch everything else from the server; the
	 * detail test waits for that.
	 */
	private static Intent detailIntent(int lineId) {
		TravelSpotList line = new TravelSpotList();
		line.setId(lineId);
		Bundle b = new Bundle();
		// TLineDetailActivity reads these two keys, and opened checks the same keys on intents the
		// screens start.
		b.putSerializable("travelline", line);
		return new Intent(RuntimeEnvironment.getApplication(), TLineDetailActivity.class).putExtra("Bundler", b);
	}

	private static TravelSpotList opened(Intent started) {
		// Fails unless the intent targets the line detail screen, before its payload is unpacked.
		assertEquals(TLineDetailActivity.class.getName(), started.getComponent().getClassName());
		return (TravelSpotList) started.getBundleExtra("Bundler").getSerializable("travelline");
	}

	@Test
	public void lineListPagesFiltersByCategoryAndOpensALine() throws Exception {
		// setup() runs create, start and resume, so the first page request has already been made
		// when the list is read.
		TravalLineListActivity a = Robolectric.buildActivity(TravalLineListActivity.class).setup().get();
		final ListView lv = (ListView) a.findViewById(R.id.refresh_lv);
		// The first page holds 10 lines. The footer click below brings the total to 12, so the
		// second page holds 2.
		TestServer.await(() -> rows(lv) == 10);
		assertEquals("西山经典一日游 经典", row(lv, 0));
		assertEquals("西山半日闲游 休闲", row(lv, 1));

		TestServer.footer(lv).performClick();
		TestServer.await(() -> rows(lv) == 12);
		assertEquals("夜登白云峰 冒险", row(lv, 11));

		a.findViewById(R.id.menu).performClick();
		// typePopuWindow is read directly off the activity. Row 1 of its tag list must carry the
		// category asserted next.
		ListView tags = (ListView) a.typePopuWindow.getContentView().findViewById(R.id.listView);
		View xx = tags.getAdapter().getView(1, null, tags).findViewById(R.id.tv_tag_name);
		assertEquals("休闲", ((TextView) xx).getText());
		xx.performClick();
		// Choosing a category restarts the list from its first page, which holds the 3 matching
		// lines.
		TestServer.await(() -> rows(lv) == 3);
		// the next page keeps the category: nothing more of 休闲
		TestServer.footer(lv).performClick();
		// The row count does not change here, so the wait is on the footer's second child
		// returning to its idle text once the page request has ended.
		TestServer.await(() -> "查看更多".equals(((TextView) TestServer.footer(lv).getChildAt(1)).getText().toString()));
		assertEquals(3, rows(lv));
		for (int i = 0; i < 3; i++) {
			assertTrue(row(lv, i).endsWith(" 休闲"));
		}

		// Position 1 is the first data row after the header, the first line in the filtered list.
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 0);
		TravelSpotList line = opened(shadowOf(a).getNextStartedActivity());
		assertEquals("西山半日闲游", line.getHotspotName());
		assertEquals(1, line.getId());
	}

	@Test
	public void lineDetailShowsPictureNameDateAndDescriptionAndShares() throws Exception {
		final TLineDetailActivity a = Robolectric.buildActivity(TLineDetailActivity.class, detailIntent(4)).setup().get();
		TestServer.await(() -> a.LName.getText().length() > 0);
		assertEquals("西山经典一日游", a.LName.getText().toString());
		assertEquals("2016-05-03 10:00:00", a.time.getText().toString());
		// The description goes into the WebView as HTML data, so the check searches the loaded
		// data for the paragraph.
		assertTrue(shadowOf(a.showweb).getLastLoadDataWithBaseURL().data.contains("<p>森林公园—龙门瀑布—灵峰寺—白云观</p>"));
		// the picture from the server replaces Glide's placeholder (pic_default, also its error image)
		TestServer.await(() -> a.lineImg.getDrawable() != null
				&& shadowOf(a.lineImg.getDrawable()).getCreatedFromResId() != R.mipmap.pic_default);

		// The share intent carries absolute addresses. The image path comes from the server, the
		// page is built from line id 4, and both are prefixed by BaseConfig.getResImgHost().
		a.findViewById(R.id.share_iv2).performClick();
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("西山经典一日游", share.getStringExtra(ShareUtils.KEY_TITLE));
		assertEquals("一日游遍主要景点。", share.getStringExtra(ShareUtils.KEY_TEXT));
		assertEquals(BaseConfig.getResImgHost() + "upload/line2.png", share.getStringExtra(ShareUtils.KEY_IMAGE));
		assertEquals(BaseConfig.getResImgHost() + "wap/lineDet.html?hotspotId=4", share.getStringExtra(ShareUtils.KEY_URL));
	}

	@Test
	public void collectingALineNeedsLoginThenStoresItAsXL() throws Exception {
		// No member "Id" is stored yet, so the click only shows a toast and there is nothing to
		// wait for.
		TLineDetailActivity out = Robolectric.buildActivity(TLineDetailActivity.class, detailIntent(9)).setup().get();
		out.findViewById(R.id.collect_iv).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

		// a collect left by an earlier run of the same server is taken back first
		new URL(BaseConfig.getBaseHost() + "hotspot!cancelCollect.action?memberId=1&type=XL&hotspotId=9").openStream().close();
		// The next screen must be built after this put, so that it reads member id 1.
		SPUtils.put(RuntimeEnvironment.getApplication(), "Id", "1");
		TLineDetailActivity in = Robolectric.buildActivity(TLineDetailActivity.class, detailIntent(9)).setup().get();
		ImageView icon = (ImageView) in.findViewById(R.id.collect_iv);
		icon.performClick();
		TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		// The icon switches to the collected image as soon as the success toast has shown.
		assertEquals(R.mipmap.qxhiden_huangxin, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// The second click is made only once the icon is enabled again, after the first collect
		// request has settled.
		TestServer.await(() -> icon.isEnabled());
		icon.performClick();
		TestServer.await(() -> "您已经收藏过了".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void searchListShowsTheGivenLinesAndOpensOne() {
		ArrayList<TravelSpotList> list = new ArrayList<TravelSpotList>();
		// Each triple is id, name and category code. The codes are expected to appear as the
		// labels asserted below.
		for (String[] l : new String[][] { { "7", "云栖古道徒步", "MX" }, { "10", "亲子农耕体验", "QZ" } }) {
			TravelSpotList line = new TravelSpotList();
			line.setId(Integer.parseInt(l[0]));
			line.setHotspotName(l[1]);
			line.setCategoryCode(l[2]);
			list.add(line);
		}
		Bundle b = new Bundle();
		b.putSerializable("list", list);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainSearchListActivity.class).putExtra("Bundler", b);
		MainSearchListActivity a = Robolectric.buildActivity(MainSearchListActivity.class, intent).setup().get();
		ListView lv = (ListView) a.findViewById(R.id.refresh_lv);
		// The list is filled from the Bundle without a server call, so it is read straight away
		// with no await.
		assertEquals(2, rows(lv));
		assertEquals("云栖古道徒步 冒险", row(lv, 0));
		assertEquals("亲子农耕体验 亲子游", row(lv, 1));
		// With the whole result already given, a load-more click leaves the footer on its idle
		// text.
		TestServer.footer(lv).performClick();
		assertEquals("查看更多", ((TextView) TestServer.footer(lv).getChildAt(1)).getText().toString());
		lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 0);
		assertEquals(10, opened(shadowOf(a).getNextStartedActivity()).getId());
	}
}
