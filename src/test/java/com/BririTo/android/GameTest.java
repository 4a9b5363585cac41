/*
 * Drives GameActivity against the server that AppTest starts. Most tests create a game that friend
 * 100002 invited the player to and that was then confirmed, and open a round with that game's
 * extras. The tests check scoring, the switch to bonus questions, the submit when time runs out,
 * what happens when sending fails or the round is left early, and playing from questions already
 * on the phone. Advancing the main looper by 60 seconds is what makes a round's time run out.
 */
package com.BririTo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class GameTest extends AppTest {

	/** A game Bob Stone invited the player to and the player accepted. */
	static String game() throws Exception {
		// The invite reply carries the new game's id under gameid; confirming it makes the game
		// accepted.
		String id = post("invite", "current_user_id", "100002", "friend_id", ME).getString("gameid");
		post("confirm", "game_id", id);
		return id;
	}

	static ActivityController<GameActivity> open(String id) {
		return Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("game_id", id)
				.putExtra("opponent_id", "100002").putExtra("opponent_name", "Bob Stone")).setup();
	}

	@Test
	public void aRoundIsScoredSubmittedAndShownOnTheScoreBoard() throws Exception {
		String id = game();
		signIn();
		GameActivity round = open(id).get();
		waitForServer();
		TextView answer = (TextView) round.findViewById(R.id.answer);
		TextView scores = (TextView) round.findViewById(R.id.scores);

		// Typing a digit and then clearing checks that the answer field empties before the real
		// answers.
		round.findViewById(R.id.nine).performClick();
		round.findViewById(R.id.clear).performClick();
		assertEquals("", answer.getText().toString());
		String first = solve(round);
		// Seven right plain answers at 2 points each give 14; after them the bonus header appears
		// and the question becomes a multiplication.
		for (int i = 0; i < 7; i++) {
			enter(round, solve(round));
		}
		assertEquals("14", scores.getText().toString());
		assertEquals(View.VISIBLE, round.findViewById(R.id.bonusheader).getVisibility());
		assertTrue(((TextView) round.findViewById(R.id.question)).getText().toString().contains(" x "));
		// A right bonus answer adds 5, so 14+5 = 19.
		enter(round, solve(round));
		assertEquals("19", scores.getText().toString());
		// Ten extra zeros push the number past int range, so it counts as wrong without a crash;
		// the skip that follows adds nothing either.
		enter(round, solve(round) + "0000000000"); // wrong, and past an int
		round.findViewById(R.id.skip).performClick();
		assertEquals("19", scores.getText().toString());

		// Sixty seconds of looper time end the round, which submits 19 and then starts the score
		// board.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		waitFor(() -> shadowOf(round).peekNextStartedActivity() != null);
		assertEquals("19", post("getstatus", "user_id", ME).getJSONArray("data").getJSONObject(0).getString("user_points"));

		ScoreBoard board = Robolectric.buildActivity(ScoreBoard.class, shadowOf(round).getNextStartedActivity()).setup().get();
		assertEquals("19", ((TextView) board.findViewById(R.id.user_1_points)).getText().toString());
		assertEquals("Bob Stone", ((TextView) board.findViewById(R.id.user_2)).getText().toString());
		ListView list = (ListView) board.findViewById(R.id.scoreList);
		// The 35 rows are the game's 30 plain questions and 5 bonus questions.
		assertEquals(35, list.getAdapter().getCount());
		// Row 0 is the first right plain answer (green). Row 7 is the over-long wrong answer and
		// row 8 the skipped one shown as "-", both red. Row 30 is the first bonus question,
		// answered right (green).
		int[] rows = { 0, 7, 8, 30 };
		String[] shown = { first, null, "-", null };
		int[] colours = { Color.parseColor("#36752f"), Color.RED, Color.RED, Color.parseColor("#36752f") };
		for (int i = 0; i < rows.length; i++) {
			TextView given = (TextView) list.getAdapter().getView(rows[i], null, list).findViewById(R.id.answer);
			if (shown[i] != null) {
				assertEquals(shown[i], given.getText().toString());
			}
			assertEquals(colours[i], given.getCurrentTextColor());
		}
	}

	@Test
	public void aSixthBonusQuestionStartsTheBonusQuestionsOver() throws Exception {
		GameActivity round = open(game()).get();
		waitForServer();
		for (int bonus = 0; bonus < 6; bonus++) {
			for (int i = 0; i < 8; i++) {
				enter(round, solve(round));
			}
		}
		assertEquals("114", ((TextView) round.findViewById(R.id.scores)).getText().toString());
	}

	@Test
	public void aScoreThatCannotBeSentOpensNoScoreBoard() throws Exception {
		GameActivity round = open(game()).get();
		waitForServer();
		// Stopping the server makes the submit at time-up fail; the round then shows a toast and
		// finishes without opening the score board.
		server.stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		waitFor(round::isFinishing);
		assertEquals("Please try again later", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(round).getNextStartedActivity());
	}

	@Test
	public void aRoundLeftBeforeTimesUpSubmitsNothing() throws Exception {
		ActivityController<GameActivity> round = open(game());
		waitForServer();
		// Running background tasks inline means any task started while the round closes runs at
		// once, before the check below.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		round.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertNull(shadowOf(round.get()).getNextStartedActivity());
	}

	/**
	 * Stores only the plain questions fetched from the server's dataset operation, then checks
	 * that opening the round leaves exactly those 30 plain rows.
	 */
	@Test
	public void aGameWithoutBonusQuestionsIsPlayedFromThePhone() throws Exception {
		String id = game();
		JSONArray questions = post("dataset", "game_id", id).getJSONArray("data");
		DataBase database = new DataBase(RuntimeEnvironment.getApplication()).open();
		for (int i = 0; i < questions.length(); i++) {
			database.insert_into_Game_table(id, questions.getJSONObject(i).getString("question"),
					questions.getJSONObject(i).getString("answer"), "0");
		}
		database.close();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		open(id);
		assertEquals(30, stored(id, "0"));
	}
}
