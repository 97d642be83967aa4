// Stand-in for MSAL's AuthenticationCallback (the Microsoft Authentication Library, which can't be
// had here): how the MSAL stand-in reports an interactive sign-in, on the main thread.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

/** Outcome of an interactive token request. */
public interface AuthenticationCallback {
    /** The account signed in and its tokens. */
    void onSuccess(IAuthenticationResult authenticationResult);

    /** The sign-in failed. */
    void onError(MsalException exception);

    /** The user cancelled the sign-in. */
    void onCancel();
}
