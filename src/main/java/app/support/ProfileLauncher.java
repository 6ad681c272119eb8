/*
 * Opens a profile by replacing the current fragment with a ProfileFragment whose arguments hold
 * userID under UserID and targetUserID under ProfileUserID, tagged with the fragment's simple
 * class name.
 */
package app.support;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.friends.profile.ProfileFragment;

public abstract class ProfileLauncher {

    public static void openProfile(Activity activity, String userID, String targetUserID) {
        Bundle bundle = new Bundle();
        bundle.putString("UserID", userID);
        bundle.putString("ProfileUserID", targetUserID);

        Fragment fragment = new ProfileFragment();
        fragment.setArguments(bundle);

        FragmentUtils.replaceFragment(activity, fragment, ProfileFragment.class.getSimpleName());
    }
}
