/*
 * Hosts an embedded web page that takes a card payment. onCreate opens the "web_view" session
 * store and calls setupWebView, which form-encodes four stored values and POSTs them to a URL read
 * from ResultStore. The page gets a bridge object named Android that receives this activity. The
 * public handlePaymentField and startPaymentAsync store the page's values and start a
 * CreateTransaction with this activity as its AuthCallback. onSuccess then routes on the
 * validation code to a new screen or a status dialog, while the load, error and progress callbacks
 * share loadingDialog, statusView and errorOccurred to keep one spinner and the error overlay in
 * step.
 */
package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;

import store.ResultStore;

import app.ui2.DialogHelper;
import app.ui2.PayWebJsBridge;
import app.ui2.ProgressActivity;

import app.resources.ids.LayoutIds;
import app.resources.ids.StringIds;
import app.resources.ids.StyleIds;
import app.resources.ids.ViewIds;

import service.config.ServiceConstants;

import storage.SessionStore;
import storage.WebClientImpl;

import app.license3.AuthCallback;
import app.license3.CreateTransaction;

public class PayWebActivity extends AppCompatActivity implements AuthCallback {

    private static final String LOG_TAG = "PayWebActivity";
    private WebView webView;
    private ProgressDialog loadingDialog;
    private View statusView;
    /**
     * These hold the values reported through handlePaymentField. All start empty, so
     * savePaymentInfo writes empty strings rather than null for any field never reported.
     * dialogTitle and dialogMessage are instead filled by onSuccess for its status dialog.
     */
    private String tbkToken = "", username = "", transactionId = "",
            authCode = "", amount = "", buyOrder = "", secondAuthCode = "",
            last4CardDigits = "", creditCardType = "", responseCode = "", dialogTitle = "", dialogMessage = "";
    /**
     * Set by the load-error and console handlers. onProgressChanged reads it so the spinner is not
     * reopened over the error overlay, and the Recargar button in showErrorDialog clears it.
     */
    private boolean errorOccurred;
    private Toolbar toolbar;
    /**
     * Must be created before setupWebView, which reads the form values from it; startPayment
     * writes the payment values back into it.
     */
    private SessionStore sessionStore;


    //esto abre la url para pagar
    private void setupWebView() {
        // Needs sessionStore already set and the layout from onCreate already inflated, since
        // every view and form value below is looked up from them.
        toolbar = findViewById(ViewIds.toolbar);
        toolbar.setTitle("Proceso de pago");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        //inicializa el webpay com el dialog de "cargando"

        loadingDialog = ProgressActivity.showProgressDialog(this, "Cargando...");
        webView = findViewById(ViewIds.webView);
        statusView = findViewById(ViewIds.statusView);
        WebSettings webViewSettings = webView.getSettings();
        CookieManager cookieManager = CookieManager.getInstance();
        // Lets this WebView keep cookies set by domains other than the page's own, for any pages
        // the payment flow loads.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        //aqui se envian 4 datos usados por webpay y se obtienen los datos guardados
        String hashId = sessionStore.get("Hash");
        String inf = sessionStore.get("Nacionalidad_ind");
        String codOffice = sessionStore.get("OfficeDelivery");
        String reasonPrint = sessionStore.get("MotivoSol");
        sessionStore.get("Nacionalidad_ind");
        sessionStore.get("FechaVencimientoDoc");
        String postData = null;

        // Each value is URL-encoded as UTF-8 so spaces and symbols survive the form body. For
        // example, "A B&C" becomes "A+B%26C", and the pairs are joined with "&".
        try {
            //convierte los datos a string para enviar por url
            postData = "inf=" + URLEncoder.encode(inf, "UTF-8") +
                    "&HashId=" + URLEncoder.encode(hashId, "UTF-8") +
                    "&CodOffice=" + URLEncoder.encode(codOffice, "UTF-8") +
                    "&ReasonPrint=" + URLEncoder.encode(reasonPrint, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }

        // obtiene la url para el envio
        String webPayURL = ResultStore.getInstance().getValue("urlWebPay");

        //setea el webviewcliente
        webView.setWebViewClient(new WebViewClient() {


            //esto se activa cuando la pagina acaba de cargar
            @Override
            public void onPageCommitVisible(WebView view, String url) {


                super.onPageCommitVisible(view, url);
            }

            // this will be called on page loading completion
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(LOG_TAG, "finish");


                // Logs the end banner for the page load, pairing it with the start banner logged
                // just before postUrl.
                Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.END_BANNER.replace(ServiceConstants.PLACEHOLDER, "WEBPAY"));


                // Checked first because onProgressChanged may already have closed the spinner at
                // 100 percent.
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }

            //va capturando ciertos errores
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Swaps the failed page for a blank one and shows the overlay. errorOccurred is
                // set so the blank page's progress events do not reopen the spinner.
                webView.loadUrl("about:blank");
                statusView.setVisibility(View.VISIBLE);
                loadingDialog.dismiss();
                errorOccurred = true;
                Log.d(LOG_TAG, errorCode + " " + dialogMessage);
                //si hay error en los datos se manda a llamar una de estas dos funciones
                //y para cada tipo de error se envia un mensaje diferente   
                if (errorCode == WebViewClient.ERROR_TIMEOUT) {
                    // Only ERROR_TIMEOUT gets the dialog that offers a reload; every other code
                    // falls to the contact dialog, which has no retry.
                    showErrorDialog("Se agoto el tiempo de espera", "No se pudo establecer conexión con el servidor.");
                } else {
                    DialogHelper.showContactDialog("No se acceder al servidor!", "Error interno comuniquese con el administrador.", PayWebActivity.this);
                }


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the default lets the WebView load each navigation itself instead of
                // handing links off to another app.
                return super.shouldOverrideUrlLoading(view, request);
            }

            //si no logra conectarse con el sitio se cancela la carga
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Certificate details are logged first, then the default handler cancels the load.
                // The dialog below therefore only informs the user and leads back to
                // PaymentActivity.
                logSslError(view, error);
                super.onReceivedSslError(view, handler, error);

                AlertDialog alertDialog = new AlertDialog.Builder(PayWebActivity.this, StyleIds.dialogTheme).create();
                alertDialog.setTitle("Advertencia");
                alertDialog.setMessage("Se ha encontrado un certificado --> " + view.getCertificate());
                alertDialog.setCancelable(false);
                // The dialog is not cancelable, so this negative button is the only way out of it,
                // and it starts PaymentActivity without finishing this screen.
                alertDialog.setButton2("Cancelar",
                        (dialog, which) -> {

                            Intent goToEmisionIntent = new Intent(PayWebActivity.this, PaymentActivity.class);


                            startActivity(goToEmisionIntent);
                        });
                alertDialog.show();


            }


        });


        //aqui se asigna el webpaychromeclient para revisar algunos problemas
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Only a console message exactly equal to "ERROR" triggers this. It gets the same
                // blank-page, overlay and flag handling as a load error, plus the retry dialog.
                if (consoleMessage.message().equals("ERROR")) {
                    webView.loadUrl("about:blank");
                    statusView.setVisibility(View.VISIBLE);
                    loadingDialog.dismiss();
                    errorOccurred = true;
                    showErrorDialog("Version de navegador web no compatible", "Actualice su navegador Google Chrome o Navegador nativo e intente nuevamente");

                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {

                super.onProgressChanged(view, progress);

                // Opens a fresh spinner on any progress event while none is showing and no error
                // is pending, so each new page load shows it again. A 100 event arriving while it
                // is closed opens one and then dismisses it at once below.
                if (!loadingDialog.isShowing()) {
                    if (!errorOccurred) {

                        loadingDialog = ProgressActivity.showProgressDialog(PayWebActivity.this, "Cargando...");
                    }
                }
                Log.d(LOG_TAG, String.valueOf(progress));
                if (progress == 100 && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

        // JavaScript is enabled so the page can run and reach the bridge object exposed under the
        // name Android.
        webViewSettings.setJavaScriptEnabled(true);
        //aqui se agrega una clase que contendrá las funciones con el nombre android
        this.webView.addJavascriptInterface(new PayWebJsBridge(this), "Android");
        //aqui se carga la url y se ejecuta el post incluyendo los datos como parametros
        Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.START_BANNER.replace(ServiceConstants.PLACEHOLDER, "WEBPAY"));
        // The body is sent as bytes in the default charset; after URL encoding the string holds
        // only ASCII characters, so the charset does not change the bytes.
        Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.URL_PREFIX + webPayURL);
        webView.postUrl(webPayURL, postData.getBytes());

    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation. Si starts EmisionActivity without finishing this screen, and
        // No only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(PayWebActivity.this, StyleIds.dialogTheme);
        builder.setTitle("¿Está seguro que desea salir?")
                .setMessage("No ha terminado el proceso de pago.")
                .setPositiveButton("Si", (dialog, id) -> goToEmision(dialog, id))
                .setNegativeButton("No", (dialog, id) -> ignoreDialogClick(dialog, id));
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_web_pay);
        // Created before setupWebView because that method reads Hash and the other form fields
        // from this store.
        sessionStore = new WebClientImpl(this, "web_view");
        setupWebView();

    }


    //aqui se obtienen los datos del js (inicialmente)
    public void handlePaymentField(String field, String value) {

        // Each call sets one field chosen by its name. Unknown names are ignored, a repeated name
        // overwrites the earlier value, and the token and tbk_user values are logged masked.
        Log.d(LOG_TAG, field);
        //recibe los datos mediante 2 parametros de la api js
        //y los almacena en string
        switch (field) {
            case "amount":
                amount = value;
                Log.d(LOG_TAG, "amount: " + amount);
                break;
            case "buyOrder":
                buyOrder = value;
                Log.d(LOG_TAG, "buyOrder: " + buyOrder);
                break;
            case "TBK_TOKEN":
                tbkToken = value;
                Log.d(LOG_TAG, "TBK_TOKEN: ***");
                break;
            case "CreditCardType":
                creditCardType = value;
                Log.d(LOG_TAG, "CreditCardType: " + creditCardType);
                break;
            // The "username" value is kept in authCode and "tbk_user" in username. savePaymentInfo
            // later stores them joined under C3.
            case "username":
                authCode = value;
                Log.d(LOG_TAG, "authCode: " + authCode);
                break;
            case "tbk_user":
                username = value;
                Log.d(LOG_TAG, "username: ***");
                break;
            case "transactionId":
                transactionId = value;
                Log.d(LOG_TAG, "transactionId: " + transactionId);
                break;
            case "last4CardDigits":
                last4CardDigits = value;
                Log.d(LOG_TAG, "last4CardDigits: " + last4CardDigits);
                break;
            // The page's authCode is kept apart as secondAuthCode and saved under pagoInfo1.
            case "authCode":
                secondAuthCode = value;
                Log.d(LOG_TAG, "authCode: " + secondAuthCode);
                break;
            case "responseCode":
                responseCode = value;
                // Only the exact string "0" shows the result dialog with code 0; any other value,
                // including an empty one, shows it with code 2.
                if (value.equals("0")) {
                    DialogHelper.showPaymentResultDialog(PayWebActivity.this, 0);
                } else {
                    DialogHelper.showPaymentResultDialog(PayWebActivity.this, 2);
                }
                Log.d(LOG_TAG, "responseCode: " + responseCode);
                break;
            default:
                break;
        }
    }

    //una funcion de los botones
    private void goToEmision(DialogInterface dialog, int id) {
        // The parameters match a dialog click listener so this can serve as the Si button's
        // action.
        Intent goToEmisionIntent = new Intent(this, EmisionActivity.class);
        startActivity(goToEmisionIntent);
    }

    //otra funcion para los botones
    private static void ignoreDialogClick(DialogInterface dialog, int id) {
    }


    //funcion para mostrar mensajes en UI
    private void showServerError(String msg) {
        // Touches dialogs, so it must run on the UI thread; showServerErrorOnUi is the wrapper for
        // callers on other threads.
        DialogHelper.showContactDialog("No se puede acceder al servidor!", msg, PayWebActivity.this);
        loadingDialog.dismiss();
    }


    private void showServerErrorOnUi(String msg) {
        runOnUiThread(() -> showServerError(msg));
    }


    //guarda algunos datos
    private void savePaymentInfo() {
        // Writes the current page values under fixed keys. C3 joins two fields with a hyphen, so
        // authCode "ab" and username "cd" are stored as "ab-cd".
        sessionStore.put("buyOrder", buyOrder);
        sessionStore.put("pagoInfo1", secondAuthCode);
        sessionStore.put("pagoInfo2", last4CardDigits);
        sessionStore.put("pagoInfo3", tbkToken);
        sessionStore.put("C2", transactionId);
        sessionStore.put("C3", authCode + "-" + username);

    }

    //log para los errores
    private void logSslError(WebView view, SslError error) {
        // Logs the view and certificate details, then one extra line for each recognised primary
        // error code. Any other code adds nothing.
        Log.i(ServiceConstants.SERVICE_NAME, "View Url:" + view.getOriginalUrl());
        Log.i(ServiceConstants.SERVICE_NAME, "View Transacction:" + view.getTransitionName());
        Log.i(ServiceConstants.SERVICE_NAME, "View Certificate:" + view.getCertificate());
        Log.i(ServiceConstants.SERVICE_NAME, "View Title:" + view.getTitle());
        Log.i(ServiceConstants.SERVICE_NAME, "SSL Error Number :" + error.getPrimaryError());
        Log.i(ServiceConstants.SERVICE_NAME, "SSL Error Exception :" + error.toString());
        Log.i(ServiceConstants.SERVICE_NAME, "SSL Error Url :" + error.getUrl());
        switch (error.getPrimaryError()) {
            case SslError.SSL_DATE_INVALID:
                Log.i(ServiceConstants.SERVICE_NAME, "SSL Error: Certificado con fecha invalida");
                break;
            case SslError.SSL_EXPIRED:
                Log.i(ServiceConstants.SERVICE_NAME, "SSL Error: Certificado expiró");
                break;
            case SslError.SSL_IDMISMATCH:
                Log.i(ServiceConstants.SERVICE_NAME, "SSL Error: Hostname invalido para el certificado");
                break;
            case SslError.SSL_NOTYETVALID:
                Log.i(ServiceConstants.SERVICE_NAME, "SSL Error: Certificado es invalido");
                break;
            case SslError.SSL_UNTRUSTED:
                Log.i(ServiceConstants.SERVICE_NAME, "SSL Error: Certificado no confiable");
                break;
            case 6:
                Log.i(ServiceConstants.SERVICE_NAME, "SSL Error: Certificado con error desconocido");
                break;
            default:
                break;
        }
    }

    //muestra un error
    private void showErrorDialog(String title, String message) {
        // Not cancelable, so the user must choose one of the two buttons.
        AlertDialog alertDialog = new AlertDialog.Builder(PayWebActivity.this, StyleIds.dialogTheme).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        // Gives up by starting EmisionActivity, leaving this screen on the back stack.
        alertDialog.setButton("Abandonar proceso",
                (dialog, which) -> {
                    dialog.cancel();
                    Intent goToEmisionIntent = new Intent(PayWebActivity.this, EmisionActivity.class);
                    startActivity(goToEmisionIntent);


                });

        // Reopens the spinner, hides the overlay and steps back past the about:blank page loaded
        // by the error handlers. errorOccurred is cleared so later progress events manage the
        // spinner again.
        alertDialog.setButton2("Recargar",
                (dialog, which) -> {
                    dialog.cancel();
                    loadingDialog = ProgressActivity.showProgressDialog(PayWebActivity.this, "Cargando...");
                    statusView.setVisibility(View.GONE);
                    webView.goBack(); // back to payment page
                    errorOccurred = false;
                });
        alertDialog.show();
    }

    @Override
    public void showMessage(String msg, int code) {

        // An AuthCallback error report. The new thread only posts showServerError to the UI
        // thread, which also closes the spinner opened by startPayment.
        new Thread(() -> showServerErrorOnUi(msg)).start();
    }

    public void startPaymentAsync() {
        // Callable from any thread, because startPayment touches views and dialogs and is always
        // posted to the UI thread.
        runOnUiThread(this::startPayment);
    }

    private void startPayment() {
        // Shows the overlay and a sending spinner, saves the page values, then starts
        // CreateTransaction. This activity, which implements AuthCallback, is passed for both
        // arguments.
        statusView.setVisibility(View.VISIBLE);
        loadingDialog = ProgressActivity.showProgressDialog(this, "Enviando información de pago...");
        savePaymentInfo();
        CreateTransaction trx = new CreateTransaction();
        trx.start(this, this);

    }

    @Override
    public void onSuccess() {

        try {


            Log.d(LOG_TAG, "recibiendo datos del servidor EXITO");

            if (loadingDialog.isShowing())
                loadingDialog.dismiss();

            // The result comes from the static WebClientImpl.validationResult, not from a
            // parameter. Code "300" opens ComprobanteSolicActivity, and each other listed code
            // picks a title and message pair, with unlisted codes falling to the another_case
            // strings.
            WebClientImpl.ValidationResult result = WebClientImpl.validationResult;

            if (result.getCode().equals("300")) {
                Intent comprobanteIntent = new Intent(getApplicationContext(), ComprobanteSolicActivity.class);
                startActivity(comprobanteIntent);

            } else {
                if (result.getCode().equals("301")
                ) {
                    dialogTitle = getString(StringIds.problem_doc_title);
                    dialogMessage = getString(StringIds.problem_doc_msg);
                } else if (result.getCode().equals("302")) {
                    dialogTitle = getString(StringIds.blacklist_title);
                    dialogMessage = getString(StringIds.blacklist_msg);
                } else if (result.getCode().equals("303")) {
                    dialogTitle = getString(StringIds.ml_con_alerta_title);
                    dialogMessage = getString(StringIds.ml_con_alerta_msg);
                } else if (result.getCode().equals("813")) {
                    dialogTitle = getString(StringIds.closed_market_title);
                    dialogMessage = getString(StringIds.closed_market_msg);
                } else {
                    dialogTitle = getString(StringIds.another_case_title);
                    dialogMessage = getString(StringIds.another_case_msg);
                }

                // Only the dialog is posted to the UI thread; the spinner dismissal and
                // startActivity above run on whichever thread calls onSuccess.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.showStatusDialog(dialogTitle, dialogMessage, PayWebActivity.this, false, false);

                    }
                });
            }

        } catch (Exception ex) {

            // Any exception, for example a null validationResult or code, lands here. The detailed
            // dialog appears only when GlobalVariables reports show_error as true.
            if (GlobalVariables.getMetaDataBoolean(this, "show_error")) {
                DialogHelper.showTesterErrorDialog("Localización del error: " + LOG_TAG + " \n Error: " + ex.getMessage() + " \n Traza: " + Arrays.toString(ex.getStackTrace()), this);
            }

            Log.d(LOG_TAG, ex.getMessage());
        }

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onDecision(Boolean approved) {

    }
}
