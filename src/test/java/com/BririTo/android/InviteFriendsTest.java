/*
 * Signs in using AppTest's Facebook graph file, which has two friends who use the app and one who
 * does not, then opens the invite screen once its friend list has an adapter. The tests check that
 * friends split into the two lists by app use. They check that Play on a friend who plays asks for
 * confirmation, creates the game, stores its questions and finishes. They also check that Invite
 * on the other friend posts to that friend's wall.
 */
package com.BririTo.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class InviteFriendsTest extends AppTest {

	InviteFreindsActivty screen;

	/**
	 * Builds a fresh row from the adapter rather than using a laid-out child, so the row can be
	 * clicked whatever is on screen.
	 */
	View row(int list, int index) {
		ListView view = (ListView) screen.findViewById(list);
		return view.getAdapter().getView(index, null, view);
	}

	void open() {
		signIn();
		screen = Robolectric.buildActivity(InviteFreindsActivty.class).setup().get();
		waitFor(() -> ((ListView) screen.findViewById(R.id.friendList)).getAdapter() != null);
	}

	@Test
	public void friendsWhoPlayAndWhoDontFillTheirLists() {
		open();
		assertEquals(2, ((ListView) screen.findViewById(R.id.playList)).getAdapter().getCount());
		assertEquals(1, ((ListView) screen.findViewById(R.id.friendList)).getAdapter().getCount());
		assertEquals(View.GONE, screen.findViewById(R.id.playDummyText).getVisibility());
	}

	@Test
	public void playInvitesTheFriendAndStoresTheQuestions() throws Exception {
		open();
		// Row 1 of the play list is the second friend who uses the app, id 100003.
		row(R.id.playList, 1).findViewById(R.id.button_play).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to send invitation to Carol Reed", shadowOf(confirm).getTitle().toString());

		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(screen::isFinishing);

		// The new game is the player's only game on the server, so it is element 0.
		JSONObject game = post("getstatus", "user_id", ME).getJSONArray("data").getJSONObject(0);
		assertEquals("100003", game.getString("opponent_id"));
		assertEquals(30, stored(game.getString("game_id"), "0"));
		assertEquals(5, stored(game.getString("game_id"), "1"));
	}

	@Test
	public void invitePostsOnTheFriendsWall() {
		open();
		row(R.id.friendList, 0).findViewById(R.id.button_invite).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Message posted on the wall.", ShadowToast.getTextOfLatestToast());
	}
}
