/*
 * Static navigation helpers that start activities from a caller Activity or swap in the
 * subscription tabs fragment. The login, cleared and free-workout paths finish the caller after
 * starting the target, while openActivity leaves it on the back stack. openTab relies on
 * replaceFragment, inherited from FragmentUtils.
 */
package app.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.membership.SubscriptionTabsFragment;
import dalsavia.com.weltelix.ui.login.LoginActivity;

public abstract class ActivityNavigator extends FragmentUtils {

	public static void openLoginScreen(Activity activity) {

		Intent i = new Intent(activity, LoginActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("UI", 2);
		i.putExtras(bundle);
		activity.startActivity(i);
		activity.finish();
	}

	public static void redirectToLogin(Activity activity) {
		openLoginScreen(activity);
	}

	public static void openClearedActivity(Activity activity, Class cl) {
		Intent i = new Intent(activity, cl);
		// NEW_TASK with CLEAR_TASK clears the task before the target starts, so the target becomes
		// the only activity and Back does not return to earlier screens.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(i);
		activity.finish();
	}

	public static void openFreeWorkoutActivity(Activity activity, Class cl) {
		Intent i = new Intent(activity, cl);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		Bundle mBundle = new Bundle();
		// Same cleared start as openClearedActivity, plus a FreeWorkout=true extra for the target
		// to read.
		mBundle.putBoolean("FreeWorkout", true);
		i.putExtras(mBundle);
		activity.startActivity(i);
		activity.finish();
	}

	public static void openActivity(Activity activity, Class cl) {
		Intent i = new Intent(activity, cl);
		activity.startActivity(i);
	}

	public static void openHomeTab(Activity activity) {
		openTab(activity, 0);
	}

	public static void openTab(Activity activity, int tabNo) {
		androidx.fragment.app.Fragment fragment = new SubscriptionTabsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("TabNo", tabNo);
		// The fragment gets its starting tab from the TabNo argument and is tagged with its
		// class's simple name; openHomeTab passes 0.
		fragment.setArguments(bundle);
		replaceFragment(activity, fragment, SubscriptionTabsFragment.class.getSimpleName());
	}
}
