/*
 * Assigns a repository directly to the package-private friendRepository field of a
 * FriendsFragment.
 */
package friends;

import app.friends.FriendRepository;

public abstract class FriendsFragmentInjector {
   public static void injectFriendRepository(FriendsFragment f, FriendRepository repo) {
      f.friendRepository = repo;
   }
}
