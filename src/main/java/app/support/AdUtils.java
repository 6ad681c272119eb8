/*
 * Ads are shown only to users that AppState reports as guests.
 */
package app.support;

import android.content.Context;

import app.repository.AppState;

public abstract class AdUtils {

	public static boolean shouldShowAds(Context context) {
		return AppState.getInstance().isGuest(context);
	}
}
