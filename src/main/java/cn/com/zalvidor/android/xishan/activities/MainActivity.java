/*
 * Runs the home screen: it shows today's weather, sends the home buttons to other screens and
 * compares the user's position with a list of travel spots. initData sends a weather request
 * tagged 1001 and loads the stored spots from the database. The location client then reports a fix
 * about every 60 seconds, and each fix runs getDistancePoint. That method either fetches all spots
 * from the server (tag 1002), which onSuccess saves and keeps for the next fix, or finds the
 * nearest spot and broadcasts its id locally. Push messages that arrive as broadcasts are shown as
 * toasts.
 */
package cn.com.zalvidor.android.xishan.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.activities.Member.LoginActivity;
import cn.com.zalvidor.android.xishan.activities.info.ConsultLineListActivity;
import cn.com.zalvidor.android.xishan.activities.intructline.TravalLineListActivity;
import cn.com.zalvidor.android.xishan.activities.map.MySurroundActivity;
import cn.com.zalvidor.android.xishan.activities.memcenter.MemCenterActivity;
import cn.com.zalvidor.android.xishan.activities.popwindow.ListPopWindow;
import cn.com.zalvidor.android.xishan.activities.traval.TravalListActivity;
import cn.com.zalvidor.android.xishan.adapters.MainTagAdapter;
import cn.com.zalvidor.android.xishan.beans.BDWeather;
import cn.com.zalvidor.android.xishan.beans.JuHe_Weather;
import cn.com.zalvidor.android.xishan.beans.JuheWeatherData;
import cn.com.zalvidor.android.xishan.beans.Tag;
import cn.com.zalvidor.android.xishan.database.DatabaseHelper;
import cn.com.zalvidor.android.xishan.database.dao.TravelSpotDao;
import cn.com.zalvidor.android.xishan.utils.CommonUtils;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.example.jpushdemo.ExampleUtil;
import com.zalvidor.appbase.beans.TravelSpot;
import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.utils.CommentUtils;
import com.zalvidor.appbase.utils.Log;
import com.zalvidor.appbase.utils.SPUtils;
import com.zalvidor.appbase.utils.WeatherUtils;
import com.zalvidor.appbase.utils.parse.ParseUtil;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements View.OnClickListener, RequestorListener {

    /**
     * Window in milliseconds within which a second back press closes the screen.
     */
    private static final int BACK_PRESSED_INTERVAL = 2000;
    /**
     * Static, so the time of the last press is shared by every instance of this screen; starting
     * at 0 means the first press only shows the hint.
     */
    public static long currentBackPressedTime = 0;

    @Bind(R.id.home_weather_icon)
    ImageView homeWeatherIcon;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.home_user)
    ImageView homeUser;
    @Bind(R.id.home_line)
    ImageView homeLine;
    @Bind(R.id.home_survey)
    ImageView homeSurvey;
    @Bind(R.id.home_consultation)
    ImageView homeConsultation;
    @Bind(R.id.home_information)
    ImageView homeInformation;
    @Bind(R.id.home_spots)
    ImageView homeSpots;
    @Bind(R.id.home_map)
    ImageView homeMap;
    @Bind(R.id.home_icon_survey)
    ImageView homeIconSurvey;
    @Bind(R.id.tv_weath)
    TextView tvWeath;
    @Bind(R.id.tv_temp)
    TextView tvTemp;
    @Bind(R.id.rLayout_weather)
    RelativeLayout rLayoutWeather;
    @Bind(R.id.line_weather)
    LinearLayout lineWeather;
    MainTagAdapter adapter;
    TextView textag;
    private BDWeather bdWeather;
    private ImageView home_weather_icon;
    private MessageReceiver mMessageReceiver;
    private ListPopWindow typePopuWindow;
    /**
     * Created empty in initData and filled by the 1001 reply; handed to WeatherActivity as the
     * "JHWeather" extra.
     */
    private JuheWeatherData weatherData;//聚合天气
    // 定位相关
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Null until the first location fix arrives; set only in onReceiveLocation, just before
     * getDistancePoint reads it.
     */
    LatLng mycurrentLatlng;
    List<Tag> tags = null;
    String spotname = "";
    String spotName = "";
    /**
     * Spots to compare against; filled from the database in getDataFromDb or replaced by the
     * server list in the 1002 reply, and an empty list makes getDistancePoint fetch from the
     * server.
     */
    private List<TravelSpot> checkedList = new ArrayList();//景区
    /**
     * Set only by getDataFromDb; the 1002 reply writes through it, so it must be set before that
     * reply arrives.
     */
    private TravelSpotDao travelspotDao = null;


    @Override
    public int getContextViewId() {

        return R.layout.activity_main;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Created before the request so that a tap on tv_weath before the reply comes back still
        // passes a non-null object. The request below tags its reply with action id 1001, which
        // onSuccess switches on.
        weatherData = new JuheWeatherData();//聚合天气类
        //从网络查询城市的天气
        HttpRequestor.getInstance(baseActivity).setMethed(
                "new_weather!queryWeather").addParam("cityName", "杭州")
                .setListener(this).get(1001);
        // Loads the spots already stored and the DAO that the 1002 reply saves through.
        getDataFromDb();
    }



    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ButterKnife.bind(this);
        //JPush
        JPushInterface.init(getApplicationContext());
        initJPush();
        // Registered for as long as this screen lives; onDestroy unregisters it.
        registerMessageReceiver();  // used for receive msg

        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // 设置扫描间隔，单位是毫秒
        option.setScanSpan(60*1000);
        mLocClient.setLocOption(option);
        // From now on each fix is delivered to myListener about every 60,000 ms.
        mLocClient.start();
    }



    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A missing fix is skipped, so the last position stays in mycurrentLatlng.
            if (location == null)
                return;
            mycurrentLatlng =  new LatLng(location.getLatitude(), location.getLongitude());
            getDistancePoint();
        }// end method onReceiveLocation




    }// end class MyLocationListenner


    /**
     * 选出其中距离最近的热点
     */
    public void getDistancePoint(){
        // Every spot gets its distance from mycurrentLatlng, and the sorted list's first entry is
        // the smallest. For example, distances 250, 80 and 40 sort to 40, 80, 250; 40 is under
        // 100, so the id of the spot at 40 is looked up and broadcast unless it equals
        // CommentUtils.last_hotspotId. A null or empty list sends a server request instead, and
        // this repeats on each fix until a 1002 reply fills the list.
        if (checkedList != null && checkedList.size() > 0) {
            Map hapmap = new HashMap<Double,Integer>();
            List<Double> list = new ArrayList<>();
            for (int i = 0; i < checkedList.size(); i++) {
                TravelSpot travelspot = checkedList.get(i);
                double distance = CommonUtils.getDistance(mycurrentLatlng, new LatLng(travelspot.getLatitude(), travelspot.getLongitude()));
                travelspot.setDistance(distance);
                // Keyed by the distance stored just above, so two spots at exactly the same
                // distance keep only the later one's id.
                hapmap.put(travelspot.getDistance(), travelspot.getId());
                list.add(distance);
            }
            Collections.sort(list);
            if (list.get(0) < 100) {
                // The raw map returns Object, so this cast unboxes the stored Integer id.
                int hotpostID = (int) hapmap.get(list.get(0));
                // last_hotspotId is static in CommentUtils, so a spot is announced once per change
                // of nearest spot, not on every fix.
                if(hotpostID!=CommentUtils.last_hotspotId){
                    CommentUtils.last_hotspotId=hotpostID;
                    //发送本地广播，通知最近的热点
                    Intent intent = new Intent("com.example.broadcasttest.LOCAL_BROADCAST");
                    // The id is sent as a String extra under "hotspotId", through the local
                    // broadcast manager, so only receivers in this app get it.
                    intent.putExtra("hotspotId",""+hotpostID);
                    localBroadcastManager.sendBroadcast(intent);
                }
                // Logged whenever a spot is within 100, including when no broadcast was sent
                // because the nearest spot did not change.
                Log.i("fasong succes");
            }
        } else {
            //从服务端获取所有热点
            HttpRequestor.getInstance(baseActivity)
                    .setMethed("travel_spot!travelSpotList")
                    .addParam("categoryCode", "").addParam("sort", "")
                    .addParam("page", "0").addParam("rows", "1000")
                    .setListener(this).post(1002);
        }
    }


    @Override
    public void getCacheDate(String cacheKey, String cachedResponse) {

    }

    @Override
    public void onRequest() {

    }


    @Override
    public void onSuccess(String response, Map<String, String> header, String url, int actionId) {
        // ParseUtil reads keys from the response, and the two-argument getString reads a key from
        // the given nested JSON string.
        ParseUtil pu = new ParseUtil(response);
        switch (actionId) {
            case 1001:
                String results = pu.getString("result");
                if (results.equals("success")) {
                    //获取天气对象
                    String data = pu.getString("data");
                    String today = pu.getString("today", data);
                    String today_temp = pu.getString("temperature", today);
                    String today_weather = pu.getString("weather", today);
                    homeWeatherIcon.setImageResource(WeatherUtils.getIcon(today_weather));
                    // Html.fromHtml turns the <br/> into a line break, showing the weather above
                    // the temperature.
                    tvWeath.setText(Html.fromHtml(today_weather + "<br/>" + today_temp));

                    List<JuHe_Weather> weatherlist = new ArrayList<>();
                    Date date = new Date();
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                    String dateNowStr = format.format(date);

                    if (data != null) {
                        String sk = pu.getString("sk", data);
                        String todayt = pu.getString("today", data);
                        String future = pu.getString("future", data);
                        List<JuHe_Weather> welist = pu.getListFromJson(future, JuHe_Weather.class);
                        // Builds exactly four entries, so future must parse to at least four items
                        // or welist.get(i) throws. Only the first entry also gets the current
                        // temperature from sk and today's date and index values.
                        for (int i = 0; i < 4; i++) {
                            JuHe_Weather weather = new JuHe_Weather();
                            if (i == 0) {
                                weather.setTemp(pu.getString("temp", sk));
                                weather.setDate_y(pu.getString("date_y", todayt));
                                weather.setUv_index(pu.getString("uv_index", todayt));
                                weather.setTravel_index(pu.getString("travel_index", todayt));
                                weather.setDressing_advice(pu.getString("dressing_advice", todayt));
                                weather.setDressing_index(pu.getString("dressing_index", todayt));
                            }
                            weather.setTemperature(welist.get(i).getTemperature());
                            weather.setDate(welist.get(i).getDate());
                            weather.setWeek(welist.get(i).getWeek());
                            weather.setWeather(welist.get(i).getWeather());
                            weather.setWind(welist.get(i).getWind());
                            weatherlist.add(weather);
                        }
                        // Stored for the weather screen; until this runs, weatherData holds no
                        // list.
                        weatherData.setWeatherlis(weatherlist);
                    }
                }
                break;

            case 1002:
                results = pu.getString("result");
                String data = pu.getString("data");
                // The spot array sits two levels down, at data.data in the reply.
                String travellist = pu.getString("data",data);
                // Replacing checkedList means the next location fix compares distances instead of
                // asking the server again; this reply itself does not run getDistancePoint.
                checkedList = pu.getListFromJson(travellist, TravelSpot.class);
                if (checkedList.size()>0){
                    //保存到数据库
                    for (int i =0;i<checkedList.size();i++){
                        try {
                            // ORMLite's createOrUpdate inserts a new row or updates the one with
                            // the same id, so a repeated fetch does not duplicate spots.
                            travelspotDao.createOrUpdate(checkedList.get(i));
                        } catch (SQLException e) {
                            // A failed save is printed, and the loop goes on with the next spot.
                            e.printStackTrace();
                        }
                    }

                }

                break;

            default:
                break;
        }

    }

    @Override
    public void onError(String errorMsg, String url, int actionId) {
        // Only logged; after a failed 1002 request checkedList stays empty, so the next fix asks
        // again.
        Log.e(errorMsg);
    }

    @Override
    public void onBackPressed() {
        // For example, a press at 10,000 ms shows the hint; a press at 11,500 is 1,500 later and
        // closes the screen, while one at 12,500 is 2,500 later and shows the hint again and
        // resets the time. A gap of exactly 2,000 also closes it.
        if (System.currentTimeMillis() - currentBackPressedTime > BACK_PRESSED_INTERVAL) {
            currentBackPressedTime = System.currentTimeMillis();
            UIHelper.showToastLong(this, "再按一次退出程序");
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The location client and the message receiver run for as long as this screen exists: both
     * are let go here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocClient is created in initViews, which must have run before this point.
        mLocClient.unRegisterLocationListener(myListener);
        mLocClient.stop();
        unregisterReceiver(mMessageReceiver);
    }

    /**
     * The nine ids listed here match the nine cases in the switch below.
     */
    @OnClick({R.id.home_user, R.id.home_line, R.id.home_survey, R.id.home_consultation,R.id.home_information,
            R.id.home_spots, R.id.home_map, R.id.home_icon_survey, R.id.tv_weath})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_user://用户中心
                showToast("用户中心");
                // SPUtils.get falls back to "", and prefixing "" turns whatever is stored into a
                // String; a non-empty stored Id counts as logged in.
                String code = "" + SPUtils.get(this, "Id", "");
                if (!code.equals("")){
                    UIHelper.startActivity(baseActivity, MemCenterActivity.class);
                }else{
                    UIHelper.startActivity(baseActivity, LoginActivity.class);
                }
                break;
            case R.id.home_line://指点路线列表
                UIHelper.startActivity(baseActivity, TravalLineListActivity.class);
                break;
            case R.id.home_survey://线上调查
                Bundle bundt = new Bundle();
                // The flag "0" is passed to the survey screen inside a bundle stored under the key
                // "Bundler".
                bundt.putSerializable("stat","0");
                UIHelper.startActivity(MainActivity.this, TravalSurveActivity.class,"Bundler",bundt);
                break;
            case R.id.home_consultation://咨询和建议
                UIHelper.startActivity(MainActivity.this,SuggestionActivity.class);
                break;
            case R.id.home_information://资讯
                UIHelper.startActivity(MainActivity.this,ConsultLineListActivity.class);
                break;
            case R.id.home_spots://旅游点
                UIHelper.startActivity(baseActivity, TravalListActivity.class);
                break;
            case R.id.home_map://地图
                Bundle bund = new Bundle();
                // Empty name and type open the map with no spot preselected.
                bund.putString("hotspotName","");
                bund.putString("hotspottype","");
                UIHelper.startActivity(MainActivity.this,MySurroundActivity.class,"Bundler",bund);
                break;
            case R.id.home_icon_survey://预警
                startActivity(new Intent(this,WarnActivity.class));
                break;
            case R.id.tv_weath://天气
                Intent it = new Intent(MainActivity.this,WeatherActivity.class);
                // Passes weatherData even if the 1001 reply has not arrived, in which case it
                // carries no forecast list.
                it.putExtra("JHWeather",weatherData);
                startActivity(it);
                break;
        }
    }
    /**
     * Does the same as the tv_weath case; its View parameter gives it the signature of an XML
     * onClick handler.
     */
    public void GotoWeather(View v){
        Intent it = new Intent(MainActivity.this,WeatherActivity.class);
        it.putExtra("JHWeather",weatherData);
        startActivity(it);
    }
    //for jpush
    private void initJPush(){
        JPushInterface.setDebugMode(true);
        JPushInterface.init(getApplicationContext());
        // An empty registration id right after init means JPush has not registered this device,
        // and the user is told so.
        String rid = JPushInterface.getRegistrationID(getApplicationContext());
        if (rid.isEmpty()) {
            showToast("Get registration fail, JPush init failed!");
        }
    }

    //注册接收消息广播
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // SYSTEM_HIGH_PRIORITY (1000) is the highest priority an app receiver can take for ordered
        // broadcasts.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        // Registered with the context rather than the local broadcast manager, so it receives this
        // action from any sender on the device.
        registerReceiver(mMessageReceiver, filter);
    }

    public static boolean isForeground = false;

    /**
     * Action and extra keys that MessageReceiver reads from incoming push broadcasts.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Builds lines such as "message : hi\n"; the extras line is added only when extras is
            // not empty, and a missing message shows as "null".
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
                setCostomMsg(showMsg.toString());
            }
        }
    }

    private void setCostomMsg(String msg) {
        if(null != msg) {
            showLongToast(msg);
        }
    }
    public void getDataFromDb(){
        try {
            // On SQLException the error is logged: checkedList keeps its old value, and if the
            // failure came before the DAO was fetched, travelspotDao stays null.
            DatabaseHelper dbHelper = DatabaseHelper.getTravalspotHelper();
            travelspotDao  =  dbHelper.getTravelspotDao();
            // queryForAll returns every stored spot; an empty table leaves the list empty, so the
            // first fix fetches the spots from the server.
            checkedList = travelspotDao.queryForAll();
        } catch (SQLException e) {
            Log.e(e);
        }

    }
}
