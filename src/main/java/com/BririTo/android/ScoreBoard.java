/*
 * Builds the score board from the phone's database. It reads the game's plain questions ("0")
 * worth 2 points and then its bonus questions ("1") worth 5, adding up the player's points while
 * it fills the row list. It then fills the header with both players and their pictures and gives
 * the list to an adapter that colours each given answer. Back and Done both finish with a right
 * slide, and the sound button flips the app-wide sound flag.
 */
package com.BririTo.android;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.BririTo.android.objects.Game_data;

import java.util.ArrayList;

/**
 * The result of a played game: both players, the player's points worked out from the stored
 * answers (2 a right simple answer, 5 a right bonus answer) and each question with the answer
 * given.
 */
public class ScoreBoard extends Activity {

	Button sound, done, back;
	/**
	 * Odd means sound on and even means off; onCreate seeds it with 1 or 0 from the shared flag,
	 * so the first click flips the current state.
	 */
	int sound_count = 0;
	int points = 0;
	ArrayList<Game_data> score_list = new ArrayList<Game_data>();
	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_board);
		inflater = getLayoutInflater();

		// getExtras() must be non-null, and the intent has to carry game_id, opponent_id and
		// opponent_name.
		String game_id = getIntent().getExtras().getString("game_id");
		String opponent_id = getIntent().getExtras().getString("opponent_id");
		String opponent_name = getIntent().getExtras().getString("opponent_name");

		DataBase database = new DataBase(getApplicationContext());
		try {
			// A failed open is only printed, and the reads below still run.
			database.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Plain rows are read first, so they come before bonus rows in the list. For example, 7
		// right plain answers and 1 right bonus answer give 7×2+5 = 19.
		readAnswers(database.get_Game_score(game_id, "0"), 2);
		readAnswers(database.get_Game_score(game_id, "1"), 5);
		database.close();

		((TextView) findViewById(R.id.user_1)).setText(YouPlusApplication.userNAME);
		((TextView) findViewById(R.id.user_1_points)).setText(points + "");
		((TextView) findViewById(R.id.user_2)).setText(opponent_name);

		ImageLoader imageLoader = new ImageLoader(getApplicationContext());
		imageLoader.show(this, R.id.image_user1, YouPlusApplication.userImage);
		imageLoader.show(this, R.id.image_user2, "http://graph.facebook.com/"
				+ opponent_id + "/picture?type=small");

		((ListView) findViewById(R.id.scoreList)).setAdapter(new ScoreBoardAdapter());

		View.OnClickListener close = new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
			}
		};
		done = (Button) findViewById(R.id.done);
		back = (Button) findViewById(R.id.back);
		done.setOnClickListener(close);
		back.setOnClickListener(close);

		sound = (Button) findViewById(R.id.sound);
		sound.setOnClickListener(Sound_click);
		if (YouPlusApplication.Sound_on) {
			sound.setBackgroundResource(R.drawable.sound_on);
			sound_count = 1;
		} else {
			sound.setBackgroundResource(R.drawable.sound_off);
			sound_count = 0;
		}
	}

	/**
	 * Steps the cursor from before its first row and takes the question, right answer and given
	 * answer from columns 2, 3 and 4. It adds worth for each right answer and closes the cursor at
	 * the end.
	 */
	private void readAnswers(Cursor cursor, int worth) {
		while (cursor.moveToNext()) {
			Game_data obj = new Game_data();
			obj.question = cursor.getString(2);
			obj.answer = cursor.getString(3);
			obj.answer_done = cursor.getString(4);
			if (isRight(obj)) {
				points = points + worth;
			}
			score_list.add(obj);
		}
		cursor.close();
	}

	/**
	 * Compares the answers as integers, so "07" matches "7". A blank answer, or one beyond int
	 * range, throws NumberFormatException and counts as wrong.
	 */
	private static boolean isRight(Game_data obj) {
		try {
			return Integer.parseInt(obj.answer_done) == Integer.parseInt(obj.answer);
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private View.OnClickListener Sound_click = new View.OnClickListener() {
		public void onClick(View v) {
			sound_count++;
			// For example, starting with sound on (count 1), a click makes the count 2, which
			// turns sound off.
			if (sound_count % 2 != 0) {
				YouPlusApplication.Sound_on = true;
				sound.setBackgroundResource(R.drawable.sound_on);
			} else {
				YouPlusApplication.Sound_on = false;
				sound.setBackgroundResource(R.drawable.sound_off);
			}
		}
	};

	private class ScoreBoardAdapter extends BaseAdapter {
		public int getCount() {
			return score_list.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Reuses a recycled row when one is passed in. An empty given answer shows as "-", and the
		 * colour uses the same isRight rule as the point count: green when right, red otherwise.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.row_score, null);
			}
			Game_data obj = score_list.get(position);
			TextView answer = (TextView) convertView.findViewById(R.id.answer);
			((TextView) convertView.findViewById(R.id.question)).setText(obj.question);
			answer.setText(obj.answer_done.equals("") ? "-" : obj.answer_done);
			answer.setTextColor(Color.parseColor(isRight(obj) ? "#36752f" : "#FF0000"));
			return convertView;
		}
	}
}
