/*
 * Contract through which HiltFragmentBase fills in a FriendRequestsFragment's dependencies, once,
 * on attach.
 */
package weltelix.ui.friends;

public interface FragmentInjector {
  void inject(FriendRequestsFragment requestsFragment);
}
