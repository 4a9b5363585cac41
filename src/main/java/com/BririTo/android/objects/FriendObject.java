/*
 * Plain holder for a friend's name, picture address and user id, set and read through its
 * accessors. Nothing is checked, so each field is null until it is set.
 */
package com.BririTo.android.objects;

/**
 * A Facebook friend as the friend lists show it.
 */
public class FriendObject {

	private String name;
	private String imageUrl;
	private String user_Id;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getUser_Id() {
		return user_Id;
	}

	public void setUser_Id(String user_Id) {
		this.user_Id = user_Id;
	}
}
