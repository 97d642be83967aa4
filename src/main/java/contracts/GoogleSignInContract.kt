/*
 * Wraps Google sign-in as an activity result contract: createIntent builds the sign-in screen, and
 * parseResult turns what it returns into an ApiResult.
 */
package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.api.ApiResult
import com.galrelin.deskdragon.R
import com.galrelin.deskdragon.api.ApiError
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

/**
 * Google sign-in as an activity result: asks for an id token for the backend's web client id and
 * the e-mail address, and yields the signed-in account or the sign-in's error. The input only
 * names the request.
 */
class GoogleSignInContract : ActivityResultContract<String, ApiResult<GoogleSignInAccount>>() {

    /**
     * The id token is requested for the web client id in the string resources, and the e-mail is
     * requested as well.
     */
    override fun createIntent(context: Context, input: String): Intent {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        // A new sign-in client is built with these options on every call.
        return GoogleSignIn.getClient(context, options).signInIntent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ApiResult<GoogleSignInAccount> {
        return try {
            // getResult throws ApiException when sign-in failed or was cancelled, and that lands
            // in the catch below.
            ApiResult.success(GoogleSignIn.getSignedInAccountFromIntent(intent).getResult(ApiException::class.java))
        } catch (e: ApiException) {
            // Only the exception's message goes into the ApiError.
            ApiResult.error(ApiError(e.message))
        }
    }
}
