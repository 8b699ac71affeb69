/*
 * Keeps one shared, ordered set of license request modules and picks one for each
 * LicenseOperation. execute tries the modules in registration order and returns the first whose
 * checkOperation does not throw. applyConfig pushes one NetworkConfig to every module, so the
 * chosen module carries whatever config was last applied.
 */
package app.license;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Iterator;

import license.api.ActivateLicenseRequest;
import license.api.ActivationDataRequest;
import license.api.InitLicenseRequest;
import license.api.LicenseOperation;
import license.api.LicenseRequest;

public class NetworkManager {

    protected static NetworkManager instance = null;
    protected ArrayList networkModules;
    protected Context context;

    protected NetworkManager(Context context)
    {
        this.context=context;
        networkModules = new ArrayList();
        initModules();
    }

    /**
     * The context from the first call is the only one kept; later arguments are ignored.
     */
    public static NetworkManager getInstance(Context context)
    {
        if(instance==null){
            instance = new NetworkManager(context);
        }
        return instance;
    }

    public LicenseRequest execute(LicenseOperation operation)
    {
        Iterator licenseRequestIterator = networkModules.iterator();
        LicenseRequest licenseRequest;

        while(licenseRequestIterator.hasNext()){
            licenseRequest = (LicenseRequest)licenseRequestIterator.next();
            try{
                // checkOperation signals rejection by throwing; the exception is dropped and the
                // next module is tried.
                licenseRequest.checkOperation(operation);
                return licenseRequest;
            }
            catch (Exception exp){
                // this module does not handle the operation; try the next one
            }

        }

        // Android's Resources.NotFoundException is an unchecked exception, so callers are not
        // forced to catch it.
        throw new Resources.NotFoundException("Not network module available for this request: "+operation);
    }

    /**
     * A module added earlier is preferred when several accept the same operation.
     */
    protected void initModules()
    {
        networkModules.add(new InitLicenseRequest());
        networkModules.add(new ActivateLicenseRequest());
        networkModules.add(new ActivationDataRequest());
    }

    /**
     * Every registered module gets the same config reference, so one call covers all of them.
     */
    public void applyConfig(NetworkConfig config)
    {
        Iterator licenseRequestIterator = networkModules.iterator();
        LicenseRequest licenseRequest;

        while(licenseRequestIterator.hasNext()) {
            licenseRequest = (LicenseRequest) licenseRequestIterator.next();
            licenseRequest.setConfig(config);
        }
    }
}
