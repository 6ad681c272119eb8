/*
 * Adapts a producer into a ViewModelStoreOwner provider, calling the producer again on each
 * invocation.
 */
package app.workout2

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProvider(
    private val producer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer()
}
