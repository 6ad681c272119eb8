/*
 * Hides or titles the MainActivity banner by casting the given activity. A non-MainActivity throws
 * ClassCastException, and only navigateToDashboard ignores null.
 */
package app.support;

import android.app.Activity;

import dalsavia.com.weltelix.ui.MainActivity;

public abstract class MainActivityNavigator {

	public static void navigateToDashboard(Activity activity) {
		if (activity == null) {
			return;
		}
		MainActivity m = (MainActivity) activity;
		m.hideBanner();
	}

	public static void setToolbarTitle(Activity activity, String title) {
		MainActivity m = (MainActivity) activity;
		m.showBanner(title);
	}
}
