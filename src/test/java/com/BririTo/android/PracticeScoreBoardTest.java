package com.BririTo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PracticeScoreBoardTest extends AppTest {

	@Test
	public void answersAreColouredAndThePracticeTableEmptied() throws Exception {
		DataBase database = new DataBase(RuntimeEnvironment.getApplication()).open();
		database.updatePracticeAnswer("12", (int) database.insert_into_Practice_table("7 + 5", "12", "0"));
		database.updatePracticeAnswer("3", (int) database.insert_into_Practice_table("9 - 5", "4", "0"));
		database.insert_into_Practice_table("3 x 4", "12", "1");

		PracticeScoreBoard board = Robolectric.buildActivity(PracticeScoreBoard.class,
				new Intent().putExtra("score", "2")).setup().get();

		assertEquals("2", ((TextView) board.findViewById(R.id.user_1_points)).getText().toString());
		ListView list = (ListView) board.findViewById(R.id.scoreList);
		String[] shown = { "12", "3", "-" };
		int[] colours = { Color.parseColor("#36752f"), Color.RED, Color.RED };
		for (int i = 0; i < 3; i++) {
			TextView answer = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.answer);
			assertEquals(shown[i], answer.getText().toString());
			assertEquals(colours[i], answer.getCurrentTextColor());
		}
		assertFalse(database.get_PracticeSet_score().moveToNext());
	}
}
