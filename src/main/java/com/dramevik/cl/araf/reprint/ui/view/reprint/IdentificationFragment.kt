package com.dramevik.cl.araf.reprint.ui.view.reprint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavController
import androidx.navigation.Navigation
import callback.ActionListener
import com.araf.srcei.reimpresion.R
import com.araf.srcei.reimpresion.databinding.FragmentIdentificationBinding
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.IdentificationViewModel
import dagger.hilt.android.AndroidEntryPoint
import common.CommonFunctions
import constants.ConstantsKioskInfo

@AndroidEntryPoint
class IdentificationFragment : Fragment(), ActionListener {

    companion object {
        private const val INITIAL_INDEX = 0
    }

    private val viewModel: IdentificationViewModel by ViewModelLazy(IdentificationViewModel::class, { viewModelStore }, { requireActivity().defaultViewModelProviderFactory })

    // Action that returns to the welcome screen.
    private val goHomeAction = "ACTION_GO_HOME"

    // Action that shows the virtual keyboard.
    private val showKeyboardAction = "ACTION_SHOW_KEYBOARD"

    // Binding for main fragment view.
    private lateinit var binding: FragmentIdentificationBinding

    // Navigation controller for Identification.
    private lateinit var navController: NavController

    // Custom TextWatcher for number run [et_fi_number_run].
    private var textWatcher: NumberTextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is set here, so the lateinit field must not be read before onCreateView
        // runs.
        binding = FragmentIdentificationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }


    /**
     * Initialize view and listens events from user action.
     */
    private fun initViews(view: View) {
        // Obtains navController.
        navController = Navigation.findNavController(view)

        // Sets up component positions based on the size of the screen.
        if (ConstantsKioskInfo.screenSizeModel.width < ConstantsKioskInfo.widthThreshold) {
            (binding.tvFiAddNumberRun.layoutParams as MarginLayoutParams).apply {
                // Layout margins are in raw pixels, not dp. Reassigning layoutParams below is what
                // makes the view pick up the change and lay itself out again.
                topMargin = 25
            }.also { binding.tvFiAddNumberRun.layoutParams = it }

            (binding.rlFiButton.layoutParams as MarginLayoutParams).apply {
                bottomMargin = 2
            }.also { binding.rlFiButton.layoutParams = it }
        }
        // End set up positions.

        // Adds custom TextWatcher and disables soft keyboard
        // from EditText.
        textWatcher = NumberTextWatcher(this)
        // Input comes only from the on-screen keypad buttons. Every key press rewrites the text
        // through setText, so this watcher runs once per key.
        binding.etFiNumberRun.addTextChangedListener(textWatcher)
        binding.etFiNumberRun.disableSoftKeyboard()
        binding.etFiNumberRun.hideSoftKeyboard()

        // Manages keyboard events.
        binding.btnFiContinue.setOnClickListener {
            searchRunNumber()
        }

        with(binding.iFiKeyboard) {
            // Appends zero to EditText [et_fi_number_run]
            btnVkZero.setOnClickListener {
                appendRunNumber("0")
            }

            // Appends one to EditText [et_fi_number_run]
            btnVkOne.setOnClickListener {
                appendRunNumber("1")
            }

            // Appends two to EditText [et_fi_number_run]
            btnVkTwo.setOnClickListener {
                appendRunNumber("2")
            }

            // Appends three to EditText [et_fi_number_run]
            btnVkThree.setOnClickListener {
                appendRunNumber("3")
            }

            // Appends four to EditText [et_fi_number_run]
            btnVkFour.setOnClickListener {
                appendRunNumber("4")
            }

            // Appends five to EditText [et_fi_number_run]
            btnVkFive.setOnClickListener {
                appendRunNumber("5")
            }

            // Appends six to EditText [et_fi_number_run]
            btnVkSix.setOnClickListener {
                appendRunNumber("6")
            }

            // Appends seven to EditText [et_fi_number_run]
            btnVkSeven.setOnClickListener {
                appendRunNumber("7")
            }

            // Appends eight to EditText [et_fi_number_run]
            btnVkEight.setOnClickListener {
                appendRunNumber("8")
            }

            // Appends nine to EditText [et_fi_number_run]
            btnVkNine.setOnClickListener {
                appendRunNumber("9")
            }

            // Appends K to EditText [et_fi_number_run]
            btnVkK.setOnClickListener {
                appendRunNumber("K")
            }

            // Delete one character from EditText [et_fi_number_run]
            btnVkBackspace.setOnClickListener {
                // dropLast(1) removes only the last character. On empty text it returns an empty
                // string, so Backspace on an empty field is a no-op rather than an error.
                binding.etFiNumberRun.setText(
                    binding.etFiNumberRun.text
                        .toString()
                        .dropLast(INITIAL_INDEX + 1)
                )
            }

            // Removes all characters found in the EditText [et_fi_number_run]
            btnVkClear.setOnClickListener {
                binding.etFiNumberRun.setText("")
            }

            // Saves the number run.
            btnVkAccept.setOnClickListener {
                addRunNumber()
            }
        }
        // End manages keyboard events.

        // Sets up reactive responses.
        viewModel.identityState.observe(viewLifecycleOwner, ObserverHandler(this, 5))
        viewModel.identityErrorState.observe(viewLifecycleOwner, ObserverHandler(this, 1))
        viewModel.documentState.observe(viewLifecycleOwner, ObserverHandler(this, 0))
        viewModel.documentErrorState.observe(viewLifecycleOwner, ObserverHandler(this, 2))
        viewModel.faceState.observe(viewLifecycleOwner, ObserverHandler(this, 3))
        viewModel.faceErrorState.observe(viewLifecycleOwner, ObserverHandler(this, 6))
        viewModel.clearState.observe(viewLifecycleOwner, ObserverHandler(this, 4))

        // Sets toolbar title.
        CommonFunctions.setTitle(
            this,
            getString(R.string.str_fragments_titles_identification),
            true
        )
    }

    /**
     * Appends [character] to the text of [et_fi_number_run].
     */
    private fun appendRunNumber(character: String) {
        // This replaces the whole text instead of inserting at the cursor, so characters are
        // always appended at the end.
        binding.etFiNumberRun.setText(
            "${binding.etFiNumberRun.text.toString()}$character"
        )
    }

    /**
     * Saves the normalized number run and clears [et_fi_number_run].
     */
    private fun addRunNumber() {
        // The run must be read and saved before the field is cleared, since normalizedRunNumber
        // reads the EditText. For example, "12.345k" is saved as "12345K".
        viewModel.saveRunNumber(requireContext(), normalizedRunNumber())
        // Clearing also fires the text watcher, with the empty string resource.
        binding.etFiNumberRun.setText(getString(R.string.str_empty))
    }

    /**
     * Hides the keyboards and searches the entered number run.
     */
    private fun searchRunNumber() {
        val editText = binding.etFiNumberRun
        editText.hideSoftKeyboard()
        // The keypad stays hidden until onAction receives showKeyboardAction.
        binding.iFiKeyboard.root.visibility = View.GONE

        // The search sends the text exactly as shown, without the normalization used when saving.
        viewModel.searchRunNumber(
            requireContext(),
            binding.etFiNumberRun.text.toString()
        )
    }

    // Callback
    override fun onAction(code: String?) {
        // Null or unknown codes fall through and are ignored.
        when (code) {
            goHomeAction -> {
                // Results are cleared before leaving, so they are not shown again when this screen
                // is next opened.
                viewModel.clearResults()
                // With inclusive set to false, welcomeFragment stays on the stack and becomes the
                // visible screen.
                navController.popBackStack(R.id.welcomeFragment, false)
            }
            showKeyboardAction -> {
                showKeyboard()
            }
        }
    }
    // End callback.

    /**
     * Shows the virtual keyboard.
     */
    private fun showKeyboard() {
        binding.iFiKeyboard.root.visibility = View.VISIBLE
    }

    /**
     * Removes points from the run value and converts it to upper case.
     *
     * @return Normalized run number.
     */
    private fun normalizedRunNumber() = binding.etFiNumberRun.text.toString()
        .replace(".", "")
        .uppercase()
}
