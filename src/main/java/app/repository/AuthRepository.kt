/*
 * Contract for sign-in and the user profile. acquireMsalToken obtains a token from the identity
 * library, and each login call takes an identity token together with an optional push token and
 * the device time zone, returning an Authentication. Every call reports through ApiResult. getUser
 * and updateUserProperties are default methods that only forward to fetchUser and updateUser.
 */
package app.repository

import androidx.fragment.app.Fragment
import app.api.ApiResult
import com.galrelin.deskdragon.models.Authentication
import com.galrelin.deskdragon.models.User
import com.microsoft.identity.client.AuthenticationCallback

/**
 * Sign-in, sign-out and the signed-in user's profile. A successful login stores the API token.
 */
interface AuthRepository {
    /** Starts the Microsoft sign-in from [fragment]; the result goes to [callback]. */
    fun acquireMsalToken(fragment: Fragment, callback: AuthenticationCallback)

    /**
     * pushNotificationToken is nullable, so a login can proceed without a push token.
     */
    suspend fun loginWithGoogle(
        idToken: String,
        pushNotificationToken: String?,
        timeZone: String,
    ): ApiResult<Authentication>

    suspend fun loginWithMicrosoft(
        idToken: String,
        pushNotificationToken: String?,
        timeZone: String,
    ): ApiResult<Authentication>

    suspend fun fetchUser(): ApiResult<User>

    /** Same as [fetchUser]. */
    suspend fun getUser(): ApiResult<User> = fetchUser()

    /** Sends the given user fields (JSON key to value) and returns the updated user. */
    suspend fun updateUser(map: Map<String, Any>): ApiResult<User>

    /** Same as [updateUser]. */
    suspend fun updateUserProperties(map: Map<String, Any>): ApiResult<User> = updateUser(map)

    /** Clears the push token on the server, the stored API token and the local tables. */
    suspend fun signOut(): ApiResult<Boolean>
}
