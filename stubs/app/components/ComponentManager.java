// app.components.ComponentManager: Hilt's GeneratedComponentManager; getComponent is its generatedComponent.
package app.components;

import dagger.hilt.internal.GeneratedComponentManager;

public interface ComponentManager extends GeneratedComponentManager<Object> {
    default Object getComponent() {
        return generatedComponent();
    }
}
