package app.friends.profile;

import component.ComponentFragment;
import di.FragmentComponent;

/** ProfileFragment's Hilt base: its FriendRepository is set on the first attach. */
public abstract class BaseProfileFragment extends ComponentFragment {
    @Override
    protected void inject(FragmentComponent component) {
        component.injectProfileFragment((ProfileFragment) this);
    }
}
