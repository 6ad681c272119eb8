package di;

import dalsavia.com.weltelix.ui.YouApplication;

/** The application component's side of YouApplication's member injection. */
public interface YouApplicationComponentInjector {
    void injectYouApplication(YouApplication youApplication);
}
