/*
 * Assigns a FriendRepository to the package-private field of a FriendRequestsFragment, so code
 * outside that class can set it.
 */
package weltelix.ui.friends;

import app.friends.FriendRepository;

public abstract class FragmentFieldInjector {

    public static void injectFriendsRepository(FriendRequestsFragment instance,
                                               FriendRepository friendsRepository)
    {
        instance.friendsRepository = friendsRepository;
    }

}
