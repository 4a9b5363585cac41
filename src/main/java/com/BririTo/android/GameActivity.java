/*
 * Runs one timed round of a number-answer quiz: questions for a game are loaded from a local
 * database, or first fetched from a server and stored when none are stored, then answered on a
 * digit keypad against a one-minute countdown. Each enter or skip writes the typed answer back to
 * the database row of the shown question and moves along the lists, which wrap around so questions
 * repeat until time runs out. The fields count, bonus_count, bonus_count_question and bonus_status
 * are shared by the button listeners and decide which question is shown next and how it is scored.
 * When the timer finishes, submit_Score gathers the recorded answers for the game and posts them
 * with the score; on a reply it opens the score board for the same game and opponent.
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
import android.view.View.OnClickListener;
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

public class GameActivity extends Activity {
	/**
	 * Questions from rows with bonus flag "0", in the order the database returns them; count
	 * indexes into it.
	 */
	ArrayList<Game_data> simple_GameList; 
	/**
	 * Questions from rows with bonus flag "1"; bonus_count_question indexes into it.
	 */
	ArrayList<Game_data> bonus_GameList;
	/**
	 * True while the shown question is a bonus question; the enter listener reads it to choose
	 * which list and which point value apply.
	 */
	Boolean bonus_status=false;
	CountDownTimer countDownTimer;
	Handler handler=new Handler();
	long   totalTimeCountInMilliseconds;
    long   timeBlinkInMilliseconds;
    boolean blink;
    TextView question,chrono,answer,scores;
    Button one,two,three,four,five,six,seven,eight,nine,zero,clear,skip,enter;
    RelativeLayout bonusheader;
    /**
     * count is the position of the shown simple question, bonus_count is the current run of
     * correct simple answers, and bonus_count_question is the position of the next bonus question;
     * the enter and skip listeners reset or wrap all three.
     */
    int count=0,bonus_count=0,bonus_count_question=0;
    String game_ID="",User_image="",opponent_id,opponent_name;
    int score=0,game_sound;
    MyProgressDialog mProgress;
    MediaPlayer mediaplayer_correct,
    					mediaplayer_incorrect,
    					mediaplayer_click,
    					mediaplayer_endgame;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_game);
		
		
		// media player settings put in effect
		mediaplayer_correct = MediaPlayer.create(this, R.raw.correct);
		mediaplayer_endgame = MediaPlayer.create(this, R.raw.endgame);
		mediaplayer_click = MediaPlayer.create(this, R.raw.click);
		mediaplayer_incorrect = MediaPlayer.create(this, R.raw.error);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		
		bonusheader=(RelativeLayout)findViewById(R.id.bonusheader);
		scores=(TextView)findViewById(R.id.scores);
		question=(TextView)findViewById(R.id.question);
		answer=(TextView)findViewById(R.id.answer);
		enter=(Button)findViewById(R.id.enter);
		
		one=(Button)findViewById(R.id.one);
		two=(Button)findViewById(R.id.two);
		three=(Button)findViewById(R.id.three);
		four=(Button)findViewById(R.id.four);
		five=(Button)findViewById(R.id.five);
		six=(Button)findViewById(R.id.six);
		seven=(Button)findViewById(R.id.seven);
		eight=(Button)findViewById(R.id.eight);
		nine=(Button)findViewById(R.id.nine);
		zero=(Button)findViewById(R.id.zero);
		skip=(Button)findViewById(R.id.skip);
		clear=(Button)findViewById(R.id.clear);
		// One minute for the whole round.
		totalTimeCountInMilliseconds = 1 *60000;
        timeBlinkInMilliseconds      = 30 * 1000;
	    
    	scores.setText(score+"");
    	
    	
    	
    	chrono=(TextView)findViewById(R.id.timerLeft);
    	
    	clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					if (YouPlusApplication.Sound_on) {
						mediaplayer_click.start();
					}
				} catch (Exception e) {
				}
				
				try {
					// Drops the last typed digit, so "123" becomes "12"; on an empty answer
					// substring(0, -1) throws, and the catch leaves the field empty.
					answer.setText(answer.getText().toString().substring(0, answer.getText().toString().length()-1));
				} catch (Exception e) {
				}
			}
		});
    	// Ticks every 500 ms so the shown second changes promptly; the timer is started only once
    	// the lists hold questions, either below in onCreate or after GetData has stored them.
    	countDownTimer=new CountDownTimer(totalTimeCountInMilliseconds, 500)
        {

            @Override
            public void onTick(long leftTimeInMilliseconds)
            {
            	// Integer division truncates: 59500 ms left gives 59 seconds and shows "00:59",
            	// while 90000 ms would show "01:30".
            	long seconds = leftTimeInMilliseconds / 1000;
            	chrono.setText(String.format("%02d", seconds / 60) + ":" + String.format("%02d", seconds % 60)); 
            }

            @Override
            public void onFinish()
            {
            	try {
            		if (YouPlusApplication.Sound_on) {
						mediaplayer_endgame.start();
					}
				} catch (Exception e) {
				}
                chrono.setText("Times up!");
                
                try {
                	// Submitting from onFinish is how a round reaches the score board; an empty
                	// reply is handled in the task's onPostExecute, and this catch only covers
                	// starting the task.
                	new submit_Score().execute();	
				} catch (Exception e) {
					Toast.makeText(GameActivity.this, "Connection Error", Toast.LENGTH_SHORT).show();
				}
            }
        };
        simple_GameList=new ArrayList<Game_data>();
        bonus_GameList=new ArrayList<Game_data>();

		// game_id selects the rows read below and is sent to the server; opponent_id and
		// opponent_name are only passed on to the score board.
		game_ID= getIntent().getExtras().getString("game_id");
		opponent_id=getIntent().getExtras().getString("opponent_id");
	    opponent_name = getIntent().getExtras().getString("opponent_name");
		
	    
		// The lists are filled on the UI thread from local storage; a failed open is only logged.
		DataBase db=new DataBase(getApplicationContext());
		try {
			db.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
		simple_GameList.clear();
		bonus_GameList.clear();
		Cursor cursor,cursor_bonus;
		
		// Rows are read by position: column 0 is the row key that later answers are written back
		// to, column 2 the question text and column 3 the expected answer.
		cursor = db.get_GameSet(game_ID,"0");
		while (cursor.moveToNext()) {
			Game_data obj=new Game_data();
			obj.primary_key=cursor.getInt(0);
			obj.question=cursor.getString(2);
			obj.answer=cursor.getString(3);
			simple_GameList.add(obj);
		}
		cursor_bonus = db.get_GameSet(game_ID,"1");
		while (cursor_bonus.moveToNext()) {
			Game_data obj=new Game_data();
			obj.primary_key=cursor_bonus.getInt(0);
			obj.question=cursor_bonus.getString(2);
			obj.answer=cursor_bonus.getString(3);
			bonus_GameList.add(obj);
		}
		cursor.close();
		cursor_bonus.close();
		db.close();
		// a game may have no bonus questions; the enter button only offers them when there are
		if (simple_GameList.size()!=0 &&simple_GameList!=null) {
			question.setText(simple_GameList.get(count).question+" =");
			countDownTimer.start();
		}else {
				// With no stored questions, GetData downloads and stores them, then fills the
				// lists, shows the first question and starts the timer itself.
				try {
					new GetData().execute();
				} catch (Exception e) {
					Toast.makeText(this, "Connection Error", Toast.LENGTH_SHORT).show();
					finish();
				}
			
		}
		
		one.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
	    		try {
	    			if (YouPlusApplication.Sound_on) {
						mediaplayer_click.start();
					}
				} catch (Exception e) {
				}
				// Digits are appended as text, so an answer can be any length; the enter listener
				// compares it as a BigInteger, not as an int.
				answer.setText(answer.getText()+"1");
			}
		});
		two.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					if (YouPlusApplication.Sound_on) {
						mediaplayer_click.start();
					}
				} catch (Exception e) {
				}

				answer.setText(answer.getText()+"2");
			}
		});
		three.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					if (YouPlusApplication.Sound_on) {
						mediaplayer_click.start();
					}
				} catch (Exception e) {
				}
				
				answer.setText(answer.getText()+"3");
			}
		});
		four.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					if (YouPlusApplication.Sound_on) {
						mediaplayer_click.start();
					}
				} catch (Exception e) {
				}

				answer.setText(answer.getText()+"4");
			}
		});
		five.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					if (YouPlusApplication.Sound_on) {
						mediaplayer_click.start();
					}
				} catch (Exception e) {
				}

				answer.setText(answer.getText()+"5");
			}
		});
		six.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					if (YouPlusApplication.Sound_on) {
						mediaplayer_click.start();
					}
				} catch (Exception e) {
				}

				answer.setText(answer.getText()+"6");
			}
		});
		seven.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					if (YouPlusApplication.Sound_on) {
						mediaplayer_click.start();
					}
				} catch (Exception e) {
				}

				answer.setText(answer.getText()+"7");
			}
		});
		eight.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					if (YouPlusApplication.Sound_on) {
						mediaplayer_click.start();
					}
				} catch (Exception e) {
				}

				answer.setText(answer.getText()+"8");
			}
		});
		nine.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					if (YouPlusApplication.Sound_on) {
						mediaplayer_click.start();
					}
				} catch (Exception e) {
				}

				answer.setText(answer.getText()+"9");
			}
		});
		zero.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					if (YouPlusApplication.Sound_on) {
						mediaplayer_click.start();
					}
				} catch (Exception e) {
				}

				answer.setText(answer.getText()+"0");
			}
		});
		enter.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new database handle is opened and closed on each press.
				DataBase db = new DataBase(getApplicationContext());
		    	try {
					db.open();
				} catch (Exception e) {
					e.printStackTrace();
				}
		    	if (bonus_status == false) {
					// The typed text, even when empty, is stored against the shown question before
					// it is graded.
					db.updateAnswer(answer.getText().toString(), simple_GameList.get(count).primary_key);
			        db.close();
					
			        // simple question: 2 points for a correct answer
				        if(answer.getText().toString().equals(""))
				        {
				        	// An empty answer counts as wrong and breaks the run without being
				        	// parsed.
				        	bonus_count=0;
				        	if (YouPlusApplication.Sound_on) {
								try {
									mediaplayer_incorrect.start();
								} catch (Exception e) {
								}
							}
				    		
				        	
				        }
				        else if(new BigInteger(answer.getText().toString()).equals(new BigInteger(simple_GameList.get(count).answer)))
				        {
				        	// The comparison is numeric, so a typed "007" matches a stored "7";
				        	// each correct simple answer extends the run and adds 2 points.
				        	bonus_count++;
				        	if (YouPlusApplication.Sound_on) {
								try {
									mediaplayer_correct.start();
								} catch (Exception e) {
								}
									
							}
				    		score = score+2;
				        	
				        	scores.setText(score+"");
				        }
				        
				        else
				        {
				        	// A wrong answer resets the run to zero.
				        	bonus_count=0;
				        	if (YouPlusApplication.Sound_on) {
								try {
									mediaplayer_incorrect.start();
								} catch (Exception e) {
								}
							}
				        	
				        }
				        // The index advances whatever the outcome; it is wrapped below, after both
				        // branches.
				        count++;
				        
		    	}else {
					// The flag is cleared before grading, so the next press grades a simple
					// question again whether or not this bonus answer is right.
					bonus_status=false;
					
				    	db.updateAnswer(answer.getText().toString(), bonus_GameList.get(bonus_count_question).primary_key);
				        db.close();


				        if(answer.getText().toString().equals(""))
				        {
				        	
				        	if (YouPlusApplication.Sound_on) {
								try {
									mediaplayer_incorrect.start();
								} catch (Exception e) {
								}
							}
				        	
				        }
				        else if(new BigInteger(answer.getText().toString()).equals(new BigInteger(bonus_GameList.get(bonus_count_question).answer)))
				        {
				        	bonus_status=false;
				        	if (YouPlusApplication.Sound_on) {
								try {
									mediaplayer_correct.start();
								} catch (Exception e) {
								}
							}
				    		
				    		// A correct bonus answer adds 5 points and leaves bonus_count alone,
				    		// since the run was already reset when the bonus was offered.
				    		score = score+5;
				        	
				        	scores.setText(score+"");
				        }
				        else
				        {
				        	if (YouPlusApplication.Sound_on) {
								try {
									mediaplayer_incorrect.start();
								} catch (Exception e) {
								}
							}
				        	
				        }
				        // Bonus questions cycle on their own index: with three bonus questions it
				        // goes 0, 1, 2, 0.
				        bonus_count_question++;
				        if (bonus_GameList.size()==bonus_count_question) {
							bonus_count_question=0;
						}
				    
		    	}

		    	// Keeps the simple index in range, so with 10 questions count 10 becomes 0 and the
		    	// first question comes back.
		    	if (simple_GameList.size()==count) {
					count=0;
				}
				answer.setText("");
				// seven correct answers in a row unlock a bonus question
				if (bonus_count==7  && bonus_GameList != null && bonus_GameList.size()>0) {
					// Resetting the run means another seven correct simple answers are needed for
					// the next bonus; count is unchanged, so after the bonus the simple question
					// at count is shown.
					bonus_status=true;
					bonus_count=0;
					bonusheader.setVisibility(View.VISIBLE);
					question.setText(bonus_GameList.get(bonus_count_question).question+" =");
				}else {
					question.setText(simple_GameList.get(count).question+" =");
					bonusheader.setVisibility(View.INVISIBLE);
				}
			}
		});
		skip.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Skipping breaks the run of correct answers.
				bonus_count=0;
				bonusheader.setVisibility(View.INVISIBLE);
				
				if (YouPlusApplication.Sound_on) {
						try {
							mediaplayer_click.start();
						} catch (Exception e) {
						}
						
				}
				DataBase db = new DataBase(getApplicationContext());
		    	try {
		    		db.open();
				} catch (Exception e) {
					e.printStackTrace();
				}
		    	// An empty answer is stored for the skipped simple question, and the index
		    	// advances and wraps as in the enter listener without changing the score.
		    	db.updateAnswer("", simple_GameList.get(count).primary_key);
		        db.close();
				count++;
				if (simple_GameList.size()==count) {
					count=0;
				}
				answer.setText("");
				question.setText(simple_GameList.get(count).question+" =");
			}
		});
    	
	}
	/**
	 * Back presses are ignored, so the round is not left through the back button; the screen
	 * finishes from submit_Score or GetData.
	 */
	@Override
	public void onBackPressed() {
		
	}
	@Override
	protected void onDestroy() {
		// a round that is left unfinished submits nothing
		countDownTimer.cancel();
		super.onDestroy();
	}
	/**
	 * Started when the timer ends: reads the recorded answers for this game off the UI thread,
	 * posts them with the score, then on the UI thread either opens the score board or closes the
	 * screen.
	 */
	private class submit_Score extends AsyncTask<ArrayList<String>, Void, String>{

		@Override
		public String doInBackground(ArrayList<String>... arg0) {
			StringBuffer Answer_done = new StringBuffer();
		     StringBuffer BonusAnswer_done = new StringBuffer();

		     DataBase dataBase=new DataBase(getApplicationContext());
		     try {
				dataBase.open();
			} catch (Exception e) {
			}
		     

		     // collect the given answers
		     Cursor cursor=dataBase.get_Game_score(game_ID, "0");
		     while (cursor.moveToNext()) {
		    	 // Each value is followed by a comma, so answers "12", "" and "7" are sent as
		    	 // "12,,7,".
		    	 Answer_done.append(cursor.getString(4) + ",");
			}
		     Cursor cursor_bonus=dataBase.get_Game_score(game_ID, "1");
		     while (cursor_bonus.moveToNext()) {
		    	 BonusAnswer_done.append(cursor_bonus.getString(4) + ",");
		    	 
			}
		     cursor.close();
		     cursor_bonus.close();
		     dataBase.close();

			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
	        nvp.add(new BasicNameValuePair("operation", "submit"));
	        nvp.add(new BasicNameValuePair("answers",Answer_done+""));
	        nvp.add(new BasicNameValuePair("bonus_answers",BonusAnswer_done+""));
	        // The score is read from the scores TextView, which onCreate and the enter listener
	        // keep equal to score.
	        nvp.add(new BasicNameValuePair("points",scores.getText()+""));
	        nvp.add(new BasicNameValuePair("user_id",YouPlusApplication.userUID));
	        nvp.add(new BasicNameValuePair("game_id",game_ID));
	        // The reply body is returned unchanged; onPostExecute treats null or empty as a failed
	        // send.
	        return Utils.postData("https://www.game-server.example/you_plus_one/index.php/register", nvp);
		}
		
		@Override
		public void onPreExecute() {
        	try {
        		// The dialog is kept in mProgress so onPostExecute can dismiss it.
        		mProgress= MyProgressDialog.show(GameActivity.this, null, null, true, false, null);
        	} catch (Exception e) {
			}
        }
		@Override
		public void onPostExecute(String result) {
			if (mProgress!=null && mProgress.isShowing()) {
                mProgress.dismiss();
                
            }
			if (result == null || result.length() == 0) {
				// not sent: the game stays ready to play, to be played again
				Toast.makeText(GameActivity.this, "Please try again later", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			try {
				// Any non-empty reply reaches here and its content is not inspected; the game id
				// and the opponent extras from onCreate are handed on.
				Intent intent=new Intent(GameActivity.this, ScoreBoard.class);
				intent.putExtra("game_id",game_ID);
				intent.putExtra("opponent_id", opponent_id);
				intent.putExtra("opponent_name", opponent_name);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * Fetches the question set for a game that has none stored, writes it to the database, then
	 * loads it back into the lists.
	 */
	private class GetData extends AsyncTask<String, String, String>{

    	
    	
    	@Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
            	// Closes any dialog still showing before opening a new one, so mProgress tracks
            	// just one.
            	if (mProgress!=null && mProgress.isShowing()) {
                    mProgress.dismiss();
                }
            	mProgress= MyProgressDialog.show(GameActivity.this, null, null, true, false, null);
			} catch (Exception e) {
			}
            
        }

    	@Override
        protected String doInBackground(String... params) {
    		 ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
 	         nvp.add(new BasicNameValuePair("operation", "dataset"));
 	         nvp.add(new BasicNameValuePair("game_id",game_ID));
 	         // The reply is expected to be a JSON object with "data" and "bonus_data" arrays whose
 	         // items hold "question" and "answer".
 	         return Utils.postData("https://www.game-server.example/you_plus_one/index.php/register", nvp);
        }
    	
    	@Override
        public void onPostExecute(String response) {
        	DataBase database=new DataBase(getApplicationContext());
            try {
            	if (mProgress!=null && mProgress.isShowing()) {
                    mProgress.dismiss();
                    
                }
            	try {			  
            		database.open();
				} catch (Exception e) {
					e.printStackTrace();
				}
            	String question,answer,Game_id,bouns_question;
                JSONObject json = new JSONObject(response);
                
                Game_id=game_ID;

                JSONArray data=json.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                	question=data.getJSONObject(i).getString("question");
                	answer=data.getJSONObject(i).getString("answer");
                	// Flag "0" marks a simple question and "1" a bonus question, matching the flag
                	// passed to get_GameSet when reading.
                	bouns_question="0";
                	database.insert_into_Game_table(Game_id, question, answer, bouns_question);
				}
                JSONArray bonusdata=json.getJSONArray("bonus_data");
                for (int i = 0; i < bonusdata.length(); i++) {
                	question=bonusdata.getJSONObject(i).getString("question");
                	answer=bonusdata.getJSONObject(i).getString("answer");
                	bouns_question="1";
                	database.insert_into_Game_table(Game_id, question, answer, bouns_question);
				}
                
                Cursor cursor;
        		Cursor cursor_bonus;
        		// The questions are read back from the database rather than taken from the JSON,
        		// so each Game_data gets the row key that the enter and skip listeners update.
        		cursor = database.get_GameSet(game_ID,"0");
	    		while (cursor.moveToNext()) {
	    			Game_data obj=new Game_data();
	    			obj.primary_key=cursor.getInt(0);
	    			obj.question=cursor.getString(2);
	    			obj.answer=cursor.getString(3);
	    			simple_GameList.add(obj);
	    		}
	    		cursor_bonus = database.get_GameSet(game_ID,"1");
	    		while (cursor_bonus.moveToNext()) {
	    			Game_data obj=new Game_data();
	    			obj.primary_key=cursor_bonus.getInt(0);
	    			obj.question=cursor_bonus.getString(2);
	    			obj.answer=cursor_bonus.getString(3);
	    			bonus_GameList.add(obj);
	    		}
	    		cursor.close();
	    		cursor_bonus.close();
	    		// The outer field is named explicitly because the local String question shadows
	    		// it.
	    		GameActivity.this.question.setText(simple_GameList.get(count).question+" =");
	    		countDownTimer.start();
            	database.close();
			
            } catch (JSONException e) {
            	database.close();
            	if (mProgress!=null && mProgress.isShowing()) {
                    mProgress.dismiss();
                }
				Toast.makeText(GameActivity.this, "Please try again later", Toast.LENGTH_SHORT).show();
				finish();
			}
    	}
    }
}
