/*
 * Stores the API token in a Preferences DataStore and reads it back as a flow. saveApiToken writes
 * through edit, and every apiToken collector then receives the new value. The flow emits again on
 * any change to the store, including changes to other keys.
 */
package app.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

data class PrefsRepositoryImpl(
    private val dataStore: DataStore<Preferences>
) : PrefsRepository {
    /**
     * A missing token comes out as the empty string, so collectors never get null.
     */
    override fun apiToken(): Flow<String> = dataStore.data.map { prefs -> prefs[apiTokenKey] ?: "" }


    override suspend fun saveApiToken(apiToken: String) {
        // The edit is applied atomically, and the new value reaches apiToken collectors through
        // the data flow.
        dataStore.edit { prefs -> prefs[apiTokenKey] = apiToken }
    }

    companion object {
        private val DARK_MODE_KEY = booleanPreferencesKey("pref_dark_mode")
        private val API_TOKEN_KEY = stringPreferencesKey("pref_api_token")
        private val FCM_TOKEN_KEY = stringPreferencesKey("pref_fcm_token")
        /**
         * Only the token key is exposed; the other keys stay private.
         */
        val apiTokenKey: Preferences.Key<String> get() = API_TOKEN_KEY
    }
}
