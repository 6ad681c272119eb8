/*
 * Builds view models for a ViewModelProvider, wiring AuthViewModel with auth and user repositories
 * made from the given context; any class that AuthViewModel cannot be assigned to throws
 * IllegalArgumentException.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.AuthRepository
import app.repository.UserRepository

class ViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AuthViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AuthViewModel(AuthRepository(context),UserRepository(context)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
