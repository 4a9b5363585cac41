/*
 * Sets up games on the server through post and signs in. It then opens the main page and waits for
 * its spinner to close before reading the three lists: ready to play, waiting for results and
 * completed. Rows are read by building each one from the list's adapter. The tests cover how games
 * are sorted into the lists and worded, reload timing, the empty texts, the sound and back
 * buttons, the no-network path, answering invitations and opening statistics.
 */
package com.BririTo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class MainPageTest extends AppTest {

	MainPageActivity openMainPage() {
		MainPageActivity page = Robolectric.buildActivity(MainPageActivity.class, signIn()).setup().get();
		waitForServer();
		return page;
	}

	/**
	 * Inviter and invitee are user ids; without a confirm, the game stays an open invitation.
	 */
	static String game(String inviter, String invitee, boolean accepted) throws Exception {
		String id = post("invite", "current_user_id", inviter, "friend_id", invitee).getString("gameid");
		if (accepted) {
			post("confirm", "game_id", id);
		}
		return id;
	}

	/**
	 * Each player's points arrive by a separate submit. The tests below expect a game with only
	 * the player's submit under waiting results, and one with both submits under completed.
	 */
	static void submit(String game, String user, String points) throws Exception {
		post("submit", "game_id", game, "user_id", user, "points", points);
	}

	static List<String> rows(MainPageActivity page, int list, int text) {
		ListView view = (ListView) page.findViewById(list);
		List<String> rows = new ArrayList<String>();
		// A list that is not visible gives no rows at all.
		for (int i = 0; view.getVisibility() == View.VISIBLE && i < view.getAdapter().getCount(); i++) {
			rows.add(((TextView) view.getAdapter().getView(i, null, view).findViewById(text)).getText().toString());
		}
		return rows;
	}

	@Test
	public void gamesFillTheirLists() throws Exception {
		// Registering 100002 with a name lets the page show that name on the ready row.
		post("register", "user_id", "100002", "user_name", "Bob Stone");
		// The player's unanswered invitation appears in no list. The invitation from 100003 makes
		// the pending count 1, and the accepted game from 100002 is ready to play.
		game(ME, "100002", false);
		game("100003", ME, false);
		game("100002", ME, true);
		submit(game(ME, "100002", true), ME, "10");
		String[][] finished = { { "10", "4" }, { "4", "10" }, { "7", "7" } };
		for (String[] points : finished) {
			String id = game(ME, "100002", true);
			submit(id, ME, points[0]);
			submit(id, "100002", points[1]);
		}

		MainPageActivity page = openMainPage();

		assertEquals(List.of("Bob Stone"), rows(page, R.id.ready_to_play, R.id.friend_name));
		assertEquals(List.of("waiting for opponent"), rows(page, R.id.pending_results, R.id.friend_status));
		// Each status puts the player's points first: 10-4 is a win, 4-10 a loss and 7-7 a tie.
		assertEquals(List.of("You Won by 10-4 !", "You Lost by 4-10 !", "You Tie by 7-7 !"),
				rows(page, R.id.completed_games, R.id.friend_status));
		assertEquals("You have 1 pending game invitations.",
				((TextView) page.findViewById(R.id.pending_results_null)).getText().toString());
		// A true result means the ready list is actually on screen once loaded.
		assertTrue(page.findViewById(R.id.ready_to_play).getGlobalVisibleRect(new Rect()));
	}

	@Test
	public void reloadingChangesNoShownListBeforeItsReplyIsTakenIn() throws Exception {
		game("100002", ME, true);
		ActivityController<MainPageActivity> controller = Robolectric.buildActivity(MainPageActivity.class, signIn()).setup();
		waitForServer();
		// A second accepted game is added after the first load. The executor is overridden so the
		// reload's tasks are collected instead of run.
		game("100003", ME, true);
		List<Runnable> requests = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(requests::add);
		controller.pause().resume();
		requests.get(0).run(); // the reload's request, before the UI thread takes in its reply

		ListView ready = (ListView) controller.get().findViewById(R.id.ready_to_play);
		// The list's own count must still equal its adapter's, so the adapter is not changed
		// before the UI thread takes in the reply. Waiting afterwards shows the reload ends with 2
		// rows.
		assertEquals(ready.getCount(), ready.getAdapter().getCount());
		waitFor(() -> ready.getAdapter().getCount() == 2);
	}

	@Test
	public void noGamesShowTheEmptyTexts() {
		MainPageActivity page = openMainPage();
		for (int id : new int[] { R.id.ready_to_play_null, R.id.pending_results_null, R.id.completed_games_null }) {
			assertEquals(View.VISIBLE, page.findViewById(id).getVisibility());
		}
		// With no finished games, the completed list is hidden and its empty text shows instead.
		assertEquals(View.GONE, page.findViewById(R.id.completed_games).getVisibility());
	}

	@Test
	public void soundTogglesAndBackCloses() {
		MainPageActivity page = openMainPage();
		// The first click sets the shared sound flag and the second clears it.
		page.findViewById(R.id.sound).performClick();
		assertTrue(YouPlusApplication.Sound_on);
		page.findViewById(R.id.sound).performClick();
		assertFalse(YouPlusApplication.Sound_on);
		page.findViewById(R.id.back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void noNetworkClosesThePage() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the page toasts and finishes at once; no sign-in is needed.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainPageActivity page = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		assertEquals("Connection error", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
	}

	@Test
	public void acceptingAnInvitationStoresItsQuestions() throws Exception {
		post("register", "user_id", "100002", "user_name", "Bob Stone");
		// Opening the page asks about this unanswered invitation, naming the inviter.
		String id = game("100002", ME, false);
		MainPageActivity page = openMainPage();
		AlertDialog invitation = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You have a game invitation from Bob Stone", shadowOf(invitation).getTitle().toString());

		invitation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Accepting puts the game under ready to play; by then the phone holds its 30 plain and 5
		// bonus questions.
		waitFor(() -> !rows(page, R.id.ready_to_play, R.id.friend_name).isEmpty());

		assertEquals(30, stored(id, "0"));
		assertEquals(5, stored(id, "1"));
	}

	@Test
	public void rejectingAnInvitationDropsTheGameAndAsksAboutTheNext() throws Exception {
		post("register", "user_id", "100003", "user_name", "Carol Reed");
		// Rejecting the first of two invitations removes it on the server, leaving one game, and
		// the page then asks about the next invitation.
		game("100002", ME, false);
		game("100003", ME, false);
		openMainPage();
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
		assertEquals(1, post("getstatus", "user_id", ME).getJSONArray("data").length());
		assertEquals("You have a game invitation from Carol Reed",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void statisticsShowTheOpponentsScoreOnlyOnceFinished() throws Exception {
		// One game has only the player's 8 points, so it is waiting for results; the other has 6
		// against 12, so it is completed.
		String waiting = game(ME, "100002", true);
		submit(waiting, ME, "8");
		String finished = game(ME, "100002", true);
		submit(finished, ME, "6");
		submit(finished, "100002", "12");
		MainPageActivity page = openMainPage();

		for (int list : new int[] { R.id.pending_results, R.id.completed_games }) {
			ListView view = (ListView) page.findViewById(list);
			// Clicking a row starts Statistics, and that intent is used to build the screen. The
			// waiting game shows 8 with the opponent's score hidden and empty; the completed game
			// shows 6 and 12.
			view.getAdapter().getView(0, null, view).performClick();
			Intent opened = shadowOf(page).getNextStartedActivity();
			Statistics statistics = Robolectric.buildActivity(Statistics.class, opened).setup().get();
			TextView opponent = (TextView) statistics.findViewById(R.id.user_2_score);
			boolean done = list == R.id.completed_games;
			assertEquals(done ? "6" : "8", ((TextView) statistics.findViewById(R.id.user_1_score)).getText().toString());
			assertEquals(done ? View.VISIBLE : View.INVISIBLE, opponent.getVisibility());
			assertEquals(done ? "12" : "", opponent.getText().toString());
		}
	}
}
