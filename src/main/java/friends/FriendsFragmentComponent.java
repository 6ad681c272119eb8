/*
 * Injects a FriendsFragment; GeneratedBaseFragment casts its generated component to this type.
 */
package friends;

public interface FriendsFragmentComponent {
   void inject(FriendsFragment fragment);
}
