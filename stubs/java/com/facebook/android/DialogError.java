/*
 * Stand-in for the Facebook SDK's DialogError, which cannot be had here.
 */
package com.facebook.android;

public class DialogError extends Throwable {
}
