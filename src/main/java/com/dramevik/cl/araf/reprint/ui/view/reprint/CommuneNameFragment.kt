/*
 * Collects a commune name through an autocomplete field whose suggestions come from the communes
 * in AppState.listAddress. When the view is created, it sets up the field, its text watcher and
 * the continue button, then shows an information dialog whose action opens the keyboard on the
 * field. The continue button asks the view model to validate the addresses, and two
 * CommuneObserver instances receive the success and error states. Choosing actionGoHome clears
 * both states and returns to the welcome screen.
 */
package com.dramevik.cl.araf.reprint.ui.view.reprint

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.araf.srcei.reimpresion.R
import com.araf.srcei.reimpresion.databinding.FragmentCommuneNameBinding
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.CommuneNameViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialogs.AttemptsDialogHolder
import dialogs.DialogActionListener
import extensions.hideKeyboardListener
import extensions.showKeyboard
import common.CommonFunctions
import constants.ConstantsKioskInfo
import observers.CommuneObserver
import state.AppState
import watchers.CommuneTextWatcher

@AndroidEntryPoint
class CommuneNameFragment :
    Fragment(),
    DialogActionListener {
    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * This matches the viewModels delegate: the fragment's own store with the activity's factory.
     */
    private val viewModel: CommuneNameViewModel by ViewModelLazy(CommuneNameViewModel::class, { viewModelStore }, { requireActivity().defaultViewModelProviderFactory })
    private lateinit var binding: FragmentCommuneNameBinding
    private lateinit var navController: NavController
    private lateinit var textWatcherCommuneName: CommuneTextWatcher
    private val actionShowKeyboard = "ACTION_SHOW_KEYBOARD"
    private val actionGoHome = "ACTION_GO_HOME"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentCommuneNameBinding.inflate(inflater, null, false).also { 
        // The binding is kept for use after inflation; reading it before onCreateView has run
        // throws.
        binding = it
    }.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        navController = Navigation.findNavController(view)

        // Control de posicionamiento de tv_fcn_commune_name en pantallas de poca altura
        if (ConstantsKioskInfo.screenSizeModel.height < ConstantsKioskInfo.screenHeightThreshold) (binding.tvFcnCommuneName.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Layout parameter margins are in pixels, and assigning the params back is what makes
            // the view apply the new margin.
            topMargin = 25
            binding.tvFcnCommuneName.layoutParams = this
        }

        // Each address gives one suggestion through toString, so repeated communes appear more
        // than once.
        binding.actvFcnCommuneName.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.item_commune,
                AppState.listAddress.map { it.commune.toString() }.toTypedArray()
            )
        )

        // With a threshold of 1, suggestions appear after the first typed character.
        binding.actvFcnCommuneName.threshold = ZERO_VALUE + 1

        textWatcherCommuneName = CommuneTextWatcher(2, this)

        binding.actvFcnCommuneName
            .setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray898989
                    )
                )
            )

        // The watcher is added after the tint, so it reacts to user input and to later setText
        // calls such as clearInput.
        binding.actvFcnCommuneName.addTextChangedListener(textWatcherCommuneName)

        binding.actvFcnCommuneName.hideKeyboardListener()

        binding.btnFcnContinue.setOnClickListener {
            // The outcome arrives through the state observers registered below, not through a
            // return value.
            viewModel.validateAddresses(requireContext())
        }

        viewModel.communeState.observe(viewLifecycleOwner, CommuneObserver(this, 0))

        viewModel.communeErrorState.observe(viewLifecycleOwner, CommuneObserver(this, 1))

        CommonFunctions.setTitle(
            this,
            getString(R.string.str_fragments_titles_identification),
            true
        )

        val title = getString(R.string.str_dialog_message_title_information)
        val message = getString(R.string.str_fcn_commune_information)
        val attemptsDialog = AttemptsDialogHolder.instance
        attemptsDialog.setListener(actionShowKeyboard, this)
        // Because this runs in onViewCreated, the dialog shows again each time the view is
        // recreated.
        attemptsDialog.show(requireContext(), title, message)
    }

    override fun onDialogActionClicked(action: String?) {
        when (action) {
            actionShowKeyboard -> {
                showKeyboard(binding.actvFcnCommuneName, binding.actvFcnCommuneName)
            }

            actionGoHome -> {
                // Both states are cleared so that the last value is not delivered again to a later
                // observer.
                viewModel.communeState.value = null
                viewModel.communeErrorState.value = null
                navController.popBackStack(R.id.welcomeFragment, false)
            }
        }
    }

    /**
     * This setText also passes through textWatcherCommuneName.
     */
    fun clearInput() = binding.actvFcnCommuneName.setText(getString(R.string.str_empty))

    fun accessCommuneNameViewModel() = viewModel
}
