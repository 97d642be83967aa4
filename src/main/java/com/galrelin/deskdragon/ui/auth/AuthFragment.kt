/*
 * Sign-in screen offering Google and MSAL login, plus a terms line with two tappable phrases.
 * onViewCreated first binds and observes the AuthViewModel, then wires the click listeners. Google
 * sign-in goes through an activity-result launcher whose result becomes either an authGoogle call
 * with the ID token or a posted error. MSAL sign-in is handed to the view model with the fragment
 * itself. Error emissions appear as alert dialogs, and any auth emission navigates to the main
 * fragment.
 */
package com.galrelin.deskdragon.ui.auth

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.AuthFragmentDirections
import base.BaseFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.galrelin.deskdragon.R
import com.galrelin.deskdragon.api.ApiError
import com.galrelin.deskdragon.utils.simpleAlert
import contracts.GoogleSignInContract
import app.databinding.BaseAuthBinding
import app.api.ApiResult

class AuthFragment: BaseFragment<BaseAuthBinding>()
{

    /*****
     * COMPANION OBJECT
     *****/

    companion object
    {

    }



    /*****
     * ABSTRACT PROPERTIES
     *****/

    override val layoutId: Int = R.layout.fragment_auth



    /*****
     * PRIVATE PROPERTIES
     *****/

    private val viewModel: AuthViewModel by viewModels()



    /**
     * Declared as a property initializer because activity-result launchers must be registered
     * before the fragment reaches the CREATED state.
     */
    private val signInLauncher = registerForActivityResult(GoogleSignInContract())
    { result ->
        result.handleSignInResult()
    }



    /*****
     * PRIVATE METHODS
     *****/

    private fun BaseAuthBinding.setupListeners()
    {
        let {
            it.tvSigninTerms.applyTermsSpans()
            it.btnGoogleSignIn.setOnClickListener { view ->
                viewModel.showLoading()
                // Loading is shown before the launch, so the loading state is already set while
                // the Google sign-in flow is open.
                signInLauncher.launch("google_sign_in")
            }
            // Here the view model receives the fragment and drives MSAL sign-in itself, with no
            // launcher involved.
            it.btnMsSignIn.setOnClickListener { view ->
                viewModel.authenticateWithMsal(this@AuthFragment)
            }
        }
    }



    private fun showAlert(message: String) {
        simpleAlert(context, message)?.show()
    }


    private fun observeViewModel()
    {
        binding.viewModel = viewModel
        // With a lifecycle owner set, binding expressions in the layout observe the view model's
        // LiveData and stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.getErrorLiveData().observe(viewLifecycleOwner) {
            // An alert appears only for emissions whose data holds an error.
            it.data?.let { error -> showAlert(error.message!!) }
        }
        viewModel.getAuthLiveData().observe(viewLifecycleOwner) {
            // Navigation happens on every emission, whatever value it carries.
            navigateAfterAuth()
        }
        viewModel.getLoading().observe(viewLifecycleOwner) {  }
    }



    private fun ApiResult<GoogleSignInAccount>.handleSignInResult()
    {
        // Any status other than SUCCESS or ERROR, such as an in-progress state, is ignored.
        when(status)
        {
            ApiResult.Status.SUCCESS -> viewModel.authGoogle(data?.idToken!!)
            // The error is posted back through the view model as an ApiError instead of being
            // shown directly.
            ApiResult.Status.ERROR -> viewModel.postError(ApiError(message = error!!.message))
            else -> { }
        }
    }


    private fun navigateAfterAuth()
    {
        val action = AuthFragmentDirections.actionAuthFragmentToNewMainFragment()
        findNavController().navigate(action)
    }


    private fun TextView.applyTermsSpans()
    {
        // If the fragment has no context, the method does nothing and the text set in the layout
        // stays unstyled.
        this@AuthFragment.context?.let { context ->
            val terms = SpannableStringBuilder(context.getString(R.string.signin_terms))
            val startTerms = terms.indexOf("Deskdragon Terms")
            val startPolicy = terms.indexOf("Privacy Policy")
            val typedValue = TypedValue()
            // colorPrimary is resolved from the current theme, and the data field holds its color
            // value when the attribute is a plain color.
            context.theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
            val accentColor = typedValue.data
            // Each range gets its own span objects because setting the same span instance a second
            // time moves it rather than adding it again.
            val boldTerms = StyleSpan(Typeface.BOLD)
            val accentTerms = ForegroundColorSpan(accentColor)
            val boldPolicy = StyleSpan(Typeface.BOLD)
            val accentPolicy = ForegroundColorSpan(accentColor)
            val clickableTerms = object: ClickableSpan()
            {
                override fun onClick(widget: View)
                {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appsite.example/terms"))
                    startActivity(intent)
                }
                override fun updateDrawState(ds: TextPaint)
                {
                    super.updateDrawState(ds)
                    // Only the underline is removed; the accent span added below sets the visible
                    // color.
                    ds.isUnderlineText = false
                }
            }
            val clickablePolicy = object: ClickableSpan()
            {
                override fun onClick(widget: View)
                {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appsite.example/privacy"))
                    startActivity(intent)
                }
                override fun updateDrawState(ds: TextPaint)
                {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }
            // 16 is the length of "Deskdragon Terms": if the phrase starts at 30, the three spans
            // cover indices 30 to 45.
            terms.setSpan(clickableTerms, startTerms, startTerms+16, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            terms.setSpan(boldTerms, startTerms, startTerms+16, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            terms.setSpan(accentTerms, startTerms, startTerms+16, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            // 14 is the length of "Privacy Policy", so these spans cover exactly that phrase.
            terms.setSpan(clickablePolicy, startPolicy, startPolicy + 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            terms.setSpan(boldPolicy, startPolicy, startPolicy + 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            terms.setSpan(accentPolicy, startPolicy, startPolicy + 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            this.text = terms
            // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan
            // onClick handlers.
            movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight hides the background flash that marks a tapped link.
            setHighlightColor(Color.TRANSPARENT)
        }
    }



    /*****
     * OVERRIDE METHODS
     *****/

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the listeners, so any result triggered by a tap already
        // has an observer.
        observeViewModel()
        binding.setupListeners()
    }

}
