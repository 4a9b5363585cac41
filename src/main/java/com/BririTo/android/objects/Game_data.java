package com.BririTo.android.objects;

/**
 * One question of a game or practice round, with the answer the player gave.
 */
public class Game_data {

	public int primary_key;
	public String question;
	public String answer;
	public String answer_done;

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}

	public String getAnswer_done() {
		return answer_done;
	}
}
