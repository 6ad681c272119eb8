// inject.InstanceProvider: the javax.inject Provider that Firebase's generated factories take.
package inject;

import javax.inject.Provider;

public interface InstanceProvider extends Provider<Object> {
}
