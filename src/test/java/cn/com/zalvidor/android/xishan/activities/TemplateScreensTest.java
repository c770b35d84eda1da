/*
 * Robolectric tests for template screens: RootTabActivity with its four bottom-tab fragments,
 * server-backed refresh lists, the profile tab and its photo dialog, pager tabs with badges, a
 * detail screen whose header follows the scroll, and an AppCompat root. Helpers unwrap the
 * XListView's adapter, wait for rows after the delayed first refresh, find the visible fragment
 * and read views in the custom action bar. List tests wait on TestServer replies, and one pauses
 * the shared request queue to show cached data arriving first.
 */
package cn.com.zalvidor.android.xishan.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.http.RequestManager;
import com.android.volley.RequestQueue;
import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.ui.fragments.BaseFragment;
import com.zalvidor.appbase.ui.views.imagebrowse.PictureViewActivity;
import com.zalvidor.appbase.ui.views.pullrefresh.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.TestServer;
import cn.com.zalvidor.android.xishan.activities.Member.LoginActivity;
import cn.com.zalvidor.android.xishan.beans.SampleInfo;
import cn.com.zalvidor.android.xishan.fragments.RefreshListFragment;
import cn.com.zalvidor.android.xishan.fragments.TabItemFragmentA;
import cn.com.zalvidor.android.xishan.fragments.TabItemFragmentB;
import cn.com.zalvidor.android.xishan.fragments.TabItemFragmentC;
import cn.com.zalvidor.android.xishan.fragments.TabItemFragmentD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TemplateScreensTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	/** The list's own rows, without the pull header and the load-more footer. */
	static ListAdapter rows(ListView lv) {
		// XListView wraps its adapter with the pull header and load-more footer, so its adapter is
		// a HeaderViewListAdapter. The cast fails on a plain ListView.
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
	}

	/** Lets the fragments' delayed first refresh run, then waits until the list holds n rows. */
	static void awaitRows(final ListView lv, final int n) throws Exception {
		// Three hundred milliseconds of looper time lets the delayed refresh be sent. The wait
		// then runs until the reply fills n rows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		TestServer.await(() -> rows(lv).getCount() == n);
	}

	static String text(View v) {
		return ((TextView) v).getText().toString().trim();
	}

	static Fragment shown(RootTabActivity a) {
		// Returns the first fragment that is not hidden, in manager order, or null when all are
		// hidden.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (!f.isHidden()) return f;
		}
		return null;
	}

	static RootTabActivity rootTab(int tabId) {
		// setup() runs the screen to resume before the tab click, so the click switches fragments
		// on a live activity.
		RootTabActivity a = Robolectric.buildActivity(RootTabActivity.class).setup().get();
		((RadioButton) a.findViewById(tabId)).performClick();
		return a;
	}

	static View bar(Activity a, int id) {
		// Throws if the action bar has no custom view.
		return a.getActionBar().getCustomView().findViewById(id);
	}

	@Test
	public void bottomTabsShowTheirFragmentsBackTwiceClosesAndResultsRefresh() {
		RootTabActivity a = rootTab(R.id.tab_first);
		assertTrue(((RadioButton) a.findViewById(R.id.tab_first)).isChecked());
		assertTrue(shown(a) instanceof TabItemFragmentA);
		assertTrue(shown(a).getView().findViewById(R.id.refresh_lv) instanceof XListView);
		((RadioButton) a.findViewById(R.id.tab_second)).performClick();
		assertTrue(shown(a) instanceof TabItemFragmentB);
		((RadioButton) a.findViewById(R.id.tab_third)).performClick();
		assertTrue(shown(a) instanceof TabItemFragmentC);
		assertEquals("我的", text(bar(a, R.id.middle_tv)));
		((RadioButton) a.findViewById(R.id.tab_fourth)).performClick();
		assertTrue(shown(a) instanceof TabItemFragmentD);
		assertEquals("展示", text(bar(a, R.id.middle_tv)));

		// the profile tab set the refresher: only RESULT_OK reaches it, with an empty bundle
		final BaseFragment.onFragmentRefresher profile = a.refresher;
		assertEquals(TabItemFragmentC.class, profile.getClass().getEnclosingClass());
		final List<Bundle> got = new ArrayList<Bundle>();
		a.refresher = (b, o) -> { got.add(b); profile.onFragmentRefresh(b, o); };
		// The cancelled result is not passed on. The OK result is passed on with an empty bundle
		// even though the data is null, so exactly one bundle is recorded.
		a.onActivityResult(1, Activity.RESULT_CANCELED, null);
		a.onActivityResult(1, Activity.RESULT_OK, null);
		assertEquals(1, got.size());
		assertTrue(got.get(0).isEmpty());

		a.onBackPressed();
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}

	@Test
	public void tabAShowsArticlesAndBannerFromTheCacheFirstAndOpensPicturesAndMore() throws Exception {
		RootTabActivity a = rootTab(R.id.tab_first);
		TabItemFragmentA f = (TabItemFragmentA) shown(a);
		XListView lv = (XListView) f.getView().findViewById(R.id.refresh_lv);
		awaitRows(lv, 3);
		assertEquals("西山春季赏花指南", text(rows(lv).getView(0, null, lv).findViewById(R.id.list_item_tv)));
		// Position 1 of the full adapter is the banner header, just after the pull header at
		// position 0, not a row.
		ViewPager banner = (ViewPager) lv.getAdapter().getView(1, null, lv).findViewById(R.id.viewpager);
		assertEquals(3, banner.getAdapter().getCount());
		// Idling lets the pager create its pages before a child is picked.
		shadowOf(Looper.getMainLooper()).idle();
		View image = banner.getChildAt(1);
		// A child's index in the pager differs from its page index, so the expected POSITION comes
		// from getItemPosition.
		int index = banner.getAdapter().getItemPosition(image);
		image.performClick();
		Intent browse = shadowOf(a).getNextStartedActivity();
		assertEquals(PictureViewActivity.class.getName(), browse.getComponent().getClassName());
		assertEquals(index, browse.getBundleExtra("Bundle").getInt("POSITION"));
		String host = BaseConfig.getResHost();
		// The three image URLs come in page order, each prefixed with the resource host.
		assertEquals(Arrays.asList(host + "upload/art.png", host + "upload/jd2.png", host + "upload/goods1.png"),
				browse.getBundleExtra("Bundle").getStringArrayList("IMAGE_URLS"));
		Robolectric.buildActivity(PictureViewActivity.class, browse).setup();

		bar(a, R.id.right_tv).performClick();
		assertEquals(RefreshListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The refresh is run inside TestServer.down and must end with the network_exception toast.
		TestServer.down(() -> {
			lv.autoRefresh();
			TestServer.await(() -> a.getString(R.string.network_exception).equals(ShadowToast.getTextOfLatestToast()));
			return null;
		});

		// next start: the cached reply fills the banner before the server answers, the rows wait for it
		RequestQueue queue = RequestManager.getInstance().getRequestQueue();
		// A stopped queue sends nothing, so only the cached reply can reach the new screen. The
		// banner fills from it while the rows stay at 0 until start().
		queue.stop();
		RootTabActivity again = rootTab(R.id.tab_first);
		XListView lv2 = (XListView) shown(again).getView().findViewById(R.id.refresh_lv);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		ViewPager banner2 = (ViewPager) lv2.getAdapter().getView(1, null, lv2).findViewById(R.id.viewpager);
		assertEquals(3, banner2.getAdapter().getCount());
		assertEquals(0, rows(lv2).getCount());
		queue.start();
		TestServer.await(() -> rows(lv2).getCount() == 3);
	}

	@Test
	public void profileTabOpensLoginRegistRecordsAndThePhotoDialog() {
		RootTabActivity a = rootTab(R.id.tab_third);
		View v = shown(a).getView();
		v.findViewById(R.id.login_btn).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		v.findViewById(R.id.regist_btn).performClick();
		assertEquals(RegistActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("记录", text(bar(a, R.id.right_tv)));
		bar(a, R.id.right_tv).performClick();
		assertEquals(PagerTabActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		v.findViewById(R.id.profiles_header_iv).performClick();
		Dialog photo = ShadowDialog.getLatestDialog();
		assertTrue(photo.isShowing());
		// The camera button leaves the dialog open; only cancel closes it.
		photo.findViewById(R.id.camera_btn).performClick();
		assertTrue(photo.isShowing());
		photo.findViewById(R.id.cancel_btn).performClick();
		assertFalse(photo.isShowing());
	}

	@Test
	public void refreshListFiltersPagesAndOpensDetails() throws Exception {
		RefreshListActivity a = Robolectric.buildActivity(RefreshListActivity.class).setup().get();
		TextView city = (TextView) a.findViewById(R.id.filtrate_btn1);
		assertEquals("杭州", text(city));
		assertEquals("自驾游", text(a.findViewById(R.id.filtrate_btn2)));
		assertEquals("人气", text(a.findViewById(R.id.filtrate_btn3)));
		city.performClick();
		PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
		ListView left = (ListView) pop.getContentView().findViewById(R.id.pupwin_lv_left);
		ListView right = (ListView) pop.getContentView().findViewById(R.id.pupwin_lv_right);
		assertEquals("湖北", left.getAdapter().getItem(1));
		assertEquals("杭州", right.getAdapter().getItem(0));
		// Arguments are view, position and id. Position 1 picks the second province, and the right
		// list reloads with that province's cities.
		left.performItemClick(null, 1, 1);
		assertEquals("黄冈", right.getAdapter().getItem(1));
		right.performItemClick(null, 1, 1);
		assertEquals("选择了黄冈", ShadowToast.getTextOfLatestToast());
		assertEquals("黄冈", text(city));

		XListView lv = (XListView) a.findViewById(R.id.refresh_lv);
		// The first page holds 10 rows. The footer click asks for page two, which adds one more,
		// so it lands at index 10.
		awaitRows(lv, 10);
		// the load-more footer asks the next page: the 11th item
		TestServer.footer(lv).performClick();
		TestServer.await(() -> rows(lv).getCount() == 11);
		assertEquals("资讯：防火期提示", ((SampleInfo) rows(lv).getItem(10)).getName());

		// list position 1 (the first item, after the pull header) is odd: DetailTransActivity
		lv.performItemClick(null, 1, 0);
		Intent odd = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailTransActivity.class.getName(), odd.getComponent().getClassName());
		assertEquals("资讯：五一游客预约", odd.getBundleExtra("Bundle").getString("SampleInfoName"));
		lv.performItemClick(null, 2, 0);
		Intent even = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), even.getComponent().getClassName());
		assertEquals("资讯：龙门瀑布步道开放", even.getBundleExtra("Bundle").getString("SampleInfoName"));
		Robolectric.buildActivity(DetailActivity.class, even).setup();
		Robolectric.buildActivity(DetailTransActivity.class, odd).setup();

		// a reply with nothing in it shows the empty view and turns load-more off
		RefreshListFragment f = (RefreshListFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		// Calling onSuccess directly with an empty hotspotList replaces the rows with none and
		// shows the no-data view.
		f.onSuccess("{\"result\":\"success\",\"data\":{\"hotspotList\":[]}}", null, "", 1001);
		assertEquals(0, rows(lv).getCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.nodata_tv).getVisibility());
	}

	@Test
	public void pagerTabsShowBadgesAndHideTheSelectedOne() {
		// windowFocusChanged(true) gives the screen window focus, as a shown screen would have.
		PagerTabActivity a = Robolectric.buildActivity(PagerTabActivity.class).setup().windowFocusChanged(true).get();
		ViewGroup tabs = (ViewGroup) a.findViewById(R.id.indicator);
		ViewGroup badges = (ViewGroup) a.findViewById(R.id.indicator_num_layout);
		String[] titles = { "全部", "已完成", "未完成" };
		// A null entry means that tab has no badge, so its view is GONE.
		String[] nums = { null, "6", "8" };
		for (int i = 0; i < 3; i++) {
			assertEquals(titles[i], text(tabs.getChildAt(i)));
			View badge = badges.getChildAt(i).findViewById(R.id.tv_num);
			assertEquals(nums[i] == null ? View.GONE : View.VISIBLE, badge.getVisibility());
			if (nums[i] != null) assertEquals(nums[i], text(badge));
		}
		// After the click and idle, the selected third tab's badge is hidden and the second tab's
		// badge stays shown.
		tabs.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, badges.getChildAt(2).findViewById(R.id.tv_num).getVisibility());
		assertEquals(View.VISIBLE, badges.getChildAt(1).findViewById(R.id.tv_num).getVisibility());
		int page = 1;
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			assertEquals("这是第" + page++ + "页", text(f.getView().findViewById(R.id.sample_tv)));
		}
		// The counter ends at 4, so exactly three fragments were found, numbered 1 to 3 in order.
		assertEquals(4, page);
		assertEquals("记录", a.getTitle().toString());

		RootTabActivity root = rootTab(R.id.tab_fourth);
		shadowOf(Looper.getMainLooper()).idle();
		page = 1;
		// The fourth tab hosts the same pages as child fragments of its visible fragment.
		for (Fragment f : shown(root).getChildFragmentManager().getFragments()) {
			assertEquals("这是第" + page++ + "页", text(f.getView().findViewById(R.id.sample_tv)));
		}
		assertEquals(4, page);
	}

	@Test
	public void transHeaderMovesAndTheActionBarTurnsOpaque() {
		DetailTransActivity a = Robolectric.buildActivity(DetailTransActivity.class).setup().get();
		ListView lv = (ListView) a.findViewById(R.id.translation_lv);
		View header = a.findViewById(R.id.translation_container);
		View bar = a.getActionBar().getCustomView();
		assertEquals("详情", a.getTitle().toString());
		assertEquals(0, ((ColorDrawable) bar.getBackground()).getColor());
		// the template's list is empty: a tall row stands for a subclass's content, so it can scroll
		View content = new View(a);
		// A height of 2000 makes the list scrollable past the header.
		content.setLayoutParams(new AbsListView.LayoutParams(-1, 2000));
		lv.addFooterView(content);
		shadowOf(Looper.getMainLooper()).idle();
		lv.scrollListBy(100);
		// The header moves up by the amount scrolled, here 100. The bar stays transparent (colour
		// 0) until the header reaches its limit.
		assertEquals(-100, header.getTranslationY(), 0.5);
		assertEquals(0, ((ColorDrawable) bar.getBackground()).getColor());
		lv.scrollListBy(200);
		// The header stops once only the action bar's height of it remains, so its lowest
		// translation is minY. After 300 px in total it rests there, and the bar turns the common
		// action-bar colour.
		int minY = -a.headerHeight + a.getActionBar().getHeight();
		assertEquals(minY, header.getTranslationY(), 0.5);
		assertEquals(a.getResources().getColor(R.color.common_action_bar), ((ColorDrawable) bar.getBackground()).getColor());
		// Scrolling back to the top returns the header to 0 and the bar to transparent.
		lv.scrollListBy(-300);
		assertEquals(0, header.getTranslationY(), 0.5);
		assertEquals(0, ((ColorDrawable) bar.getBackground()).getColor());
	}

	@Test
	public void appCompatRootShowsItsActionBarAndLayout() {
		RootAppCompatActivity a = Robolectric.buildActivity(RootAppCompatActivity.class).setup().get();
		assertTrue(a.actionBar != null && a.actionBar.isShowing());
		ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
		// The content frame holds exactly one child, the screen's layout.
		assertEquals(1, content.getChildCount());
	}
}
