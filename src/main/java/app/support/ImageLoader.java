/*
 * Glide wrappers that load drawables or URLs into an ImageView, all sharing the same placeholder
 * and error drawables. URL loads wrap lastAccessed's epoch milliseconds, as text, in a d_2 and
 * pass it to RequestOptions.signatureOf, so every URL method needs a non-null lastAccessed. The
 * thumbnail and sized variants also scale a dp size to pixels using the screen density.
 */
package app.support;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.Date;

import app.logging.Logger;
import com.bumptech.glide.request.RequestOptions;
import g3.d_2;
import dalsavia.com.weltelix.R;

public abstract class ImageLoader {

	public static void loadResourceImage(Context context, ImageView imageView, int imageResourceId) {

		// A null context is logged and ignored instead of reaching Glide.with.
		if (context == null) {
			Logger.error("Context found as null while loading " + imageResourceId);
			return;
		}

		Glide.with(context)
				.load(imageResourceId)
				.placeholder(R.drawable.default_image)
				.error(R.drawable.image_error)
				.into(imageView);
	}

	public static void loadImage(Context context, ImageView imageView, String imageUrl, Date lastAccessed, boolean appendHeader) {

		if (context == null) {
			Logger.error("Context found as null while loading " + imageUrl);
			return;
		}

		// appendHeader only chooses between Glide's default load type and asBitmap; the
		// placeholder, error drawable and signature are the same in both branches.
		if (appendHeader) {
			Glide.with(context)
					.load(imageUrl)
					.placeholder(R.drawable.default_image)
					.error(R.drawable.image_error)
					.apply(RequestOptions.signatureOf(new d_2(String.valueOf(lastAccessed.getTime()))))
					.into(imageView);
		} else {
			Glide.with(context)
					.asBitmap()
					.load(imageUrl)
					.placeholder(R.drawable.default_image)
					.error(R.drawable.image_error)
					.apply(RequestOptions.signatureOf(new d_2(String.valueOf(lastAccessed.getTime()))))
					.into(imageView);
		}
	}

	public static void loadProfileImage(Context context, ImageView imageView, String profileImage, String gender) {

		// A non-empty URL wins; otherwise gender picks a default avatar, and any gender other than
		// M or F leaves the view untouched. gender must be non-null when no URL is given.
		if (profileImage != null && !profileImage.isEmpty()) {
			ImageLoader2.loadThumbnail(context, profileImage, imageView);
		} else if (gender.equals("M")) {
			ImageLoader2.loadResourceImage(context, R.drawable.male_user, imageView);
		} else if (gender.equals("F")) {
			ImageLoader2.loadResourceImage(context, R.drawable.female_user, imageView);
		}
	}

	public static void loadThumbnail(Context context, ImageView imageView, String imageUrl, Date lastAccessed) {

		int dp = 70;
		// Rounds dp to pixels: at density 2.0, 70 dp gives 140 + 0.5 = 140.5, truncated to 140.
		// context is dereferenced here, so it must be non-null.
		final int pixel = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
		imageUrl = imageUrl.replace("360p", "360st75");

		Glide.with(context)
				.load(imageUrl)
				.placeholder(R.drawable.default_image)
				.error(R.drawable.image_error)
				.override(pixel, pixel)
				.apply(RequestOptions.signatureOf(new d_2(String.valueOf(lastAccessed.getTime()))))
				.into(imageView);
	}

	public static void loadSizedImage(Context context, ImageView imageView, String imageUrl, Date lastAccessed, int dp) {

		final int pixel = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
		Glide.with(context)
				.asBitmap()
				.load(imageUrl)
				.placeholder(R.drawable.default_image)
				.error(R.drawable.image_error)
				.override(pixel, pixel)
				.apply(RequestOptions.signatureOf(new d_2(String.valueOf(lastAccessed.getTime()))))
				.into(imageView);
	}
}
