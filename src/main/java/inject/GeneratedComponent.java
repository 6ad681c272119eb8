package inject;

import injection.ComponentHolder;

/** The component holder of HiltFragmentBase (see injection.ComponentHolder). */
public interface GeneratedComponent extends ComponentHolder {
}
