package com.BririTo.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric, its host here (see the README): the launch screen, Play,
 * then the main page as the game server (game.server) reports it. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Intent page = AppTest.signIn();
		System.out.println("Signed in as " + YouPlusApplication.userNAME + " (" + YouPlusApplication.userUID + ")");
		MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class, page).setup().get();
		AppTest.waitForServer();
		for (int id : new int[] { R.id.ready_to_play, R.id.pending_results, R.id.completed_games }) {
			ListView list = (ListView) main.findViewById(id);
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				android.view.View row = list.getAdapter().getView(i, null, list);
				System.out.println(main.getResources().getResourceEntryName(id) + ": "
						+ ((TextView) row.findViewById(R.id.friend_name)).getText() + ", "
						+ ((TextView) row.findViewById(R.id.friend_status)).getText());
			}
		}
		System.out.println(((TextView) main.findViewById(R.id.pending_results_null)).getText());
		if (ShadowAlertDialog.getLatestAlertDialog() != null) {
			System.out.println(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		}
	}
}
