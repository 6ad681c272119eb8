// signal.Mapper: RxJava's Function, from any value to any value.
package signal;

import io.reactivex.rxjava3.functions.Function;

public interface Mapper extends Function<Object, Object> {
}
