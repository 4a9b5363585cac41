/*
 * Builds and shows a bare spinner dialog in the app's NewDialog style. The static show sets the
 * title, whether it can be cancelled and the cancel listener, then adds a ProgressBar sized to its
 * content.
 */
package com.BririTo.android;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;

/**
 * A bare spinner shown while the screens wait for the server.
 */
public class MyProgressDialog extends Dialog {

	public MyProgressDialog(Context context) {
		super(context, R.style.NewDialog);
	}

	public static MyProgressDialog show(Context context, CharSequence title,
			CharSequence message, boolean indeterminate, boolean cancelable,
			OnCancelListener cancelListener) {
		MyProgressDialog dialog = new MyProgressDialog(context);
		dialog.setTitle(title);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		ProgressBar spinner = new ProgressBar(context);
		spinner.setIndeterminate(indeterminate);
		dialog.addContentView(spinner, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// The dialog is already on screen when it is returned; the caller keeps it so it can
		// dismiss it later.
		dialog.show();
		return dialog;
	}
}
