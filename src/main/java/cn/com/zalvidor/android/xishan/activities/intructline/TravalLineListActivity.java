/*
 * Lists recommended travel lines in a pull-to-refresh list, filtered by category and loaded ten
 * rows per page. Refresh and tag filters post request 1001, whose reply replaces the adapter's
 * data. Load-more posts 1002, whose reply is appended. categoryCode is shared state: tags and
 * refresh set it, and load-more reuses it. The menu button opens a type popup, and tapping a row
 * opens TLineDetailActivity with that line.
 */
package cn.com.zalvidor.android.xishan.activities.intructline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.activities.popwindow.LineTypePopuWindow;
import cn.com.zalvidor.android.xishan.adapters.LineListAdapter;
import cn.com.zalvidor.android.xishan.beans.TravelSpotList;

import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.ui.views.pullrefresh.XListView;
import com.zalvidor.appbase.utils.parse.ParseUtil;

import java.util.List;
import java.util.Map;

public class TravalLineListActivity extends BaseActivity implements RequestorListener, View.OnClickListener,
        AdapterView.OnItemClickListener, XListView.IXListViewListener {
    XListView refresh_lv;
    LineListAdapter adapter;
    LineTypePopuWindow typePopuWindow;
    TextView tmpTagTv;
    /**
     * Set as a side effect inside each request builder, so the next load-more asks for the same
     * category as the last refresh or filter.
     */
    String categoryCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void init(Bundle data) {
        super.init(data);
    }

    @Override
    public String getTitleText() {
        return "推荐线路";
    }

    @Override
    public int getContextViewId() {
        return R.layout.layout_listview_common;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setActionBarTransparent(R.color.green_s);
        refresh_lv = (XListView) findViewById(R.id.refresh_lv);

        // Loading more needs a pull, not automatic loading on scroll; autoRefresh runs after the
        // listener and adapter are in place.
        refresh_lv.setAutoLoadEnable(false);
        refresh_lv.setPullLoadEnable(true);
        refresh_lv.setXListViewListener(this);
        adapter = new LineListAdapter(this);
        refresh_lv.setAdapter(adapter);
        refresh_lv.setOnItemClickListener(this);
        refresh_lv.autoRefresh();
    }


    @Override
    public void initActionBar() {
        super.initActionBar();
        View v = LayoutInflater.from(this).inflate(R.layout.layout_custom_ab_rightbtns, null);
        resetActionBarView(2, v);
        v.findViewById(R.id.menu).setOnClickListener(this);
        resetBackButton();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Views with id tv_tag_name are treated as category tags and passed on as filters.
            case R.id.tv_tag_name:
                doFliter((TextView) v);
                break;
            case R.id.menu:
                showSortWindow();
                break;
        }
    }

    /**
     * Highlights the chosen tag, sends a first-page request for its category and clears the
     * highlight on the previous tag before closing the popup.
     */
    private void doFliter(TextView v) {

        v.setActivated(true);

        // The tag must hold an integer string, or parseInt throws.
        int projectTypeId = Integer.parseInt(v.getTag().toString());

        // -1 selects all categories with page 0 and 10 rows; 0 to 3 select the codes XX, JD, MX
        // and QZ without page or rows. Any other number sends no request but still moves the
        // highlight.
        switch (projectTypeId) {
            case -1:
                HttpRequestor.getInstance(TravalLineListActivity.this).setMethed("travel_line!travelLineList")
                        .addParam("categoryCode", categoryCode = "")
                        .addParam("page", "0").addParam("rows", "10")
                        .setListener(this).post(1001);
                break;
            case 0:
                HttpRequestor.getInstance(TravalLineListActivity.this).setMethed("travel_line!travelLineList")
                        .addParam("categoryCode", categoryCode = "XX")
                        .setListener(this).post(1001);

                break;
            case 1:
                HttpRequestor.getInstance(TravalLineListActivity.this).setMethed("travel_line!travelLineList")
                        .addParam("categoryCode", categoryCode = "JD")
                        .setListener(this).post(1001);
                break;
            case 2:
                HttpRequestor.getInstance(TravalLineListActivity.this).setMethed("travel_line!travelLineList")
                        .addParam("categoryCode", categoryCode = "MX")
                        .setListener(this).post(1001);
                break;
            case 3:
                HttpRequestor.getInstance(TravalLineListActivity.this).setMethed("travel_line!travelLineList")
                        .addParam("categoryCode", categoryCode = "QZ")
                        .setListener(this).post(1001);
                break;
        }

        // tmpTagTv remembers the last highlighted tag so only one stays activated.
        if (tmpTagTv != null)
            tmpTagTv.setActivated(false);
        tmpTagTv = v;
        if (typePopuWindow != null && typePopuWindow.isShowing()) {
            typePopuWindow.dismiss();
        }

    }

    private void showSortWindow() {
        // Created on first use and kept, so later menu taps reuse the same popup.
        if (typePopuWindow == null)
            typePopuWindow = new LineTypePopuWindow(this);
        typePopuWindow.showAsDropDown(findViewById(R.id.menu), 2);
    }


    @Override
    public void getCacheDate(String url, String response) {
    }


    @Override
    public void onRequest() {
    }

    @Override
    public void onSuccess(String response, Map<String, String> parasMap, String url, int actionId) {
        switch (actionId) {
            case 1001:
                // A refresh or filter reply replaces the adapter's contents and ends the refresh
                // state.
                List<TravelSpotList> tarvelLinelist = getHotspotList(response);
                adapter.resetData(tarvelLinelist);
                refresh_lv.finishRefreshOrLoad();
                break;
            case 1002:
                List<TravelSpotList> tarvelLinelists = getHotspotList(response);
                adapter.addData(tarvelLinelists);
                // A page with fewer than 10 rows, or no list, ends loading; with all 10 rows,
                // finishRefreshOrLoad is not called here.
                if (tarvelLinelists == null || tarvelLinelists.size() < 10)
                    refresh_lv.finishRefreshOrLoad();
                break;
        }
    }

    @Override
    public void onError(String errorMsg, String url, int id) {
    }

    /**
     * Returns null unless "result" equals "success"; otherwise it parses data, then travelLineList
     * inside it, into TravelSpotList objects.
     */
    private List<TravelSpotList> getHotspotList(String response) {
        ParseUtil parseUtil = new ParseUtil(response);
        String result = parseUtil.getString("result");
        List<TravelSpotList> travelSpotList = null;
        if (result.equals("success")) {
            String data = parseUtil.getString("data");
            String travellist = parseUtil.getString("travelLineList", data);
            travelSpotList = parseUtil.getListFromJson(travellist, TravelSpotList.class);
        }
        return travelSpotList;
    }


    /**
     * A pull-to-refresh always resets categoryCode to the value the -1 tag sends, so it reloads
     * the first page of all categories.
     */
    @Override
    public void onRefresh() {
        HttpRequestor.getInstance(TravalLineListActivity.this).setMethed("travel_line!travelLineList")
                .addParam("categoryCode", categoryCode = "")
                .addParam("page", "0").addParam("rows", "10")
                .setListener(this).post(1001);
    }

    @Override
    public void onLoadMore() {
        // The next page is the adapter's index plus one, counting from page 0 as sent by
        // onRefresh. Loads keep the category last chosen.
        int cureepage = adapter.getPageIndex() + 1;
        HttpRequestor.getInstance(TravalLineListActivity.this).setMethed("travel_line!travelLineList")
                .addParam("categoryCode", categoryCode)
                .addParam("page", cureepage + "").addParam("rows", "10")
                .setListener(this).post(1002);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object is sent as a Serializable under "travelline" inside the extra "Bundler",
        // which is what TLineDetailActivity.initViews reads back.
        TravelSpotList samp = (TravelSpotList) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("travelline", samp);
        UIHelper.startActivity(TravalLineListActivity.this, TLineDetailActivity.class, "Bundler", bundle);
    }
}
