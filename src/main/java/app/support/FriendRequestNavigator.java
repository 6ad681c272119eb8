package app.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.GsonBuilder;

import app.repository.SessionManager2;

import component.ComponentManager;

import weltelix.ui.friends.TabsFragment;

import dalsavia.com.weltelix.PendingFriendRequests;

/**
 * Opens the friend request screens in the hosting activity, in place of the current fragment. The context may be a
 * fragment's wrapped one (the Hilt fragments wrap theirs): the activity under it hosts the screen.
 */
public abstract class FriendRequestNavigator {

    private static Activity activityOf(Context context) {
        return (Activity) ComponentManager.findActivity(context);
    }

    /** The friend requests hub (the incoming requests), as Home's requests card opens it. */
    public static void openFriendRequests(Context context) {
        FragmentUtils.replaceFragment(activityOf(context), new TabsFragment(), TabsFragment.class.getSimpleName());
    }

    /**
     * The requests the user has sent from the search and that wait for an answer, each one cancellable. The user
     * goes in as JSON in the date format PendingFriendRequests reads.
     */
    public static void openAddFriendScreen(Context context) {
        Bundle args = new Bundle();
        args.putString("requestType", "SENT");
        args.putString("userJson", new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").serializeNulls().create()
                .toJson(SessionManager2.getInstance(context).getUser()));
        Fragment fragment = new PendingFriendRequests();
        fragment.setArguments(args);
        FragmentUtils.replaceFragment(activityOf(context), fragment, PendingFriendRequests.class.getSimpleName());
    }
}
