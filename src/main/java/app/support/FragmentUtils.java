/*
 * Back-stack and fragment-swap helpers for the main activity's content frame. Entries added by
 * replaceFragment carry the back-stack name that popToFirstFragment later looks up.
 */
package app.support;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.ui.MainActivity;

public abstract class FragmentUtils {

    public static void popToFirstFragment(FragmentManager fm) {
        if (fm == null) {
            return;
        }

        // With the stack [A, B, C], the name of B is used and both B and C are popped inclusively,
        // which leaves A.
        int backStackCount = fm.getBackStackEntryCount();
        if (backStackCount > 1) {
            String firstFragmentName = fm.getBackStackEntryAt(1).getName();
            fm.popBackStack(firstFragmentName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public static void clearBackStack(FragmentManager fm) {
        // Despite the method's name, this pops only the top entry, and the pop runs
        // asynchronously.
        if (fm.getBackStackEntryCount() != 0) {
            fm.popBackStack();
        }
    }


    public static void replaceFragment(Activity activity, Fragment fragment, String backStackName) {

        // The activity must be a MainActivity or the cast throws; a null activity returns early.
        MainActivity appCompatActivity = (MainActivity) activity;
        if (appCompatActivity == null) {
            return;
        }

        FragmentManager fm = appCompatActivity.getSupportFragmentManager();
        if (fm == null) {
            return;
        }

        fm.beginTransaction()
                .replace(R.id.content_frame, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(backStackName)
                .commit();
    }
}
