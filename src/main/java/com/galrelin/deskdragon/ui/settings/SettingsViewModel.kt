/*
 * Exposes the settings screen's user, loading flag, error and sign-out outcome as read-only
 * LiveData backed by private mutable holders. Creation starts a user fetch. The fetch and every
 * update set loading, await the repository inside viewModelScope, then pass the result to
 * handleUserResult, which clears loading and publishes either the returned user or a wrapped
 * error. Sign-out reports through signedOut instead and never touches loading.
 */
package com.galrelin.deskdragon.ui.settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galrelin.deskdragon.api.ApiError
import com.galrelin.deskdragon.models.User

import kotlinx.coroutines.launch

import app.api.ApiResult

import com.galrelin.deskdragon.utils.Resource

import app.repository.AuthRepository

class SettingsViewModel(private val authRepository: AuthRepository) : ViewModel() {
    private val mutableLoading = MutableLiveData<Boolean>()
    private val mutableError = MutableLiveData<Resource<ApiError>>()
    private val mutableUser = MutableLiveData<User>()
    private val mutableSignedOut = MutableLiveData<Boolean>()

    val loading: LiveData<Boolean>
        get() = mutableLoading
    val error: LiveData<Resource<ApiError>>
        get() = mutableError
    val user: LiveData<User>
        get() = mutableUser
    val signedOut: LiveData<Boolean>
        get() = mutableSignedOut

    val version = "Version 1.12.3 (43)"

    val enabled = true

    /**
     * Runs once when the ViewModel is created, so the user is requested before any screen observer
     * attaches; LiveData then hands the latest value to each observer when it subscribes.
     */
    init {
        getUser()
    }

    private fun getUser() = viewModelScope.launch {
        mutableLoading.value = true

        handleUserResult(authRepository.fetchUser())
    }

    /**
     * Loading is cleared before branching, so it ends on every status; any status other than
     * SUCCESS or ERROR leaves user and error as they were.
     */
    private fun handleUserResult(result: ApiResult<User>) {
        mutableLoading.value = false

        when (result.status) {
            ApiResult.Status.SUCCESS -> {
                mutableUser.value = result.data
            }
            ApiResult.Status.ERROR -> mutableError.value = Resource(result.error)
            else -> { }
        }
    }

    fun updateMultipleUserProperties(properties: Map<String, Any>) = viewModelScope.launch {
        mutableLoading.value = true

        handleUserResult(authRepository.updateUserProperties(properties))
    }

    fun updateName(name: String) = viewModelScope.launch {
        updateUser("name", name)
    }

    fun updateUser(key: String, value: Any) = viewModelScope.launch {
        mutableLoading.value = true

        handleUserResult(authRepository.updateUserProperties(mapOf(key to value)))
    }

    /**
     * On SUCCESS the repository's Boolean is published unchanged, and data must be non-null there
     * or the !! throws inside the coroutine.
     */
    fun signOut() = viewModelScope.launch {
        val result = authRepository.signOut()

        when (result.status) {
            ApiResult.Status.SUCCESS -> mutableSignedOut.value = result.data!!
            ApiResult.Status.ERROR -> mutableError.value = Resource(result.error)
            else -> { }
        }
    }

    fun updateMobile(mobile: String) {
        updateUser("mobile_number", mobile)
    }

    /** Sends one toggled preference; the settings screen's name for [updateUser]. */
    fun updateProperty(key: String, value: Any) = updateUser(key, value)

    /** True when the app runs in night mode; Deskdragon forces light mode at start-up. */
    val isDarkMode: Boolean
        get() = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
}
