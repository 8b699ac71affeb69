/*
 * Picks the license handler for a LicenseType from a fixed, ordered list of handlers and passes
 * network settings on to the shared NetworkManager. The single instance builds the NetworkManager
 * singleton first and then registers its handlers. Each call to execute asks the handlers in turn
 * to validate the type.
 */
package app.license;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.license2.CreateLicenseHandler;
import app.license2.CreateLicenseV3Handler;
import app.license2.CreateLicenseWithApiKeyHandler;
import app.license2.LicenseHandler;
import app.license2.LicenseType;

public class LogicManager {

    protected static LogicManager instance = null;
    protected NetworkManager networkManager = null;
    protected ArrayList logicModules = null;
    protected Context context;

    protected LogicManager (Context context)
    {
        this.context = context;
        networkManager = NetworkManager.getInstance(context);
        logicModules = new ArrayList();
        initModules();
    }

    /**
     * Only the first call's context is used; later contexts are ignored once the instance exists.
     */
    public static LogicManager getInstance(Context context)
    {
        if(instance == null){
            instance = new LogicManager(context);
        }
        return instance;
    }

    public LicenseHandler execute(LicenseType licenseType)
    {
        Iterator logicModulesIterator = logicModules.iterator();
        LicenseHandler licenseHandler;
        while(logicModulesIterator.hasNext()){
            licenseHandler = (LicenseHandler) logicModulesIterator.next();
            try {
                // A handler accepts by returning normally and rejects by throwing, so any
                // exception here only moves on to the next handler.
                licenseHandler.validate(licenseType);
                return licenseHandler;
            }
            catch (Exception exp){
                // this module does not handle the request; try the next one
            }
        }

        // Reached when the list is empty or every handler threw.
        throw new NoSuchElementException("Not logic request module available for this request: "+licenseType);
    }

    /**
     * Order matters: when more than one handler accepts a type, the one added first wins.
     */
    protected void initModules()
    {
        logicModules.add(new CreateLicenseHandler());
        logicModules.add(new CreateLicenseWithApiKeyHandler());
        logicModules.add(new CreateLicenseV3Handler());
    }

    public void applyConfig(NetworkConfig networkConfig)
    {
        networkManager.applyConfig(networkConfig);
    }

}
