package di;

import injection.ComponentHolder;

/** The component holder of friends.GeneratedBaseFragment (see injection.ComponentHolder). */
public interface GeneratedComponent extends ComponentHolder {
}
