/*
 * Chooses the ViewModel factory when invoked. If the lazily resolved owner provides a default
 * factory, that one is returned.
 */
package app.workout2

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class FactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val o = owner.value
        val factoryPromise = if (o is HasDefaultViewModelProviderFactory) {
            o.defaultViewModelProviderFactory
        } else {
            null
        }
        // Falls back to the fragment's own default factory when the owner offers none.
        return factoryPromise ?: fragment.defaultViewModelProviderFactory
    }
}
