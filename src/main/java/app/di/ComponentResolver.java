/*
 * Resolves a holder object to a typed component: a Component is cast directly, a ComponentManager
 * is asked for its component and resolved again, and anything else fails.
 */
package app.di;

import app.components.Component;
import app.components.ComponentManager;

public abstract class ComponentResolver {

    // Unwraps component managers until a component is reached, then casts it.
    public static <T> T resolve(Object obj, Class<T> componentClass) {
        if (obj instanceof Component) {
            // Class.cast throws ClassCastException when the component is not an instance of
            // componentClass.
            return componentClass.cast(obj);
        } else if (obj instanceof ComponentManager) {
            // Recursion unwraps nested managers one layer at a time until a Component is reached.
            return resolve(((ComponentManager) obj).getComponent(), componentClass);
        } else {
            // A null obj also falls through to here, and obj.getClass() then throws
            // NullPointerException before this exception is built.
            throw new IllegalStateException(String.format(
                    "Given component holder %s does not implement %s or %s",
                    obj.getClass(), Component.class, ComponentManager.class));
        }
    }
}
