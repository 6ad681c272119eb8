package app.home;

import app.friends.FriendRepository;

public abstract class HomeFragmentInjector {
    /**
     * Writes the package-visible field directly, so this injector sits beside HomeFragment.
     */
    public static void injectFriendRepository(HomeFragment instance, FriendRepository friendRepository) {
        instance.firebaseRepo = friendRepository;
    }
}
