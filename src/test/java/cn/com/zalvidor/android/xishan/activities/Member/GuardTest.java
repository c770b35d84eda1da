/*
 * Robolectric tests for the login, registration and password-reset screens. These screens check
 * their fields in a fixed order, report each problem as a toast and send accepted requests through
 * the shared Volley queue. Small helpers type into fields, click and wait for the next toast, and
 * read the started activity. register and login are public static so other tests can create and
 * sign in a member first. watchRequests records queued requests and assertPosted checks that a
 * password went as a POST form field. Registration and reset need an SMS code, which the tests
 * read from TestServer for that mobile.
 */
package cn.com.zalvidor.android.xishan.activities.Member;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.android.http.RequestManager;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.TestServer;
import cn.com.zalvidor.android.xishan.activities.RegistActivity;
import cn.com.zalvidor.android.xishan.activities.ResetPwdActivity;
import cn.com.zalvidor.android.xishan.activities.memcenter.MemCenterActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, register and password reset on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GuardTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	static String freshMobile() {
		// The result is "139" plus the microsecond clock modulo 10^8, zero-padded to 8 digits,
		// giving 11 characters. For example, nanoTime 123456789012345 becomes 123456789012 µs,
		// whose modulo is 56789012, giving "13956789012". Calls in different microseconds give
		// different numbers.
		return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Clicks and waits for the next toast. */
	static String click(Activity a, int id) throws Exception {
		// Clearing the toasts first makes the wait below end only on a toast raised by this click,
		// not an older one.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	static String startedClass(Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		// Returns null when nothing was started. Otherwise the intent is consumed, so a second
		// call sees the next one.
		return next == null ? null : next.getComponent().getClassName();
	}

	/** The requests that the app hands to its queue from now on. */
	public static List<Request<?>> watchRequests() {
		List<Request<?>> sent = new ArrayList<Request<?>>();
		// The listener is added to the shared queue and never removed. The returned list keeps
		// growing with each queued request, so it must be taken before the action it should
		// record.
		RequestManager.getInstance().getRequestQueue().addRequestEventListener((r, event) -> {
			if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
				sent.add(r);
			}
		});
		return sent;
	}

	/** The last request to the action went as a POST with the param in its form body, not in its URL. */
	public static void assertPosted(List<Request<?>> sent, String action, String param) throws Exception {
		Request<?> last = null;
		for (Request<?> r : sent) {
			// The last matching request wins. If none matches, last stays null and getMethod
			// throws.
			if (r.getUrl().contains(action)) {
				last = r;
			}
		}
		assertEquals(Request.Method.POST, last.getMethod());
		assertFalse(last.getUrl(), last.getUrl().contains(param));
		// Wrapping the body in '&' on both sides matches the param only as a whole field. For the
		// body "mobile=139…&password=abc123", the wrapped form contains "&password=abc123&", while
		// a stored "password=abc1234" would not match.
		assertTrue(("&" + new String(last.getBody(), "UTF-8") + "&").contains("&" + param + "&"));
	}

	/** Registers a fresh mobile with this password on the register screen. */
	public static String register(String password) throws Exception {
		String mobile = freshMobile();
		RegistActivity a = Robolectric.buildActivity(RegistActivity.class).setup().get();
		type(a, R.id.signphone_et, mobile);
		// A code must be requested first, so TestServer has one to return for this mobile below.
		assertEquals("验证码已发送，请注意查收", click(a, R.id.sendmsm_btn));
		type(a, R.id.signpassword_et, password);
		type(a, R.id.signpassword_aginet, password);
		type(a, R.id.verifiedcode_et, TestServer.smsCode(mobile));
		// Recording starts just before submit, so assertPosted sees the register request.
		List<Request<?>> sent = watchRequests();
		assertEquals("注册成功，请登录", click(a, R.id.submit_btn));
		assertPosted(sent, "member!newRegister", "password=" + password);
		assertTrue(a.isFinishing());
		assertEquals(LoginActivity.class.getName(), startedClass(a));
		return mobile;
	}

	/** Logs in on the login screen; returns the screen. */
	public static LoginActivity login(String mobile, String password) {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(a, R.id.phone_et, mobile);
		type(a, R.id.password_et, password);
		// Clicks without waiting. Callers wait on isFinishing for the server's answer.
		a.findViewById(R.id.submit_btn).performClick();
		return a;
	}

	@Test
	public void loginStoresTheMemberAndOpensTheCentre() throws Exception {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("登录", ((Button) a.findViewById(R.id.submit_btn)).getText().toString());
		// The checks run in order: empty phone, then empty password, then the server's
		// wrong-password reply. The screen stays open on failure.
		assertEquals("手机号码不为空", click(a, R.id.submit_btn));
		type(a, R.id.phone_et, "13800000000");
		assertEquals("请确认输入密码不为空", click(a, R.id.submit_btn));
		type(a, R.id.password_et, "wrong");
		assertEquals("密码错误", click(a, R.id.submit_btn));
		assertFalse(a.isFinishing());

		// delet_img clears the phone field.
		a.findViewById(R.id.delet_img).performClick();
		assertEquals("", ((TextView) a.findViewById(R.id.phone_et)).getText().toString());
		a.findViewById(R.id.forgetpswTo_tv).performClick();
		assertEquals(ResetPwdActivity.class.getName(), startedClass(a));
		a.findViewById(R.id.regist_btn).performClick();
		assertEquals(RegistActivity.class.getName(), startedClass(a));

		LoginActivity b = login("13800000000", "123456");
		TestServer.await(b::isFinishing);
		assertEquals(MemCenterActivity.class.getName(), startedClass(b));
		assertEquals("1", SPUtils.get(b, "Id", ""));
		// The stored head picture is the server path prefixed with the image host.
		assertEquals(BaseConfig.getResImgHost() + "upload/head.png", SPUtils.get(b, "headpic", ""));
		assertEquals("西山游客", SPUtils.get(b, "nickname", ""));
		assertEquals("1", SPUtils.get(b, "gender", ""));
		assertEquals("1", SPUtils.get(b, "type", ""));
	}

	@Test
	public void registerChecksInOrderStartsTheCountdownAndRegisters() throws Exception {
		RegistActivity a = Robolectric.buildActivity(RegistActivity.class).setup().get();
		// Each fix in turn reveals the next check: empty phone, phone format, empty password,
		// mismatched repeat, then empty code.
		assertEquals("手机号码不为空", click(a, R.id.submit_btn));
		type(a, R.id.signphone_et, "12345");
		assertEquals("请确认手机格式有误", click(a, R.id.submit_btn));
		type(a, R.id.signphone_et, freshMobile());
		assertEquals("请确认输入密码不为空", click(a, R.id.submit_btn));
		type(a, R.id.signpassword_et, "abc123");
		type(a, R.id.signpassword_aginet, "abc124");
		assertEquals("两次输入密码不同，请重新输入", click(a, R.id.submit_btn));
		type(a, R.id.signpassword_aginet, "abc123");
		assertEquals("验证码不为空", click(a, R.id.submit_btn));

		Button send = (Button) a.findViewById(R.id.sendmsm_btn);
		send.performClick();
		// The send button is disabled at once, and its text then counts down with the "s后重发"
		// suffix.
		assertFalse(send.isClickable());
		TestServer.await(() -> send.getText().toString().endsWith("s后重发"));

		String mobile = register("abc123");
		LoginActivity b = login(mobile, "abc123");
		TestServer.await(b::isFinishing);
	}

	@Test
	public void resetPasswordThenTheNewOneLogsIn() throws Exception {
		String mobile = register("old111");
		ResetPwdActivity a = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
		assertEquals("手机号码不为空", click(a, R.id.submitforget_btn));
		type(a, R.id.resetpassword_et1, "12345");
		// The reset screen validates the mobile when the code is requested, with its own error
		// text.
		assertEquals("不是有效的手机号", click(a, R.id.sendmsm_btn2));
		type(a, R.id.resetpassword_et1, mobile);
		type(a, R.id.resetpassword_edt, "new222");
		type(a, R.id.resetpassword_edt2, "new223");
		assertEquals("两次输入密码不一致，请重新输入", click(a, R.id.submitforget_btn));
		type(a, R.id.resetpassword_edt2, "new222");
		assertEquals("验证码不为空", click(a, R.id.submitforget_btn));
		assertEquals("验证码已发送，请注意查收", click(a, R.id.sendmsm_btn2));
		assertFalse(a.findViewById(R.id.sendmsm_btn2).isClickable());
		type(a, R.id.resetpassword_et2, TestServer.smsCode(mobile));
		List<Request<?>> sent = watchRequests();
		assertEquals("密码重置成功，请登录", click(a, R.id.submitforget_btn));
		// The new password must go in the form body as newPwd.
		assertPosted(sent, "member!resetPwd", "newPwd=new222");
		assertTrue(a.isFinishing());
		assertEquals(LoginActivity.class.getName(), startedClass(a));

		LoginActivity b = login(mobile, "new222");
		TestServer.await(b::isFinishing);
		// The listener from watchRequests is still attached, so the same list also recorded the
		// login request.
		assertPosted(sent, "member!newLogin", "password=new222");
	}
}
