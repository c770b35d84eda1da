/*
 * Robolectric tests for the shop: the goods list with its paging, search and cart counter, the
 * goods detail, the cart screen and the order form. The cart lives in the app's local database
 * through HotspotDao. setUp empties the cart before each test, and putInCart and inCart seed and
 * read it directly, so the screens and the database can be checked against each other. pick drives
 * any picker started for a result: it builds the picker from the requested intent, taps its first
 * wheel, confirms, and feeds the result back to the caller. Rows are read through row, which idles
 * the main looper first so that list children are laid out.
 */
package cn.com.zalvidor.android.xishan.activities.mall;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvidor.appbase.beans.Hotspot;
import com.zalvidor.appbase.ui.views.pullrefresh.XListView;
import com.zalvidor.appbase.utils.SPUtils;
import com.zalvidor.appbase.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.TestServer;
import cn.com.zalvidor.android.xishan.activities.traval.AddCommentActivity;
import cn.com.zalvidor.android.xishan.database.DatabaseHelper;
import cn.com.zalvidor.android.xishan.database.dao.HotspotDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MallTest {

	/**
	 * The same DAO the app uses for its cart, so rows written here are what the screens read.
	 */
	private HotspotDao cart;

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		cart = DatabaseHelper.getBaseDBHelper().getHotspotDao();
		// Deleting every row gives each test an empty cart, whatever earlier tests left behind.
		cart.deleteBuilder().delete();
	}

	/**
	 * price and avePrice get the same string. createOrUpdate replaces any row with the same id
	 * instead of adding a second one.
	 */
	private void putInCart(int id, String name, String avePrice, int count) throws Exception {
		Hotspot h = new Hotspot();
		h.setId(id);
		h.setCommodityName(name);
		h.setStoreName(name);
		h.setPrice(avePrice);
		h.setAvePrice(avePrice);
		h.setDescription(name + "，西山出产。");
		h.setCount(count);
		cart.createOrUpdate(h);
	}

	private static String text(Activity a, int id) {
		// Searches from the window's decor view, so any view in the activity's layout is found.
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Taps the wheel the given number of rows below its current item (7 rows are visible). */
	private static void tapWheel(Activity a, int id, int rows) {
		WheelView wheel = (WheelView) a.findViewById(id);
		// Rows are taken as equal, with 7 visible, so one row is height / 7 below the centre row.
		// For example, a 700-pixel wheel tapped 1 row down gets y = 350 + 100 = 450.
		float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 7f;
		long t = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart at the same point make a tap rather than a drag. x = 10
		// only has to fall inside the wheel.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
	}

	/** Opens the picker the click started for a result, turns its first wheel, confirms and hands the result back. */
	private static void pick(Activity from, Class<? extends Activity> cls, int rows) {
		// Takes the start-for-result that the caller's click produced. Its intent is passed back
		// below so the result can be matched to that request.
		ShadowActivity.IntentForResult req = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(cls.getName(), req.intent.getComponent().getClassName());
		Activity dlg = Robolectric.buildActivity(cls, req.intent).setup().get();
		// rows 0 leaves the wheel on its first item, so no tap is needed.
		if (rows != 0) {
			tapWheel(dlg, R.id.id_province, rows);
		}
		dlg.findViewById(R.id.btn_confirm).performClick();
		// The picker's result code and intent go to the caller's onActivityResult as if the picker
		// had finished.
		shadowOf(from).receiveResult(req.intent, shadowOf(dlg).getResultCode(), shadowOf(dlg).getResultIntent());
	}

	/** The list's row view for adapter index i (the list has a refresh header), laid out first. */
	private static View row(ListView lv, int i) {
		// Idling the main looper for 100 ms lets pending layout and posted work run before
		// children are looked up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// getChildAt counts only visible children, so the index adds the headers and subtracts the
		// first visible position. With 1 header and no scrolling, item 0 is child 1.
		return lv.getChildAt(i + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
	}

	private static void click(ListView lv, int i, int id) {
		row(lv, i).findViewById(id).performClick();
	}

	private static int rows(ListView lv) {
		// Reads the list's real header and footer counts rather than assuming them.
		return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	private int inCart(int id) throws Exception {
		Hotspot h = cart.queryForId(id);
		// A missing row reads as 0, so tests treat removed goods and zero-count goods alike.
		return h == null ? 0 : h.getCount();
	}

	/** The goods list as the app shows it, after its first page has come. */
	private static ActivityController<MallListActivity> openList() throws Exception {
		ActivityController<MallListActivity> page = Robolectric.buildActivity(MallListActivity.class).setup();
		// The first page holds 6 rows. Each row shows two goods, with paired title, price and
		// plus/minus views.
		TestServer.await(() -> rows((ListView) page.get().findViewById(R.id.refresh_lv)) == 6);
		return page;
	}

	@Test
	public void goodsListShowsPagesSearchesAndKeepsTheCart() throws Exception {
		ActivityController<MallListActivity> page = openList();
		MallListActivity list = page.get();
		XListView lv = (XListView) list.findViewById(R.id.refresh_lv);
		// Row 0 holds goods 101 on the left and 102 on the right.
		assertEquals("西山龙井", text(row(lv, 0), R.id.tv_title1));
		assertEquals("笋干", text(row(lv, 0), R.id.tv_title2));
		assertEquals("￥128起", text(row(lv, 0), R.id.tv_price1));
		assertEquals("￥45起", text(row(lv, 0), R.id.tv_price2));

		TestServer.footer(lv).performClick();
		// The second page adds one row, for 7 in all.
		TestServer.await(() -> rows(lv) == 7);
		// Two plus-clicks on the left goods and one on the right: the left count shows 2, the
		// total counter 3, and the database holds 2 for goods 101.
		click(lv, 0, R.id.store_icon_jia1);
		click(lv, 0, R.id.store_icon_jia1);
		click(lv, 0, R.id.store_icon_jia2);
		// Changing counts must neither reload nor grow the list.
		assertEquals(7, rows(lv));
		assertEquals("2", text(row(lv, 0), R.id.tv_goods_count1));
		assertEquals("3", text(list, R.id.tv_goods_count));
		assertEquals(2, inCart(101));
		// One minus-click takes goods 102 from 1 to 0, which leaves no cart count for it, and the
		// counter falls to 2.
		click(lv, 0, R.id.store_icon_jian2);
		assertEquals(0, inCart(102));
		assertEquals("2", text(list, R.id.tv_goods_count));

		// A pull to refresh reloads the first page of 6 rows. The counter still reads 2
		// afterwards.
		lv.autoRefresh();
		TestServer.await(() -> rows(lv) == 6);
		assertEquals("2", text(list, R.id.tv_goods_count));

		EditText search = (EditText) list.findViewById(R.id.et_search);
		// The search field is made the focused view before the IME search action is sent.
		shadowOf(list).setCurrentFocus(search);
		search.setText("茶");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The one-character search matches a single row holding two goods.
		TestServer.await(() -> rows(lv) == 1);
		assertEquals("茶叶礼盒", text(row(lv, 0), R.id.tv_title1));
		assertEquals("茶香枕", text(row(lv, 0), R.id.tv_title2));

		list.findViewById(R.id.store_icon_gwc).performClick();
		assertEquals(CartListActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		// layout_item2 is the right-hand goods of row 0. Its Hotspot, id 112, travels as a
		// serializable extra named "hotspot".
		click(lv, 0, R.id.layout_item2);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(MallDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(112, ((Hotspot) detail.getSerializableExtra("hotspot")).getId());
		// back from the detail after a search: the total counts the cart goods that the list shows
		search.setText("龙井");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestServer.await(() -> rows(lv) == 1 && text(row(lv, 0), R.id.tv_title1).equals("西山龙井"));
		// Cycling through pause, stop, restart, start and resume imitates coming back from the
		// detail screen. The header returning to its idle text marks that the reload has finished.
		page.pause().stop().restart().start().resume();
		TestServer.await(() -> TestServer.headerText(lv).startsWith("下拉刷新"));
		// Goods 101 has count 2 and 102 was removed earlier, so the counter reads 2.
		assertEquals("2", text(list, R.id.tv_goods_count));
		list.findViewById(R.id.img_left).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void goodsDetailChangesTheCartCollectsAndOpensComments() throws Exception {
		MallListActivity list = openList().get();
		// Row 1's right-hand goods is id 104. The intent is kept so the detail screen can be
		// rebuilt from it later.
		click((ListView) list.findViewById(R.id.refresh_lv), 1, R.id.layout_item2);
		Intent it = shadowOf(list).getNextStartedActivity();
		MallDetailActivity detail = Robolectric.buildActivity(MallDetailActivity.class, it).setup().get();
		assertEquals("竹编篮", text(detail, R.id.tv_name));
		assertEquals("手工竹编", shadowOf((WebView) detail.findViewById(R.id.tv_desc)).getLastLoadDataWithBaseURL().data);
		View jian = detail.findViewById(R.id.store_icon_jian1);
		// The minus button stays hidden while the goods has no count, shows once the count is 1,
		// and hides again at 0.
		assertEquals(View.GONE, jian.getVisibility());
		detail.findViewById(R.id.store_icon_jia1).performClick();
		assertEquals("1", text(detail, R.id.tv_goods_count1));
		assertEquals(View.VISIBLE, jian.getVisibility());
		assertEquals(1, inCart(104));
		jian.performClick();
		assertEquals(0, inCart(104));
		assertEquals(View.GONE, jian.getVisibility());

		detail.findViewById(R.id.collect_iv).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// Member id 1 is stored, and the detail is rebuilt from the same intent so the new screen
		// reads it.
		SPUtils.put(detail, "Id", "1");
		detail = Robolectric.buildActivity(MallDetailActivity.class, it).setup().get();
		detail.findViewById(R.id.collect_iv).performClick();
		TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		detail.findViewById(R.id.collect_iv).performClick();
		TestServer.await(() -> "您已经收藏过了".equals(ShadowToast.getTextOfLatestToast()));

		detail.findViewById(R.id.edit_comment).performClick();
		Intent comment = shadowOf(detail).getNextStartedActivity();
		assertEquals(AddCommentActivity.class.getName(), comment.getComponent().getClassName());
		// The comment screen receives the goods id as the string "104" under "hostsID" in the
		// "Bundler" bundle.
		assertEquals("104", comment.getBundleExtra("Bundler").getString("hostsID"));
	}

	@Test
	public void cartChangesRowsEmptiesAndOrders() throws Exception {
		// Two of goods 101 and one of 102, so the title shows 3 pieces.
		putInCart(101, "西山龙井", "158", 2);
		putInCart(102, "笋干", "55", 1);
		CartListActivity cartList = Robolectric.buildActivity(CartListActivity.class).setup().get();
		ListView lv = (ListView) cartList.findViewById(R.id.refresh_lv);
		assertEquals("购物车(3)", cartList.titleTV.getText().toString());
		// The title counts pieces, not rows: one plus-click on 101 makes it 4.
		click(lv, 0, R.id.store_icon_jia1);
		assertEquals("购物车(4)", cartList.titleTV.getText().toString());
		assertEquals(3, inCart(101));
		// Taking 102 from 1 to 0 removes its row entirely. One row is left, and the title goes
		// back to 3 with 101 now at 3.
		click(lv, 1, R.id.store_icon_jian1);
		assertEquals("购物车(3)", cartList.titleTV.getText().toString());
		assertEquals(1, rows(lv));
		assertEquals(0, inCart(102));

		cartList.findViewById(R.id.btn_order).performClick();
		assertEquals(OrderActivity.class.getName(), shadowOf(cartList).getNextStartedActivity().getComponent().getClassName());

		// rightParent's first child is the clear-cart action, which asks for confirmation in an
		// AlertDialog.
		cartList.rightParent.getChildAt(0).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定清空购物车?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// idle() runs the work posted by the positive button before the toast, title and empty
		// view are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("清空购物车成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("购物车(0)", cartList.titleTV.getText().toString());
		assertEquals(View.VISIBLE, cartList.findViewById(R.id.layout_no_goods).getVisibility());
		// Clearing removes the rows from the database, not only from the screen.
		assertNull(cart.queryForId(101));
	}

	@Test
	public void orderFormTotalsTheCartAndTakesAreaAndMailType() throws Exception {
		// an empty cart: the postage alone
		Activity empty = Robolectric.buildActivity(OrderActivity.class).setup().get();
		empty.findViewById(R.id.tv_mail_type).performClick();
		// rows 0 keeps the first mail type, whose postage is 10.
		pick(empty, MailTypeDialogActivity.class, 0);
		assertEquals("10.0", text(empty, R.id.tv_total_pice));

		putInCart(101, "西山龙井", "158", 2);
		putInCart(102, "笋干", "55", 1);
		Activity order = Robolectric.buildActivity(OrderActivity.class).setup().get();
		assertEquals(2, ((ListView) order.findViewById(R.id.warpListView)).getCount());
		// 158 × 2 + 55 × 1 = 371.0. Before any mail type is chosen, the message says postage is
		// excluded.
		assertEquals("371.0", text(order, R.id.tv_total_pice));
		assertEquals("(不含运费)", text(order, R.id.Count_mesg));

		order.findViewById(R.id.tv_address1).performClick();
		// One row down on the first wheel picks the second province. The address shows province
		// and city together.
		pick(order, AreaDiaLogActivity.class, 1);
		assertEquals("江苏省南京市", text(order, R.id.tv_address1));

		order.findViewById(R.id.tv_mail_type).performClick();
		pick(order, MailTypeDialogActivity.class, 0);
		assertEquals("顺风快递￥10.00", text(order, R.id.tv_mail_type));
		assertEquals("（含运费10元）", text(order, R.id.Count_mesg));
		// 371 + 10 postage = 381.0.
		assertEquals("381.0", text(order, R.id.tv_total_pice));

		order.findViewById(R.id.tv_mail_type).performClick();
		// The second mail type adds no postage, so the total falls back to 371.0.
		pick(order, MailTypeDialogActivity.class, 1);
		assertEquals("（不含运费）", text(order, R.id.Count_mesg));
		assertEquals("371.0", text(order, R.id.tv_total_pice));

		// a row without an average price adds nothing
		putInCart(103, "山核桃", "", 1);
		// A new order screen is built so the cart is read again. An empty avePrice leaves the
		// total at 371.0.
		order = Robolectric.buildActivity(OrderActivity.class).setup().get();
		assertEquals("371.0", text(order, R.id.tv_total_pice));
	}
}
