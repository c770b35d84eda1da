/*
 * Checks the spot list and spot detail screens end to end under Robolectric, with TestServer
 * started before every test. Each test builds an activity and acts on its views through the
 * helpers below. It then waits with TestServer.await for the asynchronous replies before it checks
 * texts, icons, toasts and started intents. Some tests need a logged-in user. They store an "Id"
 * with SPUtils and then build a new detail screen, so the logged-out check in each of them has to
 * come first.
 */
package cn.com.zalvidor.android.xishan.activities.traval;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.umeng.ShareUtils;
import com.zalvidor.appbase.utils.Player;
import com.zalvidor.appbase.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.TestServer;
import cn.com.zalvidor.android.xishan.activities.map.MySurroundActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The spot list, the spot detail and the screens it opens, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SpotsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	/**
	 * Reads the view's text as a String. A view that is not a TextView fails with a
	 * ClassCastException, and an id missing from the layout fails with a NullPointerException.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Searches from the window's decor view, so any view in the activity's layout can be found.
	 */
	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The list's i-th row on screen, after the layout pass (the spot list's header is row 0). */
	private static View row(ListView lv, int i) throws Exception {
		// ListView children exist only after layout, so this waits for at least i + 1 attached
		// rows. getChildAt counts on-screen rows, not adapter positions, and the two match only
		// while the list is scrolled to the top.
		TestServer.await(() -> lv.getChildCount() > i);
		return lv.getChildAt(i);
	}

	private static int icon(ImageView v) {
		// Gives the resource id the drawable was made from, so tests compare icons against
		// R.mipmap ids. A drawable not created from a resource gives no useful id.
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	/** A tap; the looper runs after it, as the bound views' click debouncing waits for that. */
	private static void click(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		TestServer.await(() -> true);
	}

	/** The popup's row at position i, as the tag adapter makes it for the screen. */
	private static View popupRow(int i) {
		// Uses the popup most recently shown, so it must be called after the tap that opens that
		// popup.
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
		// Builds a new row from the adapter with no convertView instead of reading an on-screen
		// child, so the row is available before the popup list is laid out. The tests then click
		// views inside this built row.
		return list.getAdapter().getView(i, null, list);
	}

	private static TravalDetailActivity detail(String id) throws Exception {
		// The spot id goes in as a String extra under "hotspotId", and setup() takes the screen
		// through create, start, resume and visible.
		Intent it = new Intent(RuntimeEnvironment.getApplication(), TravalDetailActivity.class).putExtra("hotspotId", id);
		TravalDetailActivity a = Robolectric.buildActivity(TravalDetailActivity.class, it).setup().get();
		// The comment request has finished when either the comments adapter is set or the
		// no-comment warning shows, whichever outcome the spot has.
		TestServer.await(() -> ((ListView) a.findViewById(R.id.listv)).getAdapter() != null
				|| a.findViewById(R.id.no_comentWarn).getVisibility() == View.VISIBLE);
		return a;
	}

	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		// Takes the oldest intent not yet read from the started-activity queue. An earlier read,
		// including one inside another helper, would have used that intent up.
		Intent it = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), it.getComponent().getClassName());
		// The target is built from the very intent that was started, so its extras reach the new
		// screen.
		return Robolectric.buildActivity(cls, it).setup().get();
	}

	private static String toastAfter(Activity a, int id) throws Exception {
		// Clears earlier toasts so an old one cannot end the wait below.
		ShadowToast.reset();
		click(a, id);
		TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void listPagesFiltersSortsSearchesAndOpensTheDetail() throws Exception {
		TravalListActivity a = Robolectric.buildActivity(TravalListActivity.class).setup().get();
		ListView lv = (ListView) a.findViewById(R.id.refresh_lv);
		// This is the list's own adapter, so its count covers the header row as well as the data
		// rows. Each data row shows two spots, in its name1 and name2 halves.
		ListAdapter rows = lv.getAdapter();
		TestServer.await(() -> rows.getCount() == 7);
		View first = row(lv, 1);
		assertEquals("西山森林公园", text(first, R.id.tv_name1));
		assertEquals("西山景区南门", text(first, R.id.tv_addres1));
		assertEquals("￥80起", text(first, R.id.tv_price1));
		assertEquals("龙门瀑布", text(first, R.id.tv_name2));

		// Tapping the footer loads the next page, which adds one row and takes the count from 7 to
		// 8.
		TestServer.footer(lv).performClick();
		TestServer.await(() -> rows.getCount() == 8);

		click(a, R.id.typesort_img);
		View natural = popupRow(1);
		assertEquals("自然风光", text(natural, R.id.tv_tag_name));
		natural.findViewById(R.id.tv_tag_name).performClick();
		// Popup position 1 is the natural-scenery category, and filtering by it leaves 4 rows.
		TestServer.await(() -> rows.getCount() == 4);
		assertEquals("西山森林公园", text(row(lv, 1), R.id.tv_name1));
		assertEquals("云栖古道", text(row(lv, 2), R.id.tv_name2));

		click(a, R.id.sort_img);
		View byPrice = popupRow(3);
		assertEquals("按价格", text(byPrice, R.id.tv_tag_name2));
		byPrice.findViewById(R.id.tv_tag_name2).performClick();
		// Re-sorting need not change the row count, so the wait watches the first spot's name
		// instead.
		TestServer.await(() -> text(row(lv, 1), R.id.tv_name1).equals("竹海步道"));
		assertEquals("云栖古道", text(row(lv, 1), R.id.tv_name2));
		assertEquals("西山森林公园", text(row(lv, 2), R.id.tv_name2));

		EditText search = (EditText) a.findViewById(R.id.et_search);
		// Focus is put on the search box before the editor action is sent from it.
		shadowOf(a).setCurrentFocus(search);
		search.setText("龙门");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestServer.await(() -> rows.getCount() == 3);
		View only = row(lv, 1);
		assertEquals("龙门瀑布", text(only, R.id.tv_name1));
		// With a single match, the row's second half is INVISIBLE rather than GONE, so the first
		// half keeps its width.
		assertEquals(View.INVISIBLE, only.findViewById(R.id.layout_item2).getVisibility());

		// Tapping a half opens the detail for that spot; for this spot the intent carries "2" as
		// its hotspotId.
		only.findViewById(R.id.layout_item1).performClick();
		Intent it = shadowOf(a).getNextStartedActivity();
		assertEquals(TravalDetailActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("2", it.getStringExtra("hotspotId"));
	}

	@Test
	public void detailShowsTheSpotAndTwoCommentsThenAll() throws Exception {
		TravalDetailActivity a = detail("1");
		assertEquals("西山森林公园", text(a, R.id.L_name));
		assertEquals("西山景区南门", text(a, R.id.s_addres));
		assertEquals("0571-88880001", text(a, R.id.s_phone));
		assertEquals("08:00-17:30", text(a, R.id.s_timemesg));
		assertEquals("林木繁茂的山地公园，四季可游。", text(a, R.id.spot_intro));
		// The page label is the current picture plus one over the picture count, so "1/2" means
		// two pictures with the first one showing.
		assertEquals("1/2", text(a, R.id.page_num));
		((ViewPager) a.findViewById(R.id.list_vp_lunbo)).setCurrentItem(1);
		TestServer.await(() -> text(a, R.id.page_num).equals("2/2"));
		ListView comments = (ListView) a.findViewById(R.id.listv);
		assertEquals(2, comments.getAdapter().getCount());
		assertEquals("阿珍", text(row(comments, 0), R.id.mem_name));
		// The detail first shows 2 comments; the more-comments tap brings all 3.
		click(a, R.id.next_moreComment);
		assertEquals(3, comments.getAdapter().getCount());

		// Spot 3 has no phone, opening hours or comments, so placeholder texts and the no-comment
		// warning show.
		TravalDetailActivity none = detail("3");
		assertEquals("暂无联系方式", text(none, R.id.s_phone));
		assertEquals("暂无", text(none, R.id.s_timemesg));
		assertEquals(View.VISIBLE, none.findViewById(R.id.no_comentWarn).getVisibility());
	}

	@Test
	public void collectAsksForLoginThenStoresTheSpot() throws Exception {
		assertEquals("请先登录", toastAfter(detail("9"), R.id.collect_iv));
		// After the Id is stored, the test builds a new screen for the logged-in case.
		SPUtils.put(RuntimeEnvironment.getApplication(), "Id", "1");
		TravalDetailActivity a = detail("9");
		assertEquals("收藏成功", toastAfter(a, R.id.collect_iv));
		// A successful collect switches the collect button to the qxhiden_huangxin icon.
		assertEquals(R.mipmap.qxhiden_huangxin, icon((ImageView) a.findViewById(R.id.collect_iv)));
	}

	@Test
	public void praiseAsksForLoginThenCountsOnReload() throws Exception {
		TravalDetailActivity out = detail("1");
		row((ListView) out.findViewById(R.id.listv), 0).findViewById(R.id.putPoint).performClick();
		// The toast is read with no wait, because the test expects the logged-out refusal at once.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

		SPUtils.put(RuntimeEnvironment.getApplication(), "Id", "1");
		TravalDetailActivity a = detail("1");
		ListView comments = (ListView) a.findViewById(R.id.listv);
		View first = row(comments, 0);
		// The count before the tap is read from the row so the reload can be checked against it
		// plus one, for example 5 becoming "6".
		int before = Integer.parseInt(text(first, R.id.getPointNum));
		ShadowToast.reset();
		first.findViewById(R.id.putPoint).performClick();
		TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
		// After a praise the comments are reloaded. The wait needs both the two rows back and the
		// first row's count raised by one.
		TestServer.await(() -> comments.getAdapter().getCount() == 2
				&& text(row(comments, 0), R.id.getPointNum).equals("" + (before + 1)));
		assertEquals(R.mipmap.pointed, icon((ImageView) row(comments, 0).findViewById(R.id.putPoint)));
	}

	@Test
	public void addCommentCountsSubmitsAndTheDetailHoldsIt() throws Exception {
		assertEquals("请先登录！！！", toastAfter(detail("3"), R.id.addcomment));
		SPUtils.put(RuntimeEnvironment.getApplication(), "Id", "1");
		TravalDetailActivity from = detail("3");
		click(from, R.id.addcomment);
		// The add-comment screen is built only after the tap has started it from the logged-in
		// detail.
		AddCommentActivity a = next(from, AddCommentActivity.class);
		// an empty comment is not sent
		ShadowToast.reset();
		click(a, R.id.submit_btn);
		// Waits until no dialog is showing, so a request started by the empty submit would have
		// had time to show a toast.
		TestServer.await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		assertNull(ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.commentcontent)).setText("竹林很凉快");
		// The counter is typed length over the limit: "竹林很凉快" is 5 characters, which gives
		// "5/300".
		assertEquals("5/300", text(a, R.id.listen_num));
		((RatingBar) a.findViewById(R.id.view_course_star)).setRating(4.5f);
		a.findViewById(R.id.submit_btn).performClick();
		// The screen closes itself after a successful submit, and that close is what the wait
		// watches.
		TestServer.await(() -> a.isFinishing());
		assertEquals("评论添加成功", ShadowToast.getTextOfLatestToast());

		// A new detail for spot 3 shows the new comment first, with the same text and its 4.5
		// rating.
		View comment = row((ListView) detail("3").findViewById(R.id.listv), 0);
		assertEquals("竹林很凉快", text(comment, R.id.mem_content));
		assertEquals(4.5f, ((RatingBar) comment.findViewById(R.id.view_course_star)).getRating(), 0);
	}

	@Test
	public void audioGuidePlaysPausesAndResumes() throws Exception {
		String url = BaseConfig.getResImgHost() + "upload/guide.wav";
		// Registers the guide's URL with the media shadow: 60000 ms long, with no preparation
		// delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
		TravalDetailActivity a = detail("1");
		// The private "player" field is reached by reflection to get at its MediaPlayer.
		MediaPlayer player = ((Player) ReflectionHelpers.getField(a, "player")).mediaPlayer;
		ImageView button = (ImageView) a.findViewById(R.id.vedio_play);
		click(a, R.id.vedio_play);
		// Playback starts asynchronously, so the first tap is followed by a wait. The pause and
		// resume taps after it are checked with no wait.
		TestServer.await(player::isPlaying);
		assertEquals(R.mipmap.audio_playing, icon(button));
		click(a, R.id.vedio_play);
		assertFalse(player.isPlaying());
		assertEquals(R.mipmap.detail_icon_yuyin, icon(button));
		click(a, R.id.vedio_play);
		assertTrue(player.isPlaying());
		// at its end the guide stops, and a tap plays it again from the start
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertFalse(player.isPlaying());
		assertEquals(R.mipmap.detail_icon_yuyin, icon(button));
		click(a, R.id.vedio_play);
		TestServer.await(player::isPlaying);
		assertEquals(R.mipmap.audio_playing, icon(button));
		// A position under 1000 ms shows playback restarted at the beginning rather than resuming
		// from the end.
		assertTrue(player.getCurrentPosition() < 1000);

		// Spot 3 has no audio, so the tap only shows a toast.
		assertEquals("暂无音频文件", toastAfter(detail("3"), R.id.vedio_play));
	}

	@Test
	public void panoramaOpensItsPageElseSaysNone() throws Exception {
		TravalDetailActivity a = detail("1");
		click(a, R.id.viewmap_play);
		TravalQJMapActivity pano = next(a, TravalQJMapActivity.class);
		// The panorama URL is the resource host plus "wap/detail.html?id=" and the spot id, 1
		// here.
		assertEquals(BaseConfig.getResImgHost() + "wap/detail.html?id=1",
				shadowOf((WebView) pano.findViewById(R.id.showweb)).getLastLoadedUrl());
		assertEquals("西山森林公园", pano.getTitle().toString());

		TravalDetailActivity none = detail("2");
		assertEquals("暂无全景数据", toastAfter(none, R.id.viewmap_play));
		// a spot without its own pictures shows its main image, with the host once
		View page = ((ViewPager) none.findViewById(R.id.list_vp_lunbo)).getChildAt(0);
		// The image view's private "mUrl" field is read by reflection to see the URL it was given.
		assertEquals(BaseConfig.getResImgHost() + "upload/jd2.png",
				ReflectionHelpers.getField(page.findViewById(R.id.impress_item_iv), "mUrl"));
	}

	@Test
	public void navigationNeedsAMapAndShareHandsTheSpotOn() throws Exception {
		TravalDetailActivity a = detail("1");
		// Without the map client installed, tapping the address only gives this toast.
		assertEquals("请安装高德地图客户端", toastAfter(a, R.id.s_addres));
		PackageInfo amap = new PackageInfo();
		amap.packageName = "com.autonavi.minimap";
		// Installing a package with the map client's name makes the next tap start navigation.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
		click(a, R.id.s_addres);
		Intent route = shadowOf(a).getNextStartedActivity();
		// The destination travels as query parameters of the intent's data URI, and the numbers
		// are compared with a 1e-9 tolerance.
		assertEquals(30.2193, Double.parseDouble(route.getData().getQueryParameter("dlat")), 1e-9);
		assertEquals(120.0283, Double.parseDouble(route.getData().getQueryParameter("dlon")), 1e-9);
		assertEquals("西山景区南门", route.getData().getQueryParameter("dname"));
		// The route intent is aimed at the map client's package.
		assertEquals("com.autonavi.minimap", route.getPackage());

		click(a, R.id.share_iv2);
		// The share intent carries the spot's name, intro, first picture and page URL under
		// ShareUtils' keys.
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals("西山森林公园", share.getStringExtra(ShareUtils.KEY_TITLE));
		assertEquals("林木繁茂的山地公园，四季可游。", share.getStringExtra(ShareUtils.KEY_TEXT));
		assertEquals(BaseConfig.getResImgHost() + "upload/jd1.png", share.getStringExtra(ShareUtils.KEY_IMAGE));
		assertEquals(BaseConfig.getResImgHost() + "wap/detail.html?id=1", share.getStringExtra(ShareUtils.KEY_URL));

		click(a, R.id.gaodemap_play);
		Intent map = shadowOf(a).getNextStartedActivity();
		// This button opens the surroundings map screen.
		assertEquals(MySurroundActivity.class.getName(), map.getComponent().getClassName());
	}

	@Test
	public void commentListOpens() {
		// The extra sits under an empty key with an empty Bundle, and the screen still opens
		// without finishing.
		Intent it = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class).putExtra("", new android.os.Bundle());
		CommentListActivity a = Robolectric.buildActivity(CommentListActivity.class, it).setup().get();
		assertFalse(a.isFinishing());
		assertEquals("游在西山", a.getTitle().toString());
		// the shared search bar's back arrow has no handler here, and a tap on it does not throw
		assertFalse(a.findViewById(R.id.img_left).performClick());
	}
}
