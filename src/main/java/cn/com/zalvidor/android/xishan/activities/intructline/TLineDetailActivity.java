/*
 * Shows one travel line's details and lets the user collect or share it. initViews takes the line
 * from the intent and reads the stored member id. onCreate then binds the views and posts request
 * 1001 for the details. onSuccess fills the image, date, name and HTML description from that
 * response and keeps the name, intro and image path for sharing. The collect icon posts request
 * 1002 when a member id is known; the share icon opens the share dialog from the kept values, and
 * onActivityResult hands results on to the share SDK.
 */
package cn.com.zalvidor.android.xishan.activities.intructline;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.beans.TravelSpotList;
import cn.com.zalvidor.android.xishan.utils.CommonUtils;

import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.umeng.ShareUtils;
import com.zalvidor.appbase.utils.Img.ImageUtils;
import com.zalvidor.appbase.utils.SPUtils;
import com.zalvidor.appbase.utils.parse.ParseUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;

/**
 * 线路详情
 */
public class TLineDetailActivity extends BaseActivity implements View.OnClickListener, RequestorListener {
    /**
     * These hold the line name, publish date, image path and intro from response 1001; share reads
     * them, so before that response arrives it uses these initial values.
     */
    public String pname = "";
    public String pubdata = "";
    public String imgPath = "";
    public String intro = "";
    public String url = "http://www.baidu.com";

    private String lineId;
    @Bind(R.id.lineImg)
    ImageView lineImg;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.L_name)
    TextView LName;
    @Bind(R.id.showweb)
    WebView showweb;
    @Bind(R.id.collect_iv)
    ImageView collectIv;
    @Bind(R.id.share_iv2)
    ImageView shareIv2;

    /**
     * Stays null unless a non-blank "Id" is stored; onClick uses that to decide between posting a
     * collect request and asking the user to log in.
     */
    private String MemberId;
    TravelSpotList travel;

    @Override
    public int getContextViewId() {
        return R.layout.layout_linedetail;
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        // The share icon in this inflated action bar layout is routed to onClick, where it lands
        // in the share_iv2 case.
        View v = LayoutInflater.from(this).inflate(R.layout.layout_custom_share_rightbtns, null);
        resetActionBarView(2, v);
        v.findViewById(R.id.share_iv2).setOnClickListener(this);
        setActionBarTransparent(true);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Expects the extra "Bundler" to hold a serialized TravelSpotList under "travelline",
        // which is how TravalLineListActivity.onItemClick starts this screen.
        travel = (TravelSpotList) getIntent().getBundleExtra("Bundler").getSerializable("travelline");
        // Concatenating with an empty string turns the id into the string that both requests send
        // as hotspotId.
        lineId = travel.getId() + "";
        ShareUtils.initShareSDK();
        if (SPUtils.contains(this, "Id")) {
            // The stored value is forced to a string, and a blank result leaves MemberId unset.
            String memID = SPUtils.get(TLineDetailActivity.this, "Id", "") + "";
            if (!memID.equals("")) {
                this.MemberId = memID;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the view fields that onSuccess writes into when response 1001 arrives.
        ButterKnife.bind(this);
        // Request id 1001 tells onSuccess to treat the reply as the line details.
        HttpRequestor.getInstance(this).setMethed("travel_line!travelLineDetail").addParam("hotspotId", lineId)
                .setListener(TLineDetailActivity.this).post(1001);
    }

    @Override
    @OnClick({R.id.collect_iv, R.id.share_iv2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect_iv://收藏
                if (MemberId != null && !MemberId.equals("")) {
                    HttpRequestor.getInstance(this).setMethed("hotspot!collectTravelSpot").addParam("memberId", MemberId).addParam
                            ("hotspotId", lineId + "").addParam("type", "XL").setListener(this).post(1002);
                } else {
                    showToast("请先登录");
                }
                break;
            case R.id.share_iv2://分享
                // Both the image and the share page link are built on the resource host, so with
                // imgPath "a.jpg" the image is host plus "a.jpg".
                String img = BaseConfig.getResImgHost() + imgPath;
                String url = BaseConfig.getResImgHost() + "wap/lineDet.html?hotspotId=" + lineId;
                ShareUtils.showShareSDKModle(this, pname + "", intro + "", img, url);
                break;
            default:
                break;
        }
    }


    @Override
    public void getCacheDate(String url, String response) {

    }

    @Override
    public void onRequest() {

    }

    @Override
    public void onSuccess(String response, Map<String, String> parasMap, String url, int id) {
        // Both replies are only handled when the top-level "result" equals "success"; any other
        // value does nothing here.
        ParseUtil parse = new ParseUtil(response);
        String result = parse.getString("result");
        switch (id) {
            case 1001://推荐详情
                if (result.equals("success")) {
                    String data = parse.getString("data");
                    // The fields are nested, so each one is read from data, then from travelLine
                    // inside it.
                    String travelMes = parse.getString("travelLine", data);
                    String traveldescrip = parse.getString("description", travelMes);
                    String linename = parse.getString("lineName", travelMes);
                    pubdata = parse.getString("pubDate", travelMes);
                    imgPath = parse.getString("img", travelMes);
                    intro = parse.getString("intro", travelMes);
                    pname = linename;
                    ImageUtils.loadImage(this, BaseConfig.getResImgHost() + imgPath, lineImg);
                    // Every "T" in the date is replaced, so "12T08" is shown as "12 08".
                    time.setText(pubdata.replaceAll("T", " "));
                    LName.setText(linename);
                    // The description is wrapped by getHtmlData and loaded with no base URL as
                    // UTF-8 HTML.
                    showweb.loadDataWithBaseURL(null, CommonUtils.getHtmlData(traveldescrip), "text/html", "utf-8",
                            null);
                }
                break;
            case 1002://点击收藏
                if (result.equals("success")) {
                    String data = parse.getString("data");
                    // A successful call can still carry code "error"; the message is shown in both
                    // cases, but the icon is only swapped when the code is not "error".
                    String code = parse.getString("code", data);
                    String mesage = parse.getString("message", data);
                    if (code.equals("error")) {
                        showToast(mesage);
                    } else {
                        showToast(mesage);
                        collectIv.setImageResource(R.mipmap.qxhiden_huangxin);
                    }
                }
                break;
        }
    }

    @Override
    public void onError(String errorMsg, String url, int id) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so share dialogs opened from onClick get their
        // results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
