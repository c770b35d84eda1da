/*
 * Robolectric tests for the member centre and the screens it opens: orders from the cart, the
 * about page, the collections lists, the profile editor with its avatar upload, the password
 * change, and logging out. Some tests register and log in a fresh member through GuardTest's
 * helpers, read the stored member id from preferences, and seed collections straight through the
 * server's collect URL. Others write the login preferences themselves. The cart database is
 * emptied before each test. toastAfter resets the toast record before clicking, and lastStarted
 * clears the started-activity queue after reading it, so each check sees only what its own click
 * produced.
 */
package cn.com.zalvidor.android.xishan.activities.memcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.beans.Hotspot;
import com.zalvidor.appbase.ui.views.pullrefresh.XListView;
import com.zalvidor.appbase.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.TestServer;
import cn.com.zalvidor.android.xishan.activities.Member.GuardTest;
import cn.com.zalvidor.android.xishan.activities.Member.LoginActivity;
import cn.com.zalvidor.android.xishan.activities.intructline.TLineDetailActivity;
import cn.com.zalvidor.android.xishan.activities.mall.MallDetailActivity;
import cn.com.zalvidor.android.xishan.activities.traval.TravalDetailActivity;
import cn.com.zalvidor.android.xishan.beans.TravelSpotList;
import cn.com.zalvidor.android.xishan.database.DatabaseHelper;
import cn.com.zalvidor.android.xishan.database.dao.HotspotDao;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member centre and the screens it opens, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

	private HotspotDao cart;

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		cart = DatabaseHelper.getBaseDBHelper().getHotspotDao();
		cart.deleteBuilder().delete();
	}

	/**
	 * Only description, price, image and count are set. The orders list shows the description as
	 * the name and the count as the quantity.
	 */
	private void putInCart(int id, String description, String price, int count) throws Exception {
		Hotspot h = new Hotspot();
		h.setId(id);
		h.setDescription(description);
		h.setPrice(price);
		h.setImg("upload/goods1.png");
		h.setCount(count);
		cart.createOrUpdate(h);
	}

	/** A fresh member, registered and logged in on the app's screens; returns its mobile. */
	private static String member(String password) throws Exception {
		// register returns the new mobile. The login screen finishing marks that login succeeded
		// and the member's data is stored.
		String mobile = GuardTest.register(password);
		LoginActivity b = GuardTest.login(mobile, password);
		TestServer.await(b::isFinishing);
		return mobile;
	}

	private static String sp(String key) {
		// A missing key reads as "", which the logout checks compare against.
		return (String) SPUtils.get(RuntimeEnvironment.getApplication(), key, "");
	}

	private static byte[] fetch(String url) throws Exception {
		// Reads the whole response in 4096-byte chunks until read stops returning a positive
		// count; try-with-resources closes the stream.
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
			return out.toByteArray();
		}
	}

	/** The screen started last; forgets the others. */
	private static Intent lastStarted(Activity a) {
		Intent last = shadowOf(a).getNextStartedActivity();
		// Clearing the rest means a later call cannot return an intent left over from an earlier
		// click.
		shadowOf(a).clearNextStartedActivities();
		return last;
	}

	/** Clicks and waits for the next toast. */
	private static String toastAfter(View v) throws Exception {
		// Resetting first makes the await wait for a new toast instead of returning an old one.
		ShadowToast.reset();
		v.performClick();
		TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Collects on the server, as the detail screens do. */
	private static void collect(String memberId, String type, int id) throws Exception {
		// The port comes from TestServer.start's result. The request goes straight to the server,
		// not through the app.
		URL u = new URL("http://127.0.0.1:" + TestServer.start().getPort() + "/api/v2/hotspot!collectTravelSpot.action?memberId="
				+ memberId + "&type=" + type + "&hotspotId=" + id);
		try (Scanner in = new Scanner(u.openStream(), "UTF-8")) {
			// The \A delimiter makes next() return the whole body. The test fails unless that body
			// contains the success text.
			assertTrue(in.useDelimiter("\\A").next().contains("收藏成功"));
		}
	}

	private static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static View row(ListView list, int i) {
		// Visible-child index: headers are added and the first visible position subtracted, as in
		// MallTest.
		return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void myOrdersListsTheCartAndThePayPopupClosesOnItsShade() throws Exception {
		putInCart(201, "西山龙井", "158", 2);
		// Goods 202 has count 0 and is left out, so only one order row is listed.
		putInCart(202, "笋干", "55", 0);
		MemOrdslistActivity a = Robolectric.buildActivity(MemOrdslistActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.refresh_lv);
		// Right after setup the header shows only its idle text.
		assertEquals("下拉刷新", TestServer.headerText(list));
		assertEquals(1, rows(list));
		View row = row(list, 0);
		assertEquals("西山龙井", text(row, R.id.aname));
		assertEquals("158", text(row, R.id.pay_money));
		assertEquals("2", text(row, R.id.num));

		// goComment opens a pay popup. Clicking its shade area, lay_shadwind, dismisses it.
		row.findViewById(R.id.goComment).performClick();
		PopupWindow pay = shadowOf(a.getApplication()).getLatestPopupWindow();
		assertTrue(pay.isShowing());
		pay.getContentView().findViewById(R.id.lay_shadwind).performClick();
		assertFalse(pay.isShowing());
	}

	@Test
	public void aboutUsFromTheCentreHidesTheTagRowAndLoadsAboutHtml() {
		Bundle bund = new Bundle();
		// stat "1" is the value the centre sends to this screen, as the centre test asserts, and
		// with it the tag row is hidden.
		bund.putSerializable("stat", "1");
		Intent it = new Intent().putExtra("Bundler", bund);
		AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class, it).setup().get();
		assertEquals(View.GONE, a.findViewById(R.id.rel_tag).getVisibility());
		WebView web = (WebView) a.findViewById(R.id.webcontent);
		// The page is loaded by URL from the resource host, not as inline data.
		assertEquals(BaseConfig.getResImgHost() + "about.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void memHidenListsTheCollectedSpots() throws Exception {
		member("hid123");
		String id = sp("Id");
		// Three spots and one line are collected. With two names per row, the spot tab shows 2
		// rows and the line tab 1.
		collect(id, "JD", 1);
		collect(id, "JD", 2);
		collect(id, "JD", 3);
		collect(id, "XL", 1);
		MemHidenActivity a = Robolectric.buildActivity(MemHidenActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.refresh_lv);
		TestServer.await(() -> rows(list) == 2);
		// Rows come newest first, two per row: spots 3 and 2, then spot 1 alone.
		assertEquals("竹海步道", text(row(list, 0), R.id.tv_name1));
		assertEquals("龙门瀑布", text(row(list, 0), R.id.tv_name2));
		assertEquals("西山森林公园", text(row(list, 1), R.id.tv_name1));
		assertTrue(TestServer.headerText(list).startsWith("下拉刷新\n"));
		// the second tab's list comes, and the second tab stays checked
		a.findViewById(R.id.tab_second).performClick();
		TestServer.await(() -> rows(list) == 1);
		assertTrue(((RadioButton) a.findViewById(R.id.tab_second)).isChecked());
		// with the server down, the failure shows and the other tabs can be chosen
		TestServer.down(() -> {
			MemHidenActivity b = Robolectric.buildActivity(MemHidenActivity.class).setup().get();
			TestServer.await(() -> b.getString(R.string.network_exception).equals(ShadowToast.getTextOfLatestToast()));
			// A failed load must leave tab_second enabled.
			assertTrue(b.findViewById(R.id.tab_second).isEnabled());
			return null;
		});
	}

	@Test
	public void memberCentreShowsTheMemberOpensItsRowsAndLogsOut() throws Exception {
		putInCart(203, "山核桃", "68", 1);
		Context c = RuntimeEnvironment.getApplication();
		// Writing Id, nickname and headpic directly makes the centre show a logged-in member
		// without a server login.
		SPUtils.put(c, "Id", "1");
		SPUtils.put(c, "nickname", "西山游客");
		SPUtils.put(c, "headpic", BaseConfig.getResImgHost() + "upload/head.png");
		MemCenterActivity a = Robolectric.buildActivity(MemCenterActivity.class).setup().get();
		assertEquals("西山游客", text(a, R.id.U_name));
		ImageView pic = (ImageView) a.findViewById(R.id.U_pic);
		// Waits until the picture from headpic replaces the default image.
		TestServer.await(() -> shadowOf(pic.getDrawable()).getCreatedFromResId() != R.mipmap.pic_default);

		// Each row id pairs with the screen class at the same index. The loop clicks each row and
		// checks the intent it started.
		int[] ids = { R.id.editMem, R.id.myords_lay, R.id.s_hiden, R.id.resetpas_lay, R.id.about_lay };
		Class<?>[] opens = { MemEditMesgActivity.class, MemOrdslistActivity.class, MemCollectActivity.class,
				MemResetpasdActivity.class, AboutUsActivity.class };
		Intent it = null;
		for (int i = 0; i < ids.length; i++) {
			a.findViewById(ids[i]).performClick();
			it = lastStarted(a);
			assertEquals(opens[i].getName(), it.getComponent().getClassName());
		}
		// After the loop, it holds the about intent, which carries stat "1".
		assertEquals("1", it.getBundleExtra("Bundler").get("stat"));

		assertEquals("已退出登录", toastAfter(a.findViewById(R.id.outlog)));
		assertEquals(LoginActivity.class.getName(), lastStarted(a).getComponent().getClassName());
		assertEquals("", sp("Id"));
		assertEquals("", sp("headpic"));
		assertEquals("", sp("nickname"));
		// Logout leaves no cart row with a positive count; goods 203 had count 1.
		assertEquals(0, cart.queryBuilder().where().gt("count", 0).countOf());
		assertTrue(a.isFinishing());
	}

	@Test
	public void editProfileUploadsTheCroppedAvatarAndSendsNicknameAndSex() throws Exception {
		String mobile = member("edit12");
		String id = sp("Id");
		MemEditMesgActivity a = Robolectric.buildActivity(MemEditMesgActivity.class).setup().get();
		// A newly registered member's sex shows as the male label.
		assertEquals("男", text(a, R.id.memSex));

		a.findViewById(R.id.takephoto).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.album_btn).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// a picked photo that the media store gives no path for goes to the crop by its uri
		Uri noPath = Uri.parse("content://album.test/images/8");
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(noPath));
		assertEquals(noPath, shadowOf(a).getNextStartedActivityForResult().intent.getData());
		File img = File.createTempFile("album", ".jpg");
		Files.copy(Paths.get("stubs/server/www/upload/jd1.png"), img.toPath(), StandardCopyOption.REPLACE_EXISTING);
		Uri picked = Uri.parse("content://album.test/images/7");
		// This cursor answers every column with the temp file's path, so the screen resolves the
		// picked uri to that file.
		shadowOf(a.getContentResolver()).setCursor(picked, new BaseCursor() {
			public boolean moveToFirst() { return true; }
			public int getColumnIndexOrThrow(String column) { return 0; }
			public String getString(int column) { return img.getPath(); }
			public void close() { }
		});
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop is given a file uri for the resolved path, not the content uri.
		assertEquals(Uri.fromFile(img), crop.getData());
		// the crop app writes the cropped photo where it is asked to: that is uploaded, and the picked one stays
		File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Files.copy(Paths.get("stubs/server/www/upload/jd2.png"), cropped.toPath(), StandardCopyOption.REPLACE_EXISTING);
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
		// The upload is done when headpic names a file on the resource host starting with head_,
		// the member id and an underscore.
		TestServer.await(() -> sp("headpic").startsWith(BaseConfig.getResImgHost() + "upload/head_" + id + "_"));
		// The uploaded bytes must equal the cropped file, and the picked file must still match its
		// source, so the crop output, not the picked photo, was sent.
		assertTrue(Arrays.equals(Files.readAllBytes(cropped.toPath()), fetch(sp("headpic"))));
		assertTrue(Arrays.equals(Files.readAllBytes(Paths.get("stubs/server/www/upload/jd1.png")), Files.readAllBytes(img.toPath())));

		((TextView) a.findViewById(R.id.nickname)).setText("山友" + id);
		a.findViewById(R.id.setSex).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.woman_tex).performClick();
		assertEquals("女", text(a, R.id.memSex));
		// textc is the save action. On success the editor finishes and opens the centre.
		assertEquals("修改成功", toastAfter(a.textc));
		assertTrue(a.isFinishing());
		assertEquals(MemCenterActivity.class.getName(), lastStarted(a).getComponent().getClassName());
		assertEquals("山友" + id, sp("nickname"));
		MemCenterActivity centre = Robolectric.buildActivity(MemCenterActivity.class).setup().get();
		assertEquals("山友" + id, text(centre, R.id.U_name));
		// The chosen female sex is stored as gender "0".
		assertEquals("0", sp("gender"));

		// reopened, the screen shows the saved sex, and a new nickname alone keeps it
		MemEditMesgActivity again = Robolectric.buildActivity(MemEditMesgActivity.class).setup().get();
		assertEquals("女", text(again, R.id.memSex));
		((TextView) again.findViewById(R.id.nickname)).setText("山友二" + id);
		assertEquals("修改成功", toastAfter(again.textc));
		// With gender cleared locally, the check after the next login passes only if login stores
		// it again.
		SPUtils.put(again, "gender", "");
		// logged in again, the stored sex shows as chosen
		TestServer.await(GuardTest.login(mobile, "edit12")::isFinishing);
		assertEquals("0", sp("gender"));
	}

	@Test
	public void changePasswordShowsTheServersRefusalThenChangesIt() throws Exception {
		member("chg123");
		MemResetpasdActivity a = Robolectric.buildActivity(MemResetpasdActivity.class).setup().get();
		((TextView) a.findViewById(R.id.resetpassword_etold)).setText("wrong1");
		((TextView) a.findViewById(R.id.resetpassword_edt)).setText("new456");
		((TextView) a.findViewById(R.id.resetpassword_edt2)).setText("new456");
		// The server refuses the wrong old password, and its message is shown as the toast.
		assertEquals("原密码错误", toastAfter(a.findViewById(R.id.submit_btn)));
		((TextView) a.findViewById(R.id.resetpassword_etold)).setText("chg123");
		// Starts recording the app's Volley requests so the posted fields can be checked.
		List<Request<?>> sent = GuardTest.watchRequests();
		assertEquals("密码修改成功", toastAfter(a.findViewById(R.id.submit_btn)));
		// Both the old and the new password travel in the member!newChangePwd post.
		GuardTest.assertPosted(sent, "member!newChangePwd", "password=chg123");
		GuardTest.assertPosted(sent, "member!newChangePwd", "newPassword=new456");
		assertEquals(MemCenterActivity.class.getName(), lastStarted(a).getComponent().getClassName());
	}

	@Test
	public void collectionsListTheThreeKindsOpenDetailsAndCancel() throws Exception {
		member("col123");
		String id = sp("Id");
		// Collecting from 12 down to 1 makes id 1 the newest, so it heads each list.
		for (int i = 12; i > 0; i--) {
			collect(id, "JD", i);
			collect(id, "XL", i);
		}
		collect(id, "SP", 101);
		MemCollectActivity a = Robolectric.buildActivity(MemCollectActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.refresh_lv);
		String[] names = { "西山森林公园", "西山半日闲游", "西山龙井" };
		int[] tabs = { R.id.tab_first, R.id.tab_second, R.id.tab_third };
		for (int t = 0; t < 3; t++) {
			if (t > 0) {
				a.findViewById(tabs[t]).performClick();
			}
			String name = names[t];
			// A page of 10 items at two per row gives 5 rows. The goods tab has one item, in one
			// row.
			int shown = t < 2 ? 5 : 1;
			// The name check keeps the await from passing on the previous tab's rows.
			TestServer.await(() -> rows(list) == shown && row(list, 0) != null && name.equals(text(row(list, 0), R.id.tv_name1)));
			row(list, 0).findViewById(R.id.layout_item1).performClick();
			Intent it = lastStarted(a);
			// Each tab opens its own detail screen: the spot by hotspotId, the line by a
			// TravelSpotList in the bundle, and the goods by a Hotspot extra.
			if (t == 0) {
				assertEquals(TravalDetailActivity.class.getName(), it.getComponent().getClassName());
				assertEquals("1", it.getStringExtra("hotspotId"));
			} else if (t == 1) {
				assertEquals(TLineDetailActivity.class.getName(), it.getComponent().getClassName());
				assertEquals(1, ((TravelSpotList) it.getBundleExtra("Bundler").getSerializable("travelline")).getId());
			} else {
				assertEquals(MallDetailActivity.class.getName(), it.getComponent().getClassName());
				assertEquals("西山龙井", ((Hotspot) it.getSerializableExtra("hotspot")).getCommodityName());
			}
			if (t < 2) {
				// the second page of 12 goes after the first, and a cancel rebuilds from both
				TestServer.footer(list).performClick();
				TestServer.await(() -> rows(list) == 6);
				// a pull to refresh after the last page ends, and load-more comes back
				((XListView) list).autoRefresh();
				TestServer.await(() -> rows(list) == 5 && TestServer.headerText(list).startsWith("下拉刷新"));
				// The footer is visible again, so load-more is back after the refresh.
				assertEquals(View.VISIBLE, TestServer.footer(list).getVisibility());
				TestServer.footer(list).performClick();
				TestServer.await(() -> rows(list) == 6);
				// Cancelling the first item shifts every item left by one. The former right-hand
				// name moves to tv_name1, and 11 items still fill 6 rows.
				String second = text(row(list, 0), R.id.tv_name2);
				assertEquals("取消收藏成功", toastAfter(row(list, 0).findViewById(R.id.img_qxCollect)));
				assertEquals(6, rows(list));
				assertEquals(second, text(row(list, 0), R.id.tv_name1));
			}
		}
		// On the goods tab, cancelling the only item empties the list.
		assertEquals("取消收藏成功", toastAfter(row(list, 0).findViewById(R.id.img_qxCollect)));
		assertEquals(0, rows(list));
		ShadowToast.reset();
		((XListView) list).autoRefresh();
		// A refresh that finds nothing reports it with a toast.
		TestServer.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		// with the server down, the failure shows, the refresh ends and the other tabs can be chosen
		TestServer.down(() -> {
			((XListView) list).autoRefresh();
			TestServer.await(() -> a.getString(R.string.network_exception).equals(ShadowToast.getTextOfLatestToast()));
			// The header returning to its idle text shows that the failed refresh was ended.
			assertTrue(TestServer.headerText(list).startsWith("下拉刷新"));
			MemCollectActivity b = Robolectric.buildActivity(MemCollectActivity.class).setup().get();
			TestServer.await(() -> b.findViewById(R.id.tab_second).isEnabled());
			return null;
		});
	}
}
