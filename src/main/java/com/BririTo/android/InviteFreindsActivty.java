/*
 * Shows two lists of the signed-in user's friends, those who already use the app and those who do
 * not, each filled by an FQL query sent through the active session. onCreate clears the shared
 * static lists and calls playFriends, whose callback starts InviteFriends. Each callback parses
 * the returned rows into FriendObject entries, builds a matching image URL list and attaches its
 * adapter only when rows arrived. Invite rows open a feed dialog aimed at the chosen friend. Play
 * rows ask for confirmation, then an AsyncTask posts an invite to the server, stores the returned
 * questions in the local database and closes the screen.
 */
package com.BririTo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.BririTo.android.objects.FriendObject;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteFreindsActivty extends Activity {

	private ListView InviteListView;
	private FriendListAdapter inviteListAdapter;
	private ListView PlayListView;
	private PlayListAdapter playListAdapter;
	private LayoutInflater inflater;

	/**
	 * Static, so both lists outlive the activity instance; onCreate clears them before new queries
	 * run, otherwise a second visit would append the same friends again.
	 */
	static List<FriendObject> friendList = new ArrayList<FriendObject>();
	static List<FriendObject> friendPlayList = new ArrayList<FriendObject>();
	/**
	 * Built in the same order as friendList, so adapter position i refers to the same friend in
	 * both lists.
	 */
	private List<String> urls;
	private List<String> playUrls;

	String PlayQuery, Invitequery;
	Button back, sound;

	TextView inviteText, playText, Friends_Playing_textview, playDummyText;

	/**
	 * Shared by the initial load and the invite task; each shows a dialog into this field and its
	 * own completion path dismisses it.
	 */
	private MyProgressDialog mProgress;
	/**
	 * Created in onCreate on the main thread, so showToast can hand toasts back to that thread
	 * from dialog callbacks.
	 */
	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		mHandler = new Handler();
		setContentView(R.layout.friendlist);

		AdView adview = (AdView) findViewById(R.id.adView);
		AdRequest re = new AdRequest();

		re.setTesting(true);
		adview.loadAd(re);

		inflater = getLayoutInflater();
		sound = (Button) findViewById(R.id.sound);
		playText = (TextView) findViewById(R.id.playDummyText);
		inviteText = (TextView) findViewById(R.id.inviteDummyText);
		InviteListView = (ListView) findViewById(R.id.friendList);
		PlayListView = (ListView) findViewById(R.id.playList);
		Friends_Playing_textview = (TextView) findViewById(R.id.Friends_Playing_textview);
		playDummyText = (TextView) findViewById(R.id.playDummyText);
		sound.setOnClickListener(Sound_click);
		// sound_count starts at the parity matching the global flag, so the next click flips it:
		// with sound on, the count goes from 1 to 2, which is even, so sound turns off.
		if (YouPlusApplication.Sound_on == true) {
			sound.setBackgroundResource(R.drawable.sound_on);
			sound_count = 1;
		} else {
			sound.setBackgroundResource(R.drawable.sound_off);
			sound_count = 0;
		}

		Typeface Bold = Typeface.createFromAsset(getAssets(),
				"Roboto-Bold_0.ttf");
		Typeface Regular = Typeface.createFromAsset(getAssets(),
				"Roboto-Regular_0.ttf");

		Friends_Playing_textview.setTypeface(Bold);
		playDummyText.setTypeface(Regular);

		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				InviteFreindsActivty.this.finish();
				overridePendingTransition(R.anim.slide_right_in,
						R.anim.slide_right_out);
			}
		});
		// This dialog stays up through both queries and is dismissed only in the invite callback;
		// a failure to show it is ignored, which is why that callback checks for null.
		try {
			mProgress = MyProgressDialog.show(InviteFreindsActivty.this, null,
					null, true, false, null);
		} catch (Exception e) {

		}

		// FQL query for the friends of current user who play this game.
		PlayQuery = "SELECT uid, name, pic_square FROM user "
				+ "WHERE is_app_user=1 AND uid IN "
				+ "(SELECT uid2 FROM friend WHERE uid1 = me())";

		// FQL query for the friends of current user who does not play this game
		// (Invite Friends).
		Invitequery = "SELECT uid, name, pic_square FROM user "
				+ "WHERE is_app_user=0 AND uid IN "
				+ "(SELECT uid2 FROM friend WHERE uid1 = me())";
		// Clearing here matters because the lists are static and the callbacks below only ever add
		// to them.
		try {
			friendList.clear();
			friendPlayList.clear();
		} catch (Exception e) {

		}

		// Starts the chain: the callback of this request issues the invite request, so the two
		// queries run one after the other.
		playFriends();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();

		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

	}

	/**
	 * Runs the non-user friends query; it is called only from the callback in playFriends.
	 */
	private void InviteFriends() {
		Bundle params = new Bundle();
		params.putString("q", Invitequery);

		Session session = Session.getActiveSession();
		// The FQL text travels as the "q" parameter of a GET to /fql; the callback runs once the
		// asynchronous batch finishes.
		Request request = new Request(session, "/fql", params, HttpMethod.GET,
				new Request.Callback() {
					public void onCompleted(Response response) {
						// Dismissed here because this is the last request of the chain started in
						// onCreate.
						if (mProgress != null && mProgress.isShowing())
							mProgress.dismiss();
						try {
							GraphObject go = response.getGraphObject();
							if (go != null) {

								// "data" holds a JSON array of rows with uid, name and pic_square,
								// one FriendObject each; a row missing a key throws JSONException,
								// which stops the loop but keeps rows already added.
								if (go.getProperty("data") != null) {
									try {
										String arry = go.getProperty("data")
												.toString();

										JSONArray jsonNArray = new JSONArray(
												arry);
										for (int i = 0; i < jsonNArray.length(); i++) {

											FriendObject addFriend_bean = new FriendObject();
											JSONObject jsonObject = jsonNArray
													.getJSONObject(i);
											addFriend_bean.setName(jsonObject
													.getString("name"));
											addFriend_bean.setImageUrl(jsonObject
													.getString("pic_square"));
											addFriend_bean.setUser_Id(jsonObject
													.getString("uid"));
											friendList.add(addFriend_bean);
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}

								}
							}
						} catch (Exception e) {
						}

						try {
							// Rebuilt from friendList after parsing so index i of urls matches row
							// i of the invite adapter.
							urls = new ArrayList<String>();
							for (int i = 0; i < friendList.size(); i++) {
								urls.add(friendList.get(i).getImageUrl());
							}
						} catch (Exception e) {

						}
						// With no rows the list keeps its layout state and inviteText stays
						// visible; with rows the placeholder text is hidden and the adapter
						// attached.
						if (friendList != null && friendList.size() != 0) {
							try {
								InviteListView.setVisibility(View.VISIBLE);
								inviteText.setVisibility(View.GONE);
								inviteListAdapter = new FriendListAdapter();
								InviteListView.setAdapter(inviteListAdapter);
								Utils.setListViewHeightBasedOnChildren(InviteListView);
								inviteListAdapter.notifyDataSetChanged();
							} catch (Exception e) {

							}

						}

					}
				});
		Request.executeBatchAsync(request);

	}

	/**
	 * Runs the app-user query; its callback calls InviteFriends before parsing, so the second
	 * request goes out even when this response carries no data.
	 */
	private void playFriends() {
		Bundle params = new Bundle();
		params.putString("q", PlayQuery);

		Session session = Session.getActiveSession();
		Request request = new Request(session, "/fql", params, HttpMethod.GET,
				new Request.Callback() {
					public void onCompleted(Response response) {
						InviteFriends();
						try {
							GraphObject go = response.getGraphObject();
							if (go != null) {

								if (go.getProperty("data") != null) {
									try {
										String arry = go.getProperty("data")
												.toString();

										JSONArray jsonNArray = new JSONArray(
												arry);
										for (int i = 0; i < jsonNArray.length(); i++) {

											FriendObject addFriend_obj = new FriendObject();
											JSONObject jsonObject = jsonNArray
													.getJSONObject(i);
											addFriend_obj.setName(jsonObject
													.getString("name"));
											addFriend_obj.setImageUrl(jsonObject
													.getString("pic_square"));

											addFriend_obj.setUser_Id(jsonObject
													.getString("uid"));
											friendPlayList.add(addFriend_obj);

										}
									} catch (JSONException e) {
										e.printStackTrace();
									}

								}
							}
						} catch (Exception e) {
						}
						try {
							playUrls = new ArrayList<String>();
							for (int i = 0; i < friendPlayList.size(); i++) {
								playUrls.add(friendPlayList.get(i).getImageUrl());

							}
						} catch (Exception e) {

						}

						// Same rule as the invite list: the adapter is attached and the
						// placeholder hidden only when at least one playing friend was parsed.
						if (friendPlayList != null
								&& friendPlayList.size() != 0) {
							try {
								PlayListView.setVisibility(View.VISIBLE);
								playText.setVisibility(View.GONE);
								playListAdapter = new PlayListAdapter();
								PlayListView.setAdapter(playListAdapter);
								Utils.setListViewHeightBasedOnChildren(PlayListView);
								playListAdapter.notifyDataSetChanged();
							} catch (Exception e) {

							}

						}

					}
				});
		Request.executeBatchAsync(request);

	}

	/**
	 * Adapter over the static friendList; getItem and getItemId return fixed values, so rows are
	 * identified only by position.
	 */
	private class FriendListAdapter extends BaseAdapter {
		ImageLoader imageLoader;

		public FriendListAdapter() {
			imageLoader = new ImageLoader(getApplicationContext());
		}

		@Override
		public int getCount() {
			// A null or empty list both give 0 rows.
			return friendList != null && friendList.size() != 0 ? friendList
					.size() : 0;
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
			// First inflation caches the three child views in the row's tag; a recycled row reads
			// them back instead of searching its views again.
			if (convertview == null) {
				convertview = inflater.inflate(R.layout.row_invite, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertview
						.findViewById(R.id.friend_name);
				holder.profile_pic = (ImageView) convertview
						.findViewById(R.id.image);
				holder.button_ip = (Button) convertview
						.findViewById(R.id.button_invite);
				convertview.setTag(holder);
			} else {
				holder = (ViewHolder) convertview.getTag();

			}
			try {
				holder.name.setText(friendList.get(index).getName());
			} catch (Exception e) {

			}
			try {
				// urls is rebuilt separately from friendList, so the index is checked before use;
				// the ImageView is tagged with its URL before the loader is asked to fill it.
				if (index < urls.size()) {
					holder.profile_pic.setTag(urls.get(index));
					holder.profile_pic.setScaleType(ImageView.ScaleType.FIT_XY);
					imageLoader.DisplayImage(urls.get(index),
							InviteFreindsActivty.this, holder.profile_pic);
				}
			} catch (Exception e) {

			}

			// The listener is replaced on every bind so a recycled row acts for the friend at its
			// current index, not the one it was first built for.
			holder.button_ip.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// "to" targets the chosen friend's uid; description, caption and name come
					// from string resources; the outcome reaches PostDialogListener.
					Bundle params = new Bundle();
					params.putString(
							"to",
							friendList.get(index).getUser_Id());
					params.putString("description",
							getString(R.string.app_desc));
					params.putString("picture",
							"http://publisher.example/image.png");
					params.putString("caption", getString(R.string.app_name));
					params.putString("name", getString(R.string.app_action));
					params.putString("link",
							"https://play.google.com/store/apps/details?id=com.BririTo.android");

					YouPlusApplication.mFacebook.dialog(
							InviteFreindsActivty.this, "feed", params,
							new PostDialogListener());

				}
			});

			return convertview;
		}

	}

	/**
	 * Mirrors FriendListAdapter over friendPlayList and playUrls, with the play row layout and its
	 * button.
	 */
	private class PlayListAdapter extends BaseAdapter {
		ImageLoader imageLoader;

		public PlayListAdapter() {
			imageLoader = new ImageLoader(getApplicationContext());
		}

		@Override
		public int getCount() {

			return friendPlayList != null && friendPlayList.size() != 0 ? friendPlayList
					.size() : 0;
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
				convertview = inflater.inflate(R.layout.row_play, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertview
						.findViewById(R.id.friend_name);
				holder.profile_pic = (ImageView) convertview
						.findViewById(R.id.image);
				holder.button_ip = (Button) convertview
						.findViewById(R.id.button_play);
				convertview.setTag(holder);
			} else {
				holder = (ViewHolder) convertview.getTag();

			}
			try {
				holder.name.setText(friendPlayList.get(index).getName());

			} catch (Exception e) {

			}
			try {
				if (index < playUrls.size()) {
					holder.profile_pic.setTag(playUrls.get(index));
					holder.profile_pic.setScaleType(ImageView.ScaleType.FIT_XY);
					imageLoader.DisplayImage(playUrls.get(index),
							InviteFreindsActivty.this, holder.profile_pic);

				}
			} catch (Exception e) {

			}
			holder.button_ip.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// Asks before sending; Yes fills Invite_Friend and starts the task, No only
					// cancels the dialog.
					AlertDialog.Builder alert = new AlertDialog.Builder(
							InviteFreindsActivty.this);
					alert.setTitle("Do you want to send invitation to "
							+ friendPlayList.get(index).getName());
					alert.setCancelable(true);
					alert.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {

									// index 0: current user, index 1: invited friend
									Invite_Friend.clear();
									Invite_Friend
											.add(YouPlusApplication.userUID);
									Invite_Friend.add(friendPlayList.get(index)
											.getUser_Id());
									new Send_notification_to_played_friend()
											.execute(Invite_Friend);

								}
							});

					alert.setNegativeButton("No",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {

									dialog.cancel();
								}
							});

					alert.show();

				}
			});

			return convertview;
		}

	}

	/**
	 * Child views of one row, stored in the row's tag by the adapters.
	 */
	private class ViewHolder {
		TextView name;
		ImageView profile_pic;
		Button button_ip;

	}

	/**
	 * The feed dialog reports a post_id only when a post was made; either outcome is shown through
	 * showToast.
	 */
	public class PostDialogListener extends BaseDialogListener {
		public void onComplete(Bundle values) {
			final String postId = values.getString("post_id");
			if (postId != null) {
				showToast("Message posted on the wall.");
			} else {
				showToast("No message posted on the wall.");
			}
		}
	}

	/**
	 * Posts to mHandler so the toast is shown on the main thread even when this is called from
	 * another thread.
	 */
	public void showToast(final String msg) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				Toast toast = Toast.makeText(InviteFreindsActivty.this, msg,
						Toast.LENGTH_LONG);
				toast.show();

			}
		});
	}

	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		super.overridePendingTransition(enterAnim, exitAnim);
	}

	ArrayList<String> Invite_Friend = new ArrayList<String>();

	/**
	 * onPreExecute shows the progress dialog on the UI thread, doInBackground sends the invite
	 * form off that thread, and onPostExecute parses the reply and fills the database.
	 */
	private class Send_notification_to_played_friend extends
			AsyncTask<ArrayList<String>, Void, String> {

		@Override
		public void onPreExecute() {

			try {
				mProgress = MyProgressDialog.show(InviteFreindsActivty.this,
						null, null, true, false, null);
			} catch (Exception e) {

			}
		}

		@Override
		public String doInBackground(ArrayList<String>... params) {

			// Four form fields: operation "invite", the friend's uid, the current user's uid and
			// the device type; Utils.postData returns the reply as text.
			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
			nvp.add(new BasicNameValuePair("operation", "invite"));
			nvp.add(new BasicNameValuePair("friend_id", Invite_Friend.get(1)));
			nvp.add(new BasicNameValuePair("current_user_id", Invite_Friend
					.get(0)));
			nvp.add(new BasicNameValuePair("device_type", "android"));

			return Utils.postData(
					"https://www.publisher.example/you_plus_one/index.php/register",
					nvp);
		}

		@Override
		public void onPostExecute(String response) {

			if (mProgress != null && mProgress.isShowing())
				mProgress.dismiss();
			DataBase dataBaseAdapter = new DataBase(getApplicationContext());
			try {
				try {
					dataBaseAdapter.open();
				} catch (Exception e) {
					e.printStackTrace();
				}

				String question, answer, bouns_question;

				// The reply must hold "gameid" and two arrays, "data" and "bouns_data", of objects
				// with question and answer; every row is stored under the same game id. Any
				// missing key sends control to the catch, which closes the database and shows a
				// retry toast, leaving rows already inserted in place.
				JSONObject j_obj = new JSONObject(response);
				String Game_id = j_obj.getString("gameid");

				JSONArray data = j_obj.getJSONArray("data");

				// regular questions are stored with bonus flag "0"
				for (int i = 0; i < data.length(); i++) {
					question = data.getJSONObject(i).getString("question");
					answer = data.getJSONObject(i).getString("answer");
					bouns_question = "0";
					dataBaseAdapter.insert_into_Game_table(Game_id,
							question, answer, bouns_question);

				}

				JSONArray bonusdata = j_obj.getJSONArray("bouns_data");

				// bonus questions are stored with bonus flag "1"
				for (int i = 0; i < bonusdata.length(); i++) {

					question = bonusdata.getJSONObject(i).getString(
							"question");
					answer = bonusdata.getJSONObject(i).getString("answer");
					bouns_question = "1";
					dataBaseAdapter.insert_into_Game_table(Game_id,
							question, answer, bouns_question);

				}

				dataBaseAdapter.close();
				// The screen closes only after both arrays were stored.
				finish();

			} catch (JSONException e) {

				dataBaseAdapter.close();
				e.printStackTrace();
				Toast.makeText(InviteFreindsActivty.this, "Please try again later",
						Toast.LENGTH_SHORT).show();

			}

		}
	}

	/**
	 * Click counter whose parity drives the sound toggle: odd means on, even means off.
	 */
	int sound_count = 0;

	private View.OnClickListener Sound_click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Example: starting from 0, one click gives 1, odd, so sound turns on; the next gives
			// 2, even, so it turns off.
			sound_count++;
			if (sound_count % 2 != 0)

			{

				YouPlusApplication.Sound_on = true;
				sound.setBackgroundResource(R.drawable.sound_on);

			}

			else {

				YouPlusApplication.Sound_on = false;
				sound.setBackgroundResource(R.drawable.sound_off);

			}

		}
	};

}
