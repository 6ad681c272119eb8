// factory.InstanceFactory: Dagger's Factory (an unscoped Provider) that Firebase's generated factories implement.
package factory;

import dagger.internal.Factory;

public interface InstanceFactory extends Factory<Object> {
}
