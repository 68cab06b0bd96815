/*
 * Stand-in for afinal's FinalBitmap (afinal is served by no registry): loads the image at
 * a URL on a worker thread into an ImageView, showing the loading image meanwhile and the
 * failure image when it cannot be had; keeps what it loaded in a memory and a disk cache
 * (getCacheDir()/afinal), which clearCacheSync() empties.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class FinalBitmap {
	private final Map<String, Bitmap> memoryCache = new HashMap<String, Bitmap>();
	private final File diskCache;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int loadingImage;
	private int loadfailImage;

	private FinalBitmap(Context context) {
		diskCache = new File(context.getCacheDir(), "afinal");
	}

	/**
	 * Builds a new instance on every call in this stub, whereas afinal's create hands back one
	 * shared instance.
	 */
	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	/**
	 * This stub ignores the flag and never recycles bitmaps, whereas afinal's FinalBitmap stores
	 * the flag in its configuration.
	 */
	public FinalBitmap configRecycleImmediately(boolean recycleImmediately) {
		return this;
	}

	public FinalBitmap configLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public FinalBitmap configLoadfailImage(int resId) {
		loadfailImage = resId;
		return this;
	}

	public void display(final ImageView view, final String url) {
		Bitmap cached;
		synchronized (memoryCache) {
			cached = memoryCache.get(url);
		}
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		view.setImageResource(loadingImage);
		view.setTag(url);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				handler.post(new Runnable() {
					public void run() {
						if (!url.equals(view.getTag())) {
							return;
						}
						if (bitmap == null) {
							view.setImageResource(loadfailImage);
						} else {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		}).start();
	}

	private Bitmap load(String url) {
		try {
			File file = new File(diskCache, Integer.toHexString(url.hashCode()));
			if (!file.exists()) {
				diskCache.mkdirs();
				InputStream in = new URL(url).openStream();
				OutputStream out = new FileOutputStream(file);
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
				out.close();
				in.close();
			}
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			if (bitmap == null) {
				file.delete();
				return null;
			}
			synchronized (memoryCache) {
				memoryCache.put(url, bitmap);
			}
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	public void clearCacheSync() {
		synchronized (memoryCache) {
			memoryCache.clear();
		}
		File[] files = diskCache.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
