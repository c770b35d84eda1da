/*
 * Shows comments in a pull-to-refresh list on the shared list layout. ButterKnife binds the views
 * in onCreate after the base class has run. initViews sets the list up for auto loading and pull
 * refresh, attaches the adapter field and starts a refresh, while initData reads a serializable
 * list from the launching intent's extras. All four request callbacks have empty bodies, so
 * replies from the network layer change nothing on screen.
 */
package cn.com.zalvidor.android.xishan.activities.traval;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.adapters.CommentAdapter;

import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.ui.views.pullrefresh.XListView;
import com.zalvidor.appbase.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class CommentListActivity extends BaseActivity implements RequestorListener {

	@Bind(R.id.nodata_tv)
	TextView nodataTv;
	@Bind(R.id.refresh_lv)
	XListView refreshLv;

	CommentAdapter commentAdapter;

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
	}

	@Override
	public String getTitleText() {
		return "游在西山";
	}

	@Override
	public int getContextViewId() {
		return R.layout.layout_listview_common;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		refreshLv=(XListView) findViewById(R.id.refresh_lv);
		refreshLv.setAutoLoadEnable(true);
		refreshLv.setPullRefreshEnable(true);
		// The last-refresh label is set to the current time in month-day hour:minute form.
		refreshLv.setRefreshTime(StringUtils.getTime("MM-dd HH:mm"));
		refreshLv.setDividerHeight(1);
		refreshLv.setAdapter(commentAdapter);
		refreshLv.autoRefresh();
	}

	@Override
	public void initActionBar() {
		super.initActionBar();
		setActionBarTransparent(R.color.cyan_blue);
		// A search bar inflated without a parent replaces the action bar's content.
		View searchView = LayoutInflater.from(this).inflate(R.layout.layout_search_actionbar, null);
		resetActionBarView(-1, searchView);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		Bundle bundle=getIntent().getBundleExtra("");
		List comments= (List) bundle.getSerializable("");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fields marked with Bind stay null until this call has run.
		ButterKnife.bind(this);
	}

	@Override
	public void getCacheDate(String cacheKey, String cachedResponse) {

	}

	@Override
	public void onError(String errorMsg, String url, int actionId) {

	}

	@Override
	public void onRequest() {

	}

	@Override
	public void onSuccess(String response, Map<String, String> map, String url, int actionId) {

	}
}
