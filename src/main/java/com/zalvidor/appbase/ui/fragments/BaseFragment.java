/*
 * Base support-library fragment that forwards each lifecycle callback it overrides to a Foundation
 * built around itself. onCreate first runs init, which caches the host as a BaseActivity, then
 * hands off to the Foundation. onCreateView inflates the layout id from getContextViewId into
 * contextView, which findViewById then searches. Subclasses override the UIFounder hooks (layout
 * id, title, view and data setup), whose defaults here are empty or minimal. baseActivity stays
 * null when the host is not a BaseActivity, and the members that dereference it then fail.
 */
package com.zalvidor.appbase.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.Foundation;
import com.zalvidor.appbase.ui.UIFoundation;
import com.zalvidor.appbase.ui.UIFounder;
import com.zalvidor.appbase.ui.activities.BaseActivity;

import java.lang.reflect.Field;

public class BaseFragment extends Fragment implements UIFounder {

	protected BaseActivity baseActivity;
	protected View contextView;
	protected Foundation foundation = new UIFoundation(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		foundation.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// A failure here, such as a host that is not a BaseActivity, is only printed, so
			// creation continues with baseActivity left null.
			init(savedInstanceState);
		} catch (Exception e) {
			e.printStackTrace();
		}
		foundation.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself; contextView must be set before findViewById is used.
		contextView = inflater.inflate(getContextViewId(), container, false);
		foundation.onCreateView(inflater, container, savedInstanceState);
		return contextView;
	}

	@Override
	public void onStart() {
		super.onStart();
		foundation.onStart();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		foundation.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
		foundation.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		foundation.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		foundation.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		foundation.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		foundation.onStop();
	}
	

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		foundation.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		foundation.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// 清空子FragmentManager，避免再次attach时使用已销毁的实例
		try {
			// Reflection on the support Fragment's private field; if the field is missing or
			// cannot be set, the detach fails with a RuntimeException instead of continuing to
			// foundation.onDetach.
			Field mChildFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			mChildFragmentManager.setAccessible(true);
			try {
				mChildFragmentManager.set(this, null);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		}

		foundation.onDetach();
	}

	/**
	 *@category 进行一些初始化操作，比如，基类的抽象化，获取intent传递的值等
	 */
	protected void init(Bundle savedInstanceState) throws Exception {
		if (!(getActivity() instanceof BaseActivity)) {
			throw new Exception("this BaseFragment is not attached to a BaseActivity");
		}
		baseActivity = (BaseActivity) getActivity();
	}

	/** 在contextView中查找视图，contextView为空时返回null */
	protected View findViewById(int id) {
		return contextView != null ? contextView.findViewById(id) : null;
	}

	protected void setFragmentRefresher(onFragmentRefresher refresher) {
		// Stores the refresher on the host activity, so it requires init to have set baseActivity;
		// a later call replaces the earlier refresher.
		baseActivity.refresher = refresher;
	}

	public interface onFragmentRefresher {
		public void onFragmentRefresh(Bundle bundle, Object result);
	}

	@Override
	public int getContextViewId() {

		return R.layout.fragment_base;
	}

	@Override
	public String getTitleText() {
		return "";
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		
	}

	@Override
	public void initData(Bundle savedInstanceState) {
	}

	@Override
	public void resetData() {
		
	}

	@Override
	public void initActionBar() {
		// The title is only applied when non-empty, so the default empty title leaves the
		// activity's title view untouched; requires baseActivity to be set.
		if(!TextUtils.isEmpty(getTitleText())){
			baseActivity.titleTV.setText(getTitleText());
		}
	}
	
}
