/*
 * Shows a Baidu map of nearby spots with a tile layer read from the app's assets, the user's
 * position, and markers for travel spots fetched from the hotspot!indexSearch service. onCreate
 * binds the views, starts location updates, sends the first request (or shows a single spot passed
 * in the Intent) and installs the tile overlay. onSuccess parses each reply, and initOverlay draws
 * one marker per spot, storing the spot in the marker's extra info. The tag popup and the search
 * box clear the map and send new requests. Tapping a marker opens an info window and records
 * currentMarker, which later drives the detail screen or Baidu driving navigation.
 */
package cn.com.zalvidor.android.xishan.activities.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.activities.traval.TravalDetailActivity;
import cn.com.zalvidor.android.xishan.beans.Tag;
import cn.com.zalvidor.android.xishan.popwindow.TagPopuWindow;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.FileTileProvider;
import com.baidu.mapapi.map.GroundOverlayOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Tile;
import com.baidu.mapapi.map.TileOverlay;
import com.baidu.mapapi.map.TileOverlayOptions;
import com.baidu.mapapi.map.TileProvider;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.baiduamap.BaseMapDemo;
import com.zalvidor.appbase.beans.TravelSpot;
import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.utils.CollectionUtils;
import com.zalvidor.appbase.utils.Img.ImageLoad;
import com.zalvidor.appbase.utils.parse.ParseUtil;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 周边地图页面
 */
public class MySurroundActivity extends BaseActivity implements RequestorListener, BaiduMap.OnMapLoadedCallback,
        OnGetPoiSearchResultListener {
    // 瓦片图的缩放最大最小值
    private static final int MAX_LEVEL = 21;
    /**
     * MAX_LEVEL and MIN_LEVEL are the display-level range reported by the tile provider built in
     * offlineTile, from 3 up to 21.
     */
    private static final int MIN_LEVEL = 3;
    // 定义离线地图Provider
    TileProvider tileProvider;
    /**
     * Holds the tile built by the most recent getTile call; each call replaces it.
     */
    Tile offlineTile;
    private static final String LTAG = BaseMapDemo.class.getSimpleName();
    Marker mMarkerA;
    InfoWindow mInfoWindow;
    /**
     * Set by showLocation on every marker tap and read by the detail and navigation cases of
     * onClick, so those cases need a marker to have been tapped first.
     */
    Marker currentMarker;
    /**
     * The spot passed in the Intent, if any. When present it is first shown alone, then appended
     * to every server result list, and used to centre the map after each draw.
     */
    TravelSpot mainhotspot;
    TileOverlay tileOverlay;
    /**
     * Chooses which case of searchEdt sends the keyword request.
     */
    int lastRecordProjID = -1;

    /**
     * Set by doFliter from the chosen tag and reused by searchEdt, so a typed search keeps the
     * last chosen category.
     */
    String searchType = "";// 顶部的搜索项目类型：景点，物产
    String hotspotName = "";// 六大项目搜迅框所搜的关键字

    MapStatusUpdate mMapStatusUpdate;
    BaiduMap mBaiduMap;
    private PoiSearch poiSearch = PoiSearch.newInstance();
    private TextView tmpTagTv;
    /**
     * The spots currently on the map. It is replaced on each server reply and by showHotspotOBJ,
     * extended with getDatas results, and scanned by doFliter for tag ids that have no request
     * case.
     */
    private List<TravelSpot> all_list;// 存放所有的marker

    // UI相关
    BitmapDescriptor mCurrentMarker;
    /**
     * The last location fix, updated by the listener. It is null until the first fix, which is why
     * doFliter checks it before starting a nearby search.
     */
    LatLng mycurrentLatlng;
    private static final int accuracyCircleFillColor = 0xAAFFFF88;
    private static final int accuracyCircleStrokeColor = 0xAA00FF00;
    private MapView mMapView;
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    /**
     * Cleared on the first fix, so the map is moved toward mainhotspot only once.
     */
    boolean isFirstLoc = true;// 是否首次定位
    private EditText mEditText;
    private CheckBox hidePoiInfo = null;
    /**
     * Set by onMapLoaded; offlineTile applies the view limits only if this is already true when it
     * runs.
     */
    private boolean mapLoaded = false;

    @Bind(R.id.webcontent)
    WebView webcontent;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.et_search)
    EditText etSearch;

    @Bind(R.id.select_btn)
    ImageView selectBtn;
    @Bind(R.id.linear_title)
    LinearLayout linearTitle;
    @Bind(R.id.mymap)
    MapView mymap;
    private Button mOffline;
    private Button mOnline;
    private static final int TILE_TMP = 20971520;
    @Override
    public int getContextViewId() {
        return R.layout.layout_mysurround;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }


    /**
     * Called through the map-loaded callback registered in initAddOverlay.
     */
    public void onMapLoaded() {
        mapLoaded = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before mymap is used below, because this call fills mymap and the other bound
        // fields.
        ButterKnife.bind(this);
        mBaiduMap = mymap.getMap();
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.local_mark);
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker,
                accuracyCircleFillColor, accuracyCircleStrokeColor));
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 1000 ms; each fix is delivered to myListener.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // Results of nearbySearch are delivered to this activity's onGetPoiResult.
        poiSearch.setOnGetPoiSearchResultListener(this);

        //初始化首页数据请求
        initDataRequest();
        // 初始化离线地图
        initAddOverlay();
        // 添加marker的Click事件
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            // Each tap rebuilds the info window for that marker and records it as currentMarker.
            public boolean onMarkerClick(final Marker marker) {
                showLocation(marker);
                return false;
            }
        });


        /**
         * editText搜索事件
         */
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action starts a query; any other action returns
                // false.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)) {
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    // Hides the keyboard before the request starts, using the window token of the
                    // view that has focus.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager
                            .HIDE_NOT_ALWAYS);
                    handled = true;
                    // The keyword is kept in hotspotName, so a later category change in doFliter
                    // sends it too.
                    hotspotName = etSearch.getText().toString();
                    searchEdt(hotspotName);

                }
                return handled;
            }
        });
    }

    /*
    *首页数据请求,根据传过来的hotspotName和hotspottype来请求所有的marker
     */
    private void initDataRequest() {
        // The Intent must carry a "Bundler" bundle extra; without it these calls throw a
        // NullPointerException.
        String name = getIntent().getBundleExtra("Bundler").getString("hotspotName");
        String type = getIntent().getBundleExtra("Bundler").getString("hotspottype");
        mainhotspot = (TravelSpot) getIntent().getBundleExtra("Bundler").getSerializable("hotspot");

        // Missing or empty values fall back to defaults: no name filter, and a null type becomes
        // "JD,GW,ZS,MS,GC".
        name = name == null || name.equals("") ? "" : name;
        type = type == null || type.equals("") ? "JD,GW,ZS,MS,GC" : type;
        // When a spot is passed in, no request is sent. The spot gets project id 4 and the
        // resolved type, and is drawn alone.
        if (mainhotspot != null) {
            mainhotspot.setProjectId(4);
            mainhotspot.setType(type);
            showHotspotOBJ(mainhotspot);
        } else {
            // Otherwise the first page of up to 1000 spots is requested, and the reply arrives in
            // onSuccess with action 1001.
            HttpRequestor.getInstance(this).setMethed("hotspot!indexSearch")
                    .addParam("type", type)
                    .addParam("hotspotName", name)
                    .addParam("page", "0").addParam("rows", "1000")
                    .setListener(this).post(1001);
        }

    }


    /**
     * 添加离线地图
     */
    private void initAddOverlay() {

        // This callback is what sets mapLoaded, which in turn decides whether offlineTile applies
        // the limits.
        mBaiduMap.setOnMapLoadedCallback(this);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(16.0f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16.0f).build()));
        // The second status adds a fixed centre at the same zoom of 16 and replaces the zoom-only
        // status set just above.
        builder.target(new LatLng(30.219042, 120.028025));
        mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        // Tiles are added only after the camera position has been set.
        offlineTile();
    }

    @OnClick({R.id.img_back, R.id.et_search, R.id.select_btn, R.id.mymap})
    public void onClick(View view) {
        switch (view.getId()) {
            // A category tag: the current search text is read first, so the category request is
            // also filtered by it.
            case R.id.tv_tag_name://首页分类切换
                hotspotName = etSearch.getText().toString();
                doFliter((TextView) view);
                break;
            case R.id.tv_detail:// marker 详情
                if (currentMarker != null) {

                }
                // The marker's extra bundle holds the spot under "marker", put there by
                // initOverlay; currentMarker is the last tapped marker.
                TravelSpot hots = (TravelSpot) currentMarker.getExtraInfo().get("marker");
                if (hots != null) {
                    Intent it = new Intent(this, TravalDetailActivity.class);
                    // The detail screen receives the spot id as a string.
                    it.putExtra("hotspotId", hots.getId() + "");
                    startActivity(it);
                }
                break;
            case R.id.tv_to_navi:// marker 去这里
                // Navigation runs from the latest location fix to the tapped marker's spot.
                TravelSpot hotst = (TravelSpot) currentMarker.getExtraInfo().get("marker");
                startRoutePlanDriving(hotst);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.select_btn:
                showTagList();//出现首页的分类
                break;
            default:
                break;
        }
    }


    @Override
    public void onRequest() {

    }


    @Override
    public void getCacheDate(String cacheKey, String cachedResponse) {
    }


    @Override
    public void onSuccess(String response, Map<String, String> responseHeaders, String cacheKey, int actionId) {
        // Both action ids are handled the same way. The parsed list replaces all_list, and the
        // passed spot, if any, is added before the markers are drawn. doFliter and searchEdt clear
        // the map before they send.
        switch (actionId) {
            case 1001:
                all_list = new ArrayList<>();
                all_list = getHotspotList(response);
                if (mainhotspot != null) {
                    all_list.add(mainhotspot);
                }
                initOverlay(all_list);
                break;
            case 1002:
                all_list = new ArrayList<>();
                all_list = getHotspotList(response);
                if (mainhotspot != null) {
                    all_list.add(mainhotspot);
                }
                initOverlay(all_list);
                break;
        }

        // A second parse reads a root.list array from the same reply. An empty result only shows a
        // toast; otherwise its spots are appended to all_list.
        List<TravelSpot> result_list2 = getDatas(response);
        if (!CollectionUtils.isNonempty(result_list2)) {
            showToast("添加数据结束！");
        } else {
            all_list.addAll(result_list2);
        }
    }

    /**
     * 梳理首页的数据，获取
     *
     * @param response
     * @return
     */
    private List<TravelSpot> getHotspotList(String response) {
        ParseUtil parseUtil = new ParseUtil(response);
        String result = parseUtil.getString("result");
        String travellist;
        List<TravelSpot> travelSpotList = null;
        // Expects a top-level "result" field. When it equals "success", the "data" value is read
        // and parsed into TravelSpot objects.
        if (result.equals("success")) {
            String data = parseUtil.getString("data");
            travellist = parseUtil.getString("data", data);
            travelSpotList = parseUtil.getListFromJson(travellist, TravelSpot.class);
            return travelSpotList;
        }
        // Any result other than "success" yields an empty list.
        return new ArrayList<TravelSpot>();
    }

    /**
     * 解析返回数据中root下list里的marker信息
     *
     * @param response
     * @return
     */
    private List<TravelSpot> getDatas(String response) {
        ParseUtil parseUtil = new ParseUtil();
        String root = parseUtil.getString("root", response);
        String listStr = parseUtil.getString("list", root);
        List<TravelSpot> dataList = parseUtil.getListFromJson(listStr, TravelSpot.class);
        // Never returns null: a parse that yields null becomes an empty list.
        return dataList == null ? new ArrayList<TravelSpot>() : dataList;
    }


    @Override
    public void onError(String errorMsg, String url, int actionId) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView follows the activity's lifecycle through these forwarded pause, resume and
        // destroy calls.
        mymap.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mymap.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates stop before the map is destroyed. Setting mymap to null makes any fix
        // that still arrives return early in the listener.
        mLocClient.stop();
        poiSearch.destroy();
        mymap.onDestroy();
        mymap = null;

    }

    /**
     * 添加六大项目，的所有marker
     *
     * @param all_list
     */
    public void initOverlay(List<TravelSpot> all_list) {


        for (TravelSpot hotspot : all_list) {
            // Spots without a longitude get no marker.
            if (hotspot.getLongitude() == null) {
                continue;
            }
            // The type code picks the icon. For example, "MS" maps to dtdl_icon_meishi and an
            // unknown code maps to dtdl_icon_wc.
            int markImgRes = getImgResid(hotspot.getType().toString());
            BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(markImgRes);
            MarkerOptions ooA = new MarkerOptions()
                    .position(new LatLng(hotspot.getLatitude(), hotspot.getLongitude())).icon(bdA)
                    .zIndex(9).draggable(true);
            ooA.animateType(MarkerOptions.MarkerAnimateType.drop);
            // After the loop, mMarkerA holds only the last marker added.
            mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
            Bundle bundle = new Bundle();
            // The spot travels with its marker, so showLocation and onClick can read it back under
            // the "marker" key.
            bundle.putSerializable("marker", hotspot);
            mMarkerA.setExtraInfo(bundle);
        }


        LatLng southwest = new LatLng(30.287816, 120.196357);
        LatLng northeast = new LatLng(30.283976, 120.200719);
        LatLngBounds bounds = new LatLngBounds.Builder().include(northeast).include(southwest).build();
        GroundOverlayOptions overlayOptions = new GroundOverlayOptions()
                .positionFromBounds(bounds).transparency(0.8f);
        // When a spot was passed in, the map is re-centred on it after every draw, including draws
        // of nearby POI results.
        if (mainhotspot != null) {
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(mainhotspot.getLatitude(), mainhotspot.getLongitude()));
            mBaiduMap.setMapStatus(u);
        }
    }


    //离线地图
    private void offlineTile() {
        // Removes the previous tile layer, so repeated calls don't stack overlays.
        if (tileOverlay != null && mBaiduMap != null) {
            tileOverlay.removeTileOverlay();
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16.0f).build()));
        tileProvider = new FileTileProvider() {
            @Override
            public Tile getTile(int x, int y, int z) {
                String filedir = null;//根据不同的图片选择不同的图片格式

                // The listed column and row indexes load PNG files and all others load JPG. For
                // example, getTile(13045, 3420, 17) loads "17/sh13045_3420.png", while
                // getTile(13050, 3420, 17) loads "17/sh13050_3420.jpg".
                if (x == 13045 || x == 13064 || y == 3435 || y == 3410) {
                    filedir = z + "/" + "sh" + x + "_" + y + ".png";
                } else if (y == 1717 || x == 6522 || x == 6532) {
                    filedir = z + "/" + "sh" + x + "_" + y + ".png";
                } else if (x == 3261 || y == 858 || x == 3266 || y == 852) {
                    filedir = z + "/" + "sh" + x + "_" + y + ".png";
                } else if (y == 429 || x == 1633 || x == 1630 || y == 426) {
                    filedir = z + "/" + "sh" + x + "_" + y + ".png";
                } else {
                    filedir = z + "/" + "sh" + x + "_" + y + ".jpg";
                }
                // getFromAssets returns null for any missing or unreadable file, and that null is
                // passed on instead of a tile.
                Bitmap bm = getFromAssets(filedir);
                if (bm == null) {
                    return null;
                }
                // The pixels are copied into a byte array before recycle frees the bitmap, so the
                // Tile does not depend on the bitmap.
                offlineTile = new Tile(bm.getWidth(), bm.getHeight(), toRawData(bm));
                bm.recycle();
                return offlineTile;
            }

            public int getMaxDisLevel() {
                return MAX_LEVEL;
            }

            public int getMinDisLevel() {
                return MIN_LEVEL;
            }

        };
        TileOverlayOptions options = new TileOverlayOptions();
        // Bounds of ±80 latitude and ±180 longitude cover the whole map; which positions have
        // tiles depends on which asset files exist.
        LatLng northeast = new LatLng(80, 180);
        LatLng southwest = new LatLng(-80, -180);
        options.tileProvider(tileProvider)
                .setPositionFromBounds(new LatLngBounds.Builder().include(northeast).include(southwest).build());
        tileOverlay = mBaiduMap.addTileLayer(options);

        // If the map has not finished loading yet, the limits are not applied here.
        if (mapLoaded) {
            setMapStatusLimits();
        }

    }


    /**
     * 限定地图的显示范围和缩放级别
     */
    private void setMapStatusLimits() {
        // The builder includes both corners, so the order in which they are given does not change
        // the resulting box.
        LatLng northeast = new LatLng(30.083509, 120.145778);
        LatLng southwest = new LatLng(30.264, 119.996336);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(northeast).include(southwest);
        mBaiduMap.setMapStatusLimits(builder.build());
        // Zoom is held between levels 13 and 16.
        mBaiduMap.setMaxAndMinZoomLevel(16.0f, 13.0f);
        // MAP_TYPE_NONE hides the base map, leaving only the asset tiles and the overlays.
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NONE);
    }

    /**
     * 用于读取离线地图的png和jpg文件
     */
    public Bitmap getFromAssets(String fileName) {
        AssetManager am = getAssets();
        InputStream is;
        Bitmap bitmap = null;
        // fileName is a path relative to the assets folder. Any failure to open or decode it is
        // printed and leaves bitmap null.
        try {
            is = am.open(fileName);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    byte[] toRawData(Bitmap bmp) {
        // The buffer is sized for four bytes per pixel; for example, a 256x256 tile needs 262144
        // bytes.
        ByteBuffer toValue = ByteBuffer.allocate(bmp.getWidth() * bmp.getHeight() * 4);
        bmp.copyPixelsToBuffer(toValue);
        byte[] data = toValue.array();
        // clear only resets the buffer's position and limit. data is the buffer's backing array,
        // so it still holds the pixels.
        toValue.clear();
        return data;
    }


    TagPopuWindow tagPopuWindow;

    /**
     * 项目切换功能
     */
    public void showTagList() {
        // The popup and its six tags are built once and then reused. Each tag id matches a case in
        // doFliter; for example, id 5 sends type "GW".
        if (tagPopuWindow == null) {
            List<Tag> tags = new ArrayList<>();
            tags.add(new Tag(-1, "全部", "-1"));
            tags.add(new Tag(4, "景点", "4"));
            tags.add(new Tag(1, "住宿", "1"));
            tags.add(new Tag(3, "美食", "3"));
            tags.add(new Tag(5, "购物", "5"));
            tags.add(new Tag(-2, "厕所", "-2"));
            tagPopuWindow = new TagPopuWindow(this, tags);
        }
        tagPopuWindow.showAsDropDown(selectBtn);

    }


    /**
     * 对搜索，项目切换进行查询操作
     *
     * @param view
     */
    private void doFliter(TextView view) {
        // The chosen tag stays highlighted until another one is chosen; see the tmpTagTv step
        // below.
        view.setActivated(true);
        // The view's tag must be a numeric string such as "-2"; anything else throws
        // NumberFormatException.
        int projectTypeId = Integer.parseInt(view.getTag().toString());
        List<TravelSpot> result_list = new ArrayList<TravelSpot>();
        // Markers are cleared before the request is sent, and onSuccess draws the new list.
        mBaiduMap.clear();
        if (projectTypeId == -1) {
            searchType = "";
            // "All" also starts a nearby public-toilet search around the current location, once
            // there is one, first page, with results in onGetPoiResult.
            if (mycurrentLatlng != null) nearbySearch(0);
            // "All" sends an empty type, and its reply comes back with action 1001.
            HttpRequestor.getInstance(this).setMethed("hotspot!indexSearch")
                    .addParam("type", searchType)
                    .addParam("hotspotName", hotspotName)
                    .addParam("page", "0").addParam("rows", "1000")
                    .setListener(this).post(1001);
        } else if (projectTypeId == -2) {
            // Each remaining category maps a tag id to a type code and posts with action 1002; for
            // example, id -2 sends "GC".
            searchType = "GC";
            HttpRequestor.getInstance(this).setMethed("hotspot!indexSearch")
                    .addParam("type", searchType)
                    .addParam("hotspotName", hotspotName)
                    .addParam("page", "0").addParam("rows", "1000")
                    .setListener(this).post(1002);
        } else if (projectTypeId == 4) {//景点
            searchType = "JD";
            HttpRequestor.getInstance(this).setMethed("hotspot!indexSearch")
                    .addParam("type", searchType)
                    .addParam("hotspotName", hotspotName)
                    .addParam("page", "0").addParam("rows", "1000")
                    .setListener(this).post(1002);
        } else if (projectTypeId == 1) {//住宿
            searchType = "ZS";
            HttpRequestor.getInstance(this).setMethed("hotspot!indexSearch")
                    .addParam("type", searchType)
                    .addParam("hotspotName", hotspotName)
                    .addParam("page", "0").addParam("rows", "1000")
                    .setListener(this).post(1002);
        } else if (projectTypeId == 5) {//购物
            searchType = "GW";
            HttpRequestor.getInstance(this).setMethed("hotspot!indexSearch")
                    .addParam("type", searchType)
                    .addParam("hotspotName", hotspotName)
                    .addParam("page", "0").addParam("rows", "1000")
                    .setListener(this).post(1002);
        } else if (projectTypeId == 3) {//美食
            searchType = "MS";
            HttpRequestor.getInstance(this).setMethed("hotspot!indexSearch")
                    .addParam("type", searchType)
                    .addParam("hotspotName", hotspotName)
                    .addParam("page", "0").addParam("rows", "1000")
                    .setListener(this).post(1002);
        } else {
            // Ids that have no case are matched locally against hotspotTypeId in all_list.
            for (TravelSpot hotspot : all_list) {
                if (hotspot.getHotspotTypeId() == projectTypeId) {
                    result_list.add(hotspot);
                }
            }

        }

        // Only one tag is active at a time: the previous tag is deactivated and this one becomes
        // the new reference.
        if (tmpTagTv != null) {
            tmpTagTv.setActivated(false);
        }
        tmpTagTv = view;
        // This relies on showTagList having already created the popup.
        tagPopuWindow.dismiss();
    }


    /**
     * 搜迅框的信息查询功能
     */
    private void searchEdt(String edtkeyword) {
        // The typed keyword is combined with the type kept from the last category choice. Each
        // listed case sends the same action-1002 request; any other value of lastRecordProjID
        // sends nothing.
        mBaiduMap.clear();
        switch (lastRecordProjID) {
            default:
                break;
            case -2:
                HttpRequestor.getInstance(this).setMethed("hotspot!indexSearch")
                        .addParam("type", searchType)
                        .addParam("hotspotName", edtkeyword)
                        .addParam("page", "0").addParam("rows", "1000")
                        .setListener(this).post(1002);
                break;
            case -1:
                HttpRequestor.getInstance(this).setMethed("hotspot!indexSearch")
                        .addParam("type", searchType)
                        .addParam("hotspotName", edtkeyword)
                        .addParam("page", "0").addParam("rows", "1000")
                        .setListener(this).post(1002);
                break;
            case 4:
                HttpRequestor.getInstance(this).setMethed("hotspot!indexSearch")
                        .addParam("type", searchType)
                        .addParam("hotspotName", edtkeyword)
                        .addParam("page", "0").addParam("rows", "1000")
                        .setListener(this).post(1002);
                break;

            case 5:
                HttpRequestor.getInstance(this).setMethed("hotspot!indexSearch")
                        .addParam("type", searchType)
                        .addParam("hotspotName", edtkeyword)
                        .addParam("page", "0").addParam("rows", "1000")
                        .setListener(this).post(1002);
                break;
            case 1:
                HttpRequestor.getInstance(this).setMethed("hotspot!indexSearch")
                        .addParam("type", searchType)
                        .addParam("hotspotName", edtkeyword)
                        .addParam("page", "0").addParam("rows", "1000")
                        .setListener(this).post(1002);
                break;
            case 3:
                HttpRequestor.getInstance(this).setMethed("hotspot!indexSearch")
                        .addParam("type", searchType)
                        .addParam("hotspotName", edtkeyword)
                        .addParam("page", "0").addParam("rows", "1000")
                        .setListener(this).post(1002);
                break;

        }

    }

    /**
     * 获取项目的派发资源ID
     *
     * @param projectType 项目类型标记
     * @return 本地资源的项目标记图标ID
     */
    private int getImgResid(String projectType) {
        // The toilet icon is the fallback, so "GC", "" and any unknown code all use it. For
        // example, "ZS" gives dtdl_icon_jd.
        int resId = R.mipmap.dtdl_icon_wc;
        switch (projectType) {
            case "JD":
                resId = R.mipmap.dtdl_icon_spot;
                break;
            case "MS":
                resId = R.mipmap.dtdl_icon_meishi;
                break;
            case "GW":
                resId = R.mipmap.dtdl_icon_store;
                break;
            case "ZS":
                resId = R.mipmap.dtdl_icon_jd;
                break;
        }

        return resId;
    }


    /**
     * 定位功能
     */
    public class MyLocationListenner implements BDLocationListener {
        /**
         * Runs for each fix delivered by mLocClient, about once a second given the scan span set
         * in onCreate.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mymap == null) {
                return;
            }
            // Kept as the centre for nearbySearch and as the start point for navigation.
            mycurrentLatlng = new LatLng(location.getLatitude(), location.getLongitude());
            // The accuracy radius sizes the circle drawn around the position, while the direction
            // is always 100.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix may move the camera, and it moves only when a spot was passed in.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                if (mainhotspot != null) {
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(new LatLng(mainhotspot.getLatitude(), mainhotspot.getLongitude())).zoom(16.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }

            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }


    /**
     * 周边检索
     */
    private void nearbySearch(int page) {
        // Searches within 1000 m of the last fix for public toilets, one result page at a time;
        // page 0 is the first. mycurrentLatlng must already be set.
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
        nearbySearchOption.location(mycurrentLatlng);
        nearbySearchOption.keyword("公厕");
        nearbySearchOption.radius(1000);
        nearbySearchOption.pageNum(page);
        poiSearch.searchNearby(nearbySearchOption);
    }

    /**
     * 展示marker上的信息
     *
     * @param marker
     */
    private void showLocation(Marker marker) {
        currentMarker = marker;
        double la = marker.getPosition().latitude;
        double lg = marker.getPosition().longitude;
        ImageLoad imgload = new ImageLoad(R.mipmap.pic_default);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_map_marker, null);
        TextView tv_detail = (TextView) view.findViewById(R.id.tv_detail);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        LatLng ll = new LatLng(la + 0.0004, lg + 0.00005);
        // The spot comes from the extra info set in initOverlay, which attaches one to every
        // marker it adds.
        TravelSpot hots = (TravelSpot) marker.getExtraInfo().get("marker");
        textView.setText(hots.getHotspotName());
        TextView addres = (TextView) view.findViewById(R.id.tv_addres);
        addres.setText(hots.getAddress());
        ImageView hotsImg = (ImageView) view.findViewById(R.id.img_markview);
        // The spot's img value is appended to the resource host to form the image address.
        imgload.displayImage(BaseConfig.getResImgHost() + hots.getImg(), hotsImg);
        // Only spots of type "JD" show the detail link, which leads to the detail case in onClick.
        if (hots.getType().equals("JD")) {
            tv_detail.setVisibility(View.VISIBLE);
        } else {
            tv_detail.setVisibility(View.INVISIBLE);
        }

        // 创建InfoWindow的点击事件监听者
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            public void onInfoWindowClick() {
                mBaiduMap.hideInfoWindow();// 影藏该泡泡
            }
        };
        // 创建InfoWindow
        mInfoWindow = new InfoWindow(view, marker.getPosition(), -17);
        // 显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);

        // 添加地图的点击事件，点击地图，隐藏标记点的弹出框
        com.baidu.mapapi.map.BaiduMap.OnMapClickListener listenerMap = new BaiduMap.OnMapClickListener() {
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();// 隐藏该泡泡
            }

            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }
        };
        // A new map click listener is installed on every tap; tapping elsewhere on the map closes
        // the window.
        mBaiduMap.setOnMapClickListener(listenerMap);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A search error is dropped without any message.
        if (poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        } else {
            List<TravelSpot> list_result = new ArrayList<TravelSpot>();
            List<PoiInfo> poifo = poiResult.getAllPoi();
            // 只遍历当前页返回的兴趣点
            for (int i = 0; poifo != null && i < poifo.size(); i++) {
                TravelSpot hotspot = new TravelSpot();
                hotspot.setAddress(poifo.get(i).address);
                hotspot.setLongitude(poifo.get(i).location.longitude);
                hotspot.setLatitude(poifo.get(i).location.latitude);
                // The empty type and project id -2 mark these as nearby results, and getImgResid
                // gives them the toilet icon.
                hotspot.setType("");
                hotspot.setProjectId(-2);
                hotspot.setHotspotName(poifo.get(i).name);
                list_result.add(hotspot);
            }
            // Markers are added on top of what is already on the map, because initOverlay does not
            // clear it.
            initOverlay(list_result);
            // The toast reports totals across all pages, while only the current page is drawn.
            Toast.makeText(this, "总共查到" + poiResult.getTotalPoiNum() + "个兴趣点,分为"
                    + poiResult.getTotalPageNum() + "页", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }


    /**
     * 发起路线规划
     */
    public void startRoutePlanDriving(TravelSpot hots) {

        // 构建 导航参数
        LatLng ptStart;
        LatLng ptEnd;
        // The start point is the latest location fix held by the listener.
        ptStart = mycurrentLatlng;
        ptEnd = new LatLng(hots.getLatitude(), hots.getLongitude());
        // The destination name puts a fixed label before the spot's name, and the city is fixed.
        RouteParaOption para = new RouteParaOption()
                .startPoint(ptStart).endPoint(ptEnd)
                .endName("西山森林公园：" + hots.getHotspotName())
                .cityName("杭州");
        // Opening the external Baidu Maps driving route can throw; the user is then offered an
        // install through showDialog.
        try {
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, this);
        } catch (Exception e) {
            e.printStackTrace();
            showDialog();
        }

    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Confirming hands off to the SDK helper that leads the user to the latest Baidu
                // Maps app.
                OpenClientUtil.getLatestBaiduMapApp(MySurroundActivity.this);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        builder.create().show();
    }


    /**
     * 显示 marker
     */
    public void showHotspotOBJ(TravelSpot hotspot) {
        // Replaces everything on the map with a one-element list. onSuccess later also adds this
        // same spot to the server results.
        mBaiduMap.clear();
        all_list = new ArrayList<TravelSpot>();
        all_list.add(hotspot);
        initOverlay(all_list);
    }


}
