package com.zalvidor.appbase.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A two-button confirm dialog; the button handlers dismiss it themselves.
 */
public class IosDialog {

	public static class Builder extends AlertDialog.Builder {

		public Builder(Context context) {
			super(context);
			setCancelable(false);
		}
	}
}
