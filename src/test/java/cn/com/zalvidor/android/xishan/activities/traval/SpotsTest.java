package cn.com.zalvidor.android.xishan.activities.traval;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.TestServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SpotsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@Test
	public void detailShowsTheSpot() throws Exception {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), TravalDetailActivity.class).putExtra("hotspotId", "1");
		TravalDetailActivity a = Robolectric.buildActivity(TravalDetailActivity.class, it).setup().get();
		TextView name = (TextView) a.findViewById(R.id.L_name);
		TestServer.await(() -> name.getText().length() > 0);
		assertEquals("西山森林公园", name.getText().toString());
	}
}
