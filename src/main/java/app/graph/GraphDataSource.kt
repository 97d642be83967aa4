/*
 * Starts an interactive sign-in. It builds an MSAL client from a raw resource and, once the client
 * exists, asks for a token with the scopes listed below. A token outcome and a failure to build
 * the client both reach the single AuthenticationCallback that the caller passes in.
 */
package app.graph

import android.content.Context
import androidx.fragment.app.Fragment
import com.galrelin.deskdragon.R
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalException

/**
 * Microsoft sign-in through MSAL, in the single-account mode configured by res/raw/msal_config.
 */
class GraphDataSource(private val context: Context) {

    /**
     * Creates the MSAL application and signs in interactively from the fragment's activity;
     * [callback] hears the outcome (also a failure to create the application, as onError).
     */
    fun startMicrosoftLogin(fragment: Fragment, callback: AuthenticationCallback) {
        PublicClientApplication.createSingleAccountPublicClientApplication(
            context,
            R.raw.msal_config,
            object : IPublicClientApplication.ISingleAccountApplicationCreatedListener {
                override fun onCreated(application: ISingleAccountPublicClientApplication) {
                    // The client is delivered through a listener, possibly later, and
                    // requireActivity throws if the fragment has no activity by then.
                    application.acquireToken(fragment.requireActivity(), SCOPES, callback)
                }

                override fun onError(exception: MsalException) {
                    callback.onError(exception)
                }
            })
    }

    private companion object {
        /** Scopes asked for: the signed-in user's profile. */
        val SCOPES = arrayOf("User.Read")
    }
}
