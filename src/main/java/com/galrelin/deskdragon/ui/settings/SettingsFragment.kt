/*
 * Shows the account settings screen. Profile rows open dialogs, toggle rows send single user
 * properties to SettingsViewModel, and signing out leads back to the sign-in destination.
 * onViewCreated wires everything in turn: it requests the messaging token, hands the view model to
 * the data-bound layout, registers the LiveData observers and then sets the row click listeners.
 * Edits never change the views directly; each goes through a view model call, and the screen
 * reacts to its user, signedOut and error values. Toggle listeners are set again by bindSwitches
 * each time a user value arrives.
 */
package com.galrelin.deskdragon.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.messaging.FirebaseMessaging
import com.galrelin.deskdragon.R
import com.galrelin.deskdragon.models.User
import base.BaseFragment
import base.SettingsFragmentDirections
import com.galrelin.deskdragon.utils.simpleAlert
import com.galrelin.deskdragon.utils.toInt
import app.databinding.SettingsBinding

class SettingsFragment : BaseFragment<SettingsBinding>() {

    override val layoutId: Int = R.layout.fragment_settings

    /**
     * Scoped to this fragment, so the view model outlives view recreation but not removal of the
     * fragment itself.
     */
    private val viewModel: SettingsViewModel by viewModels()


    /**
     * Filled asynchronously by observeFcmToken; holds its initial value until the token request
     * succeeds.
     */
    private var fcmToken: String = ""

    private fun sendSupportEmail() {
        // SENDTO with a bare mailto: URI offers only apps that handle e-mail; the recipient and
        // subject come from the extras below.
        val openActivityIntent = Intent(Intent.ACTION_SENDTO)
        openActivityIntent.data = Uri.parse("mailto:")
        openActivityIntent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf("support@workspot.example")
        )
        openActivityIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            "Workspot Support Request"
        )
        // Nothing happens when the fragment is detached or no app resolves the intent, and the
        // user gets no feedback. Checking first avoids the ActivityNotFoundException that
        // startActivity throws for an intent that nothing can handle.
        activity?.let { activity ->
            if (openActivityIntent.resolveActivity(activity.packageManager) != null) {
                startActivity(openActivityIntent)
            }
        }
    }

    private fun showSignOutDialog() {
        // Skipped when the fragment has no context. Cancel has an empty handler because the dialog
        // closes itself. Only the positive button calls signOut, and its result arrives later
        // through signedOut.
        context?.let {
            val dialogBuilder = MaterialAlertDialogBuilder(it)
            dialogBuilder.setMessage(getString(R.string.settings_sign_out_message))
                .setNegativeButton(getString(R.string.all_cancel)) { _, _ -> }
                .setPositiveButton(getString(R.string.settings_sign_out)) { _, _ ->
                    viewModel.signOut()
                }
            val dialog = dialogBuilder.create()
            dialog.apply {
                setTitle(getString(R.string.settings_sign_out))
                show()
            }
        }
    }

    private fun navigateToSignIn() {
        // Only navigate while this fragment is still the current destination.
        val currentDestination = findNavController().currentDestination
        // signedOut can be delivered again, for example when the view is recreated while it is
        // still true. The destination check keeps navigate from running once this fragment is no
        // longer the current destination.
        if (currentDestination?.id == R.id.settingsFragment) {
            val action = SettingsFragmentDirections.actionGlobalSignIn()
            findNavController().navigate(action)
        }
    }

    /**
     * Observes the firebase its own fcm token.
     * Called in onViewCreated
     */
    private fun observeFcmToken() {
        // Only success is handled; after a failed request fcmToken keeps its previous value.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            fcmToken = token
        }
    }

    /**
     * Sets the click listeners of the toolbar and the action rows.
     * Called in onViewCreated
     */
    private fun bindClickListeners(binding: SettingsBinding) {
        binding.apply {
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            rowContactSupport.control.setOnClickListener { sendSupportEmail() }
            rowSignOut.control.setOnClickListener { showSignOutDialog() }
            rowName.control.setOnClickListener { showEditNameDialog() }
            rowMobileNumber.control.setOnClickListener { showEditMobileDialog() }
            // The e-mail row only shows an informational alert; unlike the name and mobile rows it
            // offers no input.
            rowEmail.control.setOnClickListener { showEditEmailAlert() }
        }
    }

    private fun showEditEmailAlert() {
        context?.let {
            val dialog = simpleAlert(
                message = getString(R.string.settings_email_edit_message),
                title = getString(R.string.settings_email),
                buttonText = getString(R.string.all_dismiss),
                context = it
            )
            // simpleAlert returns a nullable dialog, so nothing is shown when none was built.
            dialog?.show()
        }
    }


    private fun showEditMobileDialog() {
        context?.let {
            // Both entry dialogs share dialog_settings_entry and its et_input field. On save the
            // field is read through the AlertDialog cast. If the cast or the lookup fails, no
            // update is sent, but the dialog still closes. An empty field is passed on as an empty
            // string.
            val dialog = MaterialAlertDialogBuilder(it)
                .setMessage(getString(R.string.settings_edit_mobile_message))
                .setView(R.layout.dialog_settings_entry)
                .setPositiveButton(getString(R.string.all_save)) { dialog, _ ->
                    dialog
                        .let { it as? AlertDialog }
                        ?.findViewById<EditText>(R.id.et_input)
                        ?.text
                        ?.toString()
                        ?.let { newMobile -> viewModel.updateMobile(newMobile) }
                    dialog.dismiss()
                }
                .setNegativeButton(getString(android.R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
            dialog.show()
            // The layout given to setView is only inflated once the dialog is shown, so the field
            // is set up after show(). It gets the phone input type and the current mobile number,
            // or empty text when no user is loaded yet.
            dialog.findViewById<EditText>(R.id.et_input)?.apply {
                inputType = InputType.TYPE_CLASS_PHONE
                setText(viewModel.user.value?.mobileNumber ?: "")
            }
        }
    }

    private fun showEditNameDialog() {
        context?.let {
            // Same flow as the mobile dialog, except that the field keeps the layout's input type
            // and is prefilled with the current name.
            val dialog = MaterialAlertDialogBuilder(it)
                .setMessage(getString(R.string.settings_edit_name_message))
                .setView(R.layout.dialog_settings_entry)
                .setPositiveButton(getString(R.string.all_save)) { dialog, _ ->
                    dialog
                        .let { it as? AlertDialog }
                        ?.findViewById<EditText>(R.id.et_input)
                        ?.text
                        ?.toString()
                        ?.let { newName -> viewModel.updateName(newName) }
                    dialog.dismiss()
                }
                .setNegativeButton(getString(android.R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
            dialog.show()
            dialog.findViewById<EditText>(R.id.et_input)?.apply {
                setText(viewModel.user.value?.name ?: "")
            }
        }
    }

    private fun observeViewModel(binding: SettingsBinding) {
        // Observers are tied to viewLifecycleOwner, so they are removed with the view and
        // registered again in the next onViewCreated.
        viewModel.signedOut.observe(viewLifecycleOwner, { signedOut ->
            if (signedOut) navigateToSignIn()
        })
        // Every user emission runs bindSwitches again, replacing the listeners on the same toggle
        // views.
        viewModel.user.observe(viewLifecycleOwner, { user ->
            bindSwitches(binding, user)
        })
        // A refused load or update (e.g. an empty name) shows the server's message.
        viewModel.error.observe(viewLifecycleOwner, { error ->
            simpleAlert(context, error.data?.message ?: "")?.show()
        })
    }

    /**
     * Listeners are set rather than added, so repeated calls still leave exactly one click
     * listener on each switch.
     */
    private fun bindSwitches(binding: SettingsBinding, user: User) {
        binding.apply {
            // Desks
            rowAutofillDesk.toggle.setOnClickListener { view ->
                onAutoPopulateToggle(view)
            }

            // Questionnaire
            rowCompanySurveys.toggle.setOnClickListener { view ->
                onPushQuestionnaireNewToggle(view)
            }
            rowCompanySurveyReminders.toggle.setOnClickListener { view ->
                onPushQuestionnaireRemindToggle(view)
            }

            // Booking Email
            rowEmailCreate.toggle.setOnClickListener { view ->
                onEmailCreatedToggle(view)
            }
            rowEmailUpdate.toggle.setOnClickListener { view ->
                onEmailUpdatedToggle(view)
            }
            rowEmailDelete.toggle.setOnClickListener { view ->
                onEmailDeletedToggle(view)
            }

            // NotificationsCheckIn
            rowCompanyCheckInReminders.toggle.setOnClickListener { view ->
                onPushCheckInToggle(view)
            }
            rowEmailCheckInReminders.toggle.setOnClickListener { view ->
                onEmailCheckInToggle(view)
            }

            rowShowNameOnBookedDesk.toggle.setOnClickListener { view ->
                onShowNameToggle(view)
            }
            rowIcs.toggle.setOnClickListener { view ->
                onAddIcsToggle(view)
            }

        }
    }

    // --- - - - Desks  - - - ---
    private fun onAutoPopulateToggle(view: View) {
        // A SwitchCompat flips its checked state before its click listener runs, so isChecked is
        // already the new value. Any other view type reads as false. The boolean goes through
        // toInt and is sent under a fixed property key.
        val isChecked = (view as? SwitchCompat)?.isChecked == true
        val updateKey = "autopopulate_preferred_desk_when_booking"
        val updateValue = isChecked.toInt()
        viewModel.updateProperty(updateKey, updateValue)
    }

    // --- - - - Questionnaire  - - - ---
    private fun onPushQuestionnaireNewToggle(view: View) {
        // This and every handler below, except onAddIcsToggle, repeat the same read, convert and
        // send steps and differ only in the property key.
        val isChecked = (view as? SwitchCompat)?.isChecked == true
        val updateKey = "notify_push_new_questionnaire_instance"
        val updateValue = isChecked.toInt()
        viewModel.updateProperty(updateKey, updateValue)
    }

    private fun onPushQuestionnaireRemindToggle(view: View) {
        val isChecked = (view as? SwitchCompat)?.isChecked == true
        val updateKey = "notify_push_remind_questionnaire_instance"
        val updateValue = isChecked.toInt()
        viewModel.updateProperty(updateKey, updateValue)
    }

    // --- - - - Booking Email  - - - ---
    private fun onEmailCreatedToggle(view: View) {
        val isChecked = (view as? SwitchCompat)?.isChecked == true
        val updateKey = "notify_email_created_bookings"
        val updateValue = isChecked.toInt()
        viewModel.updateProperty(updateKey, updateValue)
    }

    private fun onEmailUpdatedToggle(view: View) {
        val isChecked = (view as? SwitchCompat)?.isChecked == true
        val updateKey = "notify_email_updated_bookings"
        val updateValue = isChecked.toInt()
        viewModel.updateProperty(updateKey, updateValue)
    }

    private fun onEmailDeletedToggle(view: View) {
        val isChecked = (view as? SwitchCompat)?.isChecked == true
        val updateKey = "notify_email_deleted_bookings"
        val updateValue = isChecked.toInt()
        viewModel.updateProperty(updateKey, updateValue)
    }

    // --- - - - Notifications Check In - - - ---
    private fun onPushCheckInToggle(view: View) {
        val isChecked = (view as? SwitchCompat)?.isChecked == true
        val updateKey = "notify_push_check_in_bookings"
        val updateValue = isChecked.toInt()
        viewModel.updateProperty(updateKey, updateValue)
    }

    private fun onEmailCheckInToggle(view: View) {
        val isChecked = (view as? SwitchCompat)?.isChecked == true
        val updateKey = "notify_email_check_in_bookings"
        val updateValue = isChecked.toInt()
        viewModel.updateProperty(updateKey, updateValue)
    }

    // --- - - - Other Settings - - - ---
    private fun onShowNameToggle(view: View) {
        val isChecked = (view as? SwitchCompat)?.isChecked == true
        val updateKey = "show_my_name_on_booked_desk"
        val updateValue = isChecked.toInt()
        viewModel.updateProperty(updateKey, updateValue)
    }

    private fun onAddIcsToggle(view: View) {
        val isChecked = (view as? SwitchCompat)?.isChecked == true
        // All keys go into one map so they are sent in a single updateMultipleUserProperties
        // call, not as several separate updates.
        val updateMap: MutableMap<String, Int> = mutableMapOf(
            "add_ics_to_booking_emails" to isChecked.toInt()
        )
        // Enabling ICS attachments also enables all booking e-mail notifications
        if (isChecked) {
            // Worked case: switching on sends four keys in one map, while switching off sends only
            // add_ics_to_booking_emails and leaves the three booking e-mail settings as they were.
            updateMap["notify_email_created_bookings"] = true.toInt()
            updateMap["notify_email_updated_bookings"] = true.toInt()
            updateMap["notify_email_deleted_bookings"] = true.toInt()
        }
        viewModel.updateMultipleUserProperties(updateMap)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe the firebase its own fcm token.
        observeFcmToken()

        // Update the observable viewModel the binding as viewModel.
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData read in the layout's binding expressions would not
        // refresh the views.
        binding.lifecycleOwner = viewLifecycleOwner

        // Initialize observers and view.
        observeViewModel(binding)

        // Click listeners come after the observers; none of them needs a loaded user, since the
        // entry dialogs fall back to empty text.
        bindClickListeners(binding)

    }


}
