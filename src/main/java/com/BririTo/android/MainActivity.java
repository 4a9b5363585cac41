/*
 * Entry screen: it records a density label in Utils.resolution, opens a session if none is open,
 * and on Play fetches the user's id, name and picture into YouPlusApplication fields. Only after
 * that fetch returns data does register_GCM make sure a push registration id is saved in
 * SharedPreferences and then start MainPageActivity for a result. Results for that request code go
 * to displaySelectedFriends; all other results are passed to the active session.
 */
package com.BririTo.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;

import org.json.JSONObject;

public class MainActivity extends FragmentActivity {

	private static final int MAIN_PAGE_ACTIVITY = 1;
	private Button playButton;
	/**
	 * Static preferences holding DEVICE_TOKEN and count; assigned in onCreate, so register_GCM
	 * relies on onCreate having run.
	 */
	public static SharedPreferences mLastVisitShare;
	public static SharedPreferences.Editor meEditLastVisit;
	public static String DEVICETOKEN = "";
	MyProgressDialog mProgress;
	int count = 0;
	ArrayList<String> confirm_array_list = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		DisplayMetrics metrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Only high, medium and extra-high densities get their own label; every other density,
		// lower or higher, falls back to "HIGH".
		switch (metrics.densityDpi) {
		case DisplayMetrics.DENSITY_HIGH:

			Utils.resolution = "HIGH";

			break;
		case DisplayMetrics.DENSITY_MEDIUM:

			Utils.resolution = "MED";

			break;

		case DisplayMetrics.DENSITY_XHIGH:

			Utils.resolution = "XHIGH";

			break;

		default:
			Utils.resolution = "HIGH";
			break;

		}

		playButton = (Button) findViewById(R.id.play_game);
		playButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				onClickPlay();
			}
		});

		mLastVisitShare = getApplication().getSharedPreferences(
				"LAST_VISIT_SHARE", Context.MODE_PRIVATE);

		// Opens a session with the login UI allowed when none exists or the current one is closed;
		// the login result comes back through the default branch of onActivityResult.
		if (Session.getActiveSession() == null
				|| Session.getActiveSession().isClosed()) {
			Session.openActiveSession(this, true, null);

		}

	}

	public void requestUserData() {
		try {
			mProgress = MyProgressDialog.show(MainActivity.this, null, null,
					true, false, null);
		} catch (Exception e) {

		}
		Bundle params = new Bundle();
		// The picture field comes back as a JSON object whose data.url holds the image address,
		// which is parsed out below.
		params.putString("fields", "name, picture");
		Session session = Session.getActiveSession();

		Request request = new Request(session, "/me", params, HttpMethod.GET,
				new Request.Callback() {
					public void onCompleted(Response response) {
						try {

							GraphObject go = response.getGraphObject();
							// A null graph object ends the flow: the dialog is dismissed, an error
							// toast shown and the activity finished; an exception only dismisses
							// and shows the toast, leaving the screen open.
							if (go != null) {
								if (go.getProperty("id") != null) {
									YouPlusApplication.userUID = go.getProperty(
											"id").toString();

								}
								if (go.getProperty("name") != null) {
									YouPlusApplication.userNAME = go
											.getProperty("name").toString();

								}
								if (go.getProperty("picture") != null) {

									String responce_image = go.getProperty(
											"picture").toString();

									String image_url = new JSONObject(
											responce_image)
											.getJSONObject("data").getString(
													"url");

									YouPlusApplication.userImage = image_url;

								}

								// Registration and navigation follow only after the user fields
								// above are set.
								register_GCM();

							} else {

								if (mProgress != null && mProgress.isShowing())
									mProgress.dismiss();

								Toast.makeText(getApplicationContext(),
										"Connection Error", Toast.LENGTH_SHORT)
										.show();

								MainActivity.this.finish();

							}

						} catch (Exception e) {

							if (mProgress != null && mProgress.isShowing())
								mProgress.dismiss();

							Toast.makeText(getApplicationContext(),
									"Connection Error", Toast.LENGTH_SHORT)
									.show();

						}

					}
				});
		Request.executeBatchAsync(request);
	}

	public void register_GCM() {
		try {

			// A saved token skips registration; a read failure resets to empty so registration is
			// tried.
			DEVICETOKEN = mLastVisitShare.getString("DEVICE_TOKEN", "");
			count = mLastVisitShare.getInt("count", 0);

		} catch (Exception e) {
			DEVICETOKEN = "";
			count = 0;
		}

		if (DEVICETOKEN.equals("")) {
			String regId = "";

			try {
				Log.e("IN GCM_SAMPLE_PUSH", "aa gaya");
				GCMRegistrar.checkDevice(this);
				GCMRegistrar.checkManifest(this);
				regId = GCMRegistrar.getRegistrationId(this);
				Log.e("REG_ID", regId);

				// An empty id from the registrar means the device is not registered yet, so a
				// registration request is sent.
				if (regId.equals("")) {

					GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
					Log.e("info", GCMRegistrar.getRegistrationId(this));
					regId = GCMRegistrar.getRegistrationId(this);

					// register answers later, through GCMIntentService.onRegistered, which saves
					// the id; an id that is still empty here is not saved over it
					if (!regId.equals("")) {
						meEditLastVisit = mLastVisitShare.edit();
						meEditLastVisit.putString("DEVICE_TOKEN", regId);
						meEditLastVisit.commit();

						Log.e("info", "already registered as" + regId);
					}
				}

			} catch (Exception ex) {
				Log.e("Exception", ex.toString());
			}

		}

		try {

			// Read again so DEVICETOKEN reflects a token saved just above.
			DEVICETOKEN = mLastVisitShare.getString("DEVICE_TOKEN", "");

		} catch (Exception e) {
			Log.e("", e.getMessage());
		}

		// MainPageActivity opens whether registration succeeded or not; its result returns under
		// MAIN_PAGE_ACTIVITY.
		try {
			if (mProgress != null && mProgress.isShowing())
				mProgress.dismiss();
			Intent i = new Intent(this, MainPageActivity.class);
			startActivityForResult(i, MAIN_PAGE_ACTIVITY);

			overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_left_out);
		} catch (Exception e) {

		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		displaySelectedFriends(RESULT_OK);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only MAIN_PAGE_ACTIVITY is handled here; every other code, including the session login,
		// is forwarded to the active session.
		switch (requestCode) {
		case MAIN_PAGE_ACTIVITY:
			displaySelectedFriends(resultCode);
			break;
		default:
			Session.getActiveSession().onActivityResult(this, requestCode,
					resultCode, data);
			break;
		}
	}

	private void displaySelectedFriends(int resultCode) {
	}

	/**
	 * Play does nothing but start the user data request; a throw there only dismisses the progress
	 * dialog.
	 */
	private void onClickPlay() {

		try {

			requestUserData();

		} catch (Exception e) {
			if (mProgress != null && mProgress.isShowing())
				mProgress.dismiss();
		}

	}

}
