package com.BririTo.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class NewGameTest extends AppTest {

	NewGame menu;

	String open(int row) {
		signIn();
		menu = Robolectric.buildActivity(NewGame.class).setup().get();
		menu.findViewById(row).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		return started == null ? null : started.getComponent().getClassName();
	}

	@Test
	public void practiceOpensAPracticeRound() {
		assertEquals(PracticeModeActivity.class.getName(), open(R.id.practice_mode_row));
	}

	@Test
	public void facebookFriendOpensTheInviteScreen() {
		assertEquals(InviteFreindsActivty.class.getName(), open(R.id.facebook_friend_row));
	}

	@Test
	public void randomOpponentStoresTheGamesQuestions() throws Exception {
		post("register", "user_id", "100004", "user_name", "Dan Fox");
		open(R.id.random_opponent_row);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

		assertEquals("Seaching for Opponent !!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		JSONObject game = post("getstatus", "user_id", ME).getJSONArray("data").getJSONObject(0);
		assertEquals("Dan Fox", game.getString("opponent_name"));
		assertEquals(30, stored(game.getString("game_id"), "0"));
		assertEquals(5, stored(game.getString("game_id"), "1"));
	}
}
