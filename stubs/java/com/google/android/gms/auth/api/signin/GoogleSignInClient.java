// Stand-in for Play services' GoogleSignInClient (play-services-auth, which can't be had here):
// its sign-in intent opens the stand-in sign-in activity (internal.SignInHubActivity), which signs
// in the local account at once.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

/** Client for Google sign-in with one set of options. */
public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Intent to start for a result; read that result with GoogleSignIn.getSignedInAccountFromIntent. */
    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class)
                .putExtra(SignInHubActivity.EXTRA_OPTIONS, options);
    }
}
