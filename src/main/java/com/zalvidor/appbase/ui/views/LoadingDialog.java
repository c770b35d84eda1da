/*
 * Loading dialog with an optional message whose back key needs two presses within 2000 ms to
 * cancel; the first press only shows a toast and records the time.
 */
package com.zalvidor.appbase.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvidor.appbase.R;

public class LoadingDialog extends Dialog {

	private TextView textTV;

	public LoadingDialog(Context context) {
		super(context, R.style.LoadingDialog);

	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_dialog_loading);

		this.setCanceledOnTouchOutside(false);

		textTV = (TextView) findViewById(R.id.load_text);
	}

	public void setText(String text) {
		// textTV is only looked up in onCreate, so text set before the dialog is first shown is
		// dropped.
		if (textTV != null) {
			textTV.setText(text);
		}
	}
	
	
	private long exitTime = 0;
	@Override
	public void onBackPressed(){
		if (System.currentTimeMillis() - exitTime > 2000) {
			Toast toast = Toast.makeText(getContext(), "再按一次取消", Toast.LENGTH_SHORT);
			toast.show();
			exitTime = System.currentTimeMillis();
		} else {
			cancel();
		}
	}
}
