/*
 * Shows one travel spot: on start it posts a detail request (1001) for the hotspotId extra, and
 * its reply fills the views, the image pager and the fields later used for sharing, routing,
 * panorama and audio. Every detail reply, success or not, then requests the comment list (1002),
 * which shows a two-item preview or the full list. Taps go to one onClick that either opens
 * another screen, calls out to the AMap app, toggles audio, or posts collect (1003) and praise
 * (1004) requests; all replies return to onSuccess keyed by those numbers. Most actions need the
 * stored login id and show a toast when it is empty.
 */
package cn.com.zalvidor.android.xishan.activities.traval;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.activities.map.MySurroundActivity;
import cn.com.zalvidor.android.xishan.adapters.CommentAdapter;
import cn.com.zalvidor.android.xishan.adapters.PbStringFacilityViewPager;
import cn.com.zalvidor.android.xishan.beans.ImageList;
import cn.com.zalvidor.android.xishan.beans.MemMessage;
import cn.com.zalvidor.android.xishan.ui.WarpListView;
import cn.com.zalvidor.android.xishan.utils.CommonUtils;

import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.beans.TravelSpot;
import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.umeng.ShareUtils;
import com.zalvidor.appbase.utils.Img.ImageLoad;
import com.zalvidor.appbase.utils.Player;
import com.zalvidor.appbase.utils.SPUtils;
import com.zalvidor.appbase.utils.parse.ParseUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The class is its own pager listener, click listener and network listener, so each request passes
 * this and its reply comes back keyed by the code given to post.
 */
public class TravalDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener, RequestorListener {

	@Bind(R.id.collect_iv)
	ImageView collectIv;
	@Bind(R.id.share_iv2)
	ImageView shareIv2;
	@Bind(R.id.travelimg)
	ImageView travelimg;
	@Bind(R.id.time)
	TextView time;
	@Bind(R.id.L_name)
	TextView LName;
	@Bind(R.id.vedio_play)
	ImageView vedioPlay;
	@Bind(R.id.viewmap_play)
	ImageView viewmapPlay;
	@Bind(R.id.gaodemap_play)
	ImageView gaodemapPlay;
	@Bind(R.id.s_addres)
	TextView sAddres;
	@Bind(R.id.ads_lay)
	RelativeLayout adsLay;
	@Bind(R.id.s_phone)
	TextView sPhone;
	@Bind(R.id.s_time)
	TextView sTime;
	@Bind(R.id.s_timemesg)
	TextView sTimemesg;
	@Bind(R.id.spot_intit)
	TextView spotIntit;
	@Bind(R.id.addcomment)
	ImageView addcomment;
	@Bind(R.id.no_comentWarn)
	TextView noComentWarn;
	@Bind(R.id.next_moreComment)
	TextView nextMoreComment;
	@Bind(R.id.spot_intro)
	TextView spotIntro;
	@Bind(R.id.list_vp_lunbo)
	ViewPager listVpLunbo;
	@Bind(R.id.page_num)
	TextView pageNum;
	@Bind(R.id.spot_comment)
	TextView spotComment;
	@Bind(R.id.listv)
	WarpListView listv;
	/**
	 * The fields below hold what the detail reply delivered, for later use by the click handlers;
	 * each stays null until a successful 1001 reply arrives.
	 */
	String travelSpotName;
	String content_Url;
	/**
	 * Separate from the bound collectIv: this is the copy inflated into the action bar, and the
	 * one whose icon changes after a successful collect.
	 */
	ImageView collect_iv;
	String addres_name;
	/**
	 * Kept as text because they are only pasted into the route URI, not computed with.
	 */
	String tolatitude;// 导航回来时对应的坐标
	String tolongitude;
	String degreeMap;// 全景地址
	String mainImgUrl;
	String travelDescript;
	String audioSource;// 语音地址
	TravelSpot hotspot;// 传到高德地图页面的景点
	ImageLoad imageLoad = new ImageLoad(R.mipmap.pic_default);
	/**
	 * Replaced in initData by the launching intent's extra.
	 */
	String hotspotID = "";
	/**
	 * An empty string means not logged in; praise, collect and add-comment check exactly this
	 * value.
	 */
	String USERid = "";// 未登录状态
	CommentAdapter adapter;
	List<MemMessage> previewCommentList = null;
	List<MemMessage> commentList = null;
	ImageView putPoint;
	/**
	 * Set once the pager gets an adapter; until then page changes post no counter update, since
	 * the handler reads the adapter's count.
	 */
	boolean MULTIPLE_PIC = false;
	private Player player;
	/**
	 * True means the next play must load the stream from scratch rather than resume a paused
	 * player.
	 */
	private boolean isFirstPlay = true;
	/**
	 * Once the full list is shown it stays expanded, so a comment refresh after a praise rebuilds
	 * the full list instead of the preview.
	 */
	Boolean is_Expand = false;
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 16 carries the zero-based page in arg1; page 0 of 3 shows as "1/3".
			int positon = 0;
			switch (msg.what) {
			case 16:
				positon = msg.arg1;
				pageNum.setText(positon + 1 + "/"
						+ listVpLunbo.getAdapter().getCount());
				break;
			default:
				break;
			}
		}
	};

	@Override
	public int getContextViewId() {
		return R.layout.layout_ttravaldetail;
	}

	@Override
	public void initActionBar() {
		super.initActionBar();
		// The right-hand buttons come from their own layout, installed into the action bar; this
		// activity listens to them directly.
		View v = LayoutInflater.from(this).inflate(
				R.layout.layout_custom_share_rightbtns, null);
		this.resetActionBarView(2, v);
		v.findViewById(R.id.share_iv2).setOnClickListener(this);
		collect_iv = (ImageView) v.findViewById(R.id.collect_iv);
		collect_iv.setOnClickListener(this);
		this.setActionBarTransparent(true);

	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Must run before any bound field is used; the pager and list calls below depend on it.
		ButterKnife.bind(this);

		hotspotID = this.getIntent().getStringExtra("hotspotId");

		previewCommentList = new ArrayList<>();
		// Page changes drive the "n/total" counter through onPageSelected and the handler.
		listVpLunbo.setOnPageChangeListener(this);

		// 把从登录得到的id全局保存
		USERid = "" + SPUtils.get(this, "Id", "");

		// Keeps the comment list from taking focus inside the scrolling detail page.
		listv.setFocusable(false);

		// Only the detail request starts here; its reply calls refreshCommentList, so comments
		// load after the detail.
		HttpRequestor.getInstance(this)
				.setMethed("travel_spot!travelSpotDetail")
				.addParam("hotspotId", hotspotID).setListener(this)
				.post(1001);
		putPoint = (ImageView) findViewById(R.id.putPoint);

	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		// 初始化友盟分享
		ShareUtils.initShareSDK();
		player = new Player();
		// Set up once per activity; the listener returns the audio button to its idle state when
		// the guide ends.
		player.mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// 显示播放按钮并停止播放
						vedioPlay.setImageResource(R.mipmap.detail_icon_yuyin);
						// The next click plays the guide again from its start, as the first one did.
						isFirstPlay = true;
						player.stop();
					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void getCacheDate(String cacheKey, String cachedResponse) {

	}

	@Override
	public void onRequest() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to the share SDK so a share flow that returns via activity result can
		// finish.
		UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
	}

	@Override
	public void onSuccess(String response, Map<String, String> map, String url,
			int whichApi) {
		// Every reply is read as JSON with "result" at the top and the payload under "data"; the
		// numeric branch picks the request.
		ParseUtil parse = new ParseUtil<String>(response);
		String result = parse.getString("result");
		String data = parse.getString("data");
		switch (whichApi) {
		case 1001: // 旅游景点详细信息

			if (result.equals("success")) {

				hotspot = new TravelSpot();
				String travelmes = parse.getString("travelSpot", data);
				travelSpotName = parse.getString("travelSpotName", travelmes);
				String address = parse.getString("address", travelmes);
				parse.getString("audio", travelmes);
				String mainImg = parse.getString("img", travelmes);

				String img = parse.getString("img", travelmes);
				String intro = parse.getString("intro", travelmes);
				String createDate = parse.getString("createDate", travelmes);
				String latitude = parse.getString("latitude", travelmes);
				String longitude = parse.getString("longitude", travelmes);
				String linkphone = parse.getString("linkPhone", travelmes);
				String opentime = parse.getString("openTime", travelmes);

				// 语音地址
				audioSource = parse.getString("audio", travelmes);
				// 获取全景地址
				degreeMap = parse.getString("degreeMap", travelmes);

				time.setText(opentime);

				// String concatenation turns a null img into the text "null", so mainImgUrl is
				// never null.
				mainImgUrl = BaseConfig.getResImgHost() + mainImg;
				travelDescript = intro;
				// 保存景点信息
				hotspot.setHotspotName(travelSpotName);
				// The reply must carry a numeric id, latitude and longitude; otherwise these parse
				// calls throw and the rest of the branch, including the comment refresh, does not
				// run.
				hotspot.setId(Integer.parseInt(parse.getString("id",
						travelmes)));
				hotspot.setImg(mainImg);
				hotspot.setLatitude(Double.parseDouble(latitude));
				hotspot.setLongitude(Double.parseDouble(longitude));
				hotspot.setAddress(address);

				String imgListStr = parse.getString("imgList", travelmes);
				List<ImageList> imglist = parse.getListFromJson(imgListStr,
						ImageList.class);
				int size = imglist.size();
				List<String> imgUrl = new ArrayList<String>();
				// Three cases: a non-empty image list feeds the pager, else a lone main image
				// becomes a one-page pager labelled "1", else the pager is hidden and the still
				// image shown.
				if (size > 0) {
					MULTIPLE_PIC = true;
					// The counter, here and in the handler, counts the pages the pager gets:
					// entries without a mid image are left out.
					for (int i = 0; i < imglist.size(); i++) {
						if (imglist.get(i).getMidImg() != null)
							imgUrl.add(imglist.get(i)
									.getMidImg().toString());

					}
					pageNum.setText("1/" + imgUrl.size() + "");
					PbStringFacilityViewPager adapterPager = new PbStringFacilityViewPager(
							imgUrl, this);
					listVpLunbo.setAdapter(adapterPager);
				} else if (mainImg != null && !mainImg.equals("")) {
					MULTIPLE_PIC = true;
					pageNum.setText("1");
					imgUrl.add(mainImg);
					PbStringFacilityViewPager adapterPager = new PbStringFacilityViewPager(
							imgUrl, this);
					listVpLunbo.setAdapter(adapterPager);
				} else {
					travelimg.setVisibility(View.VISIBLE);
					listVpLunbo.setVisibility(View.GONE);
				}
		
				// 获取景点介绍信息
				spotIntro.setText(intro);
				addres_name = address;
				tolatitude = latitude;
				tolongitude = longitude;
				// travelimg is loaded in every case, though it is only made visible when neither
				// image list nor main image exists.
				imageLoad.displayImage(BaseConfig.getResImgHost() + img,
						travelimg);

				// Missing open time shows a fixed placeholder text instead of "null".
				if (opentime == null) {
					sTimemesg.setText("暂无");
				} else {
					sTimemesg.setText(opentime);
				}

				time.setText(createDate);
				LName.setText(travelSpotName);
				sAddres.setText(address);
				if (linkphone == null || linkphone.equals("")) {
					sPhone.setText("暂无联系方式");
				} else {
					sPhone.setText(linkphone);
				}

			}
			refreshCommentList();
			break;

		case 1002:

			if (result.equals("success")) {

				// The list sits under data.commentList; an empty list shows the no-comment notice
				// and hides the "more" button.
				String commenstList = parse.getString("commentList", data);

				commentList = parse.getListFromJson(commenstList,
						MemMessage.class);

				if (commentList.size() > 0) {
					noComentWarn.setVisibility(View.GONE);

					// With more than two comments, the first two are put in a new preview list
					// and the "more" button is shown. With two or fewer, the preview becomes the
					// same list object as commentList.
					if (commentList.size() > 2) {
						nextMoreComment.setVisibility(View.VISIBLE);
						previewCommentList = new ArrayList<>();
						for (int i = 0; i < 2; i++) {
							previewCommentList.add(commentList.get(i));
						}
					} else {
						nextMoreComment.setVisibility(View.GONE);
						previewCommentList = commentList;
					}
					// The old adapter is emptied before a new one replaces it on the list.
					if (adapter != null) {
						adapter.clear();
					}
					// Example: with 5 comments and not expanded, the list shows 2 and "more" is
					// visible; after "more" or when already expanded, all 5 show and "more" is
					// hidden.
					if (is_Expand) {
						nextMoreComment.setVisibility(View.GONE);
						adapter = new CommentAdapter(this, commentList);
						listv.setAdapter(adapter);
					} else {
						nextMoreComment.setVisibility(commentList.size() > 2 ? View.VISIBLE : View.GONE);
						adapter = new CommentAdapter(this, previewCommentList);
						listv.setAdapter(adapter);
					}
				} else {
					noComentWarn.setVisibility(View.VISIBLE);
					nextMoreComment.setVisibility(View.GONE);
				}
			}
			break;

		case 1003:// 添加收藏

			if (result.equals("success")) {
				// Collect needs both the outer result and data.code to be "success" before the
				// icon changes; any other code only shows the server's message.
				String resultscode = parse.getString("code", data);
				String message = parse.getString("message", data);
				if (resultscode.equals("success")) {
					showToast("" + message + "");

					collect_iv.setImageResource(R.mipmap.qxhiden_huangxin);
				} else {
					showToast(message);
				}
			}
			break;

		case 1004:// 点赞
			// Praise reads its own result from inside data, where "1" means it succeeded; only
			// then are comments fetched again so the new count shows.
			String resultt = parse.getString("result", data);
			String message = parse.getString("message", data);
			if (resultt.equals("1")) {
				showToast("点赞" + message);
				// 刷新点赞数据
				refreshCommentList();
			} else {
				showToast("点赞" + message + "");
			}

			break;
		default:
			break;
		}

	}

	@Override
	public void onError(String errorMsg, String url, int actionId) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.stop();
			player = null;
		}
	}

	@Override
	@OnClick({ R.id.collect_iv, R.id.share_iv2, R.id.vedio_play,
			R.id.viewmap_play, R.id.gaodemap_play, R.id.s_addres,
			R.id.ads_lay, R.id.s_phone, R.id.addcomment,
			R.id.next_moreComment })
	public void onClick(View v) {
		Intent intent = null;
		Bundle bunds = null;
		switch (v.getId()) {
		// The praise icon lives in each comment row; the tapped row's position gives the comment
		// whose id is sent with the member id.
		case R.id.putPoint:
			// 获取点击位置
			int postion = listv.getPositionForView(v);
			MemMessage MemPoint = ((MemMessage) listv
					.getItemAtPosition(postion));
			String commentId = MemPoint.getId() + "";
			if (!USERid.equals("")) {
				HttpRequestor.getInstance(this)
						.setMethed("hotspot!praiseComment")
						.addParam("commentId", commentId)
						.addParam("memberId", USERid).setListener(this)
						.post(1004);
			} else {
				showToast("请先登录");
			}
			break;

		case R.id.next_moreComment:
			// 点击更多按钮
			is_Expand = true;
			nextMoreComment.setVisibility(View.GONE);
			// Relies on a comment reply having arrived first, since adapter and commentList are
			// created there.
			adapter.clear();
			adapter = new CommentAdapter(this, commentList);
			listv.setAdapter(adapter);

			break;
		case R.id.collect_iv:// 添加收藏

			if (!USERid.equals("")) {
				HttpRequestor
						.getInstance(this)
						.setMethed("hotspot!collectTravelSpot")
						.addParam("hotspotId", hotspotID)
						.addParam("memberId", USERid)
						.addParam("type", "JD")
						.setListener(this)
						.post(1003);
			} else {
				showToast("请先登录");
			}

			break;
		case R.id.share_iv2:
			// Shares the detail's name, intro and main image with a web page for the same hotspot
			// id; before the detail reply these values are still null.
			ShareUtils.showShareSDKModle(this, travelSpotName, travelDescript,
					mainImgUrl, BaseConfig.getResImgHost()
							+ "wap/detail.html?id=" + hotspotID);
			break;
		case R.id.s_addres:
			// Routing goes through the AMap app by package name. Coordinates and name come from
			// the last detail reply; before it there is no target, and a tap does nothing.
			if (addres_name == null) {
				break;
			}
			if (CommonUtils.isInstallByread("com.autonavi.minimap")) {
				intent = new Intent(
						"android.intent.action.VIEW",
						Uri
								.parse("androidamap://route?sourceApplication=softname&dlat="
										+ tolatitude
										+ "&dlon="
										+ tolongitude
										+ "&dname="
										+ Uri.encode(addres_name) + "&dev=0&m=0&t=2"));
				intent.setPackage("com.autonavi.minimap");
				startActivity(intent);
			} else {
				showToast("请安装高德地图客户端");
			}
			break;
		case R.id.vedio_play:
			// Empty or missing audio only shows a toast; otherwise the tap toggles between pause
			// and play.
			if (audioSource == null || audioSource.equals("")) {
				showToast("暂无音频文件");
			} else {
				if (player.mediaPlayer.isPlaying()) {
					vedioPlay.setImageResource(R.mipmap.detail_icon_yuyin);
					player.pause();
				} else {
					// The first play, and the first after the guide's end, streams host +
					// audioSource on a new thread; later plays resume with play(). The icon is
					// switched before playback starts.
					if (isFirstPlay) {
						isFirstPlay = false;
						vedioPlay.setImageResource(R.mipmap.audio_playing);
						// playUrl runs off the main thread; later plays go through play() because
						// isFirstPlay is then false.
						new Thread(new Runnable() {
							@Override
							public void run() {
								player.playUrl(BaseConfig.getResImgHost()
										+ audioSource);
							}
						}).start();
					} else {
						vedioPlay.setImageResource(R.mipmap.audio_playing);
						player.play();
					}
				}
			}
			break;
		case R.id.viewmap_play:

			// Panorama opens only for an address containing "http"; the name and address go to the
			// panorama screen in a Bundle under "Bundler".
			if (degreeMap == null || degreeMap.equals("")
					|| degreeMap.contains("http") == false) {
				showToast("暂无全景数据");
			} else {
				bunds = new Bundle();
				bunds.putString("degreemap", "" + degreeMap);
				bunds.putString("travalName", travelSpotName);// 传入当前页面的景点名称
				UIHelper.startActivity(this, TravalQJMapActivity.class, "Bundler",
						bunds);
			}
			break;
		case R.id.gaodemap_play:
			Bundle bundt = new Bundle();
			bundt.putString("hotspotName", travelSpotName);
			bundt.putString("hotspottype", "JD");
			// hotspot is the object filled by the detail reply and is passed whole to the
			// surroundings map screen.
			bundt.putSerializable("hotspot", hotspot);
			UIHelper.startActivity(this, MySurroundActivity.class, "Bundler",
					bundt);
			break;
		// 添加评论
		case R.id.addcomment:
			// Adding a comment needs a login and only passes the hotspot id; the new comment shows
			// after the next comment refresh.
			if (!USERid.equals("")) {
				bunds = new Bundle();
				bunds.putString("hostsID", hotspotID);
				UIHelper.startActivity(this, AddCommentActivity.class, "Bundler", bunds);
			} else {
				showToast("请先登录！！！");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Single-image and image-list pagers both set the flag; the update goes through the
		// handler's message 16.
		if (MULTIPLE_PIC) {
			Message msg = handler.obtainMessage();
			msg.what = 16;
			msg.arg1 = position;
			handler.sendMessage(msg);
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Comments are requested for this hotspot with type "JD" and the current member id, which may
	 * be empty when logged out; the reply lands in case 1002.
	 */
	public void refreshCommentList() {
		HttpRequestor.getInstance(this)
				.setMethed("hotspot!commentByHotId")
				.addParam("hotspotId", hotspotID)
				.addParam("commentType", "JD")
				.addParam("memberId", USERid).setListener(this)
				.post(1002);
	}
}
