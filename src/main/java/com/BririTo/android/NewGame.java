/*
 * Runs the new-game menu screen, with an ad banner, a sound toggle and three rows: invite friends,
 * practice mode and random opponent. The first two rows open another activity and close this one.
 * Practice mode and random opponent first check connectivity; when offline they show a toast and
 * finish. Random opponent runs GetRandomOpponent, which posts the user id, saves the returned
 * game's questions in the local game table and then shows a notice whose OK closes the screen. The
 * sound state lives in the static YouPlusApplication.Sound_on flag, mirrored here by the parity of
 * sound_count.
 */
package com.BririTo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGame extends Activity {

	RelativeLayout facebook_friend, practice_friend, random_opponent;
	private MyProgressDialog mProgress;
	Button back;
	Button sound;
	/**
	 * Parity tracks the sound state: odd means on, even means off. onCreate seeds it with 1 or 0
	 * so that the first click flips the current state.
	 */
	int sound_count = 0;
	String opponentQwery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_game);
		AdView adview = (AdView) findViewById(R.id.adView);
		AdRequest re = new AdRequest();
		re.setTesting(true);

		adview.loadAd(re);

		facebook_friend = (RelativeLayout) findViewById(R.id.facebook_friend_row);
		practice_friend = (RelativeLayout) findViewById(R.id.practice_mode_row);
		random_opponent = (RelativeLayout) findViewById(R.id.random_opponent_row);
		sound = (Button) findViewById(R.id.sound);
		back = (Button) findViewById(R.id.back);
		sound.setOnClickListener(Sound_click);
		// For example, Sound_on true seeds 1; a click makes it 2, which is even, so sound turns
		// off.
		if (YouPlusApplication.Sound_on) {
			sound.setBackgroundResource(R.drawable.sound_on);
			sound_count = 1;
		} else {
			sound.setBackgroundResource(R.drawable.sound_off);
			sound_count = 0;
		}

		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				NewGame.this.finish();
				overridePendingTransition(R.anim.slide_right_in,
						R.anim.slide_right_out);
			}
		});

		facebook_friend
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(NewGame.this,
								InviteFreindsActivty.class);
						startActivity(intent);
						// Finishing after the start removes this screen from the back stack, so
						// back from the invite screen skips it.
						NewGame.this.finish();
						overridePendingTransition(R.anim.slide_left_in,
								R.anim.slide_left_out);
					}
				});
		practice_friend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utils.isNetworkconn(getApplicationContext())) {
					Intent intent = new Intent(NewGame.this,
							PracticeModeActivity.class);
					startActivity(intent);
					NewGame.this.finish();
					overridePendingTransition(R.anim.slide_left_in,
							R.anim.slide_left_out);
				} else {

					try {
						Toast.makeText(NewGame.this, "Connection error",
								Toast.LENGTH_SHORT).show();
						NewGame.this.finish();
					} catch (Exception e) {

					}
				}
			}
		});
		random_opponent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utils.isNetworkconn(getApplicationContext())) {
					// doInBackground never reads the empty-string argument.
					new GetRandomOpponent().execute("");
				} else {
					// Any progress dialog still shown from an earlier search is closed before the
					// offline toast.
					if (mProgress != null) {
						if (mProgress.isShowing()) {
							mProgress.dismiss();
						}
					}

					try {
						Toast.makeText(NewGame.this, "Connection error",
								Toast.LENGTH_SHORT).show();
						NewGame.this.finish();
					} catch (Exception e) {

					}

				}

			}
		});
	}

	/**
	 * Each click updates both the shared flag and the button image, so other screens see the new
	 * state.
	 */
	private View.OnClickListener Sound_click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// an odd click count means sound is on
			sound_count++;
			if (sound_count % 2 == 0) {
				YouPlusApplication.Sound_on = false;
				sound.setBackgroundResource(R.drawable.sound_off);
			} else {
				YouPlusApplication.Sound_on = true;
				sound.setBackgroundResource(R.drawable.sound_on);
			}
		}
	};

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
		// The slide-right animation matches the back button, so both exits look the same.
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		super.overridePendingTransition(enterAnim, exitAnim);

	}

	/**
	 * Its result string tells onPostExecute whether the search worked. A null or empty result
	 * means failure; anything else means the questions were processed.
	 */
	private class GetRandomOpponent extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			try {
				// An older dialog is dismissed first, so only one progress dialog shows at a time.
				if (mProgress != null) {
					if (mProgress.isShowing()) {
						mProgress.dismiss();
					}
				}
				mProgress = MyProgressDialog.show(NewGame.this, null, null,
						true, false, null);
			} catch (Exception e) {

			}
		}

		@Override
		protected String doInBackground(String... arg0) {

			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();

			nvp.add(new BasicNameValuePair("operation", "random"));
			nvp.add(new BasicNameValuePair("user_id", YouPlusApplication.userUID));

			String url = "https://www.quizhost.example/you_plus_one/index.php/register";
			String result = Utils.postData(url, nvp);
			// A null or empty reply skips storage and is returned as is, so onPostExecute reports
			// failure.
			if (result != null) {
				if (result.length() > 0) {
					DataBase base = new DataBase(getApplicationContext());
					try {
						// A failed open is only logged; parsing and inserts still go ahead.
						base.open();
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						JSONObject json = new JSONObject(result);

						// A missing gameid or data key throws JSONException, which closes the
						// database and clears the result to "" so the failure toast shows.
						String Game_id = json.getString("gameid");
						JSONArray array = json.getJSONArray("data");
						// a failing entry stops storing the remaining ones
						try {
							for (int i = 0; i < array.length(); i++) {
								String question = array.getJSONObject(i)
										.getString("question");
								String answer = array.getJSONObject(i)
										.getString("answer");
								// "0" marks a regular question; bonus entries below use "1".
								String bouns_question = "0";

								base.insert_into_Game_table(Game_id, question,
										answer, bouns_question);

							}
						} catch (Exception e) {

						}

						// A missing bonus_data key throws inside its own try, so the regular
						// questions already stored are kept and the result still counts as
						// success.
						try {
							JSONArray bonus_array = json.getJSONArray("bonus_data");
							for (int i = 0; i < bonus_array.length(); i++) {
								String question = bonus_array.getJSONObject(i)
										.getString("question");
								String answer = bonus_array.getJSONObject(i)
										.getString("answer");
								String bouns_question = "1";

								base.insert_into_Game_table(Game_id,
										question, answer, bouns_question);

							}
						} catch (Exception e) {

						}
						// On this success path the database is closed only after both arrays are
						// processed.
						base.close();

					} catch (JSONException e) {
						base.close();
						e.printStackTrace();
						result = "";
					}

				}
			}

			return result;
		}

		@Override
		public void onPostExecute(String result) {

			if (mProgress != null) {
				if (mProgress.isShowing()) {
					mProgress.dismiss();
				}
			}

			if (result == null || result.length() == 0) {
				Toast.makeText(NewGame.this, "Please try again later",
						Toast.LENGTH_SHORT).show();
				return;
			}

			// Success only shows a notice; pressing OK closes this screen with the slide-right
			// animation.
			AlertDialog.Builder alert = new AlertDialog.Builder(NewGame.this);
			alert.setTitle("Seaching for Opponent !!");
			alert.setCancelable(true);
			alert.setNeutralButton("OK", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int arg1) {
					dialog.dismiss();
					NewGame.this.finish();
					overridePendingTransition(R.anim.slide_right_in,
							R.anim.slide_right_out);
				}
			});
			alert.show();
		}

	}

}
