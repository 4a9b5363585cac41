package com.BririTo.android;

import android.app.Application;

import com.facebook.android.Facebook;

/**
 * Holds the signed-in player and the app-wide settings that every screen reads.
 */
public class YouPlusApplication extends Application {

	public static String userUID = "";
	public static String userNAME = "";
	public static String userImage = "";
	public static boolean Sound_on;
	public static Facebook mFacebook;

	@Override
	public void onCreate() {
		super.onCreate();
		mFacebook = new Facebook(getString(R.string.app_id));
	}
}
