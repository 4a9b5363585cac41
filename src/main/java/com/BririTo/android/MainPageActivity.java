/*
 * Builds the main screen of a game app that shows the user's games in three lists: waiting for an
 * opponent, ready to play, and completed. Each time the screen resumes it checks the network, then
 * GetStatusAPI posts a getstatus request, getLists sorts the JSON reply into five Status lists,
 * and onPostExecute binds those lists to their adapters and shows an empty-state text where a list
 * has no rows. The first received invitation is shown in a dialog whose Accept or Reject button
 * fills confirm_array_list and starts Send_notification_to_played_friend. That task stores the
 * returned questions in the local DataBase and runs GetStatusAPI again to refresh the lists.
 */
package com.BririTo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.BririTo.android.objects.Status;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainPageActivity extends Activity {
	/**
	 * Click counter whose parity holds the sound state: odd means on, even means off. onResume
	 * resets it to 1 or 0 from YouPlusApplication.Sound_on so the next click flips the current
	 * state.
	 */
	int sound_count = 0;
	private MyProgressDialog mProgress;
	Drawable pending_icon;
	/**
	 * The five status lists are cleared and refilled by getLists on the UI thread, and the
	 * adapters below read them by row index.
	 */
	ArrayList<Status> ready_to_play = new ArrayList<Status>();
	ArrayList<Status> waiting_4_opponent = new ArrayList<Status>();
	ArrayList<Status> pending_invitation = new ArrayList<Status>();
	ArrayList<Status> invitation_recieved_list = new ArrayList<Status>();
	ArrayList<Status> completed_games = new ArrayList<Status>();

	/**
	 * Holds exactly two entries when a notification is sent: the operation ("confirm" or "cancel")
	 * at index 0 and the game id at index 1. The dialog buttons fill it, and
	 * Send_notification_to_played_friend reads it.
	 */
	ArrayList<String> confirm_array_list = new ArrayList<String>();
	ListView ready_to_play_list, pending_result_list, completed_games_list;
	private PendingListAdapter pendingListAdapter;
	private CompletedListAdapter completedListAdapter;
	private ReadyListAdapter readyListAdapter;
	Button start_Button, back, sound;
	TextView Waiting_for_opponent_text_1, completed_game_text1, pending_result_null,
			ready_to_play_null, completed_games_null;
	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_page);

		AdView adview = (AdView) findViewById(R.id.adView);
		AdRequest re = new AdRequest();
		re.setTesting(true);
		adview.loadAd(re);

		start_Button = (Button) findViewById(R.id.start_game);
		back = (Button) findViewById(R.id.back);
		sound = (Button) findViewById(R.id.sound);
		inflater = getLayoutInflater();
		pending_icon = getResources().getDrawable(R.drawable.icon_3);
		// setCompoundDrawables draws a drawable only within its bounds, so the icon is given its
		// intrinsic size here before it is attached to pending_result_null.
		pending_icon.setBounds(0, 0, pending_icon.getIntrinsicWidth(), pending_icon.getIntrinsicHeight());

		ready_to_play_list = (ListView) findViewById(R.id.ready_to_play);
		pending_result_list = (ListView) findViewById(R.id.pending_results);
		pending_result_null = (TextView) findViewById(R.id.pending_results_null);
		ready_to_play_null = (TextView) findViewById(R.id.ready_to_play_null);
		completed_games_null = (TextView) findViewById(R.id.completed_games_null);
		completed_games_list = (ListView) findViewById(R.id.completed_games);

		Waiting_for_opponent_text_1 = (TextView) findViewById(R.id.Waiting_for_opponent_text_1);
		completed_game_text1 = (TextView) findViewById(R.id.completed_game_text1);

		start_Button.setOnClickListener(start_button_click);
		back.setOnClickListener(back_button_click);
		sound.setOnClickListener(Sound_click);

		// Both fonts are loaded from the app's assets folder and applied to the empty-state texts
		// and the section headings.
		Typeface Bold = Typeface.createFromAsset(getAssets(), "Roboto-Bold_0.ttf");
		Typeface Regular = Typeface.createFromAsset(getAssets(), "Roboto-Regular_0.ttf");

		pending_result_null.setTypeface(Regular);
		ready_to_play_null.setTypeface(Regular);
		completed_games_null.setTypeface(Regular);
		Waiting_for_opponent_text_1.setTypeface(Bold);
		completed_game_text1.setTypeface(Bold);

	}

	private OnClickListener start_button_click = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MainPageActivity.this, NewGame.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		}
	};

	private OnClickListener Sound_click = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Example: sound is off, so onResume set the count to 0; one click makes it 1 (odd),
			// which turns sound on and shows the sound_on background; a second click makes it 2,
			// which turns it off again.
			sound_count++;
			if (sound_count % 2 != 0) {
				YouPlusApplication.Sound_on = true;
				sound.setBackgroundResource(R.drawable.sound_on);
			}
			else {
				YouPlusApplication.Sound_on = false;
				sound.setBackgroundResource(R.drawable.sound_off);
			}
		}
	};

	private OnClickListener back_button_click = new OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
		}
	};

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		super.overridePendingTransition(enterAnim, exitAnim);
	}

	@Override
	protected void onResume() {
		// A progress dialog is shown at once so the screen is covered during the network check;
		// GetStatusAPI.onPreExecute replaces it with its own dialog.
		super.onResume();
		try {
			mProgress = MyProgressDialog.show(MainPageActivity.this, null, null, true, false, null);
		} catch (Exception e) {
		}

		// Syncs the button background and the click counter with the application-wide flag, since
		// the flag may have changed on another screen while this one was paused.
		if (YouPlusApplication.Sound_on) {
			sound.setBackgroundResource(R.drawable.sound_on);
			sound_count = 1;
		}
		else {
			sound.setBackgroundResource(R.drawable.sound_off);
			sound_count = 0;
		}

		if (Utils.isNetworkconn(getApplicationContext())) {
			new GetStatusAPI().execute("");
		}
		else {
			// Without a connection the dialog is closed, a toast is shown and the activity
			// finishes, so the user returns to the previous screen rather than seeing empty lists.
			if (mProgress != null && mProgress.isShowing()) {
				mProgress.dismiss();
			}
			try {
				Toast.makeText(MainPageActivity.this, "Connection error", Toast.LENGTH_SHORT).show();
				finish();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Fetches the user's game statuses from the server and rebuilds all three lists and the
	 * invitation prompt from the reply.
	 */
	private class GetStatusAPI extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// Any dialog left from onResume is dismissed first so that two progress dialogs
				// are never stacked.
				if (mProgress != null && mProgress.isShowing()) {
					mProgress.dismiss();
				}
				mProgress = MyProgressDialog.show(MainPageActivity.this, null, null, true, false,
						null);
			} catch (Exception e) {
			}
		}

		@Override
		protected String doInBackground(String... arg0) {
			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
			nvp.add(new BasicNameValuePair("operation", "getstatus"));
			// The request names the operation and the current user's id, taken from
			// YouPlusApplication.userUID.
			nvp.add(new BasicNameValuePair("user_id", YouPlusApplication.userUID));

			String result = Utils.postData("https://www.gameserver.example/you_plus_one/index.php/register", nvp);
			// An empty string stands for no reply; the empty value is still returned, and
			// onPostExecute then skips getLists.
			if (result.equalsIgnoreCase("")) {
				// the toast has to be shown on the UI thread
				Handler hn = new Handler(Looper.getMainLooper());
				hn.post(new Runnable() {

					@Override
					public void run() {

						Toast.makeText(getApplicationContext(), "No result", 2000).show();
					}
				});
			}
			return result;
		}

		@Override
		public void onPostExecute(String response) {

			if (mProgress != null && mProgress.isShowing()) {
				mProgress.dismiss();
			}

			// the lists are refilled here, on the UI thread that their adapters read them on
			if (response != null && response.length() > 0) {
				getLists(response);
			}

			// Only the first received invitation is offered, even when several arrive. The dialog
			// cannot be cancelled, so the user must accept or reject before using the screen.
			if (invitation_recieved_list != null && invitation_recieved_list.size() != 0) {
				try {
					AlertDialog.Builder alert = new AlertDialog.Builder(MainPageActivity.this);
					alert.setCancelable(false);
					alert.setTitle("You have a game invitation from "
							+ invitation_recieved_list.get(0).getFriend_name());
					alert.setPositiveButton("Accept", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The list is cleared before it is filled so that index 0 is always
							// the operation and index 1 the game id.
							confirm_array_list.clear();
							confirm_array_list.add("confirm");
							confirm_array_list.add(invitation_recieved_list.get(0).getGame_id());

							new Send_notification_to_played_friend().execute(confirm_array_list);

							dialog.dismiss();

						}
					});
					alert.setNegativeButton("Reject", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							confirm_array_list.clear();
							confirm_array_list.add("cancel");
							confirm_array_list.add(invitation_recieved_list.get(0).getGame_id());

							new Send_notification_to_played_friend().execute(confirm_array_list);

							dialog.dismiss();
						}
					});

					alert.show();
				} catch (Exception e) {
				}

			}

			// Each of the three sections follows one pattern: with rows, the list is shown, its
			// empty text is hidden and a new adapter is set; with no rows, the list is hidden and
			// its placeholder text is shown.
			if (waiting_4_opponent != null && waiting_4_opponent.size() != 0) {
				try {
					pending_result_list.setVisibility(View.VISIBLE);
					pending_result_null.setVisibility(View.GONE);
					pendingListAdapter = new PendingListAdapter();
					pending_result_list.setAdapter(pendingListAdapter);
					Utils.setListViewHeightBasedOnChildren(pending_result_list);
					pendingListAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			}
			else {
				pending_result_list.setVisibility(View.GONE);
				pending_result_null.setVisibility(View.VISIBLE);
			}

			if (ready_to_play != null && ready_to_play.size() != 0) {
				try {
					ready_to_play_list.setVisibility(View.VISIBLE);
					ready_to_play_null.setVisibility(View.GONE);
					readyListAdapter = new ReadyListAdapter();
					ready_to_play_list.setAdapter(readyListAdapter);
					Utils.setListViewHeightBasedOnChildren(ready_to_play_list);
					readyListAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			}
			else {
				ready_to_play_list.setVisibility(View.GONE);
				ready_to_play_null.setVisibility(View.VISIBLE);
			}
			if (completed_games != null && completed_games.size() != 0) {
				try {
					completed_games_list.setVisibility(View.VISIBLE);
					completed_games_null.setVisibility(View.GONE);
					completedListAdapter = new CompletedListAdapter();
					completed_games_list.setAdapter(completedListAdapter);
					Utils.setListViewHeightBasedOnChildren(completed_games_list);
					completedListAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			}
			else {
				completed_games_list.setVisibility(View.GONE);
				completed_games_null.setVisibility(View.VISIBLE);
			}

			// This block runs after the pending section above and overrides its placeholder.
			// Pending invitations take priority: with 2 of them the text reads "You have 2 pending
			// game invitations." with the icon, even while the waiting list is visible. With no
			// invitations but some waiting games the text is hidden, and with neither it shows the
			// generic message without an icon.
			if (pending_invitation != null && pending_invitation.size() != 0) {
				pending_result_null.setVisibility(View.VISIBLE);
				pending_result_null.setCompoundDrawables(pending_icon, null, null, null);
				pending_result_null.setText("You have " + pending_invitation.size() + " pending game invitations.");
			}
			else if (waiting_4_opponent != null && waiting_4_opponent.size() != 0) {
				pending_result_null.setVisibility(View.GONE);
				pending_result_null.setCompoundDrawables(null, null, null, null);
				pending_result_null.setText("Here You Will find your opponents.");
			}
			else {
				pending_result_null.setVisibility(View.VISIBLE);
				pending_result_null.setCompoundDrawables(null, null, null, null);
				pending_result_null.setText("Here You Will find your opponents.");
			}
		}

	}

	/**
	 * Parses the status reply into the five lists. All of them are emptied first, so a reply with
	 * "success" false or an empty "data" array leaves every list empty.
	 */
	private void getLists(String result) {
		JSONArray jArray;
		JSONObject jObj;

		try {
			waiting_4_opponent.clear();
		} catch (Exception e) {
		}
		try {
			ready_to_play.clear();
		} catch (Exception e) {
		}
		try {
			completed_games.clear();
		} catch (Exception e) {
		}
		try {
			pending_invitation.clear();
		} catch (Exception e) {
		}
		try {
			invitation_recieved_list.clear();
		} catch (Exception e) {
		}
		try {
			// Any parse error, such as a missing key in one entry, jumps to the catch block and
			// shows a toast. Entries added before the failing one stay in their lists, and later
			// entries are not read.
			jObj = new JSONObject(result);
			boolean success = jObj.getBoolean("success");
			if (success) {
				jArray = jObj.getJSONArray("data");
				if (jArray != null && jArray.length() > 0) {
					Status obj;

					// status: 1 pending invitation, 2 invitation received, 3 ready to play,
					// 4 waiting for opponent, 5 completed
					for (int i = 0; i < jArray.length(); i++) {

						obj = new Status();
						// Every branch copies the same five fields into a new Status and differs
						// only in the target list. Entries whose status is not "1" to "5" are
						// skipped.
						if (jArray.getJSONObject(i).getString("status").equals("1")) {
							obj.setGame_id(jArray.getJSONObject(i).getString("game_id"));
							obj.setFriend_name(jArray.getJSONObject(i).getString("opponent_name"));
							obj.setFriend_id(jArray.getJSONObject(i).getString("opponent_id"));
							obj.setOpponent_point(jArray.getJSONObject(i).getString("opponent_points"));
							obj.setUser_point(jArray.getJSONObject(i).getString("user_points"));

							pending_invitation.add(obj);
						}
						else if (jArray.getJSONObject(i).getString("status").equals("2")) {
							obj.setGame_id(jArray.getJSONObject(i).getString("game_id"));
							obj.setFriend_name(jArray.getJSONObject(i).getString("opponent_name"));
							obj.setFriend_id(jArray.getJSONObject(i).getString("opponent_id"));
							obj.setOpponent_point(jArray.getJSONObject(i).getString("opponent_points"));
							obj.setUser_point(jArray.getJSONObject(i).getString("user_points"));

							invitation_recieved_list.add(obj);
						}
						else if (jArray.getJSONObject(i).getString("status").equals("3")) {
							obj.setGame_id(jArray.getJSONObject(i).getString("game_id"));
							obj.setFriend_name(jArray.getJSONObject(i).getString("opponent_name"));
							obj.setFriend_id(jArray.getJSONObject(i).getString("opponent_id"));
							obj.setOpponent_point(jArray.getJSONObject(i).getString("opponent_points"));
							obj.setUser_point(jArray.getJSONObject(i).getString("user_points"));

							ready_to_play.add(obj);

						}
						else if (jArray.getJSONObject(i).getString("status").equals("4")) {
							obj.setGame_id(jArray.getJSONObject(i).getString("game_id"));
							obj.setFriend_name(jArray.getJSONObject(i).getString("opponent_name"));
							obj.setFriend_id(jArray.getJSONObject(i).getString("opponent_id"));
							obj.setOpponent_point(jArray.getJSONObject(i).getString("opponent_points"));
							obj.setUser_point(jArray.getJSONObject(i).getString("user_points"));

							waiting_4_opponent.add(obj);
						}
						else if (jArray.getJSONObject(i).getString("status").equals("5")) {
							obj.setGame_id(jArray.getJSONObject(i).getString("game_id"));
							obj.setFriend_name(jArray.getJSONObject(i).getString("opponent_name"));
							obj.setFriend_id(jArray.getJSONObject(i).getString("opponent_id"));
							obj.setOpponent_point(jArray.getJSONObject(i).getString("opponent_points"));
							obj.setUser_point(jArray.getJSONObject(i).getString("user_points"));

							completed_games.add(obj);
						}
					}
				}
			}
		} catch (Exception ex) {
			Toast.makeText(getApplicationContext(), "No result", 2000).show();
		}
	}

	/**
	 * Adapter for the waiting-for-opponent list. getItem and getItemId are not used for data; each
	 * row reads waiting_4_opponent directly by position.
	 */
	private class PendingListAdapter extends BaseAdapter {
		ImageLoader imageLoader = new ImageLoader(getApplicationContext());

		@Override
		public int getCount() {

			// The count is read from the shared list on each call, so it matches whatever getLists
			// last put there.
			if (waiting_4_opponent != null && waiting_4_opponent.size() != 0) {
				return waiting_4_opponent.size();
			} else
				return 0;

		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int index, View convertview, ViewGroup arg2) {
			ViewHolder holder;

			// A new row_status row is inflated only when there is no recycled view. Otherwise the
			// ViewHolder stored in its tag is reused, which skips the findViewById lookups.
			if (convertview == null) {
				convertview = inflater.inflate(R.layout.row_status, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertview.findViewById(R.id.friend_name);
				holder.profile_pic = (ImageView) convertview.findViewById(R.id.image);
				holder.status = (TextView) convertview.findViewById(R.id.friend_status);

				convertview.setTag(holder);
			}
			else
				holder = (ViewHolder) convertview.getTag();

			try {
				holder.name.setText(waiting_4_opponent.get(index).getFriend_name());
			} catch (Exception e) {
			}

			try {
				// The profile picture URL is built from the friend id. The image view is tagged
				// with the same URL that is passed to ImageLoader.
				holder.profile_pic.setTag("http://graph.facebook.com/" + waiting_4_opponent.get(index).getFriend_id()
						+ "/picture?type=small");
				holder.profile_pic.setScaleType(ScaleType.FIT_XY);
				imageLoader.DisplayImage(
						"http://graph.facebook.com/" + waiting_4_opponent.get(index).getFriend_id()
								+ "/picture?type=small", MainPageActivity.this, holder.profile_pic);
			} catch (Exception e) {
			}
			try {
				holder.status.setText("waiting for opponent");
			} catch (Exception e) {
			}

			// Clicking a waiting game opens Statistics with visibility "false" and both players'
			// points and the opponent's id and name. The index is final so the listener reads the
			// row it was built for.
			convertview.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(MainPageActivity.this, Statistics.class);
					intent.putExtra("visibility", "false");
					intent.putExtra("user1_score", waiting_4_opponent.get(index).getUser_point());
					intent.putExtra("user2_score", waiting_4_opponent.get(index).getOpponent_point());
					intent.putExtra("opponent_id", waiting_4_opponent.get(index).getFriend_id());
					intent.putExtra("opponent_name", waiting_4_opponent.get(index).getFriend_name());
					startActivity(intent);
					overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
				}
			});

			return convertview;
		}

	}

	/**
	 * Adapter for the ready-to-play list, built the same way as the pending one but with its own
	 * status text and click target.
	 */
	private class ReadyListAdapter extends BaseAdapter {
		ImageLoader imageLoader = new ImageLoader(getApplicationContext());

		@Override
		public int getCount() {

			if (ready_to_play != null && ready_to_play.size() != 0) {
				return ready_to_play.size();
			} else
				return 0;

		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int index, View convertview, ViewGroup arg2) {
			ViewHolder holder;

			if (convertview == null) {
				convertview = inflater.inflate(R.layout.row_status, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertview.findViewById(R.id.friend_name);
				holder.profile_pic = (ImageView) convertview.findViewById(R.id.image);
				holder.status = (TextView) convertview.findViewById(R.id.friend_status);

				convertview.setTag(holder);
			}
			else
				holder = (ViewHolder) convertview.getTag();

			try {
				holder.name.setText(ready_to_play.get(index).getFriend_name());
			} catch (Exception e) {
			}
			try {
				holder.profile_pic.setTag("http://graph.facebook.com/" + ready_to_play.get(index).getFriend_id()
						+ "/picture?type=small");
				holder.profile_pic.setScaleType(ScaleType.FIT_XY);
				imageLoader.DisplayImage("http://graph.facebook.com/" + ready_to_play.get(index).getFriend_id()
						+ "/picture?type=small", MainPageActivity.this, holder.profile_pic);
			} catch (Exception e) {
			}
			try {
				holder.status.setText("Ready to Play.");
			} catch (Exception e) {
			}

			// A ready game opens GameActivity with the game id and the opponent's id and name,
			// rather than the statistics screen.
			convertview.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(MainPageActivity.this, GameActivity.class);
					intent.putExtra("game_id", ready_to_play.get(index).getGame_id());
					intent.putExtra("opponent_id", ready_to_play.get(index).getFriend_id());
					intent.putExtra("opponent_name", ready_to_play.get(index).getFriend_name());
					startActivity(intent);
					overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

				}
			});

			return convertview;
		}

	}

	/**
	 * Adapter for completed games. It shows a win, loss or tie line for each row, and at most ten
	 * rows.
	 */
	private class CompletedListAdapter extends BaseAdapter {
		ImageLoader imageLoader = new ImageLoader(getApplicationContext());

		@Override
		public int getCount() {

			if (completed_games != null && completed_games.size() != 0) {
				// The count is capped at 10. Example: 14 completed games give 10 rows, the first
				// ten in the order the server sent them.
				if (completed_games.size() <= 10) {
					return completed_games.size();
				}
				else {
					return 10;
				}
			} else
				return 0;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int index, View convertview, ViewGroup arg2) {
			ViewHolder holder;

			if (convertview == null) {
				convertview = inflater.inflate(R.layout.row_status, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertview.findViewById(R.id.friend_name);
				holder.profile_pic = (ImageView) convertview.findViewById(R.id.image);
				holder.status = (TextView) convertview.findViewById(R.id.friend_status);

				convertview.setTag(holder);
			}
			else
				holder = (ViewHolder) convertview.getTag();

			try {
				holder.name.setText(completed_games.get(index).getFriend_name());
			} catch (Exception e) {
			}
			try {
				holder.profile_pic.setTag(("http://graph.facebook.com/" + completed_games.get(index).getFriend_id()
						+ "/picture?type=small"));
				holder.profile_pic.setScaleType(ScaleType.FIT_XY);
				imageLoader.DisplayImage("http://graph.facebook.com/" + completed_games.get(index).getFriend_id()
						+ "/picture?type=small", MainPageActivity.this, holder.profile_pic);
			} catch (Exception e) {
			}
			// An empty score is replaced with "0" in the stored Status itself, so the comparison
			// below and the extras sent on click both see "0" from then on.
			if (completed_games.get(index).getOpponent_point().equalsIgnoreCase("")) {
				completed_games.get(index).setOpponent_point("0");
			}

			if (completed_games.get(index).getUser_point().equalsIgnoreCase("")) {
				completed_games.get(index).setUser_point("0");
			}
			try {
				// A tie is found by comparing the two score strings, while win and loss are found
				// by parsing them as integers. Example: user "7" and opponent "3" give "You Won by
				// 7-3 !"; user "3" and opponent "7" give "You Lost by 3-7 !". If parsing throws,
				// the status text is left as it was.
				if (completed_games.get(index).getOpponent_point()
						.equalsIgnoreCase(completed_games.get(index).getUser_point())) {
					holder.status.setText("You Tie by " + completed_games.get(index).getOpponent_point() + "-"
							+ completed_games.get(index).getUser_point() + " !");
				}
				else if (Integer.parseInt(completed_games.get(index).getOpponent_point()) > Integer
						.parseInt(completed_games.get(index).getUser_point())) {
					holder.status.setText("You Lost by " + completed_games.get(index).getUser_point() + "-"
							+ completed_games.get(index).getOpponent_point() + " !");
				}
				else if (Integer.parseInt(completed_games.get(index).getOpponent_point()) < Integer
						.parseInt(completed_games.get(index).getUser_point())) {
					holder.status.setText("You Won by " + completed_games.get(index).getUser_point() + "-"
							+ completed_games.get(index).getOpponent_point() + " !");
				}
			} catch (Exception e) {
			}

			// Completed games open Statistics with visibility "true", unlike waiting games, which
			// pass "false".
			convertview.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(MainPageActivity.this, Statistics.class);
					intent.putExtra("user1_score", completed_games.get(index).getUser_point());
					intent.putExtra("visibility", "true");
					intent.putExtra("user2_score", completed_games.get(index).getOpponent_point());
					intent.putExtra("opponent_id", completed_games.get(index).getFriend_id());
					intent.putExtra("opponent_name", completed_games.get(index).getFriend_name());
					startActivity(intent);
					overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

				}
			});

			return convertview;
		}

	}

	/**
	 * Holds the three views of a row_status row; it is stored as the row's tag so recycled rows
	 * can reuse them.
	 */
	private class ViewHolder {
		TextView name;
		ImageView profile_pic;
		TextView status;
	}

	/**
	 * Sends the accept or reject answer for an invitation, then stores the questions the server
	 * returns and refreshes the statuses.
	 */
	private class Send_notification_to_played_friend extends AsyncTask<ArrayList<String>, Void, String> {

		@Override
		public String doInBackground(ArrayList<String>... params) {

			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
			// The operation and game id are read from the shared confirm_array_list that the
			// dialog button filled just before execute, not from the params argument.
			nvp.add(new BasicNameValuePair("operation", confirm_array_list.get(0)));
			nvp.add(new BasicNameValuePair("game_id", confirm_array_list.get(1)));

			return Utils.postData("https://www.gameserver.example/you_plus_one/index.php/register", nvp);
		}

		@Override
		public void onPreExecute() {

			try {
				mProgress = MyProgressDialog.show(MainPageActivity.this, null, null, true, false, null);
			} catch (Exception e) {
			}
		}

		@Override
		public void onPostExecute(String response) {

			if (mProgress != null && mProgress.isShowing()) {
				mProgress.dismiss();
			}

			// If opening the database fails, the error is only printed and the inserts below are
			// still attempted.
			DataBase database = new DataBase(getApplicationContext());
			try {
				try {
					database.open();
				} catch (Exception e) {
					e.printStackTrace();
				}

				JSONObject json = new JSONObject(response);
				// All rows are stored under the game id from the reply. Rows from "data" get bonus
				// flag "0" and rows from "bonus_data" get "1", in the order the server lists them.
				String Game_id = json.getString("game_id");
				JSONArray data = json.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					String question = data.getJSONObject(i).getString("question");
					String answer = data.getJSONObject(i).getString("answer");
					String bouns_question = "0";
					database.insert_into_Game_table(Game_id, question, answer, bouns_question);
				}

				JSONArray bonusdata = json.getJSONArray("bonus_data");
				for (int i = 0; i < bonusdata.length(); i++) {
					String question = bonusdata.getJSONObject(i).getString("question");
					String answer = bonusdata.getJSONObject(i).getString("answer");
					String bouns_question = "1";
					database.insert_into_Game_table(Game_id, question, answer, bouns_question);
				}
				database.close();
				// After the questions are saved, the status is fetched again so the accepted game
				// appears in the right list. Without a connection only a toast is shown, and the
				// activity stays open.
				if (Utils.isNetworkconn(getApplicationContext())) {
					new GetStatusAPI().execute("");
				}
				else {
					if (mProgress != null && mProgress.isShowing()) {
						mProgress.dismiss();
					}
					try {
						Toast.makeText(MainPageActivity.this, "Connection error", Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
					}
				}
			} catch (JSONException e) {
				database.close();
			}
		}

	}
}
