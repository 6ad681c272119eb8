package injection;

import dagger.hilt.internal.GeneratedComponentManager;

/** A fragment that holds its Hilt component; Hilt's runtime reads it through generatedComponent(). */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
}
