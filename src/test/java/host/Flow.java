package host;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import cards.CardRepository;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.ui.view.MainActivity;

import gatewaysupport.Gateway;

import org.robolectric.Robolectric;

import progress.ProgressDialogs;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import registry.RegistryServer;

/**
 * The reprint flow behind the licence: the registry service on a free port, the transaction
 * registered as the welcome screen's start does, MainActivity on the screen named.
 */
public final class Flow implements AutoCloseable {
    public final RegistryServer server;
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    public Flow(int destination) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhoneHost.install(app);
        server = RegistryServer.start(0);
        Services.pointAt(server.port(), 1);
        Gateway gateway = new Gateway();
        gateway.openSession();
        new CardRepository(gateway).registerTx("", "device", "1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Navigation.findNavController(activity, R.id.fcv_main_flow).navigate(destination);
        Services.await(() -> false == activity.isFinishing());
    }

    public int destination() {
        return Navigation.findNavController(activity, R.id.fcv_main_flow).getCurrentDestination().getId();
    }

    public void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** The message of the dialog on the screen (not the wait dialog), once one shows. */
    public String dialog() throws InterruptedException {
        Services.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog() != ProgressDialogs.dialog.current);
        View message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return ((TextView) message).getText().toString();
    }

    /** Presses the button of the dialog on the screen. */
    public void closeDialog() throws InterruptedException {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Services.await(() -> true);
    }

    @Override
    public void close() {
        controller.close();
        server.stop();
        ShadowDialog.reset();
    }
}
