/*
 * Hosts a payment page in a WebView: it posts a URL-encoded form built from the repository's
 * WebPay params to the stored "urlWebPay" address and registers this fragment as a JavaScript
 * bridge named "Android". The page pushes card and transaction fields through sendData, and a
 * "responseCode" of "0" makes handleAction save a DataStorePaymentModel through the view model,
 * while any other code opens a refusal dialog. A finished save starts a configuration update,
 * whose statusResponse then routes to the voucher ("0") or home. goHome, goPayment and goVoucher
 * each clear the view model's results and post their navigation to the main looper. The fragment
 * also carries its own Hilt wiring: a context wrapper, a lazily built component manager and a
 * one-time injection flag.
 */
package com.dramevik.cl.araf.reprint.ui.view.reprint

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.araf.srcei.reimpresion.BuildConfig
import com.araf.srcei.reimpresion.R
import com.araf.srcei.reimpresion.databinding.FragmentPaymentWebPayBinding
import com.dramevik.cl.araf.reprint.security.local.model.DataStorePaymentModel
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.PaymentWebPayViewModel
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dialog.DialogMessageCallback
import common.CommonFunctions
import injection.PaymentWebPayFragmentInjector
import java.net.URLEncoder
import mainoption.MainOptionCallback
import payment.PaymentWebPayCallback
import paymentback.DialogPaymentBackCallback
import progress.ProgressDialogs
import store.ResultStore

class PaymentWebPayFragment: Fragment(), PaymentWebPayCallback, DialogMessageCallback, DialogPaymentBackCallback, MainOptionCallback, GeneratedComponentManager<Any> {

    /**
     * Assigned in onCreateView; onDestroy and the WebView callbacks read it, so they assume the
     * view was created.
     */
    private lateinit var binding: FragmentPaymentWebPayBinding
    private lateinit var navController: NavController
    private val viewModel by viewModels<PaymentWebPayViewModel>()

    //Variables, Hilt component
    private var componentContext: ContextWrapper? = null
    /**
     * Read once with the component context; while false, getContext returns null whenever the
     * fragment has no host context.
     */
    private var disableGetContextFix: Boolean = false
    /**
     * Read without the lock in generatedComponent's first check, so volatile makes a manager built
     * on another thread visible there.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    /**
     * Both onAttach overloads can run for one attach; this flag makes the injector cast happen
     * only once.
     */
    private var injected: Boolean = false

    //Constants
    companion object {
        const val DEFAULT_VALUE = 0
    }

    //Variables
    private val className: String = this.javaClass.name
    private var webSettings: WebSettings? = null

    //Variables, JavascriptInterface
    private val javascriptInterfaceName = "Android"
    /**
     * Filled by sendData from the page and never reset; a save before a field arrives writes an
     * empty string for it.
     */
    private var cardNumber: String = ""
    private var sequenceNumber: String = ""
    private var holderName: String = ""
    private var terminalId: String = ""
    private var merchantId: String = ""
    private var amount: String = ""
    private var currency: String = ""
    private var reference: String = ""
    private var authCode: String = ""
    private var transactionType: String = ""

    //Variables, WebView
    private val blankUrl = "about:blank"

    //Variables, Action
    private val actionCreateRequest: String      = "ACTION_CREATE_REQUEST"
    private val actionGoVoucher: String          = "ACTION_GO_VOUCHER"
    private val actionGoHome: String             = "ACTION_GO_HOME"
    private val actionGoPayment: String          = "ACTION_GO_PAYMENT"
    private val actionReload: String             = "ACTION_RELOAD"

    //Variables, Status code WebPay
    private val successCode: String              = "0"
    /**
     * statusResponse sends this code, and any other non-empty code, home; only successCode goes to
     * the voucher.
     */
    private val errorCode: String                = "-100"

    /**
     * Cleared by loadPaymentPage so a recreated view does not post the form again; onReload type 1
     * calls loadPaymentPage directly and so bypasses it.
     */
    private var shouldLoad: Boolean              = true

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Once a wrapper exists, a later attach must come from the activity it wraps; a fragment
        // reattached to another activity fails here with IllegalStateException.
        check(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity) {
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        }
        initializeComponentContext()
        if(!injected) {
            injected = true
            // The cast forces generatedComponent to build the manager and component; its result is
            // not kept.
            generatedComponent() as PaymentWebPayFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if(!injected) {
            injected = true
            generatedComponent() as PaymentWebPayFragmentInjector
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPaymentWebPayBinding.inflate(inflater)
        return binding.root
    }

    /**
     * onDestroy reads binding, so it relies on onCreateView having run before it.
     */
    override fun onDestroy() {
        super.onDestroy()
        //Release the WebView
        if(binding.wbFpwpWebPay != null) {
            // The bridge is removed first so the page cannot call back, and the WebView is
            // detached from its parent before destroy releases it.
            binding.wbFpwpWebPay.removeJavascriptInterface(javascriptInterfaceName)
            (binding.wbFpwpWebPay.parent as ViewGroup).removeView(binding.wbFpwpWebPay)
            binding.wbFpwpWebPay.destroy()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        //Show the title
        CommonFunctions.setTitle(this, getString(R.string.str_fragments_titles_payment_web_pay), true)
        // The loaded model reaches dataStorePaymentModel, whose observer only logs whether it is
        // null.
        viewModel.getDataStorePaymentModel(this.requireContext())

        //Observers
        viewModel.dataStorePaymentModel.observe(viewLifecycleOwner, Observer {
            if(BuildConfig.DEBUG) Log.d(className, "model status: { ${it != null} }")
        })
        // Fires after addDataStorePaymentModel finishes: it shows progress, hides the whole layout
        // and asks for a configuration update, whose outcome comes back through statusResponse.
        viewModel.dataAddDataStorePaymentModel.observe(viewLifecycleOwner, Observer {
            if(BuildConfig.DEBUG) Log.d(className, "data add store status: { $it }")
            requireContext().run {
                ProgressDialogs.dialog.show(this, getString(R.string.str_dpb_initializing))
                binding.root.visibility = View.GONE
                viewModel.getConfigurationUpdated(this, true)
            }
        })
        viewModel.statusResponse.observe(viewLifecycleOwner, Observer {
            if(BuildConfig.DEBUG) Log.d(className, "status response: { $it }")
            // Null or empty responses are ignored; type 1 is passed because handleAction's home
            // and voucher branches only run for type 1.
            if(!it.isNullOrEmpty()) handleAction(1, when(it) { successCode -> actionGoVoucher; errorCode -> actionGoHome; else -> actionGoHome })
        })
        if(shouldLoad) loadPaymentPage()
    }

    /**
     * Posts the payment form (nationality, transaction, delivery office, reason) to the payment
     * page, whose answer comes through the bridge; a page or certificate error offers a reload.
     */
    private fun loadPaymentPage() {
        shouldLoad = false
        // Each value is URL-encoded, so with userNationality "CL" and hash "a b" the body starts
        // "inf=CL&HashId=a+b&".
        val params = viewModel.paymentRepository.getWebPayParams()
        val form = listOf("inf" to params.userNationality, "HashId" to params.hash, "CodOffice" to params.codOffice,
            "ReasonPrint" to params.codReason).joinToString("&") { "${it.first}=${URLEncoder.encode(it.second, "UTF-8")}" }
        // JavaScript must be enabled, or the page cannot reach the "Android" bridge and sendData
        // is never called.
        webSettings = binding.wbFpwpWebPay.settings.apply { javaScriptEnabled = true }
        binding.wbFpwpWebPay.webViewClient = object : WebViewClient() {
            // Hides the progress dialog shown before postUrl; it also runs after the about:blank
            // load made by onReceivedError.
            override fun onPageFinished(view: WebView?, url: String?) = ProgressDialogs.dialog.hide()

            // This older overload reports main-page load failures; the blank page replaces the
            // error page before the reload dialog opens.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                view?.loadUrl(blankUrl)
                showReloadDialog(R.string.str_fpwp_page_error)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // cancel refuses the certificate and stops the load, and the dialog then offers
                // reload or home.
                handler?.cancel()
                showReloadDialog(R.string.str_fpwp_ssl_error)
            }
        }
        // Exposes this fragment's @JavascriptInterface methods to the page as the "Android"
        // object; it is added before postUrl so the posted page sees it.
        binding.wbFpwpWebPay.addJavascriptInterface(this, javascriptInterfaceName)
        ProgressDialogs.dialog.show(requireContext(), getString(R.string.str_dpb_load))
        // The !! throws a NullPointerException when no "urlWebPay" address is stored; the encoded
        // form is plain ASCII, so toByteArray's UTF-8 encoding keeps it unchanged.
        binding.wbFpwpWebPay.postUrl(ResultStore.instance.getUrl("urlWebPay")!!, form.toByteArray())
    }

    /** The page's fields, on the page's thread; its response code approves ("0") or refuses the payment. */
    @JavascriptInterface
    fun sendData(field: String, value: String) {
        // WebView calls bridge methods on its own background thread, so the fields are set there;
        // only "responseCode", which touches the UI, is posted to the main thread. Unknown field
        // names are ignored.
        when(field) {
            "cardNumber" -> cardNumber = value
            "sequenceNumber" -> sequenceNumber = value
            "holderName" -> holderName = value
            "terminalId" -> terminalId = value
            "merchantId" -> merchantId = value
            "amount" -> amount = value
            "currency" -> currency = value
            "reference" -> reference = value
            "authCode" -> authCode = value
            "transactionType" -> transactionType = value
            "responseCode" -> Handler(Looper.getMainLooper()).post {
                // "0" starts saving the payment record; any other code, including an empty one,
                // shows the refusal dialog.
                if(value == successCode) handleAction(1, actionCreateRequest) else showPaymentDialog()
            }
        }
    }

    private fun showReloadDialog(message: Int) {
        // Shows the background view over the blank page while the dialog is open.
        binding.vFpwpBackgound.visibility = View.VISIBLE
        ProgressDialogs.dialog.hide()
        // Not cancelable, so the user must choose: the positive button reloads through onReload
        // type 1, and the negative one goes home through type 2.
        AlertDialog.Builder(requireContext()).setMessage(message).setCancelable(false)
            .setPositiveButton(R.string.str_fpwp_reload) { _, _ -> onReload(1, actionReload) }
            .setNegativeButton(R.string.str_fpwp_home) { _, _ -> onReload(2, actionReload) }.show()
    }

    private fun showPaymentDialog() {
        // Retry reaches goPayment through onAction and goes back to the payment options; the
        // negative button goes home through onHomeAction.
        AlertDialog.Builder(requireContext()).setMessage(R.string.str_fpwp_refused).setCancelable(false)
            .setPositiveButton(R.string.str_fpwp_retry) { _, _ -> onAction(actionGoPayment) }
            .setNegativeButton(R.string.str_fpwp_home) { _, _ -> onHomeAction(actionGoHome) }.show()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated by this inflater get the Hilt context wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * Call a phone number
     */
    override fun callNumber(telephoneNumber: String) {
        // ACTION_CALL needs the CALL_PHONE permission, or startActivity throws SecurityException;
        // the number is parsed as given, so it must already be a full URI such as "tel:...".
        val activity = requireActivity()
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse(telephoneNumber)
        activity.startActivity(intent)
    }

    /**
     * Create the context wrapper used by Hilt
     */
    private fun initializeComponentContext() {
        // Created only once; later calls keep the first wrapper, which onAttach's check compares
        // against.
        if(componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Handle action (CreateRequest, GoPayment, GoHome, GoVoucher)
     */
    fun handleAction(type: Int, action: String?) {
        // A create request ignores type. For the rest, type picks the branch: handleAction(1,
        // actionGoPayment) goes home, type 2 goes to the payment options, and handleAction(2,
        // actionGoHome) does nothing.
        if(action == actionCreateRequest) {
            ProgressDialogs.dialog.show(requireContext(), getString(R.string.str_dpb_wait))
            // Joins the page's terminal and sequence values, so "T1" and "42" give "T1-42", and
            // two missing values give "-".
            val mobileId = "$terminalId-$sequenceNumber"
            val dataToSave = DataStorePaymentModel(amount, currency, reference, cardNumber, holderName, mobileId)
            viewModel.addDataStorePaymentModel(this.requireContext(), dataToSave)
        } else
            if(action == actionGoHome && type == 1) {
                goHome() //Go Home
            } else
                if(action == actionGoPayment && type == 1) {
                    goHome() //Go Home
                } else
                    if(action == actionGoPayment && type == 2) {
                        goPayment() //Go Payment
                    }
                    else if(action == actionGoVoucher && type == 1) {
                        goVoucher() //Go Voucher
                    }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking builds the manager once even if two threads reach here together.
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
     * Go to the home
     */
    fun goHome() {
        viewModel.clearResults() //Clear the result
        // The Thread object is used only as a Runnable. Its run() executes on the main looper, so
        // navigation happens on the main thread even when called from elsewhere. No new thread is
        // started. The action pops back to its destination, which stays on the stack.
        Handler(Looper.getMainLooper()).post(Thread { navController.navigate(R.id.action_paymentWebPayFragment_pop_to_welcomeFragment) })
    }

    /**
     * Go to the payment options
     */
    fun goPayment() {
        viewModel.clearResults() //Clear the result
        // Same pattern as goHome, popping back to the payment options screen.
        Handler(Looper.getMainLooper()).post(Thread { navController.navigate(R.id.action_paymentWebPayFragment_pop_to_paymentOptionsFragment) })
    }

    /**
     * Go to the voucher
     */
    fun goVoucher() {
        viewModel.clearResults() //Clear the result
        // Same pattern as goHome, popping back to the payment response screen, which shows the
        // voucher.
        Handler(Looper.getMainLooper()).post(Thread { navController.navigate(R.id.action_paymentWebPayFragment_pop_to_paymentResponseFragment) })
    }

    /**
     * Action Dialog - (Reload / Go Home)
     */
    override fun onReload(type: Int, action: String?) {
        // Any other action is ignored, so only the reload dialog's buttons act here.
        if(action == actionReload)
            // Type 1 retries in place: it hides the error background and posts the payment form
            // again. Type 2 leaves for home.
            when(type) {
                1 -> {
                    binding.vFpwpBackgound.visibility = View.GONE //Hide the background
                    loadPaymentPage() //Post the payment form again
                }
                2 -> goHome() //Go Home
            }
    }

    /**
     * Action Dialog - (Go Payment / Go Home)
     */
    override fun onAction(action: String?) {
        // Other actions are ignored.
        if(action == actionGoPayment) goPayment() //Go payment
        else if(action == actionGoHome) goHome() //Go Home
    }

    /**
     * Go Home
     */
    override fun onHomeAction(action: String?) {
        if(action == actionGoHome)
            goHome() //Go Home
    }

    /**
     * Wraps the default factory with Hilt's, so viewModels builds the view model with its injected
     * dependencies.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())

    override fun getContext(): Context? {
        // Returns null while detached unless the fix is disabled; otherwise the wrapper built on
        // first attach is returned.
        if(super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }
}
