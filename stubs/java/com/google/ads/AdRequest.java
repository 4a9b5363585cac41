/*
 * Stand-in for AdMob's AdRequest, which cannot be had here.
 */
package com.google.ads;

public class AdRequest {

	public void setTesting(boolean testing) {
	}
}
