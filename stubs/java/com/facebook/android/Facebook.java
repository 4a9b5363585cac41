/*
 * Stand-in for the Facebook SDK's old Facebook class (dialogs), which cannot be had here. A
 * dialog completes at once as a posted "feed" story: post_id "<to>_<n>" when the parameters
 * name a friend ("to"), else no post.
 */
package com.facebook.android;

import android.content.Context;
import android.os.Bundle;

public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private int posts;

	public Facebook(String appId) {
	}

	public void dialog(Context context, String action, Bundle parameters,
			DialogListener listener) {
		Bundle values = new Bundle();
		if (parameters.getString("to") != null) {
			posts++;
			values.putString("post_id", parameters.getString("to") + "_" + posts);
		}
		listener.onComplete(values);
	}
}
