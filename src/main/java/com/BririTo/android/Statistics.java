/*
 * Fills a two-player score card from the intent's extras: the player's name and score, and the
 * opponent's name and score. Both pictures load through ImageLoader, and Back finishes with a
 * right slide.
 */
package com.BririTo.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Both players' scores of one game; the opponent's shows only once the game is finished.
 */
public class Statistics extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statistics);
		Bundle extras = getIntent().getExtras();

		((TextView) findViewById(R.id.user_1)).setText(YouPlusApplication.userNAME);
		((TextView) findViewById(R.id.user_1_score)).setText(extras.getString("user1_score"));
		((TextView) findViewById(R.id.user_2)).setText(extras.getString("opponent_name"));
		TextView user_2_score = (TextView) findViewById(R.id.user_2_score);
		user_2_score.setText(extras.getString("user2_score"));
		// Calling equals on the literal means a missing visibility extra hides the opponent's
		// score instead of throwing. INVISIBLE still keeps the score's space in the layout.
		if (!"true".equals(extras.getString("visibility"))) {
			user_2_score.setVisibility(View.INVISIBLE);
		}

		ImageLoader imageLoader = new ImageLoader(getApplicationContext());
		imageLoader.show(this, R.id.image_user1, YouPlusApplication.userImage);
		imageLoader.show(this, R.id.image_user2, "http://graph.facebook.com/"
				+ extras.getString("opponent_id") + "/picture?type=small");

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
			}
		});
	}
}
