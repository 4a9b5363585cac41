/*
 * Stand-in for the Facebook SDK's FacebookError, which cannot be had here.
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {
}
