/*
 * Signs users in by sending a Google or Microsoft ID token to the backend, together with the time
 * zone and whether the device uses a 12-hour clock. On success it keeps the returned API token in
 * preferences. Sign-out clears the push token on the server, blanks the stored API token and wipes
 * every local database table. User fetch and update pass straight through to the data source, and
 * Microsoft token acquisition passes straight through to the graph data source.
 */
package app.repository

import android.content.Context
import android.text.format.DateFormat
import androidx.fragment.app.Fragment
import app.api.DeskdragonDataSource
import app.graph.GraphDataSource
import app.api.ApiResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.identity.client.AuthenticationCallback
import com.galrelin.deskdragon.api.ApiError
import com.galrelin.deskdragon.api.requests.AuthRequest
import com.galrelin.deskdragon.api.requests.UserFcmTokenRequest
import com.galrelin.deskdragon.db.AppDatabase
import com.galrelin.deskdragon.models.Authentication
import com.galrelin.deskdragon.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthRepositoryImpl(
    private val datasource: DeskdragonDataSource,
    private val graphDatasource: GraphDataSource,
    private val database: AppDatabase,
    private val prefsRepository: PrefsRepository,
    private val context: Context
) : AuthRepository {

    private suspend fun storeApiToken(authentication: Authentication) {
        withContext(Dispatchers.IO) {
            val token = authentication.apiToken
            // Only the first six characters tag crash reports; take returns the whole string if it
            // is shorter.
            FirebaseCrashlytics.getInstance().setCustomKey("identifier", token.take(6))
            prefsRepository.saveApiToken(token)
        }
    }

    override suspend fun fetchUser(): ApiResult<User> {
        return datasource.getUser()
    }

    override suspend fun signOut(): ApiResult<Boolean> {
        try {
            // Runs before the stored token is blanked. Its returned result is ignored, so only a
            // thrown exception stops sign-out, and then neither the preferences nor the database
            // is cleared.
            datasource.updateUserFcmToken(UserFcmTokenRequest(null))
            prefsRepository.saveApiToken("")
            withContext(Dispatchers.IO) {
                // Runs on the IO dispatcher so the blocking wipe of all tables stays off the
                // caller's thread.
                database.clearAllTables()
            }
            return ApiResult.success(true)
        } catch (e: Exception) {
            return ApiResult.error(ApiError(e.localizedMessage))
        }
    }

    override suspend fun loginWithMicrosoft(
        idToken: String,
        pushNotificationToken: String?,
        timeZone: String,
    ): ApiResult<Authentication> {
        // Inverts the system setting, so a device set to 24-hour time sends false.
        val display12hClock = !DateFormat.is24HourFormat(context)
        val request =
            AuthRequest(idToken = idToken, pushNotificationToken = pushNotificationToken, timeZone = timeZone, display12hClock = display12hClock)
        val result = datasource.authMicrosoft(request)
        if (result.status == ApiResult.Status.SUCCESS) {
            // The result is assumed to carry data on SUCCESS. Any other status is returned
            // unchanged without storing a token.
            val authentication = result.data!!
            storeApiToken(authentication)
        }
        return result
    }

    override fun acquireMsalToken(
        fragment: Fragment,
        callback: AuthenticationCallback
    ) {
        // Not suspending: the token arrives later through the callback, not as a return value.
        graphDatasource.startMicrosoftLogin(fragment, callback)
    }

    override suspend fun updateUser(map: Map<String, Any>): ApiResult<User> {
        return datasource.updateUser(map)
    }

    override suspend fun loginWithGoogle(
        idToken: String,
        pushNotificationToken: String?,
        timeZone: String,
    ): ApiResult<Authentication> {
        val display12hClock = !DateFormat.is24HourFormat(context)
        val request = AuthRequest(idToken = idToken, pushNotificationToken = pushNotificationToken, timeZone = timeZone, display12hClock = display12hClock)
        // Same flow as the Microsoft login; only the backend endpoint differs.
        val result = datasource.authGoogle(request)
        if (result.status == ApiResult.Status.SUCCESS) {
            val authentication = result.data!!
            storeApiToken(authentication)
        }
        return result
    }
}
