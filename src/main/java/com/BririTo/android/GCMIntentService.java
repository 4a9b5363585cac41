/*
 * Handles push-messaging callbacks. On registration it saves the device token in MainActivity's
 * shared preferences and posts the token, the user id and the user name to a backend on a
 * background thread. On an incoming message it shows a notification that opens MainActivity. The
 * token_id field carries the token from onRegistered to SendRegistration.
 * MainActivity.mLastVisitShare and the YouPlusApplication user fields must already be set when
 * registration completes.
 */
package com.BririTo.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GCMIntentService extends GCMBaseIntentService {


    private static final String TAG = "GCMIntentService";
    String token_id = "";

    /**
     * The base class uses this sender id string when it registers the device.
     */
    public GCMIntentService() {
        super("GCM_SENDER_ID");
    }

    /**
     * Method called on device registered
     */
    @Override
    protected void onRegistered(Context context, String regId) {
        // Kept in the field because SendRegistration reads token_id when its background work runs,
        // not at construction.
        token_id = regId;

        // commit() writes the preference synchronously, so DEVICE_TOKEN is stored before the
        // upload starts.
        MainActivity.meEditLastVisit = MainActivity.mLastVisitShare.edit();
        MainActivity.meEditLastVisit.putString("DEVICE_TOKEN", regId);
        MainActivity.meEditLastVisit.commit();

        Log.e("MY_APP_TAG", "Registered: " + regId);
        new SendRegistration().execute();
    }

    /**
     * Method called on device un registred
     */
    @Override
    protected void onUnregistered(Context context, String registrationId) {
    }

    /**
     * Method called on Receiving a new message
     */
    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.e("GCM", "RECIEVED A MESSAGE");
        Log.e("GCM", "RECIEVED A MESSAGE");
        Log.e("GCM", "RECIEVED A MESSAGE");
        Log.e("GCM", "RECIEVED A MESSAGE");
        Log.e("GCM", "RECIEVED A MESSAGE");
        Log.e("GCM", "RECIEVED A MESSAGE");
        Log.e("GCM", "RECIEVED A MESSAGE");

        // The notification text comes from the "message" extra of the push payload.
        generateNotification(getApplicationContext(), intent.getStringExtra("message"));
    }

    /**
     * Method called on Error
     */
    @Override
    protected void onError(Context context, String errorId) {
    }

    /**
     * The declared ArrayList parameters are never read. All inputs come from token_id and the
     * YouPlusApplication static fields.
     */
    private class SendRegistration extends AsyncTask<ArrayList<String>, Void, String> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(ArrayList<String>... urls) {

            String eventUrl = "https://www.backend.example/you_plus_one/index.php/register";

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("device_token", token_id));
            nameValuePairs.add(new BasicNameValuePair("operation", "register"));
            nameValuePairs.add(new BasicNameValuePair("user_id", YouPlusApplication.userUID));
            nameValuePairs.add(new BasicNameValuePair("user_name", YouPlusApplication.userNAME));
            nameValuePairs.add(new BasicNameValuePair("device_type", "android"));
            String eventResult = "";
            // Any exception leaves eventResult as "", and onPostExecute does nothing with the
            // result either way.
            try {
                eventResult = Utils.postData(eventUrl, nameValuePairs);

            } catch (Exception e) {
            }

            return eventResult;
        }

        @Override
        public void onPostExecute(String result) {
        }
    }

    /**
     * Builds a notification with the app name as title and the message as ticker and body.
     */
    private static void generateNotification(Context context, String message) {
        int icon = R.drawable.icon;
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        String title = context.getString(R.string.app_name);

        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity is brought forward, activities
        // above it are cleared, and the intent is delivered to that instance.
        Intent notificationIntent = new Intent(context, MainActivity.class);
        // set intent so it does not start a new activity
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 and flags 0 mean repeated calls reuse a matching PendingIntent rather
        // than creating a distinct one.
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        Notification notification = new Notification.Builder(context).setSmallIcon(icon)
                .setTicker(message).setWhen(when).setContentTitle(title)
                .setContentText(message).setContentIntent(intent).build();

        // FLAG_AUTO_CANCEL dismisses the notification when the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Set after build(), so this raw resource is the sound played for the notification.
        notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification);

        // The fixed id 0 makes each new message replace the previous notification instead of
        // stacking.
        notificationManager.notify(0, notification);


    }


}
