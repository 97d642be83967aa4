// Stand-in for Play services' Google sign-in activity (play-services-auth, which can't be had
// here): signs in the local account named by the system property "signin.google.account"
// ("email" or "Name <email>", default alex@example.com) and finishes at once with RESULT_OK and
// the account in its result, or with RESULT_CANCELED and status 12501 (sign-in cancelled) when
// the property "signin.google.result" is "cancel".
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import java.util.HashSet;

import signin.LocalAccount;

/** Finishes at once with the sign-in result for the options in its intent. */
public class SignInHubActivity extends Activity {
    /** Intent extra: the GoogleSignInOptions asked for. */
    public static final String EXTRA_OPTIONS = "signInOptions";
    /** Result extra: the signed-in GoogleSignInAccount (absent when the sign-in did not succeed). */
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";
    /** Result extra: the Status of the sign-in. */
    public static final String EXTRA_STATUS = "googleSignInStatus";
    /** Status code of a sign-in the user cancelled. */
    public static final int SIGN_IN_CANCELLED = 12501;

    /** Issuer of the id tokens handed out here, as the backend stand-in expects. */
    private static final String ISSUER = "local-google";
    /** Lifetime of the id token, in seconds. */
    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows nothing and finishes within onCreate, whereas the real activity lets the user pick
        // an account and consent; only the cancel property makes it fail, never a network or
        // account error.
        Intent result = new Intent();
        if ("cancel".equals(System.getProperty("signin.google.result", "ok"))) {
            result.putExtra(EXTRA_STATUS, new Status(SIGN_IN_CANCELLED, "Sign in action cancelled"));
            setResult(RESULT_CANCELED, result);
        } else {
            GoogleSignInOptions options = getIntent().getParcelableExtra(EXTRA_OPTIONS);
            LocalAccount local = LocalAccount.fromSetting("signin.google.account", ISSUER);
            // zaa is the library's factory: (id, idToken, email, displayName, givenName,
            // familyName, photoUrl, expirationTimeSecs, obfuscatedIdentifier, grantedScopes).
            // The id token is handed out only when the options asked for one.
            GoogleSignInAccount account = GoogleSignInAccount.zaa(local.sub,
                    options != null && options.isIdTokenRequested() ? local.idToken : null,
                    local.email, local.name, null, null, null,
                    System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_SECONDS, local.sub,
                    options != null ? new HashSet<>(options.getScopes()) : new HashSet<>());
            result.putExtra(EXTRA_ACCOUNT, account);
            result.putExtra(EXTRA_STATUS, Status.RESULT_SUCCESS);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
