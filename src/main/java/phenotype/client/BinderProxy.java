/*
 * Base for IInterface wrappers around a remote IBinder. A subclass passes in the binder and
 * descriptor, and asBinder returns that same binder.
 */
package phenotype.client;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BinderProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected BinderProxy(IBinder binder, String descriptor){
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
