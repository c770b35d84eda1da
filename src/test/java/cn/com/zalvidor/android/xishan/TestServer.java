package cn.com.zalvidor.android.xishan;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import server.XishanServer;

/**
 * The server stand-in on a free loopback port, one for the whole run, with the app's host setting
 * pointing at it. Call {@link #start()} before the app's first screen or request.
 */
public final class TestServer {

	private static XishanServer server;

	public static synchronized XishanServer start() {
		if (server == null) {
			server = XishanServer.start(0);
			System.setProperty("xishan.host", "http://127.0.0.1:" + server.getPort());
		}
		return server;
	}

	/**
	 * Runs the action while the server is down, then starts it again, afresh, on the same port.
	 */
	public static synchronized void down(Callable<Void> action) throws Exception {
		int port = start().getPort();
		server.stop();
		try {
			action.call();
		} finally {
			server = XishanServer.start(port);
		}
	}

	/**
	 * Runs the main looper until the condition holds, for up to ten seconds.
	 */
	public static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/**
	 * The text of XListView's refresh header, as it shows the refresh's state.
	 */
	public static String headerText(ListView list) {
		ViewGroup content = (ViewGroup) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
		return ((TextView) content.getChildAt(1)).getText().toString();
	}

	/**
	 * XListView's load-more footer, whose tap loads the next page as pulling up does.
	 */
	public static ViewGroup footer(ListView list) {
		return (ViewGroup) ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
	}

	/**
	 * The last SMS code the server's log holds for this mobile.
	 */
	public static String smsCode(String mobile) {
		String code = null;
		for (String line : start().log()) {
			if (line.startsWith("[sms] " + mobile + " ")) {
				code = line.substring(line.lastIndexOf(' ') + 1);
			}
		}
		return code;
	}
}
