/*
 * Lists travel spots two to a row in a pull-to-refresh list, and lets the user narrow them by
 * category, sort order and a name search. Every query goes to "travel_spot!travelSpotList" with
 * the category code, sort and name kept in three fields, so each new choice is combined with the
 * earlier ones. Replies reach onSuccess by action id: 1001 replaces the list, 1002 appends a page
 * and 1003 replaces the rows shown. All three are parsed by getHotspotList and paired by
 * cast2List. Clicks on the tag views run the filters and then close whichever popup is open, and a
 * tap on either half of a row opens that spot's detail screen.
 */
package cn.com.zalvidor.android.xishan.activities.traval;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.activities.popwindow.LineSortPopuWindow;
import cn.com.zalvidor.android.xishan.activities.popwindow.LineTypePopuWindow;
import cn.com.zalvidor.android.xishan.adapters.TravalAdapter;

import com.zalvidor.appbase.beans.TravelSpot;
import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.ui.views.pullrefresh.XListView;
import com.zalvidor.appbase.utils.StringUtils;
import com.zalvidor.appbase.utils.parse.ParseUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TravalListActivity extends BaseActivity implements View.OnClickListener,
        RequestorListener, XListView.IXListViewListener {

    private XListView listView;
    /**
     * Backing copy of the rows shown after a full refresh; each inner list holds one or two spots.
     */
    private List<List<TravelSpot>> all_list = new ArrayList<>();
    private TravalAdapter hotelAdapter;

    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.typesort_img)
    ImageView typesortImg;
    @Bind(R.id.sort_img)
    ImageView sortImg;
    /**
     * tmpTagTv remembers the selected category tag and temTagTX the selected sort tag, so the
     * earlier one can be deactivated when another is chosen.
     */
    private TextView temTagTX, tmpTagTv;
    /**
     * All three start empty and are sent as they stand with every list request until a filter or
     * search changes them.
     */
    private String spot_type = "";
    private String spot_sort = "";
    private String spotName = "";
    private LineSortPopuWindow sortPopuWindow;
    private LineTypePopuWindow typePopuWindow;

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

        listView = (XListView) findViewById(R.id.refresh_lv);

        listView.setAutoLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setRefreshTime(StringUtils.getTime("MM-dd HH:mm"));
        listView.setDividerHeight(1);
        hotelAdapter = new TravalAdapter(this, 0);
        listView.setAdapter(hotelAdapter);
        listView.autoRefresh();
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        setActionBarTransparent(R.color.cyan_blue);
        View searchView = LayoutInflater.from(this).inflate(R.layout.layout_search_actionbar, null);
        resetActionBarView(-1, searchView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /**
     * ButterKnife routes the three images here. The other cases are reached only by views that
     * pass their clicks to this method.
     */
    @OnClick({
            R.id.img_left, R.id.typesort_img, R.id.sort_img
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_item1:
                gotoDetail(v, 0);
                break;
            case R.id.layout_item2:
                gotoDetail(v, 1);
                break;
            case R.id.tv_tag_name2:
                doFliter2((TextView) v);
                break;
            case R.id.tv_tag_name:
                doFliter((TextView) v);
                break;
            case R.id.img_left:
                finish();
                break;
            // The ids cross over: typesort_img opens the type popup anchored under sort_img, and
            // sort_img opens the sort popup anchored under typesort_img.
            case R.id.typesort_img:
                showSortWindow();
                break;
            case R.id.sort_img:
                showTypeWindow();
                break;
        }
    }

    /**
     * Each list item is a row of up to two spots. The list position picks the row and i picks the
     * spot within it: 0 for the first, 1 for the second. The spot id goes to TravalDetailActivity
     * as the "hotspotId" string extra.
     */
    private void gotoDetail(View v, int i) {
        int postion = listView.getPositionForView(v);
        List<TravelSpot> hotspots = (List<TravelSpot>) listView.getItemAtPosition(postion);
        Intent it = new Intent(this, TravalDetailActivity.class);
        it.putExtra("hotspotId", "" + hotspots.get(i).getId());
        startActivity(it);
    }

    private void showSortWindow() {
        if (typePopuWindow == null) {
            typePopuWindow = new LineTypePopuWindow(this);
        }
        typePopuWindow.showAsDropDown(findViewById(R.id.sort_img), 1);
    }

    private void showTypeWindow() {
        if (sortPopuWindow == null) {
            sortPopuWindow = new LineSortPopuWindow(this);
        }
        sortPopuWindow.showAsDropDown(findViewById(R.id.typesort_img));
    }

    @Override
    public void getCacheDate(String cacheKey, String cachedResponse) {

    }

    @Override
    public void onRequest() {

    }

    @Override
    public void onSuccess(String content, Map<String, String> headers, String baseUrl, int id) {
        // This runs before the switch, so the refresh or load indicator stops for every reply,
        // even one with an id not listed here.
        listView.finishRefreshOrLoad();
        switch (id) {
            case 1001:
                // Clearing and refilling keeps the same list object, which is then handed to the
                // adapter as the new data.
                all_list.clear();
                all_list.addAll(getHotspotList(content));
                hotelAdapter.resetData(all_list);
                break;
            case 1002:
                // An empty page leaves the adapter unchanged; so does a reply that is not
                // "success", since it also parses to an empty list.
                List<List<TravelSpot>> result_list = getHotspotList(content);
                if (result_list.size() > 0)
                    hotelAdapter.addData(result_list);
                break;
            case 1003:
                // Replaces the rows shown but leaves all_list as it was.
                List<List<TravelSpot>> allist = getHotspotList(content);
                hotelAdapter.resetData(allist);
                break;
        }
    }

    /**
     * Reads the top-level "result". Only "success" goes on to the spot array, which is found as
     * "data" inside the "data" object. Any other result leaves the list null, and cast2List turns
     * that into an empty one.
     */
    private List<List<TravelSpot>> getHotspotList(String content) {
        ParseUtil parseUtil = new ParseUtil(content);
        String result = parseUtil.getString("result");
        List<TravelSpot> travelSpotList = null;
        if (result.equals("success")) {
            String data = parseUtil.getString("data");
            String travellist = parseUtil.getString("data", data);
            travelSpotList = parseUtil.getListFromJson(travellist, TravelSpot.class);

        }
        return cast2List(travelSpotList);
    }

    // groups the spots into rows of two
    private List<List<TravelSpot>> cast2List(List<TravelSpot> allList) {
        // A new row starts at every even index, so five spots s0 to s4 become
        // [[s0,s1],[s2,s3],[s4]]. Order is kept, and a null input gives an empty result.
        List<TravelSpot> list = new ArrayList<>();
        List<List<TravelSpot>> twoList = new ArrayList<>();
        if (allList == null) {
            return twoList;
        }
        for (int i = 0; i < allList.size(); i++) {
            TravelSpot hotspot = allList.get(i);
            if (i % 2 == 0) {
                list = new ArrayList<>();
                twoList.add(list);
            }
            list.add(hotspot);
        }
        return twoList;
    }

    @Override
    public void onError(String errorMsg, String url, int actionId) {
        // Only stops the indicator; no message is shown and the rows stay as they were.
        listView.finishRefreshOrLoad();
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the one the adapter reports, e.g. page 2 after page 1, at ten
        // rows per page.
        int cureent_page = hotelAdapter.getPageIndex() + 1;
        HttpRequestor.getInstance(this)
                .setMethed("travel_spot!travelSpotList")
                .addParam("sort", spot_sort)
                .addParam("categoryCode", spot_type)
                .addParam("hotspotName", spotName)
                .addParam("page", "" + cureent_page)
                .addParam("rows", "10")
                .setListener(this)
                .post(1002);
    }

    @Override
    public void onRefresh() {
        // The page is sent empty on refresh, and the reply goes to 1001, which replaces all rows.
        HttpRequestor.getInstance(this)
                .setMethed("travel_spot!travelSpotList")
                .addParam("sort", spot_sort)
                .addParam("categoryCode", spot_type)
                .addParam("hotspotName", spotName)
                .addParam("page", "")
                .addParam("rows", "10")
                .setListener(this)
                .post(1001);
    }

    /**
     * Handles category tags, and the tag must hold an integer string or parseInt throws. -1 clears
     * the category and also resets the sort to "0", while 0 to 3 each set one of four category
     * codes and keep the sort. The current search text is read as well. Unlike onRefresh, these
     * requests send no page or rows.
     */
    private void doFliter(TextView view) {
        view.setActivated(true);
        spotName = etSearch.getText().toString();
        int projectTypeId = Integer.parseInt(view.getTag().toString());
        switch (projectTypeId) {
            case -1:
                spot_type = "";
                spot_sort = "0";
                HttpRequestor.getInstance(this)
                        .setMethed("travel_spot!travelSpotList")
                        .addParam("categoryCode", "")
                        .addParam("sort", spot_sort)
                        .addParam("hotspotName", spotName)
                        .setListener(this).post(1001);
                break;
            case 0:
                spot_type = "ZRFG";
                HttpRequestor.getInstance(this)
                        .setMethed("travel_spot!travelSpotList")
                        .addParam("categoryCode", spot_type)
                        .addParam("sort", spot_sort)
                        .addParam("hotspotName", spotName)
                        .setListener(this).post(1001);
                break;
            case 1:
                spot_type = "FTRQ";
                HttpRequestor.getInstance(this)
                        .setMethed("travel_spot!travelSpotList")
                        .addParam("categoryCode", spot_type)
                        .addParam("sort", spot_sort)
                        .addParam("hotspotName", spotName)
                        .setListener(this).post(1001);
                break;
            case 2:
                spot_type = "ZJMY";
                HttpRequestor.getInstance(this)
                        .setMethed("travel_spot!travelSpotList")
                        .addParam("categoryCode", spot_type)
                        .addParam("sort", spot_sort)
                        .addParam("hotspotName", spotName)
                        .setListener(this).post(1001);
                break;
            case 3:
                spot_type = "YSXZ";
                HttpRequestor
                        .getInstance(this)
                        .setMethed("travel_spot!travelSpotList")
                        .addParam("categoryCode", spot_type)
                        .addParam("sort", spot_sort)
                        .addParam("hotspotName", spotName)
                        .setListener(this).post(1001);
                break;
        }
        // Deactivates the category tag chosen before and remembers this one.
        if (tmpTagTv != null)
            tmpTagTv.setActivated(false);
        tmpTagTv = view;
        // At most one popup is closed per choice, and the sort popup is checked first.
        if (sortPopuWindow != null && sortPopuWindow.isShowing()) {
            sortPopuWindow.dismiss();
        } else if (typePopuWindow != null && typePopuWindow.isShowing())
            typePopuWindow.dismiss();
    }

    /**
     * Handles sort tags and keeps the current category: 3 and 4 both send sort "0", 5 sends "1"
     * and 6 sends "2". Any other tag sends no request, but it still becomes the selected sort tag
     * and closes a popup.
     */
    private void doFliter2(TextView view) {
        view.setActivated(true);
        spotName = etSearch.getText().toString();

        int projectTypeId = Integer.parseInt(view.getTag().toString());
        switch (projectTypeId) {

            case 3:
                spot_sort = "0";
                HttpRequestor
                        .getInstance(this)
                        .setMethed("travel_spot!travelSpotList")
                        .addParam("categoryCode", spot_type)
                        .addParam("sort", spot_sort)
                        .addParam("hotspotName", spotName)
                        .setListener(this).post(1001);
                break;
            case 4:
                spot_sort = "0";
                HttpRequestor.getInstance(this)
                        .setMethed("travel_spot!travelSpotList")
                        .addParam("categoryCode", spot_type)
                        .addParam("sort", spot_sort)
                        .addParam("hotspotName", spotName)
                        .setListener(this).post(1001);
                break;
            case 5:
                spot_sort = "1";
                HttpRequestor
                        .getInstance(this)
                        .setMethed("travel_spot!travelSpotList")
                        .addParam("categoryCode", spot_type)
                        .addParam("sort", spot_sort)
                        .addParam("hotspotName", spotName)
                        .setListener(this).post(1001);
                break;
            case 6:
                spot_sort = "2";
                HttpRequestor
                        .getInstance(this)
                        .setMethed("travel_spot!travelSpotList")
                        .addParam("categoryCode", spot_type)
                        .addParam("sort", spot_sort)
                        .addParam("hotspotName", spotName)
                        .setListener(this).post(1001);
                break;
        }
        if (temTagTX != null)
            temTagTX.setActivated(false);
        temTagTX = view;
        if (sortPopuWindow != null && sortPopuWindow.isShowing()) {
            sortPopuWindow.dismiss();
        } else if (typePopuWindow != null && typePopuWindow.isShowing())
            typePopuWindow.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before etSearch is used below, because the field stays null until binding.
        ButterKnife.bind(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard's search action is handled. It hides the keyboard, takes the
                // text as the name filter and sends a full list request, 1001, with the current
                // category and sort. Returning true consumes the action; any other action returns
                // false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    spotName = etSearch.getText().toString();
                    HttpRequestor.getInstance(TravalListActivity.this)
                            .setMethed("travel_spot!travelSpotList")
                            .addParam("sort", spot_sort)
                            .addParam("categoryCode", spot_type)
                            .addParam("hotspotName", spotName)
                            .setListener(TravalListActivity.this)
                            .post(1001);
                    flag = true;
                }
                return flag;
            }
        });
    }
}
