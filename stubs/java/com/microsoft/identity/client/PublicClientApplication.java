// Stand-in for MSAL's PublicClientApplication (the Microsoft Authentication Library, which can't be
// had here). Creation reads the JSON configuration resource (client_id required, account_mode must
// be "SINGLE"). acquireToken signs in, on the main thread, the local account named by the system
// property "signin.microsoft.account" ("email" or "Name <email>", default alex@example.com) and
// hands out an unsigned id token with issuer "local-microsoft"; the property
// "signin.microsoft.result" = "cancel" makes it call onCancel(), = "fail" onError().
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.identity.client.exception.MsalException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import signin.LocalAccount;

/** Public client application of the single-account mode, configured by a JSON resource. */
public class PublicClientApplication implements ISingleAccountPublicClientApplication {
    /** Issuer of the id tokens handed out here, as the backend stand-in expects. */
    private static final String ISSUER = "local-microsoft";

    private PublicClientApplication() {
    }

    /**
     * Reads the configuration in raw resource {@code configFileResourceId} and reports the
     * application, or why it could not be made, to {@code listener} on the main thread.
     */
    public static void createSingleAccountPublicClientApplication(
            Context context, int configFileResourceId,
            IPublicClientApplication.ISingleAccountApplicationCreatedListener listener) {
        JSONObject config;
        try (InputStream in = context.getResources().openRawResource(configFileResourceId)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            config = new JSONObject(bytes.toString(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            MsalException error = new MsalException("The MSAL configuration cannot be read: " + e.getMessage());
            onMainThread(() -> listener.onError(error));
            return;
        }
        if (config.optString("client_id").isEmpty()) {
            onMainThread(() -> listener.onError(new MsalException("The MSAL configuration has no client_id.")));
        } else if (!"SINGLE".equals(config.optString("account_mode"))) {
            onMainThread(() -> listener.onError(new MsalException(
                    "AccountMode in configuration is not set to single. Cannot initialize single account PublicClientApplication.")));
        } else {
            onMainThread(() -> listener.onCreated(new PublicClientApplication()));
        }
    }

    private static void onMainThread(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    @Override
    public void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback) {
        // Unlike MSAL, which shows a browser or broker sign-in to the user, this stub never shows
        // any UI and ignores the activity and scopes: a system property picks the outcome, and
        // success returns a locally built unsigned id token.
        String outcome = System.getProperty("signin.microsoft.result", "ok");
        if ("cancel".equals(outcome)) {
            onMainThread(callback::onCancel);
        } else if ("fail".equals(outcome)) {
            onMainThread(() -> callback.onError(new MsalException("The Microsoft sign-in failed.")));
        } else {
            String idToken = LocalAccount.fromSetting("signin.microsoft.account", ISSUER).idToken;
            IAccount account = () -> idToken;
            IAuthenticationResult result = () -> account;
            onMainThread(() -> callback.onSuccess(result));
        }
    }
}
