/*
 * Checks ImageLoader with a local picture file. A view whose tag still names the address gets the
 * picture, while a view whose tag changes before the load finishes stays empty.
 */
package com.BririTo.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ImageLoaderTest extends AppTest {

	static final String PICTURE = "file:src/main/res/drawable/icon.png";

	@Test
	public void pictureIsSetOnlyWhileTheTagStillNamesIt() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageView row = new ImageView(activity);
		row.setTag(PICTURE);
		new ImageLoader(activity).DisplayImage(PICTURE, activity, row);
		waitFor(() -> row.getDrawable() != null);

		// A new loader has its own empty cache, so this call loads again in the background; the
		// tag changes right after the call.
		ImageView recycled = new ImageView(activity);
		recycled.setTag(PICTURE);
		new ImageLoader(activity).DisplayImage(PICTURE, activity, recycled);
		recycled.setTag("http://graph.facebook.com/100002/picture?type=small");
		long end = System.currentTimeMillis() + 10000;
		// Waits until the loader has posted its task to the main thread, then runs it. The tag no
		// longer matches, so no picture is set.
		while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
			Thread.sleep(5);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(recycled.getDrawable());
	}
}
