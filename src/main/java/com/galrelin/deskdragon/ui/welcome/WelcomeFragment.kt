/*
 * Shows the welcome screen from the fragment_welcome layout and moves on when the get-started
 * button is tapped. The binding comes from the base class, and onViewCreated wires the button
 * after the super call. Each tap checks the current destination before navigating, so rapid repeat
 * taps cause only one navigation.
 */
package com.galrelin.deskdragon.ui.welcome

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.WelcomeBindingBase
import com.galrelin.deskdragon.R
import base.BaseFragment
import common.WelcomeFragmentDirections

class WelcomeFragment : BaseFragment<WelcomeBindingBase>() {

    override val layoutId: Int
        get() = R.layout.fragment_welcome
    private val viewModel: WelcomeViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindNextButton(binding)
    }

    private fun bindNextButton(binding: WelcomeBindingBase) {
        binding.btnGetStarted.setOnClickListener {
            val action = WelcomeFragmentDirections.toNextDirections()
            // A second quick tap finds sign-in current already, which has no such action, so only
            // the welcome screen navigates.
            if (findNavController().currentDestination?.id == R.id.welcomeFragment) {
                findNavController().navigate(action)
            }
        }
    }
}
