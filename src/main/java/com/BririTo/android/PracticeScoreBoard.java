/*
 * Shows the end-of-practice results screen: the player's name, picture and the score passed in by
 * the launching intent, above a list of each practice question with the player's answer. onCreate
 * reads the saved practice rows from DataBase into score_list, deletes those rows, closes the
 * database, and then hands score_list to ScoreBoardAdapter, which draws every row from that
 * in-memory list. The sound button flips the shared YouPlusApplication.Sound_on flag. The back
 * button, the done button and the system back action all close the screen with the same slide
 * transition.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.BririTo.android.objects.Game_data;

import java.util.ArrayList;

public class PracticeScoreBoard extends Activity {

	Button sound;
	Button done;
	ImageView image_user1;
	TextView user_1;
	TextView user_1_points;

	ListView list;
	ScoreBoardAdapter adapter;
	private LayoutInflater inflater;

	ArrayList<Game_data> score_list = new ArrayList<Game_data>();
	Button back;

	String score = "";

	ImageLoader imageLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.practice_score_board);

		imageLoader = new ImageLoader(getApplicationContext());

		// The launching intent must carry extras, because getExtras() returns null without them
		// and this line would then throw.
		score = getIntent().getExtras().getString("score");

		inflater = getLayoutInflater();

		list = (ListView) findViewById(R.id.scoreList);

		sound = (Button) findViewById(R.id.sound);
		done = (Button) findViewById(R.id.done);
		user_1 = (TextView) findViewById(R.id.user_1);
		user_1_points = (TextView) findViewById(R.id.user_1_points);

		user_1.setText(YouPlusApplication.userNAME);
		user_1_points.setText(score);

		image_user1 = (ImageView) findViewById(R.id.image_user1);

		sound.setOnClickListener(Sound_click);
		back = (Button) findViewById(R.id.back);

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_right_in,
						R.anim.slide_right_out);

			}
		});

		// sound_count is seeded to match the current flag so that the first click flips it: when
		// sound is on, the count starts at 1, a click makes it 2 (even), and sound turns off.
		if (YouPlusApplication.Sound_on == true) {
			sound.setBackgroundResource(R.drawable.sound_on);
			sound_count = 1;
		} else {
			sound.setBackgroundResource(R.drawable.sound_off);
			sound_count = 0;
		}

		try {
			image_user1.setTag(YouPlusApplication.userImage);
			image_user1.setScaleType(ImageView.ScaleType.FIT_XY);
			imageLoader.DisplayImage(YouPlusApplication.userImage,
					PracticeScoreBoard.this, image_user1);

		} catch (Exception e) {
		}
		done.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				finish();
				overridePendingTransition(R.anim.slide_right_in,
						R.anim.slide_right_out);
			}
		});

		score_list.clear();
		DataBase database = new DataBase(getApplicationContext());
		try {
			database.open();
		} catch (Exception e) {

			e.printStackTrace();

		}
		// Columns 1, 2 and 3 map to question, answer and answer_done, and column 0 is not read.
		Cursor cursor = database.get_PracticeSet_score();

		while (cursor.moveToNext()) {

			Game_data obj = new Game_data();

			obj.question = cursor.getString(1);

			obj.answer = cursor.getString(2);

			obj.answer_done = cursor.getString(3);

			score_list.add(obj);

		}
		cursor.close();
		// The practice rows are deleted only after the cursor is fully read and closed, so from
		// here on the screen relies on score_list alone.
		database.DeleteAll__Practice();
		database.close();

		adapter = new ScoreBoardAdapter();
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		finish();
		overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}

	/**
	 * The parity of this counter encodes the sound state: odd means on and even means off.
	 */
	int sound_count = 0;

	// Toggles sound on odd click counts and off on even ones
	private android.view.View.OnClickListener Sound_click = new View.OnClickListener() {

		public void onClick(View v) {

			sound_count++;

			if (sound_count % 2 != 0) {
				YouPlusApplication.Sound_on = true;
				sound.setBackgroundResource(R.drawable.sound_on);
			} else {
				YouPlusApplication.Sound_on = false;
				sound.setBackgroundResource(R.drawable.sound_off);
			}

		}
	};

	/**
	 * getItem and getItemId return fixed placeholders, so each row's content comes straight from
	 * score_list by position.
	 */
	private class ScoreBoardAdapter extends BaseAdapter {
		public int getCount() {

			if (score_list != null && score_list.size() != 0) {
				return score_list.size();
			} else {
				return 0;
			}

		}

		public Object getItem(int position) {

			return null;
		}

		public long getItemId(int position) {

			return 0;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder holder;
			// A null convertView means a fresh row is inflated and its views are cached in a
			// ViewHolder tag. Otherwise the recycled row's holder is reused.
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.row_practice_scores,
						null);

				holder = new ViewHolder();

				holder.question = (TextView) convertView
						.findViewById(R.id.question);

				holder.answer = (TextView) convertView.findViewById(R.id.answer);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			try {
				holder.question.setText(score_list.get(position).getQuestion());
			} catch (Exception e) {
			}

			try {
				// An empty recorded answer is displayed as "-".
				if (score_list.get(position).getAnswer_done()
						.equalsIgnoreCase("")) {
					holder.answer.setText("-");
				} else {
					holder.answer.setText(score_list.get(position)
							.getAnswer_done());
				}

				// An empty or "-" answer is red. Otherwise both values are compared as integers,
				// so "07" against "7" counts as equal and turns green. A non-numeric value throws
				// inside the try, which leaves the colour unchanged.
				if (score_list.get(position).getAnswer_done().equals("")
						|| score_list.get(position).getAnswer_done()
								.equals("-")) {
					holder.answer
							.setTextColor(Color.parseColor("#FF0000"));
				} else if (Integer.parseInt(score_list.get(position)
						.getAnswer_done()) == Integer.parseInt(score_list
						.get(position).getAnswer())) {
					holder.answer
							.setTextColor(Color.parseColor("#36752f"));
				} else {
					holder.answer
							.setTextColor(Color.parseColor("#FF0000"));
				}

			} catch (Exception e) {
				// ignore
			}

			return convertView;
		}

	}

	/**
	 * Holds a row's two TextViews so that recycled rows skip findViewById.
	 */
	private class ViewHolder {
		TextView answer, question;
	}

}
