package di;

import dalsavia.com.weltelix.ui.MainActivity;

/** The activity component's side of MainActivity's member injection. */
public interface MainActivityComponentInjector {
    void injectMainActivity(MainActivity mainActivity);
}
