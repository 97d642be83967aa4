package app.repository

import kotlinx.coroutines.flow.Flow

/**
 * Locally stored settings: the API token that authorises the server calls.
 */
interface PrefsRepository {
    /** The stored API token, "" when none is stored; emits again whenever it changes. */
    fun apiToken(): Flow<String>

    suspend fun saveApiToken(apiToken: String)
}
