/*
 * Shows the scenic-area overview in one of two modes, chosen by the "stat" value of the "Bundler"
 * intent extra. With "1" it hides rel_tag and loads a static about.html page into the WebView.
 * Otherwise it posts a travel-detail request, and onSuccess shows the first travel line's image
 * and HTML description. ButterKnife binding fills surveyPic.
 */
package cn.com.zalvidor.android.xishan.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.beans.TravelLineList;
import cn.com.zalvidor.android.xishan.utils.CommonUtils;

import com.google.android.gms.common.api.GoogleApiClient;
import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.utils.Img.ImageLoad;
import com.zalvidor.appbase.utils.parse.ParseUtil;

import java.util.List;
import java.util.Map;

public class TravalSurveActivity extends BaseActivity implements RequestorListener,View.OnClickListener{

    RelativeLayout rel_tag;
    WebView webcontent;
    ScrollView srcll_lay;
    /**
     * String form of the "stat" extra. It is set in initViews and read in initData, so initData
     * relies on initViews having run first.
     */
    String getStat;

    @Bind(R.id.survey_pic)
    ImageView surveyPic;
    private GoogleApiClient client;


    @Override
    public int getContextViewId() {
        return R.layout.layout_travalsurvey;
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        setActionBarTransparent(R.color.green_s);
        resetBackButton();
    }

    @Override
    public String getTitleText() {
        return "景区概况";
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // toString turns any stored type into text, for example an Integer 1 becomes "1", which
        // the equals checks below compare against.
        getStat= getIntent().getBundleExtra("Bundler").get("stat").toString();
        rel_tag=(RelativeLayout)findViewById(R.id.rel_tag);
        webcontent=(WebView)findViewById(R.id.webcontent);
        srcll_lay=(ScrollView)findViewById(R.id.scrll_id);
        if(getStat.equals("1")){
            rel_tag.setVisibility(View.GONE);//设置导纳按钮消失
        }

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Binds surveyPic again; onCreate also binds it.
        ButterKnife.bind(this);
        if(getStat.equals("1")){
            // The static page is loaded from the resource image host plus the fixed path
            // "xishan-web/about.html".
            webcontent.loadUrl(BaseConfig.getResImgHost()+"xishan-web/about.html");
        }else {
            // Action id 1001 routes the reply to the matching case in onSuccess.
            HttpRequestor.getInstance(this).setMethed("travel_detail!travelDetailList").setListener(this).post(1001);
        }
    }
    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void getCacheDate(String cacheKey, String cachedResponse) {
    }

    @Override
    public void onRequest() {

    }

    @Override
    public void onSuccess(String response, Map<String, String> map, String url, int actionId) {
        switch (actionId){
            case 1001:
                ParseUtil parse = new ParseUtil(response);
                // The JSON is nested: response, then "data", then the "travelLineList" array,
                // which is parsed into TravelLineList objects.
                String data = parse.getString("data");
                String travellist = parse.getString("travelLineList",data);
                List<TravelLineList>traval = parse.getListFromJson(travellist, TravelLineList.class);
                // Only the first travel line is used, for both the description and the image.
                String descript=traval.get(0).getDescription().toString();
                // The image is optional. When it is null, surveyPic keeps its current content.
                // Otherwise it loads from the resource host, with pic_default as the placeholder.
                if(traval.get(0).getImg()!=null) {
                    String img = traval.get(0).getImg();
                    ImageLoad imageLoad = new ImageLoad(R.mipmap.pic_default);
                    imageLoad.displayImage(BaseConfig.getResImgHost() + img, surveyPic);
                }
                // The description is wrapped by CommonUtils.getHtmlData and loaded as UTF-8 HTML
                // with no base URL.
                webcontent.loadDataWithBaseURL(null, CommonUtils.getHtmlData(descript),"text/html", "utf-8", null);
                break;
        }
    }
    @Override
    public void onError(String errorMsg, String url, int actionId) {
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
