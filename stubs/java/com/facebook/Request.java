/*
 * Stand-in for the Facebook SDK's Request (the social graph), which cannot be had here. It
 * answers from a JSON file named by the system property facebook.graph (default
 * stubs/graph.json): {"me": {...}, "friends": [{"uid", "name", "pic_square", "is_app_user"}]}.
 * "/me" gives me; "/fql" gives {"data": the friends whose is_app_user equals the number after
 * is_app_user= in the "q" parameter}. No file or another path gives no graph object.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	private final String graphPath;
	private final Bundle parameters;
	private final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod,
			Callback callback) {
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.callback = callback;
	}

	/** Answers off the main thread and calls each callback on the main thread. */
	public static void executeBatchAsync(final Request... requests) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				for (final Request request : requests) {
					final Response response = new Response(request.answer());
					main.post(new Runnable() {
						public void run() {
							request.callback.onCompleted(response);
						}
					});
				}
			}
		}).start();
	}

	private GraphObject answer() {
		try {
			JSONObject graph = new JSONObject(new String(Files.readAllBytes(Paths.get(
					System.getProperty("facebook.graph", "stubs/graph.json"))),
					StandardCharsets.UTF_8));
			if (graphPath.equals("/me")) {
				return new GraphObject(graph.getJSONObject("me"));
			}
			if (graphPath.equals("/fql")) {
				Matcher m = Pattern.compile("is_app_user=(\\d+)").matcher(parameters.getString("q"));
				m.find();
				JSONArray friends = graph.getJSONArray("friends");
				JSONArray data = new JSONArray();
				for (int i = 0; i < friends.length(); i++) {
					if (friends.getJSONObject(i).getString("is_app_user").equals(m.group(1))) {
						data.put(friends.getJSONObject(i));
					}
				}
				return new GraphObject(new JSONObject().put("data", data));
			}
		} catch (Exception e) {
		}
		return null;
	}
}
