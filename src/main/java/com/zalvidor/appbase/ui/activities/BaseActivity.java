/*
 * Base activity that adds itself to BaseStackManager in onCreate and removes itself in onDestroy,
 * inflates the layout from getContextViewId, and forwards each lifecycle callback to the
 * foundation object after the framework's super call. It can build a custom action bar with left,
 * middle, right and custom sections that subclasses refill through resetActionBarView. It also
 * listens for one local broadcast action. That broadcast opens a warning dialog, but only while
 * the activity is between onResume and onPause. Subclasses customise it by overriding
 * getContextViewId, getTitleText, init and setActionParentClick.
 */
package com.zalvidor.appbase.ui.activities;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvidor.appbase.BaseStackManager;
import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.Foundation;
import com.zalvidor.appbase.ui.StatusBarCompat;
import com.zalvidor.appbase.ui.UIFoundation;
import com.zalvidor.appbase.ui.UIFounder;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.dialogs.WarnAlertdialog;
import com.zalvidor.appbase.ui.fragments.BaseFragment;
import com.zalvidor.appbase.utils.CommentUtils;

public class BaseActivity extends FragmentActivity implements UIFounder {
	
	protected BaseActivity baseActivity;
	/**
	 * Built at field initialisation with this activity, before onCreate runs; every later
	 * lifecycle callback reaches it after the matching super call.
	 */
	protected Foundation foundation = new UIFoundation(this);
	
	public ActionBar actionBar;
	public LinearLayout leftParent, middleParent, rightParent;
	public TextView titleTV;
	private View customActionBarView;
	public FrameLayout customParent;
	
	public LocalReceiver localReceiver;
	public LocalBroadcastManager localBroadcastManager;
	public IntentFilter intentFilter;
	/**
	 * Set true in onResume and false in onPause; LocalReceiver drops broadcasts while it is false.
	 */
	private boolean isVisable=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseActivity = this;
		BaseStackManager.getManagement().addActivity(this);
		// Zero means no layout; a non-zero id is inflated here, before init, so init and later
		// hooks can find views.
		if(getContextViewId() != 0) {
			setContentView(getContextViewId());
		}
		// From KitKat on, the status bar is made translucent so content can draw beneath it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// init runs before foundation.onCreate; the base init only sets the title from
		// getTitleText.
		init(savedInstanceState);
		foundation.onCreate(savedInstanceState);
		
		localBroadcastManager=LocalBroadcastManager.getInstance(this);
		// The filter holds this single action; the same manager and receiver instance are
		// unregistered in onDestroy.
		intentFilter=new IntentFilter();
		intentFilter.addAction("com.example.broadcasttest.LOCAL_BROADCAST");
		localReceiver=new LocalReceiver();
		localBroadcastManager.registerReceiver(localReceiver,intentFilter);
	}


	@Override
	protected void onStart() {
		super.onStart();
		foundation.onStart();
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		foundation.onPause();
		isVisable=false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		foundation.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onResume() {
		super.onResume();
		foundation.onResume();
		isVisable=true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		foundation.onStop();
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseStackManager.getManagement().removeActivity(this);	
		// Uses the receiver instance from onCreate; a different instance would not be removed.
		localBroadcastManager.unregisterReceiver(localReceiver);
		foundation.onDestroy();
	}

	/*
	 *　初始化数据、属性、组件
	 */
	protected void init(Bundle savedInstanceState) {
		setTitle(getTitleText());
	}

	/*
	 * 获得标题名称
	 */
	@Override
	public String getTitleText() {
		return "";
	}

	/*
	 * 获得<<Activity>>上显示界面的id
	 */
	@Override
	public int getContextViewId() {
		return 0;
	}

	/*
	 * 设置自定义操作条
	 */
	protected View setCustomActionBar() {
		// Inflated without a parent; the four section containers are cached in public fields so
		// resetActionBarView can refill them later.
		View customView = getLayoutInflater().inflate(R.layout.layout_actionbar_common, null);
		leftParent = (LinearLayout) customView.findViewById(R.id.action_bar_left_layout);
		middleParent = (LinearLayout) customView.findViewById(R.id.action_bar_middle_layout);
		rightParent = (LinearLayout) customView.findViewById(R.id.action_bar_right_layout);
		customParent = (FrameLayout)customView.findViewById(R.id.action_bar_custom_layout);
		
		ImageView iconIV1 = new ImageView(this);
		iconIV1.setImageResource(R.drawable.btn_back_bg1);
		leftParent.addView(iconIV1);
		
		titleTV = new TextView(this);
		titleTV.setTextAppearance(this, R.style.actionbarTextStyle);
		// getTitle returns whatever setTitle last set, which is the getTitleText value when this
		// runs after init.
		titleTV.setText(getTitle());
		
		middleParent.addView(titleTV);
				
		leftParent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The hook returns true to consume the click; the default false makes the left
				// section finish the activity like a back button.
				if(!setActionParentClick(v)) {
					finish();
				}
			}
		});
		
		rightParent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The hook's return value is ignored for the right section.
				setActionParentClick(v);
			}
		});
		
		return customView;
	}
	
	/**
	 * Called for clicks on the left and right sections; returning true only matters for the left
	 * one.
	 */
	protected boolean setActionParentClick(View v) {
		return false;
	}
	
	/*
	 * 公共的操作条初始化
	 */
	@Override
	public void initActionBar() {
		// getActionBar returns null when the window has no action bar; the custom view and fields
		// are still built in that case but never attached.
		actionBar = getActionBar();
		customActionBarView = setCustomActionBar();
		if(actionBar != null && customActionBarView != null) {
			// The mask covers home, title and custom, and only custom is set, so the home icon and
			// default title are hidden.
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_HOME |
					ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setCustomView(customActionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.MATCH_PARENT));
		}
	}	
	
	/**
	 * true gives a transparent background, false the common_action_bar colour; before
	 * initActionBar has built the view this does nothing.
	 */
	public void setActionBarTransparent(boolean flag){
		if(customActionBarView!=null){
			if(flag){
				customActionBarView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			}else{
				customActionBarView.setBackgroundColor(getResources().getColor(R.color.common_action_bar));
			}
		}
	}
	
	public void setActionBarTransparent(int resId) {
		if(customActionBarView!=null){
			// The same resource also drives the status bar through StatusBarCompat.
			customActionBarView.setBackgroundResource(resId);
			StatusBarCompat.compat(this, resId);
		}
	}
	
	public View resetActionBarView(int viewId) {
		// Always goes to the custom section (-1) through the overloads below.
		View view = LayoutInflater.from(this).inflate(viewId, null);
		resetActionBarView(view);
		return view;
		
	}
	
	public void resetActionBarView(View view) {
		resetActionBarView(-1, view);
	}

	
	/*
	 * section: -1 自定义区域, 0 左侧, 1 中间, 2 右侧
	 */
	public void resetActionBarView(int section, View view) {
		// Every call hides the custom area first and only section -1 shows it again, so filling
		// sections 0, 1 or 2 hides a custom view set earlier. Any other section value just hides
		// it.
		customParent.setVisibility(View.GONE);
		switch(section) {
		case 1:
			middleParent.removeAllViews();
			middleParent.addView(view);
			break;
		case 0:
			leftParent.removeAllViews();
			leftParent.addView(view);
			break;
		case 2:
			// Filling the right section disables its click listener, so setActionParentClick no
			// longer fires for it.
			rightParent.setClickable(false);
			rightParent.removeAllViews();
			rightParent.addView(view);
			break;
		case -1:
			// Nothing here re-enables clicks, so after custom mode a later section 0 call still
			// leaves the left section unclickable.
			leftParent.setClickable(false);
			rightParent.setClickable(false);
			customParent.setVisibility(View.VISIBLE);
			if(customParent.getChildCount() > 0) {
				customParent.removeAllViews();
			}
			customParent.addView(view);
			break;
		default:
			break;
		}
	}

	/*
	 * 初始化界面组件
	 */
	@Override
	public void initViews(Bundle savedInstanceState) {
		
	}

	/*
	 * 加载数据
	 */
	@Override
	public void initData(Bundle savedInstanceState) {
		
	}

	/*
	 * 重置数据
	 */
	@Override
	public void resetData() {
		
	}
	
	/**
	 * When null, doFragmentRefresh does nothing.
	 */
	public BaseFragment.onFragmentRefresher refresher;
	
	public void doFragmentRefresh(Bundle args, Object obj) {
		if(refresher != null) {
			refresher.onFragmentRefresh(args, obj);
		}
	}
	
	/*
	 * activity显示Toast（短长度）
	 */
	public void showToast(String message) {
		UIHelper.showToastShort(baseActivity, message);
	}
	
	/*
	 * activity显示Toast（长长度）
	 */
	public void showLongToast(String message) {
		UIHelper.showToastLong(baseActivity, message);
	}
	
	public void resetBackButton() {
		// Section 0 keeps the left container's click listener but, like every reset, hides the
		// custom area.
		ImageView iconIV1 = new ImageView(this);
		iconIV1.setImageResource(R.drawable.travl_icon_back1);
		resetActionBarView(0, iconIV1);
	}

	/**
	 * Kept between broadcasts so the receiver can tell whether a dialog is already on screen.
	 */
	WarnAlertdialog.Builder builder;
	private AlertDialog warnDialog;
	
	class LocalReceiver extends BroadcastReceiver{
	
		@Override
		public void onReceive(Context context, Intent intent) {
			if(isVisable){
				// The hotspotId extra is parsed as an int and handed to
				// CommentUtils.showAlerWarndialog.
				String hotpot_Id=intent.getStringExtra("hotspotId");
				Toast.makeText(context,"received local broadcast",Toast.LENGTH_SHORT).show();
				builder=CommentUtils.showAlerWarndialog(BaseActivity.this, Integer.parseInt(hotpot_Id));
				// A new dialog is shown only if none exists or the last one is dismissed; the
				// builder is still rebuilt each time.
				if(warnDialog == null || !warnDialog.isShowing()){
					warnDialog = builder.show();
				}
			}
			
		}
	}
	
	
}
