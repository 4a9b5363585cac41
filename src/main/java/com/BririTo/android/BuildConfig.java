package com.BririTo.android;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
