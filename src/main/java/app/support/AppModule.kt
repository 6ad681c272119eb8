package app.support

import android.content.Context
import app.friends.FriendRepository
import app.api.ApiClient

/**
 * The app's singletons for the application component: one ApiClient, and the FriendRepository
 * built on it. ClientProvider and RepositoryProvider hand these on.
 */
object AppModule {
    fun provideApiClient(context: Context): ApiClient = ApiClient(context)

    fun provideFriendRepository(apiClient: ApiClient): FriendRepository = FriendRepository(apiClient)
}
