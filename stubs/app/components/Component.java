// app.components.Component: Hilt's GeneratedComponent (marks a generated component).
package app.components;

import dagger.hilt.internal.GeneratedComponent;

public interface Component extends GeneratedComponent {
}
