/*
 * An Application whose onCreate goes through inject. The first call sets injected and asks
 * componentManager for the generated component, which the supplier built from this instance
 * provides; super.onCreate then runs.
 */
package com.dramevik.cl.araf.reprint.ui;

import android.app.Application;

import component.AppComponentSupplier;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import di.BaseAppInjector;

import dagger.hilt.internal.GeneratedComponentManager;

public final class BaseApp extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new AppComponentSupplier(this));
    /**
     * Ensures the component lookup in inject happens at most once per instance.
     */
    public boolean injected = false;

    public final void inject() {
        if (!injected) {
            injected = true;
            ( (BaseAppInjector) generatedComponent() ).getClass();
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        inject();
    }


}
