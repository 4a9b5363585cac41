package com.BririTo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTest {

	@Test
	public void registrationSavesTheTokenAndRegistersThePlayer() throws Exception {
		post("invite", "current_user_id", "100002", "friend_id", ME);
		signIn();
		assertFalse(MainActivity.mLastVisitShare.contains("DEVICE_TOKEN")); // the id comes later
		Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTRATION", registration.getAction());
		String token = registration.getStringExtra("registration_id");

		Robolectric.buildService(GCMIntentService.class, registration).create().startCommand(0, 1);

		waitFor(() -> token.equals(MainActivity.mLastVisitShare.getString("DEVICE_TOKEN", "")));
		waitFor(() -> {
			try {
				return post("getstatus", "user_id", "100002").getJSONArray("data")
						.getJSONObject(0).getString("opponent_name").equals("Alice Walker");
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
	}

	@Test
	public void signingInWithoutAStoredTokenKeepsTheDevicesRegistration() {
		signIn();
		Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		String token = registration.getStringExtra("registration_id");
		Robolectric.buildService(GCMIntentService.class, registration).create().startCommand(0, 1);
		waitFor(() -> token.equals(MainActivity.mLastVisitShare.getString("DEVICE_TOKEN", "")));
		MainActivity.mLastVisitShare.edit().remove("DEVICE_TOKEN").commit();

		signIn();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		assertEquals(token, GCMRegistrar.getRegistrationId(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void messageIsNotified() {
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Bob invited you");
		Robolectric.buildService(GCMIntentService.class, push).create().startCommand(0, 1);

		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(manager).size() == 1);
		Notification notification = shadowOf(manager).getNotification(0);
		assertEquals("Bob invited you", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("You Plus One", notification.extras.getString(Notification.EXTRA_TITLE));
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertNotNull(notification.sound);
		assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent)
				.getSavedIntent().getComponent().getClassName());
	}
}
