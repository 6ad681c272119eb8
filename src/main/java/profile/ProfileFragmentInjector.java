package profile;

import app.friends.FriendRepository;
import app.friends.profile.ProfileFragment;

public abstract class ProfileFragmentInjector {
    /**
     * Sets the repository the profile's friend actions go through, before the fragment's view is
     * created.
     */
    public static void injectFriendRepository(ProfileFragment instance, FriendRepository friendRepository) {
        instance.friendManager = friendRepository;
    }
}
