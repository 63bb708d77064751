/*
 * Declares one preferences DataStore through the Context extension and exposes it as a singleton.
 * Also exposes as singletons a PreferenceRepository built on that store as TaskStatusStore, a
 * NotificationRepositoryImpl, and the AppPreferences instance. providePreferenceRepository
 * receives provideAppDataStore's result, so both share one store.
 */
package app.di3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.elrino.artimindchatbox.data.NotificationRepository
import com.elrino.artimindchatbox.data.NotificationRepositoryImpl
import com.elrino.artimindchatbox.utils.AppPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import prefs3.PreferenceRepository
import prefs3.TaskStatusStore
import javax.inject.Singleton

/**
 * preferencesDataStore keeps a single DataStore per file name in the process; a second DataStore
 * opened on app_data_store in the same process fails when used.
 */
private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_data_store")

/**
 * The app-wide stores the graph's factories ask for: the preferences DataStore, the task status
 * store over it, the notification repository and the shared AppPreferences.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule2 {
    @Provides
    @Singleton
    fun provideAppDataStore(@ApplicationContext context: Context): DataStore<Preferences> = context.appDataStore

    @Provides
    @Singleton
    fun provideAppRepository(): NotificationRepository = NotificationRepositoryImpl()

    @Provides
    @Singleton
    fun provideAppUtils(): AppPreferences = AppPreferences.getInstance()

    @Provides
    @Singleton
    fun providePreferenceRepository(dataStore: DataStore<Preferences>): TaskStatusStore = PreferenceRepository(dataStore)
}
