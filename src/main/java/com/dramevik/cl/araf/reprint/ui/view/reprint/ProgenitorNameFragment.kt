/*
 * Asks for a progenitor name and has the view model verify it when Continue is pressed, then
 * reacts to two LiveData streams. A non-null progenitorState moves on to the participant name
 * screen. progenitorErrorState carries a Pair whose first element "103" clears the input and warns
 * of a wrong answer, while "104" shows an attempts-ended dialog whose action returns to the
 * welcome screen. The fragment also wires its own Hilt component: a context wrapper, a lazily
 * built component manager and a one-time injection flag.
 */
package com.dramevik.cl.araf.reprint.ui.view.reprint

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import callback.DialogCallback
import com.araf.srcei.reimpresion.BuildConfig
import com.araf.srcei.reimpresion.R
import com.araf.srcei.reimpresion.databinding.FragmentProgenitorNameBinding
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.ProgenitorNameViewModel
import constants.ConstantsKioskInfo
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dialog.DialogMessageCallback
import dialog.MessageDialogs
import extensions.bindEditTexts
import extensions.configureEditText
import extensions.showTitle
import injection.ProgenitorNameFragmentInjector

class ProgenitorNameFragment: Fragment(), DialogMessageCallback, GeneratedComponentManager<Any> {

    private lateinit var binding: FragmentProgenitorNameBinding
    private lateinit var textWatcherProgenitorName: TextWatcher
    private lateinit var navController: NavController
    /**
     * Built on first access, scoped to this fragment's store, with the Hilt-wrapped factory from
     * getDefaultViewModelProviderFactory.
     */
    private val viewModel by ViewModelLazy(ProgenitorNameViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    //Variables, Hilt component
    private var componentContext: ContextWrapper? = null
    /**
     * Read once with the component context; while false, getContext returns null whenever there is
     * no host context.
     */
    private var disableGetContextFix: Boolean = false
    /**
     * Read without the lock in generatedComponent's first check, so volatile makes a manager built
     * elsewhere visible.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    /**
     * Keeps the injector cast to a single run when both onAttach overloads fire.
     */
    private var injected: Boolean = false

    //Constants
    companion object {
        const val DEFAULT_VALUE = 0
    }

    //Variables
    private val actionGoHome = "ACTION_GO_HOME"

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A second attach must come from the activity the existing wrapper holds, or check throws
        // IllegalStateException.
        check(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity) {
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        }
        initializeComponentContext()
        if(!injected) {
            injected = true
            // The cast forces the component to be built; its result is not kept.
            generatedComponent() as ProgenitorNameFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if(!injected) {
            injected = true
            generatedComponent() as ProgenitorNameFragmentInjector
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProgenitorNameBinding.inflate(inflater)
        return binding.root
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated here get the Hilt context wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        //Small devices margin top
        if(ConstantsKioskInfo.screenSizeModel.widgetWidthDp < ConstantsKioskInfo.smallScreenWidth) {
            val layoutParams = (binding.tvFpnProgenitorName.layoutParams as ViewGroup.MarginLayoutParams)
            layoutParams.topMargin = 25
            binding.tvFpnProgenitorName.layoutParams = layoutParams
        }

        textWatcherProgenitorName = MainFragment.TextWatcherCustom(this)

        //Tint of the input background
        binding.etFpnProgenitorName.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.gray898989))

        //Progenitor name
        binding.etFpnProgenitorName.addTextChangedListener(textWatcherProgenitorName)
        // The same field is passed as both arguments.
        bindEditTexts(binding.etFpnProgenitorName, binding.etFpnProgenitorName)
        configureEditText(binding.etFpnProgenitorName)

        //Continue button
        binding.btnFpnContinue.setOnClickListener { viewModel.verifyProgenitorName(binding.etFpnProgenitorName.text.toString()) }

        //Observer
        viewModel.progenitorState.observe(viewLifecycleOwner, Observer<Any?> {
            // progenitorState is reset to null once used, and onAction resets it too. The null
            // check keeps those resets from starting navigation.
            if(it != null) {
                // Cleared before navigating, so when this view is recreated on return, the
                // replayed value is null and navigation does not fire twice.
                viewModel.progenitorState.value = null
                navController.navigate(R.id.action_progenitorNameFragment_to_participantNameFragment)
            }
        })

        viewModel.progenitorErrorState.observe(viewLifecycleOwner, Observer<Any?> {
            if(BuildConfig.DEBUG) Log.d("ProgenitorNameFragment", "status response document: { $it }")
            // 103: a wrong name, cleared and asked again; 104: the attempts are used up, the button goes home.
            val code = (it as? Pair<*, *>)?.first
            if(code == "103") clearInput()
            if(code == "103" || code == "104") {
                // onAction only acts on actionGoHome, so the "103" dialog, given null, has no
                // action to take, while the "104" one leads home.
                MessageDialogs.dialog.setAction(if(code == "104") actionGoHome else null, DialogCallback { action -> onAction(action) })
                MessageDialogs.dialog.show(requireContext(),
                    getString(if(code == "104") R.string.str_fpn_progenitor_name_attempts_end_title else R.string.str_dialog_message_title_warning),
                    getString(if(code == "104") R.string.str_fpn_progenitor_name_attempts_end_message else R.string.str_fq_wrong_answer))
            }
        })

        // Sets the screen title from the identification string.
        showTitle(getString(R.string.str_fragments_titles_identification), true)
    }

    /**
     * Create the context wrapper used by Hilt
     */
    private fun initializeComponentContext() {
        // Built once; onAttach's check compares later activities against this first wrapper.
        if(componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking, so concurrent callers still build only one manager.
        if(componentManager == null) {
            synchronized(componentManagerLock) {
                if(componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Action Dialog - (Go Home)
     */
    override fun onAction(action: String?) {
        if(action == actionGoHome) {
            //Clear progenitor name
            viewModel.progenitorState.value = null
            viewModel.progenitorErrorState.value = null
            // Pops back to the welcome screen and keeps it on the stack, since inclusive is false.
            navController.popBackStack(R.id.welcomeFragment, false) //Go Welcome
        }
    }

    /**
     * Clear Edit Text
     */
    fun clearInput() {
        // Called for error "103" so the user types the name again.
        binding.etFpnProgenitorName.setText(getString(R.string.str_empty))
    }

    /**
     * Lets ViewModelLazy build the view model with Hilt's injected dependencies.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())

    override fun getContext(): Context? {
        // Returns null while detached unless the fix is disabled; otherwise the first wrapper is
        // returned.
        if(super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }
}
