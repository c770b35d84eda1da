package com.zalvidor.appbase.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The warning shown when the visitor comes near a hotspot.
 */
public class WarnAlertdialog {

	public static class Builder extends AlertDialog.Builder {

		public Builder(Context context) {
			super(context);
		}
	}
}
