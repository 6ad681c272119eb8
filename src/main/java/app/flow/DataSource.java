/*
 * Declares a source that exposes a Flow of data and an execute call taking a two-argument consumer
 * and a Continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public interface DataSource {
    Flow getData();
    Object execute(
            Function2 consumer, Continuation continuation);
}
