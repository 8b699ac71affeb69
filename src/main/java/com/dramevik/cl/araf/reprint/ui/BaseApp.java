package com.dramevik.cl.araf.reprint.ui;

import android.app.Application;

import component.AppComponentSupplier;

import dagger.hilt.android.internal.managers.g_2;

import di.BaseAppInjector;

import sc.b_2;

public final class BaseApp extends Application implements b_2 {
    public final g_2 componentManager = new g_2(new AppComponentSupplier(this));
    public boolean injected = false;

    /**
     * The injected flag makes the component lookup run only once. super.onCreate is reached only
     * through this method, because onCreate delegates here.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
            ( (BaseAppInjector) f() ).getClass();
        }
        super.onCreate();
    }

    @Override
    public final Object f() {
        return this.componentManager.f();
    }

    @Override
    public final void onCreate() {
        inject();
    }


}
