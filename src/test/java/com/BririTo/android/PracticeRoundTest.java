package com.BririTo.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PracticeRoundTest extends AppTest {

	@Test
	public void aPracticeRoundEndsOnItsScoreBoard() throws Exception {
		signIn();
		PracticeModeActivity round = Robolectric.buildActivity(PracticeModeActivity.class).setup().get();
		waitForServer();
		DataBase database = new DataBase(round).open();
		Cursor practice = database.get_PracticeSet_score();
		assertEquals(35, practice.getCount());
		practice.close();
		database.close();

		enter(round, solve(round));
		enter(round, solve(round) + "1");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

		Intent board = shadowOf(round).getNextStartedActivity();
		assertEquals(PracticeScoreBoard.class.getName(), board.getComponent().getClassName());
		assertEquals("2", board.getStringExtra("score"));
	}

	@Test
	public void aSixthBonusQuestionStartsTheBonusQuestionsOver() {
		PracticeModeActivity round = Robolectric.buildActivity(PracticeModeActivity.class).setup().get();
		waitForServer();
		for (int i = 0; i < 6 * 8; i++) {
			enter(round, solve(round));
		}
		assertEquals("114", ((TextView) round.findViewById(R.id.scores)).getText().toString());
	}

	@Test
	public void aReplyThatIsNotJsonClosesTheRound() {
		server.stop();
		PracticeModeActivity round = Robolectric.buildActivity(PracticeModeActivity.class).setup().get();
		waitFor(round::isFinishing);
		assertEquals("Please try again later", ShadowToast.getTextOfLatestToast());
	}
}
