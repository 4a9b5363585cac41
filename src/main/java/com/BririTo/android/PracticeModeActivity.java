/*
 * Runs a one-minute timed arithmetic practice round. A background task posts a dataset request,
 * stores the returned normal and bonus questions in a local practice table, and reads them back
 * into two lists keyed by row id. It then shows the first question and starts the countdown.
 * Digit, clear, enter and skip buttons build and judge the typed answer, recording each response
 * against its row. When time runs out a progress dialog shows, and a second later the score is
 * handed to the score board and this screen closes.
 */
package com.BririTo.android;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BririTo.android.objects.Game_data;

import java.math.BigInteger;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PracticeModeActivity extends Activity {
	TextView question,answer,scores;
	Button enter,one,two,three,four,five,six,seven,eight,nine,zero,skip,clear;
	/**
	 * True while the question on screen comes from the bonus list, so enter judges against
	 * bonus_GameList instead of simple_GameList.
	 */
	Boolean bonus_status=false;
	MediaPlayer mediaplayer_correct,mediaplayer_incorrect,mediaplayer_endgame,mediaplayer_click;
	MyProgressDialog mProgress;
	/**
	 * count indexes the normal list, bonus_count is the current streak of correct normal answers,
	 * and bonus_count_question indexes the bonus list.
	 */
	int count=0,bonus_count=0,bonus_count_question=0;
	String game_ID = "";
	String opponent_id;
	RelativeLayout bonusheader;
	String opponent_name,User_image="";

	boolean blink;	
	Handler handler = new Handler();
	long totalTimeCountInMilliseconds,timeBlinkInMilliseconds;
	CountDownTimer countDownTimer;
	TextView chrono;
	
	int score=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_game);

		bonusheader = (RelativeLayout) findViewById(R.id.bonusheader);

		scores=(TextView) findViewById(R.id.scores);
		question=(TextView) findViewById(R.id.question);
		answer=(TextView) findViewById(R.id.answer);
		enter=(Button) findViewById(R.id.enter);
		one=(Button) findViewById(R.id.one);
		two=(Button) findViewById(R.id.two);
		three=(Button) findViewById(R.id.three);
		four=(Button) findViewById(R.id.four);
		five=(Button) findViewById(R.id.five);
		six=(Button) findViewById(R.id.six);
		seven=(Button) findViewById(R.id.seven);
		eight=(Button) findViewById(R.id.eight);
		nine=(Button) findViewById(R.id.nine);
		zero=(Button) findViewById(R.id.zero);
		skip=(Button) findViewById(R.id.skip);
		clear=(Button) findViewById(R.id.clear);
		
		// Lets the hardware volume keys control the music stream that the game sounds play on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mediaplayer_correct=MediaPlayer.create(PracticeModeActivity.this,R.raw.correct);
		mediaplayer_endgame=MediaPlayer.create(PracticeModeActivity.this,R.raw.endgame);
		mediaplayer_click=MediaPlayer.create(PracticeModeActivity.this,R.raw.click);
		mediaplayer_incorrect=MediaPlayer.create(PracticeModeActivity.this,R.raw.error);
		// The round lasts 60 000 ms.
		totalTimeCountInMilliseconds = 60 * 1000;
		timeBlinkInMilliseconds = 30 * 1000;
		scores.setText(score+"");
		
		chrono = (TextView) findViewById(R.id.timerLeft);
			
		
		clear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// Drops the last typed character; on an empty answer substring(0, -1) throws
					// and the empty catch leaves the text unchanged.
					answer.setText(answer.getText().toString().substring(0, answer.getText().toString().length()-1));			
				} catch (Exception e) {
				}			
			}
		});
		// Ticks every 500 ms, so the displayed second updates promptly even though it changes only
		// once per second.
		countDownTimer = new CountDownTimer(totalTimeCountInMilliseconds,
				500) {

			@Override
			public void onTick(long leftTimeInMilliseconds) {
				// Worked example: 59 500 ms left gives 59 seconds and shows "00:59"; 60 000 ms
				// shows "01:00".
				long seconds = leftTimeInMilliseconds / 1000;
				chrono.setText(String.format("%02d", seconds / 60) + ":"
						+ String.format("%02d", seconds % 60));

				
				// format the textview to show the easily readable format

			}

			@Override
			public void onFinish() {
				// this function will be called when the timecount is finished
				if(YouPlusApplication.Sound_on)
					try {
						mediaplayer_endgame.start();
					} catch (Exception e2) {
					}
				chrono.setText("Times up!");
				try {
					// Blocks input while the score is handed over.
					mProgress = MyProgressDialog.show(PracticeModeActivity.this, null, null, true, false,null);
				} catch (Exception e1) {
				}
				try {
					// Waits one second before leaving so the end sound and "Times up!" can be
					// seen; if posting fails the score is submitted at once.
					new Handler().postDelayed(new Runnable() {
					    @Override
					    public void run() {
					    	submit_Score();
					    }
					 }, 1000); 
				} catch (Exception e) {
					submit_Score();
				}
				
			}
		};

			simple_GameList=new ArrayList<Game_data>();
			simple_GameList.clear();
			bonus_GameList=new ArrayList<Game_data>();
			bonus_GameList.clear();
		try {
			// The timer is not started here; GetData starts it only after the questions are
			// loaded, so the minute counts from the first visible question.
			new GetData().execute();
		} catch (Exception e) {
			Toast.makeText(PracticeModeActivity.this, "Connection Error", Toast.LENGTH_SHORT).show();
			finish();
		}
			
			
			// Each digit button plays the click sound when sound is on and appends its digit, so
			// the answer only ever holds digits.
			one.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(YouPlusApplication.Sound_on){
						try {
							mediaplayer_click.start();
						} catch (Exception e2) {
						}
					}
					answer.setText(answer.getText()+"1");
				}
			});		
			
			two.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(YouPlusApplication.Sound_on){
						try {
							mediaplayer_click.start();
						} catch (Exception e2) {
						}
					}
					answer.setText(answer.getText()+"2");
				}
			});
			three.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(YouPlusApplication.Sound_on){
						try {
							mediaplayer_click.start();
						} catch (Exception e2) {
						}
					}
					answer.setText(answer.getText()+"3");
				}
			});
			four.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(YouPlusApplication.Sound_on){
						try {
							mediaplayer_click.start();
						} catch (Exception e2) {
						}
					}
					answer.setText(answer.getText()+"4");
				}
			});
			five.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(YouPlusApplication.Sound_on){
						try {
							mediaplayer_click.start();
						} catch (Exception e2) {
						}
					}
					answer.setText(answer.getText()+"5");
				}
			});
			six.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(YouPlusApplication.Sound_on){
						try {
							mediaplayer_click.start();
						} catch (Exception e2) {
						}
					}
					answer.setText(answer.getText()+"6");
				}
			});
			seven.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(YouPlusApplication.Sound_on){
						try {
							mediaplayer_click.start();
						} catch (Exception e2) {
						}
					}
					answer.setText(answer.getText()+"7");
				}
			});
			eight.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(YouPlusApplication.Sound_on){
						try {
							mediaplayer_click.start();
						} catch (Exception e2) {
						}
					}
					answer.setText(answer.getText()+"8");
				}
			});
			nine.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(YouPlusApplication.Sound_on){
						try {
							mediaplayer_click.start();
						} catch (Exception e2) {
						}
					}
					answer.setText(answer.getText()+"9");
				}
			});
			zero.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(YouPlusApplication.Sound_on){
						try {
							mediaplayer_click.start();
						} catch (Exception e2) {
						}
					}
					answer.setText(answer.getText()+"0");
				}
			});
			
		enter.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A database connection is opened per press; a failed open is printed and the
					// press still continues.
					DataBase db = new DataBase(getApplicationContext());					
					try {
						db.open();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				if(!bonus_status){

					// The typed answer, even an empty one, is stored against the question's row
					// before it is judged.
					db.updatePracticeAnswer(answer.getText().toString(),simple_GameList.get(count).primary_key);
					db.close();
					// An empty answer counts as wrong and breaks the streak without being parsed.
					if(answer.getText().toString().equals("")){
						bonus_count=0;
						if(YouPlusApplication.Sound_on){
							try {
								mediaplayer_incorrect.start();
							} catch (Exception e2) {
							}
						}
					}else if(new BigInteger(answer.getText().toString()).equals(new BigInteger(simple_GameList.get(count).answer))){
						bonus_count=bonus_count+1;
						if(YouPlusApplication.Sound_on){
							try {
								mediaplayer_correct.start();
							} catch (Exception e2) {
							}
						}
						// A correct normal answer is worth 2 points.
						score=score+2;
						scores.setText(score+"");
					}else{
						bonus_count=0;
						if(YouPlusApplication.Sound_on){
							try {
								mediaplayer_incorrect.start();
							} catch (Exception e2) {
							}
						}
					}
						// Only normal answers move to the next normal question; a bonus answer
						// leaves count where it was.
						count++;
				}else{
					// Cleared first so the next question is a normal one unless the streak below
					// triggers another bonus.
					bonus_status=false;
					db.updatePracticeAnswer(answer.getText().toString(),bonus_GameList.get(bonus_count_question).primary_key);
					db.close();
					if(answer.getText().toString().equals("")){
						if(YouPlusApplication.Sound_on){
							try {
								mediaplayer_incorrect.start();
							} catch (Exception e2) {
							}
						}
					}else if(new BigInteger(answer.getText().toString()).equals(new BigInteger(bonus_GameList.get(bonus_count_question).answer))){
						bonus_status=false;
						if(YouPlusApplication.Sound_on){
							try {
								mediaplayer_correct.start();
							} catch (Exception e2) {
							}
						}
						// A correct bonus answer is worth 5 points and does not touch bonus_count,
						// which was reset when the bonus appeared.
						score=score+5;
						scores.setText(score+"");
					}else{
						if(YouPlusApplication.Sound_on){
							try {
								mediaplayer_incorrect.start();
							} catch (Exception e2) {
							}
						}
					}
					// Advances on every bonus answer, so the bonus questions are offered in order,
					// starting over after the last one.
					bonus_count_question++;
					if(bonus_GameList.size()==bonus_count_question){
						bonus_count_question=0;
					}
						
				}
					
				// Wraps to the first question after the last one, so the normal questions cycle
				// for the whole minute.
				if(simple_GameList.size()==count){
					count=0;
				}
					
					answer.setText("");
				// After the seventh correct normal answer in a row the next bonus question is
				// shown and the streak restarts from 0, so another bonus needs seven more; the
				// size check keeps an empty bonus list from being indexed.
				if(bonus_count==7 && bonus_GameList!=null && bonus_GameList.size()>0){
						bonus_status=true;
						bonus_count=0;
						bonusheader.setVisibility(View.VISIBLE);
						question.setText(bonus_GameList.get(bonus_count_question).question+" =");
				}else{
					bonusheader.setVisibility(View.INVISIBLE);
					question.setText(simple_GameList.get(count).question+" =");
				}
					
				
				}
			});
		
		// Skipping records "-" as the answer, breaks the streak, hides the bonus header and moves
		// to the next normal question with the same wrap-around as enter.
		skip.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				bonusheader.setVisibility(View.INVISIBLE);
				bonus_count=0;
				if(YouPlusApplication.Sound_on){
					try {
						mediaplayer_click.start();
					} catch (Exception e2) {
					}
				}
				DataBase db = new DataBase(getApplicationContext());
				
				try {
					db.open();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				
				db.updatePracticeAnswer("-",simple_GameList.get(count).primary_key);
				db.close();
				
					count++;
					
					if(simple_GameList.size()==count){
						count=0;
					}
					
					answer.setText("");
					question.setText(simple_GameList.get(count).question+" =");				
			}
		});
		
		
		
	}
	/**
	 * Closes the dialog before leaving, passes the score as a string extra named "score", and
	 * finishes this screen so the score board replaces it.
	 */
	private void submit_Score() {
		if (mProgress != null && mProgress.isShowing()) {
			mProgress.dismiss();
		}
		Intent i= new Intent(PracticeModeActivity.this,PracticeScoreBoard.class);
		i.putExtra("score", score+"");
		startActivity(i);
		finish();
		// Must follow startActivity/finish to apply the slide animation to this transition.
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		
	}
	
	/**
	 * Ignoring back keeps the round from being left before the timer ends.
	 */
	@Override
	public void onBackPressed() {
		// do nothing
	}

	@Override
	protected void onDestroy() {
		// a round that is left unfinished opens no score board
		countDownTimer.cancel();
		super.onDestroy();
	}
	
	/**
	 * Filled once by GetData.onPostExecute with rows read back from the practice table; the button
	 * handlers only index into them.
	 */
	ArrayList<Game_data> simple_GameList,bonus_GameList;
	
	/**
	 * Fetches the question set off the main thread, then on the main thread stores it, loads the
	 * two lists and starts the round.
	 */
	private class GetData extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				
				// Dismisses any dialog already showing so only one is on screen.
				if (mProgress != null && mProgress.isShowing()) {
					mProgress.dismiss();
				}
				mProgress = MyProgressDialog.show(PracticeModeActivity.this, null, null, true, false,null);
			} catch (Exception e) {
			}
		}

		@Override
		protected String doInBackground(String... params) {
			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
			// The request carries a single field, operation=dataset.
			nvp.add(new BasicNameValuePair("operation", "dataset"));
			return Utils.postData("https://www.quizserver.example/you_plus_one/index.php/register",nvp);
		}

		@Override
		public void onPostExecute(String response) {
			
			DataBase database = new DataBase(getApplicationContext());
			try {
				
				try {
					database.open();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// The response must be a JSON object with "data" and "bonus_data" arrays whose
				// items hold "question" and "answer"; anything else lands in the JSONException
				// branch below.
				JSONObject json = new JSONObject(response);
				JSONArray data = json.getJSONArray("data");
				
				for(int i=0;i<data.length();i++){
					String question=data.getJSONObject(i).getString("question");
					String answer=data.getJSONObject(i).getString("answer");
					String bouns_question="0";
					
					//FOR SIMPLE QUESTIONS bouns_question will be 0;
					database.insert_into_Practice_table(question, answer, bouns_question);
				}
				JSONArray bonusdata = json.getJSONArray("bonus_data");
				
				for(int i=0;i<bonusdata.length();i++){
					String question=bonusdata.getJSONObject(i).getString("question");
					String answer=bonusdata.getJSONObject(i).getString("answer");
					String bouns_question="1";
					
					// Bonus rows are stored with flag "1", normal rows with "0", and each list is
					// later read back by that flag.
					database.insert_into_Practice_table(question, answer, bouns_question);
				}
				
				//FOR SIMPLE QUESTIONS
				Cursor cursor=database.get_Practice_table("0");
					while (cursor.moveToNext()) {
						Game_data obj=new Game_data();
						// Column 0 is the row key that enter and skip use to record answers,
						// column 1 the question and column 2 the expected answer.
						obj.primary_key=cursor.getInt(0);
						obj.question=cursor.getString(1);
						obj.answer=cursor.getString(2);
						simple_GameList.add(obj);
					}
				//FOR BONUS QUESTIONS
					Cursor cursor_bonus=database.get_Practice_table("1");
					while (cursor_bonus.moveToNext()) {
						Game_data obj=new Game_data();
						obj.primary_key=cursor_bonus.getInt(0);
						obj.question=cursor_bonus.getString(1);
						obj.answer=cursor_bonus.getString(2);
						bonus_GameList.add(obj);
					}
					cursor.close();
					cursor_bonus.close();

				// The first question appears only now, once the lists are filled.
				question.setText(simple_GameList.get(count).question+" =");
					countDownTimer.start();
					
					database.close();
			} catch (JSONException e) {

				database.close();
				if (mProgress != null && mProgress.isShowing()) {
					mProgress.dismiss();
				}
				// On a malformed response the round is abandoned: the database is closed, the
				// dialog dismissed and the screen finished.
				Toast.makeText(PracticeModeActivity.this, "Please try again later",Toast.LENGTH_SHORT).show();
				finish();
			}
			// Dismisses the loading dialog on the success path.
			if (mProgress != null && mProgress.isShowing()) {
				mProgress.dismiss();
			}
		}

	}
}
