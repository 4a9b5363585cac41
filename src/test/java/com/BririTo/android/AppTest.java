package com.BririTo.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.GameServer;

/** Runs each test against the stand-in game server and a Facebook graph file of its own. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static final String ME = "100001";
	static final String GRAPH = "{\"me\": {\"id\": \"100001\", \"name\": \"Alice Walker\","
			+ " \"picture\": {\"data\": {\"url\": \"file:src/main/res/drawable/icon.png\"}}},"
			+ " \"friends\": ["
			+ "{\"uid\": \"100002\", \"name\": \"Bob Stone\", \"pic_square\": \"\", \"is_app_user\": 1},"
			+ "{\"uid\": \"100003\", \"name\": \"Carol Reed\", \"pic_square\": \"\", \"is_app_user\": 1},"
			+ "{\"uid\": \"100004\", \"name\": \"Dan Fox\", \"pic_square\": \"\", \"is_app_user\": 0}]}";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	GameServer server = new GameServer();

	@Before
	public void startServer() throws Exception {
		System.setProperty("game.server", "http://127.0.0.1:" + server.start(0));
		graph(GRAPH);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	void graph(String json) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), json.getBytes("UTF-8"));
		System.setProperty("facebook.graph", file.getPath());
	}

	/** Signs in with Play on the launch screen, as a player does; returns what Play started. */
	static Intent signIn() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.play_game).performClick();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null || main.isFinishing());
		return shadowOf(main).getNextStartedActivity();
	}

	/** Runs the main thread's tasks until the condition holds, as background replies come in. */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		for (shadowOf(Looper.getMainLooper()).idle(); !condition.getAsBoolean(); shadowOf(Looper.getMainLooper()).idle()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits until the last spinner, shown while a screen talks to the server, is gone. */
	static void waitForServer() {
		waitFor(() -> {
			Dialog last = null;
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog instanceof MyProgressDialog) {
					last = dialog;
				}
			}
			return last != null && !last.isShowing();
		});
	}

	/** How many questions of a game (bonus "0" or "1") are stored on the phone. */
	static int stored(String game, String bonus) throws Exception {
		DataBase database = new DataBase(RuntimeEnvironment.getApplication()).open();
		Cursor questions = database.get_GameSet(game, bonus);
		int count = questions.getCount();
		questions.close();
		database.close();
		return count;
	}

	static final int[] KEYS = { R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five,
			R.id.six, R.id.seven, R.id.eight, R.id.nine };

	/** Types the digits on a round's keypad and presses Enter. */
	static void enter(Activity round, String digits) {
		for (char digit : digits.toCharArray()) {
			round.findViewById(KEYS[digit - '0']).performClick();
		}
		round.findViewById(R.id.enter).performClick();
	}

	/** The right answer to the question a round shows, such as "7 + 5 =". */
	static String solve(Activity round) {
		String[] question = ((TextView) round.findViewById(R.id.question)).getText().toString().split(" ");
		int a = Integer.parseInt(question[0]), b = Integer.parseInt(question[2]);
		return String.valueOf(question[1].equals("+") ? a + b : question[1].equals("-") ? a - b : a * b);
	}

	/** Sends one operation to the server as the app does, e.g. post("invite", "current_user_id", "2", ...). */
	static JSONObject post(String operation, String... fields) throws Exception {
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("operation", operation));
		for (int i = 0; i < fields.length; i += 2) {
			pairs.add(new BasicNameValuePair(fields[i], fields[i + 1]));
		}
		return new JSONObject(Utils.postData("http://www.gameserver.example/you_plus_one/index.php/register", pairs));
	}
}
