// Stand-in for Play services' Google sign-in entry point (play-services-auth, which can't be had
// here): hands out the stand-in client and reads the result that the stand-in sign-in activity
// (internal.SignInHubActivity) returns, as a completed play-services Task.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Entry point of Google sign-in: the client for some options and the account a sign-in yields. */
public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    /** A client whose sign-in intent asks for {@code options}. */
    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        // Options are passed on as given, null included, whereas Play services' getClient rejects
        // null options.
        return new GoogleSignInClient(context, options);
    }

    /**
     * The account in the result of the sign-in intent, or a failed task with an ApiException
     * carrying the result's status (12501 when the sign-in was cancelled; 8, internal error, when
     * there is no result at all).
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR));
        }
        GoogleSignInAccount account = data.getParcelableExtra(SignInHubActivity.EXTRA_ACCOUNT);
        if (account == null) {
            Status status = data.getParcelableExtra(SignInHubActivity.EXTRA_STATUS);
            return Tasks.forException(new ApiException(status != null ? status : Status.RESULT_INTERNAL_ERROR));
        }
        return Tasks.forResult(account);
    }
}
