/*
 * Signs the user in with a Google or Microsoft token and publishes the outcome through three
 * LiveData streams: the authentication result, an error and a loading flag. Microsoft sign-in runs
 * in two stages. The repository's MSAL token request calls back into this view model, and its
 * success handler passes the account's ID token to authMicrosoft. Both login paths send the token,
 * the push-messaging token and the device's time-zone ID to the repository. They then pass the
 * reply to handleAuthResult, which clears loading before publishing data or error.
 */
package com.galrelin.deskdragon.ui.auth

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.messaging.FirebaseMessaging
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.exception.MsalException
import com.galrelin.deskdragon.api.ApiError
import app.api.ApiResult
import com.galrelin.deskdragon.models.Authentication
import app.repository.AuthRepository
import com.galrelin.deskdragon.utils.Resource
import com.galrelin.deskdragon.utils.safeLaunch

import kotlinx.coroutines.Job

import java.time.ZoneId

class AuthViewModel(private val repository: AuthRepository) : ViewModel() {
    private val mutableAuthResult = MutableLiveData<Resource<Authentication>>()
    private val authResult: LiveData<Resource<Authentication>> = mutableAuthResult
    private val mutableError = MutableLiveData<Resource<ApiError>>()
    private val error: LiveData<Resource<ApiError>> = mutableError
    private val mutableLoading = MutableLiveData(false)
    /**
     * Set asynchronously once Firebase returns the token, so a login started before then sends
     * null.
     */
    private var fcmToken: String? = null

    init {
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            fcmToken = it
        }
    }

    private fun handleAuthResult(result: ApiResult<Authentication>) {
        mutableLoading.value = false
        // Any status other than SUCCESS or ERROR only clears loading and publishes nothing.
        when (result.status) {
            ApiResult.Status.SUCCESS -> mutableAuthResult.value = Resource(result.data!!)
            ApiResult.Status.ERROR -> mutableError.value = Resource(result.error)
            else -> {}
        }
    }

    /**
     * Lets callers outside the login flows report a failure through the same error stream, ending
     * any loading state.
     */
    fun postError(error: ApiError) {
        mutableLoading.value = false
        mutableError.value = Resource(error)
    }

    fun authenticateWithMsal(fragment: Fragment) {
        mutableLoading.value = true
        repository.acquireMsalToken(fragment, object : AuthenticationCallback {
            override fun onCancel() {
                mutableLoading.value = false
            }

            override fun onError(exception: MsalException) {
                mutableLoading.value = false
                mutableError.value = Resource(ApiError(exception.localizedMessage))
            }

            override fun onSuccess(result: IAuthenticationResult) {
                // Loading drops here only briefly, because the block that authMicrosoft launches
                // sets it back to true.
                mutableLoading.value = false
                val idToken = result.account.idToken
                // Sends the field fcmToken, which may still be null; a null ID token throws at
                // this point.
                authMicrosoft(idToken!!, fcmToken)
            }
        })
    }

    fun authGoogle(token: String): Job {
        return viewModelScope.safeLaunch {
            mutableLoading.value = true
            // The zone is an ID string such as "Europe/Paris", not an offset.
            val zoneId = ZoneId.systemDefault().id
            handleAuthResult(repository.loginWithGoogle(token, fcmToken, zoneId))
        }
    }

    /**
     * The fcmToken parameter shadows the field, so each caller chooses which push token is sent.
     */
    fun authMicrosoft(token: String, fcmToken: String?): Job {
        return viewModelScope.safeLaunch {
            mutableLoading.value = true
            val zoneId = ZoneId.systemDefault().id
            handleAuthResult(repository.loginWithMicrosoft(token, fcmToken, zoneId))
        }
    }

    fun getErrorLiveData(): LiveData<Resource<ApiError>> = error

    /**
     * Hands out the mutable stream typed as read-only LiveData, which showLoading and the login
     * paths write to.
     */
    fun getLoading(): LiveData<Boolean> = mutableLoading

    fun getAuthLiveData(): LiveData<Resource<Authentication>> = authResult

    fun showLoading() {
        mutableLoading.value = true
    }
}
