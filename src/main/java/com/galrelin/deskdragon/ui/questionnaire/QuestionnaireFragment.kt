package com.galrelin.deskdragon.ui.questionnaire

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.QuestionnaireBinding
import com.galrelin.deskdragon.R
import com.galrelin.deskdragon.utils.simpleAlert
import base.BaseFragment
import com.galrelin.deskdragon.utils.Logger
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Hosts one questionnaire: failed loads, server notices and completion are shown as dialogs that
 * may pop back off this screen.
 */
class QuestionnaireFragment : BaseFragment<QuestionnaireBinding>() {

    private val viewModel: QuestionnaireViewModel by viewModels()

    @LayoutRes
    override val layoutId = R.layout.fragment_questionnaire

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        // Lets the layout's binding expressions observe the view model's LiveData, tied to this
        // fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.toolbar.setNavigationOnClickListener { navigateUp(it) }
        observeState(binding)
    }

    private fun navigateUp(view: View) {
        findNavController().navigateUp()
    }

    private fun observeState(binding: QuestionnaireBinding) {
        viewModel.submitError.observe(viewLifecycleOwner, { msg ->
            simpleAlert(context, msg)?.show()
        })

        viewModel.loadError.observe(viewLifecycleOwner, { msg ->
            context?.let {
                val dialog = MaterialAlertDialogBuilder(requireContext())
                    .setMessage(msg)
                    .setNegativeButton("Dismiss") { _, _ ->
                        //navigate back if the question screen is still the current destination
                        val shouldPop =
                            findNavController().currentDestination?.id == R.id.questionFragment
                        if (shouldPop) {
                            findNavController().popBackStack()
                        }
                    }
                    .create()
                dialog.setTitle("Error")
                // The second card is hidden before the error dialog appears, so a failed or
                // completed load leaves it hidden even after Dismiss.
                binding.secondCard.visibility = View.GONE
                dialog.show()
            }
        })

        viewModel.banner.observe(viewLifecycleOwner, {
            it?.let { (title, message) ->
                context?.let {
                    // The dialog cannot be cancelled, so Dismiss is the only way out and always
                    // runs the pop-or-stay choice below.
                    val dialog = MaterialAlertDialogBuilder(requireContext())
                        .setCancelable(false)
                        .setMessage(message)
                        .setPositiveButton("Dismiss") { _, _ ->
                            val resp = viewModel.response.value
                            // Pops under the same conditions buildBanner titles "Survey
                            // Completed"; a plain notice leaves the user on the screen, with the
                            // current question's card shown again. A null response yields null,
                            // which means stay.
                            val shouldPop =
                                resp?.let { it.performActionDoNotAskFurtherQuestions || resp.instanceCompletedAt != null }
                            if (shouldPop == true) {
                                findNavController().popBackStack()
                            } else {
                                Logger.debug("should just dismiss banner")
                                viewModel.bannerDismissed()
                            }
                        }
                        .create()
                    dialog.setTitle(title)
                    // The first card is hidden while a banner shows; when Dismiss keeps the user
                    // here it clears the response, and the binding shows the card again.
                    binding.firstCard.visibility = View.GONE
                    dialog.show()
                }
            }
        })

    }
}
