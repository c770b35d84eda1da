/*
 * Profile tab that labels the inherited custom action bar. It sends the header image, the login
 * and register buttons and a bottom "choose photo" dialog to one onClick switch. The dialog is
 * inflated and built once in initViews and afterwards only shown or cancelled, so initViews must
 * run before any click reaches onClick.
 */
package cn.com.zalvidor.android.xishan.fragments;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.activities.Member.LoginActivity;
import cn.com.zalvidor.android.xishan.activities.PagerTabActivity;
import cn.com.zalvidor.android.xishan.activities.RegistActivity;

import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.fragments.BaseFragment;

import java.io.File;

/**
 * 我的
 *
 */
public class TabItemFragmentC extends TabItemFragment implements View.OnClickListener
{
	// 照片路径
	private static Uri photoUri;
	private static File imageFile;
	private Dialog photoDialog;

	private ImageView headIV;

	@Override
	public String getTitleText()
	{
		return "我的";
	}

	@Override
	public void initActionBar()
	{
		super.initActionBar();

		leftTV.setText("占位");
		// INVISIBLE rather than GONE keeps the placeholder's space in the action bar layout.
		leftTV.setVisibility(View.INVISIBLE);

		middleTV.setText(getTitleText());

		rightTV.setText("记录");
		rightTV.setOnClickListener(this);
	}

	@Override
	public int getContextViewId()
	{
		return R.layout.fragment_profile_sample;
	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{
		super.initViews(savedInstanceState);

		headIV = (ImageView) findViewById(R.id.profiles_header_iv);
		headIV.setOnClickListener(this);

		//初始化“选择照片”Dialog
		LayoutInflater inflater = LayoutInflater.from(baseActivity);
		// The view is inflated with no parent because it is handed to UIHelper.createBottomDialog
		// as its content.
		View photoDialogLayout = inflater.inflate(R.layout.layout_dialog_photochoose, null);
		// The dialog's buttons report to the same onClick as the fragment's own views, so the ids
		// in that switch span both layouts.
		photoDialogLayout.findViewById(R.id.camera_btn).setOnClickListener(this);
		photoDialogLayout.findViewById(R.id.album_btn).setOnClickListener(this);
		photoDialogLayout.findViewById(R.id.cancel_btn).setOnClickListener(this);
		photoDialog = UIHelper.createBottomDialog(baseActivity, photoDialogLayout);
		
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.regist_btn).setOnClickListener(this);
	}
	
	@Override
	public void initData(Bundle savedInstanceState)
	{
		super.initData(savedInstanceState);
		setFragmentRefresher(new onFragmentRefresher()
		{	
			@Override
			public void onFragmentRefresh(Bundle bundle, Object obj)
			{
				bundle.getInt("RequestCode");
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		// Clicks whose ids have no case here do nothing.
		switch (v.getId())
		{
			case R.id.profiles_header_iv:
				photoDialog.show();
				break;
			case R.id.right_tv:
			{
				UIHelper.startActivity(baseActivity, PagerTabActivity.class);
				break;
			}
			case R.id.cancel_btn:
				photoDialog.cancel();
				break;
			case R.id.login_btn:
			{
				UIHelper.startActivity(baseActivity, LoginActivity.class);
				break;
			}
			case R.id.regist_btn:
			{
				UIHelper.startActivity(baseActivity, RegistActivity.class);
				break;
			}
		}
	}
	
}
