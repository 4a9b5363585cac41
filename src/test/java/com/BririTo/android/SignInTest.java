package com.BririTo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {

	@Test
	public void launchShowsPlay() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Play", ((Button) main.findViewById(R.id.play_game)).getText().toString());
	}

	@Test
	public void playSignsInAndOpensTheMainPage() {
		System.clearProperty("facebook.graph"); // the stand-in's own stubs/graph.json
		Intent started = signIn();
		assertEquals(MainPageActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(ME, YouPlusApplication.userUID);
		assertEquals("Alice Walker", YouPlusApplication.userNAME);
		assertEquals("http://graph.facebook.com/100001/picture?type=small", YouPlusApplication.userImage);
	}

	@Test
	public void noUserDataShowsConnectionErrorAndCloses() throws Exception {
		graph("{\"friends\": []}");
		assertNull(signIn()); // nothing started: the screen closed instead
		assertEquals("Connection Error", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unreadablePictureDismissesTheSpinner() throws Exception {
		graph("{\"me\": {\"id\": \"100001\", \"name\": \"Alice Walker\", \"picture\": \"none\"}}");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.play_game).performClick();
		waitFor(() -> "Connection Error".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(main.mProgress.isShowing());
	}
}
