// deferred.LazyProvider: the Provider of a component Firebase resolves late (its transport factory).
package deferred;

import javax.inject.Provider;

public interface LazyProvider extends Provider<Object> {
}
