package app.home;

import component.ComponentFragment;
import di.FragmentComponent;

/** HomeFragment's Hilt base: its FriendRepository is set on the first attach. */
public abstract class BaseHomeFragment extends ComponentFragment {
    @Override
    protected void inject(FragmentComponent component) {
        component.injectHomeFragment((HomeFragment) this);
    }
}
