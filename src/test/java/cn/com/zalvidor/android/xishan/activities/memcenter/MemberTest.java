package cn.com.zalvidor.android.xishan.activities.memcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.beans.Hotspot;
import com.zalvidor.appbase.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.TestServer;
import cn.com.zalvidor.android.xishan.activities.Member.GuardTest;
import cn.com.zalvidor.android.xishan.activities.Member.LoginActivity;
import cn.com.zalvidor.android.xishan.database.DatabaseHelper;
import cn.com.zalvidor.android.xishan.database.dao.HotspotDao;

import java.net.URL;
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

	private void putInCart(int id, String description, String price, int count) throws Exception {
		Hotspot h = new Hotspot();
		h.setId(id);
		h.setDescription(description);
		h.setPrice(price);
		h.setImg("upload/goods1.png");
		h.setCount(count);
		cart.createOrUpdate(h);
	}

	/** A fresh member, registered and logged in on the app's screens; returns its id. */
	private static String member(String password) throws Exception {
		LoginActivity b = GuardTest.login(GuardTest.register(password), password);
		TestServer.await(b::isFinishing);
		return (String) SPUtils.get(b, "Id", "");
	}

	/** Collects on the server, as the detail screens do. */
	private static void collect(String memberId, String type, int id) throws Exception {
		URL u = new URL("http://127.0.0.1:" + TestServer.start().getPort() + "/api/v2/hotspot!collectTravelSpot.action?memberId="
				+ memberId + "&type=" + type + "&hotspotId=" + id);
		try (Scanner in = new Scanner(u.openStream(), "UTF-8")) {
			assertTrue(in.useDelimiter("\\A").next().contains("收藏成功"));
		}
	}

	private static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static View row(ListView list, int i) {
		return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void myOrdersListsTheCartAndThePayPopupClosesOnItsShade() throws Exception {
		putInCart(201, "西山龙井", "158", 2);
		putInCart(202, "笋干", "55", 0);
		MemOrdslistActivity a = Robolectric.buildActivity(MemOrdslistActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.refresh_lv);
		assertEquals(1, rows(list));
		View row = row(list, 0);
		assertEquals("西山龙井", text(row, R.id.aname));
		assertEquals("158", text(row, R.id.pay_money));
		assertEquals("2", text(row, R.id.num));

		row.findViewById(R.id.goComment).performClick();
		PopupWindow pay = shadowOf(a.getApplication()).getLatestPopupWindow();
		assertTrue(pay.isShowing());
		pay.getContentView().findViewById(R.id.lay_shadwind).performClick();
		assertFalse(pay.isShowing());
	}

	@Test
	public void aboutUsFromTheCentreHidesTheTagRowAndLoadsAboutHtml() {
		Bundle bund = new Bundle();
		bund.putSerializable("stat", "1");
		Intent it = new Intent().putExtra("Bundler", bund);
		AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class, it).setup().get();
		assertEquals(View.GONE, a.findViewById(R.id.rel_tag).getVisibility());
		WebView web = (WebView) a.findViewById(R.id.webcontent);
		assertEquals(BaseConfig.getResImgHost() + "about.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void memHidenListsTheCollectedSpots() throws Exception {
		String id = member("hid123");
		collect(id, "JD", 1);
		collect(id, "JD", 2);
		collect(id, "JD", 3);
		MemHidenActivity a = Robolectric.buildActivity(MemHidenActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.refresh_lv);
		TestServer.await(() -> rows(list) == 2);
		assertEquals("竹海步道", text(row(list, 0), R.id.tv_name1));
		assertEquals("龙门瀑布", text(row(list, 0), R.id.tv_name2));
		assertEquals("西山森林公园", text(row(list, 1), R.id.tv_name1));
	}
}
