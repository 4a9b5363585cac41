/*
 * Plain holder for one game entry: its id, the opponent's name and id, and both players' points.
 * Each value is set and read through its own accessor without any check. The points stay strings,
 * so a caller that compares them has to parse them first.
 */
package com.BririTo.android.objects;

/**
 * One game of the player as the server's status list reports it.
 */
public class Status {

	private String game_id;
	private String friend_name;
	private String friend_id;
	private String opponent_point;
	private String user_point;

	public String getGame_id() {
		return game_id;
	}

	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}

	public String getFriend_name() {
		return friend_name;
	}

	public void setFriend_name(String friend_name) {
		this.friend_name = friend_name;
	}

	public String getFriend_id() {
		return friend_id;
	}

	public void setFriend_id(String friend_id) {
		this.friend_id = friend_id;
	}

	public String getOpponent_point() {
		return opponent_point;
	}

	public void setOpponent_point(String opponent_point) {
		this.opponent_point = opponent_point;
	}

	public String getUser_point() {
		return user_point;
	}

	public void setUser_point(String user_point) {
		this.user_point = user_point;
	}
}
