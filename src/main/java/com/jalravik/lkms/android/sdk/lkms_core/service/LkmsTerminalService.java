/*
 * Android service whose onBind hands every client the same LocalBinder, which declares no methods,
 * and whose onStartCommand keeps the default start result while storing the running service in the
 * static instance field.
 */
package com.jalravik.lkms.android.sdk.lkms_core.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public final class LkmsTerminalService extends Service {


    private static LkmsTerminalService instance;
    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        int result= super.onStartCommand(intent, flags, startId);

        instance = this;

        return result;
    }

    /**
     * Local binder
     */
    public class LocalBinder extends Binder {
    }
}
