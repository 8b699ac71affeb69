/*
 * Runs app startup initializers, each once, and keeps one shared instance per process.
 * discoverAndInitialize reads the metadata of this package's InitializationProvider component. It
 * loads each key whose value matches the startup string resource and initializes it if it is an
 * Initializer. doInitialize creates an initializer, recursively initializes its dependencies
 * depth-first, then calls create and caches the result in mInitialized. The same in-progress set
 * is threaded through the recursion to detect cycles. initializeComponent is the on-demand entry
 * point. All initialization runs under the same LOCK that guards singleton creation.
 */
package androidx.startup;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.BaseBundle;

import startup.Initializer;
import startup.StartupException;
import startup.StartupResources;

import tracing.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppInitializer {
    private static final Object LOCK = new Object();
    /**
     * Volatile so that the unsynchronized null check in getInstance sees a fully constructed
     * instance published by another thread.
     */
    private static volatile AppInitializer sInstance;
    final Context mContext;
    final Set mDiscovered;
    /**
     * Maps each initializer class to the value its create returned, so each component is created
     * at most once per instance.
     */
    final Map mInitialized;

    AppInitializer(Context context) {
        // The singleton keeps the application-wide context rather than whatever context the first
        // caller passed.
        this.mContext = context.getApplicationContext();
        this.mDiscovered = new HashSet();
        this.mInitialized = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        // Double-checked locking: the second check stops two threads that both saw null from
        // creating two instances.
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    void discoverAndInitialize() {
        try {
            try {
                Trace.beginSection("Startup");
                ComponentName provider = new ComponentName(this.mContext.getPackageName(), InitializationProvider.class.getName());
                ProviderInfo providerInfo = this.mContext.getPackageManager().getProviderInfo(provider, 128);
                BaseBundle metadata = providerInfo.metaData;
                String startup = this.mContext.getString(StartupResources.STARTUP_RESOURCE);
                if (metadata != null) {
                    // One in-progress set is shared by every component discovered in this pass.
                    Set initializing = new HashSet();
                    Set<String> keys = metadata.keySet();
                    for (String key : keys) {
                        String value = metadata.getString(key, null);
                        // Keys whose value is not the startup string, including non-string values
                        // read as null, are ignored.
                        if (startup.equals(value)) {
                            Class clazz = Class.forName(key);
                            // Classes that load but are not Initializers are skipped without
                            // error.
                            if (Initializer.class.isAssignableFrom(clazz)) {
                                this.mDiscovered.add(clazz);
                                doInitialize(clazz, initializing);
                            }
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        } finally {
            Trace.endSection();
        }
    }

    Object doInitialize(Class component, Set initializing) {
        Object obj;
        // Java monitors are reentrant, so the recursive calls for dependencies can take LOCK again
        // while it is held.
        synchronized (LOCK) {
            boolean traceEnabled = Trace.isEnabled();
            try {
                if (traceEnabled) {
                    Trace.beginSection(component.getSimpleName());
                }
                // Example: A depends on B and B depends on A. The set becomes {A, B}, and B's
                // request for A finds A here and throws. The nested catch blocks then wrap that as
                // StartupException.
                if (initializing.contains(component)) {
                    throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", component.getName()));
                }
                if (!this.mInitialized.containsKey(component)) {
                    initializing.add(component);
                    try {
                        Initializer initializer = (Initializer) component.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                        List dependencies = initializer.dependencies();
                        if (!dependencies.isEmpty()) {
                            Iterator dependencies2 = dependencies.iterator();
                            while (true) {
                                if (!dependencies2.hasNext()) {
                                    break;
                                }
                                Class dependency = (Class) dependencies2.next();
                                // Only the dependency's side effect of filling mInitialized
                                // matters here; its returned value is not used.
                                if (!this.mInitialized.containsKey(dependency)) {
                                    doInitialize(dependency, initializing);
                                }
                            }
                        }
                        Object component2 = initializer.create(this.mContext);
                        // Removed only after create succeeds. On failure nothing is cached, so a
                        // later call starts again.
                        initializing.remove(component);
                        this.mInitialized.put(component, component2);
                        obj = component2;
                    } catch (Throwable throwable) {
                        throw new StartupException(throwable);
                    }
                } else {
                    obj = this.mInitialized.get(component);
                }
                return obj;
            } finally {
                Trace.endSection();
            }
        }
    }

    public Object initializeComponent(Class component) {
        // A fresh set per call, so cycle detection covers only this one dependency chain.
        return doInitialize(component, new HashSet());
    }
}
