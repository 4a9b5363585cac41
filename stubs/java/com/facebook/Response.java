/*
 * Stand-in for the Facebook SDK's Response, which cannot be had here.
 */
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {

	private final GraphObject graphObject;

	Response(GraphObject graphObject) {
		this.graphObject = graphObject;
	}

	/** The answer, or null when the path has none. */
	public GraphObject getGraphObject() {
		return graphObject;
	}
}
