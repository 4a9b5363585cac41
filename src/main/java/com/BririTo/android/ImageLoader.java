package com.BririTo.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads pictures off the main thread and keeps them in memory, so rebound rows do not load
 * again. A picture is set only on a view whose tag still equals its address, since rows are
 * recycled.
 */
public class ImageLoader {

	private final Map<String, Bitmap> cache = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final Activity activity,
			final ImageView imageView) {
		Bitmap cached = cache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (bitmap == null) {
						return;
					}
					cache.put(url, bitmap);
					activity.runOnUiThread(new Runnable() {
						public void run() {
							if (url.equals(imageView.getTag())) {
								imageView.setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
				}
			}
		}).start();
	}

	/** Shows the picture at the address in the activity's image view with the given id. */
	public void show(Activity activity, int id, String url) {
		ImageView image = (ImageView) activity.findViewById(id);
		image.setTag(url);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		DisplayImage(url, activity, image);
	}
}
