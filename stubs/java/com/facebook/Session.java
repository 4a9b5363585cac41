/*
 * Stand-in for the Facebook SDK's Session (sign-in), which cannot be had here. Opening the
 * session signs in as the user of the graph file that Request answers from.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class Session {

	public interface StatusCallback {
	}

	private static Session activeSession;

	private boolean closed = true;

	public static Session getActiveSession() {
		return activeSession;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI,
			StatusCallback callback) {
		activeSession = new Session();
		activeSession.closed = false;
		return activeSession;
	}

	public boolean isClosed() {
		return closed;
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode,
			Intent data) {
		return false;
	}
}
