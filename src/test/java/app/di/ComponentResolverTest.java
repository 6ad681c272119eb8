/*
 * Checks ComponentResolver.resolve. It follows ComponentManager lambdas, here two levels deep,
 * down to the component, and returns a component it is given directly. It throws
 * IllegalStateException for a holder that is neither, and ClassCastException when the component it
 * finds is not of the requested type.
 */
package app.di;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.components.Component;
import app.components.ComponentManager;
import org.junit.Test;

/** ComponentResolver unwraps component managers down to the component. */
public class ComponentResolverTest {
    interface AppComponent extends Component {
    }

    @Test
    public void resolvesThroughManagersAndRejectsOtherHolders() {
        AppComponent component = new AppComponent() { };
        // Each manager is a lambda that returns what it wraps: outer gives inner, and inner gives
        // the component.
        ComponentManager inner = () -> component;
        ComponentManager outer = () -> inner;

        assertSame(component, ComponentResolver.resolve(outer, AppComponent.class));
        assertSame(component, ComponentResolver.resolve(component, Component.class));
        assertThrows(IllegalStateException.class, () -> ComponentResolver.resolve("holder", AppComponent.class));
        // An anonymous Component that is not an AppComponent is reached but fails the cast.
        assertThrows(ClassCastException.class, () -> ComponentResolver.resolve(new Component() { }, AppComponent.class));
    }
}
