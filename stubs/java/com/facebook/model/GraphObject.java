/*
 * Stand-in for the Facebook SDK's GraphObject, which cannot be had here: a JSON object of the
 * graph file.
 */
package com.facebook.model;

import org.json.JSONObject;

public class GraphObject {

	private final JSONObject json;

	public GraphObject(JSONObject json) {
		this.json = json;
	}

	/** The JSON value: an object, an array or a string. */
	public Object getProperty(String name) {
		return json.opt(name);
	}
}
