/*
 * Lazily builds one preferences DataStore per delegate on the first read of the delegated Context
 * property, then returns that same instance on every later read. getValue checks the volatile
 * field without locking, then checks it again under the lock, so concurrent first reads create a
 * single store. That store is configured with the corruption handler, the migrations produced from
 * the application context, the scope, and a file named by name.
 */
package app.preferences

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class DataStoreDelegate(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    /**
     * Volatile lets the unlocked first check in getValue see a store assigned inside the lock by
     * another thread.
     */
    @Volatile
    private var dataStore: DataStore<Preferences>? = null
    private val lock = Any()

    override fun getValue(
        thisRef: Context,
        property: KProperty<*>
    ): DataStore<Preferences> {
        // Double-checked locking so the store is created only once per delegate
        return dataStore ?: synchronized(lock) {
            if (dataStore == null) {
                // Migrations and the file path both receive the application context, not thisRef.
                val applicationContext = thisRef.applicationContext

                dataStore = PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope
                ) {
                    applicationContext.preferencesDataStoreFile(name)
                }
            }
            return dataStore!!
        }
    }
}
