/*
 * Shows the server's travel lines as a pull-to-refresh list of Trends, ten per page. onRefresh and
 * onLoadMore both go through request, which posts travel_line!travelLineList with a page number
 * and an action id. onSuccess uses that id to either replace or extend the adapter's data. Both
 * the success and the error path end the list's refresh or load state.
 */
package cn.com.zalvidor.android.xishan.activities.info;

import android.os.Bundle;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.adapters.ConsultListAdapter;
import cn.com.zalvidor.android.xishan.beans.Trends;

import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.ui.views.pullrefresh.XListView;
import com.zalvidor.appbase.utils.parse.ParseUtil;

import java.util.List;
import java.util.Map;

/**
 * The home's information (资讯): pages of the server's travel lines, shown as Trends. Refresh (1001)
 * replaces the list with page 0; pulling up (1002) appends the next page.
 */
public class ConsultLineListActivity extends BaseActivity implements RequestorListener, XListView.IXListViewListener {
    XListView refresh_lv;
    ConsultListAdapter adapter;

    @Override
    public String getTitleText() {
        return "资讯";
    }

    @Override
    public int getContextViewId() {
        return R.layout.layout_listview_common;
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        setActionBarTransparent(R.color.green_s);
        resetBackButton();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        refresh_lv = (XListView) findViewById(R.id.refresh_lv);
        // Loading more waits for the user's pull-up instead of firing when the end of the list is
        // reached.
        refresh_lv.setAutoLoadEnable(false);
        refresh_lv.setPullLoadEnable(true);
        refresh_lv.setXListViewListener(this);
        adapter = new ConsultListAdapter(this);
        refresh_lv.setAdapter(adapter);
        // request is only called from onRefresh and onLoadMore, so this is where the first page
        // gets asked for.
        refresh_lv.autoRefresh();
    }

    @Override
    public void onRefresh() {
        request("0", 1001);
    }

    @Override
    public void onLoadMore() {
        // The sum is taken before the string is appended, so a page index of 2 asks for page "3".
        request(adapter.getPageIndex() + 1 + "", 1002);
    }

    private void request(String page, int actionId) {
        HttpRequestor.getInstance(this).setMethed("travel_line!travelLineList")
                .addParam("categoryCode", "")
                .addParam("page", page).addParam("rows", "10")
                .setListener(this).post(actionId);
    }

    @Override
    public void getCacheDate(String cacheKey, String cachedResponse) {
    }

    @Override
    public void onRequest() {
    }

    @Override
    public void onSuccess(String response, Map<String, String> header, String url, int actionId) {
        ParseUtil parseUtil = new ParseUtil(response);
        List<Trends> trends = null;
        // When result is not "success", trends stays null and is still handed to the adapter
        // below.
        if ("success".equals(parseUtil.getString("result"))) {
            String data = parseUtil.getString("data");
            trends = parseUtil.getListFromJson(parseUtil.getString("travelLineList", data), Trends.class);
        }
        if (actionId == 1001) {
            adapter.resetData(trends);
        } else {
            adapter.addData(trends);
        }
        // Called on both success and error, so the list does not stay in its refreshing or loading
        // state after a reply.
        refresh_lv.finishRefreshOrLoad();
    }

    @Override
    public void onError(String errorMsg, String url, int actionId) {
        refresh_lv.finishRefreshOrLoad();
    }
}
