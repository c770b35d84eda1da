package cn.com.zalvidor.android.xishan.activities.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvidor.appbase.beans.Hotspot;
import com.zalvidor.appbase.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.TestServer;
import cn.com.zalvidor.android.xishan.database.DatabaseHelper;
import cn.com.zalvidor.android.xishan.database.dao.HotspotDao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MallTest {

	private HotspotDao cart;

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		cart = DatabaseHelper.getBaseDBHelper().getHotspotDao();
		cart.deleteBuilder().delete();
	}

	private void putInCart(int id, String name, String avePrice, int count) throws Exception {
		Hotspot h = new Hotspot();
		h.setId(id);
		h.setCommodityName(name);
		h.setStoreName(name);
		h.setPrice(avePrice);
		h.setAvePrice(avePrice);
		h.setCount(count);
		cart.createOrUpdate(h);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps the wheel the given number of rows below its current item (7 rows are visible). */
	private static void tapWheel(Activity a, int id, int rows) {
		WheelView wheel = (WheelView) a.findViewById(id);
		float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 7f;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
	}

	/** Opens the screen the click started for a result, lets act run on it, and hands its result back. */
	private static <T extends Activity> T pick(Activity from, Class<T> cls, int tapRowsProvince) {
		ShadowActivity.IntentForResult req = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(cls.getName(), req.intent.getComponent().getClassName());
		T dlg = Robolectric.buildActivity(cls, req.intent).setup().get();
		if (tapRowsProvince != 0) {
			tapWheel(dlg, R.id.id_province, tapRowsProvince);
		}
		dlg.findViewById(R.id.btn_confirm).performClick();
		shadowOf(from).receiveResult(req.intent, shadowOf(dlg).getResultCode(), shadowOf(dlg).getResultIntent());
		return dlg;
	}

	@Test
	public void orderFormTotalsTheCartAndTakesAreaAndMailType() throws Exception {
		putInCart(101, "西山龙井", "158", 2);
		putInCart(102, "笋干", "55", 1);
		Activity order = Robolectric.buildActivity(OrderActivity.class).setup().get();
		assertEquals(2, ((ListView) order.findViewById(R.id.warpListView)).getCount());
		assertEquals("371.0", text(order, R.id.tv_total_pice));
		assertEquals("(不含运费)", text(order, R.id.Count_mesg));

		order.findViewById(R.id.tv_address1).performClick();
		pick(order, AreaDiaLogActivity.class, 1);
		assertEquals("江苏省南京市", text(order, R.id.tv_address1));

		order.findViewById(R.id.tv_mail_type).performClick();
		pick(order, MailTypeDialogActivity.class, 0);
		assertEquals("顺风快递￥10.00", text(order, R.id.tv_mail_type));
		assertEquals("（含运费10元）", text(order, R.id.Count_mesg));
		assertEquals("381.0", text(order, R.id.tv_total_pice));

		order.findViewById(R.id.tv_mail_type).performClick();
		pick(order, MailTypeDialogActivity.class, 1);
		assertEquals("（不含运费）", text(order, R.id.Count_mesg));
		assertEquals("371.0", text(order, R.id.tv_total_pice));
	}
}
