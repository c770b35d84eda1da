/*
 * Runs app screens under Robolectric against the local server that TestServer starts, using
 * TestServer.await to run the main looper until content loaded over the network appears. It covers
 * the survey page in both modes, the suggestion form's login and field checks, the warning
 * screen's bar and back button, and the information list's first page and load-more.
 */
package cn.com.zalvidor.android.xishan.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.TestServer;
import cn.com.zalvidor.android.xishan.activities.info.ConsultLineListActivity;

import com.zalvidor.appbase.utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

	@Before
	public void setUp() {
		// Runs before every test, but only the first call starts the server and sets the host
		// property.
		TestServer.start();
	}

	/**
	 * The activity gets the mode as a serializable "stat" inside a bundle extra named "Bundler".
	 */
	private static Intent survey(String stat) {
		Bundle b = new Bundle();
		b.putSerializable("stat", stat);
		return new Intent(RuntimeEnvironment.getApplication(), TravalSurveActivity.class).putExtra("Bundler", b);
	}

	@Test
	public void surveyShowsTheOverviewOrTheAboutPage() throws Exception {
		TravalSurveActivity a = Robolectric.buildActivity(TravalSurveActivity.class, survey("0")).setup().get();
		final WebView web = (WebView) a.findViewById(R.id.webcontent);
		final ImageView pic = (ImageView) a.findViewById(R.id.survey_pic);
		// The test waits for both the web data and an image bitmap of width 8, since each arrives
		// through the looper.
		TestServer.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null
				&& pic.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) pic.getDrawable()).getBitmap().getWidth() == 8);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("西山景区位于杭州西郊"));
		assertEquals(View.VISIBLE, a.findViewById(R.id.rel_tag).getVisibility());

		// Mode "1" hides the tag bar and loads the about page URL instead of HTML data.
		a = Robolectric.buildActivity(TravalSurveActivity.class, survey("1")).setup().get();
		assertEquals(View.GONE, a.findViewById(R.id.rel_tag).getVisibility());
		assertTrue(shadowOf((WebView) a.findViewById(R.id.webcontent)).getLastLoadedUrl().endsWith("/xishan-web/about.html"));
	}

	@Test
	public void suggestionCallsAndChecksBeforeSaving() throws Exception {
		SuggestionActivity a = Robolectric.buildActivity(SuggestionActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SuggestionActivity.class)).setup().get();
		// Opening the form without a login shows a toast and a call dialog at once.
		assertEquals("登陆后可提交建议！", ShadowToast.getTextOfLatestToast());
		AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(call.isShowing());
		assertEquals("0571-96123", shadowOf(call).getMessage().toString());
		call.dismiss();
		a.findViewById(R.id.btn_call).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		View submit = a.findViewById(R.id.btn_submit);
		submit.performClick();
		assertEquals("请你先登录！", ShadowToast.getTextOfLatestToast());
		// With "Id" set, SPUtils.isLogin is true, so submitting goes on to the field checks.
		SPUtils.put(a, "Id", "1");
		// Each step fills one field as "id:text" (null fills nothing) and expects the toast for
		// the next missing or invalid field; 12345 fails the phone-number format check.
		String[][] steps = { { null, "请输入您的宝贵建议！" }, { "et_mem_suggestion:步道要修", "请输入您的称呼！" },
				{ "et_mem_name:小王", "请输入您的联系电话！" }, { "et_mem_phone:12345", "请输入正确的电话号码！" } };
		for (String[] step : steps) {
			if (step[0] != null) {
				String[] f = step[0].split(":");
				((EditText) a.findViewById(a.getResources().getIdentifier(f[0], "id", a.getPackageName()))).setText(f[1]);
			}
			submit.performClick();
			assertEquals(step[1], ShadowToast.getTextOfLatestToast());
		}
		// A valid mobile passes every check, so the form is sent; after the success toast, all
		// three fields are empty.
		a.et_mem_phone.setText("13900001111");
		submit.performClick();
		TestServer.await(() -> "保存成功,感谢你的建议，我们会尽快处理！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", a.et_mem_suggestion.getText().toString() + a.et_mem_name.getText() + a.et_mem_phone.getText());
	}

	@Test
	public void warningsShowUnderTheGreenBarWithBack() {
		WarnActivity a = Robolectric.buildActivity(WarnActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WarnActivity.class)).setup().get();
		assertEquals(1, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
		assertEquals(a.getResources().getColor(R.color.green_s),
				((ColorDrawable) a.getActionBar().getCustomView().getBackground()).getColor());
		// The bar's left part holds one image view, and clicking it finishes the activity.
		assertEquals(1, a.leftParent.getChildCount());
		assertTrue(a.leftParent.getChildAt(0) instanceof ImageView);
		a.leftParent.performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void informationListsPagesAndAppendsOnPullUp() throws Exception {
		ConsultLineListActivity a = Robolectric.buildActivity(ConsultLineListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ConsultLineListActivity.class)).setup().get();
		final ListView list = (ListView) a.findViewById(R.id.refresh_lv);
		// The adapter count includes XListView's header and footer, so 12 means ten rows and
		// position 1 is the first row.
		TestServer.await(() -> list.getAdapter().getCount() == 12);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("西山经典一日游", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals("2016-05-03 10:00", ((TextView) row.findViewById(R.id.times)).getText().toString());
		assertEquals("一日游遍主要景点。", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
		assertTrue(((ImageView) row.findViewById(R.id.imgs)).getDrawable() != null);

		// A footer click loads the next page like a pull-up; 14 means twelve rows, and position 12
		// is the last of them.
		TestServer.footer(list).performClick();
		TestServer.await(() -> list.getAdapter().getCount() == 14);
		row = list.getAdapter().getView(12, null, list);
		assertEquals("夜登白云峰", ((TextView) row.findViewById(R.id.name)).getText().toString());
	}
}
