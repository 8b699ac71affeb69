/*
 * Shows the outcome of a liveness check and steers the user to retry, give up or return to the
 * welcome screen. onCreate reads the result from the arguments, and onViewCreated uses it to start
 * a load on the view model for SUCCESS or FAILED when a network is available, or shows a network
 * error dialog when none is. Results come back through two ResultObserver instances. User choices
 * come back through the dialog listener callbacks, which branch on the action string set with each
 * dialog. The retry count lives in the shared AppState.attempts, so it persists beyond this
 * fragment.
 */
package com.dramevik.cl.araf.reprint.ui.view.reprint

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import buttons.DialogButtonListener
import com.araf.srcei.reimpresion.R
import com.dramevik.cl.araf.reprint.base.enums.LivenessResult
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.AuthenticationResultViewModel
import common.CommonFunctions
import common.DialogUtils
import dagger.hilt.android.AndroidEntryPoint
import dialogs.AttemptsDialogHolder
import dialogs.DialogActionListener
import dialogs.ErrorDialogHolder
import dismissal.DialogDismissListener
import observers.ResultObserver
import phone.PhoneCallListener
import environment.EnvironmentChecks
import progress.ProgressDialogs
import state.AppState

@AndroidEntryPoint
class AuthenticationResultFragment :
    Fragment(),
    DialogActionListener,
    DialogButtonListener,
    PhoneCallListener,
    DialogDismissListener {
    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * The view model is scoped to this fragment's own store, but it is built with the activity's
     * default factory.
     */
    private val viewModel: AuthenticationResultViewModel by viewModels { requireActivity().defaultViewModelProviderFactory }
    private lateinit var navController: NavController
    /**
     * This must be set in onCreate before onViewCreated reads it, so the fragment needs arguments
     * that hold KEY_LIVENESS_RESULT, or the first read throws.
     */
    private lateinit var livenessResult: LivenessResult
    private val maxAttempts = 3
    private val actionCheckAttempts = "ACTION_CHECK_ATTEMPTS"
    private val actionLivenessAgain = "ACTION_LIVENESS_AGAIN"
    private val actionWelcome = "ACTION_WELCOME"
    private val actionContinue = "ACTION_CONTINUE"
    private val continueToken = "CONTINUE"
    private val closeToken = "CERRAR"
    private var attemptsStatus = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { arguments ->
            livenessResult =
                if (Build.VERSION.SDK_INT >= 33) {
                    // Both branches throw if the key is missing: here through the non-null
                    // assertion, and below through the cast of a null value.
                    arguments.getSerializable("KEY_LIVENESS_RESULT", LivenessResult::class.java)!!
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getSerializable("KEY_LIVENESS_RESULT") as LivenessResult
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_authentication_result, null)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        navController = Navigation.findNavController(view)

        viewModel.resultState.observe(viewLifecycleOwner, ResultObserver(this, 0))

        viewModel.errorState.observe(viewLifecycleOwner, ResultObserver(this, 1))

        // This is the single shared progress dialog; it is hidden first so that one left open by
        // an earlier screen is closed before it may be shown again.
        val progressDialog = ProgressDialogs.dialog
        ProgressDialogs.dialog.hide()

        // Without internet the SUCCESS and FAILED results end in the error dialog below
        val withoutInternet =
            when (livenessResult) {
                LivenessResult.SUCCESS -> {
                    val connected = EnvironmentChecks.isNetworkAvailable(requireContext())
                    if (connected) {
                        progressDialog.show(
                            requireContext(),
                            getString(R.string.str_dpb_wait)
                        )
                        viewModel.loadResult(requireContext())
                    }
                    // Each branch yields true only when offline, so any other result value starts
                    // no load and shows no dialog.
                    !connected
                }

                LivenessResult.FAILED -> {
                    val connected = EnvironmentChecks.isNetworkAvailable(requireContext())
                    if (connected) {
                        progressDialog.show(
                            requireContext(),
                            getString(R.string.str_dpb_wait)
                        )
                        viewModel.loadError(requireContext())
                    }
                    !connected
                }

                else -> false
            }

        if (withoutInternet) {
            ProgressDialogs.dialog.hide()
            val title = getString(R.string.str_error_network_without_internet_title)
            val message = getString(R.string.str_error_network_without_internet_message)
            val errorDialog = ErrorDialogHolder.instance
            errorDialog.setListener(actionLivenessAgain, this)
            // The listener uses actionLivenessAgain, so the button handling in
            // onDialogButtonClicked applies to this dialog.
            errorDialog.showDialog(3, requireContext(), title, message)
        }

        CommonFunctions.setTitle(
            this,
            getString(R.string.str_fragments_titles_authentication),
            true
        )
    }

    fun showAttemptsDialog() {
        val message =
            if (++AppState.attempts < maxAttempts) {
                attemptsStatus = continueToken
                getString(R.string.str_far_message_error_attempts).replace(
                    getString(R.string.str_far_message_error_attempts_token),
                    AppState.attempts.toString()
                )
            } else {
                attemptsStatus = closeToken
                getString(R.string.str_far_message_error_end_attempts)
            }

        // On continue, the dialog carries actionLivenessAgain and true; otherwise it carries
        // actionWelcome and false, so the chosen path follows attemptsStatus.
        DialogUtils.showMessageDialog(
            requireContext(),
            message,
            if (attemptsStatus == continueToken) actionLivenessAgain else actionWelcome,
            attemptsStatus == continueToken,
            2,
            this
        )
    }

    override fun onDialogActionClicked(action: String?) {
        when (action) {
            // Retrying shows the progress dialog again and calls loadError rather than navigating,
            // so the answer arrives through the error observer.
            actionLivenessAgain -> {
                ProgressDialogs.dialog.show(
                    requireContext(),
                    getString(R.string.str_dpb_wait)
                )
                viewModel.loadError(requireContext())
            }

            actionCheckAttempts -> showAttemptsDialog()
            actionWelcome -> navigateToWelcome()
        }
    }

    override fun onDialogButtonClicked(
        button: Int,
        action: String?,
    ) {
        when (action) {
            actionLivenessAgain -> {
                // Button 1 goes back one screen; button 2 shows a final dialog whose action leads
                // to the welcome screen.
                when (button) {
                    1 -> {
                        // Clearing the stored LiveData values keeps a later observer of this view
                        // model from receiving the old result again.
                        viewModel.resultState.value = null
                        viewModel.errorState.value = null
                        navController.popBackStack()
                    }

                    2 -> {
                        val title = getString(R.string.str_liveness_failed_title)
                        val message = getString(R.string.str_liveness_failed)
                        val attemptsDialog = AttemptsDialogHolder.instance
                        attemptsDialog.setListener(actionWelcome, this)
                        attemptsDialog.show(requireContext(), title, message)
                    }
                }
            }
        }
    }

    fun navigateToWelcome() {
        viewModel.resultState.value = null
        viewModel.errorState.value = null
        // Passing false keeps the welcome fragment and removes every destination above it.
        navController.popBackStack(R.id.welcomeFragment, false)
    }

    fun showAttemptsEndDialog() {
        val title = getString(R.string.str_fpn_progenitor_name_attempts_end_title)
        val message = getString(R.string.str_fpn_progenitor_name_attempts_end_message)

        val attemptsDialog = AttemptsDialogHolder.instance
        attemptsDialog.setListener(actionWelcome, this)
        attemptsDialog.show(requireContext(), title, message)
    }

    /**
     * Dismissal handles the same two actions as a click, so closing those dialogs still advances
     * the flow, but a dismissed retry dialog does nothing.
     */
    override fun onDialogDismissed(action: String?) {
        when (action) {
            actionCheckAttempts -> showAttemptsDialog()

            actionWelcome -> navigateToWelcome()
        }
    }

    override fun callPhoneNumber(telephoneNumber: String) {
        val activity = requireActivity()
        val intent = Intent("android.intent.action.CALL")
        // The whole string is parsed as the intent URI, so the caller must pass it with its scheme
        // already in place.
        intent.data = Uri.parse(telephoneNumber)
        activity.startActivity(intent)
    }

    /**
     * This lets helper objects such as the observers reach the view model.
     */
    fun accessResultViewModel() = viewModel
}
