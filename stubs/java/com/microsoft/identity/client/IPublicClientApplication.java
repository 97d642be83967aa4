// Stand-in for MSAL's IPublicClientApplication (the Microsoft Authentication Library, which can't
// be had here): the MSAL stand-in's client application and the listener its creation reports to.
package com.microsoft.identity.client;

import android.app.Activity;

import com.microsoft.identity.client.exception.MsalException;

/** A public client application that gets tokens interactively. */
public interface IPublicClientApplication {
    /**
     * Signs in interactively from {@code activity} for {@code scopes}; {@code callback} hears the
     * outcome on the main thread.
     */
    void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback);

    /** Hears, on the main thread, the outcome of creating a single-account application. */
    interface ISingleAccountApplicationCreatedListener {
        void onCreated(ISingleAccountPublicClientApplication application);

        void onError(MsalException exception);
    }
}
