/*
 * Connects to the phenotype service through the GmsClient base class. That base class calls these
 * overrides to get the start action, the descriptor and the minimum APK version. It then hands the
 * bound IBinder to createServiceInterface, which returns an IPhenotypeService.
 */
package phenotype.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class PhenotypeClient extends GmsClient
{
	public PhenotypeClient(Context context, Looper looper, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener)
	{
		// Passes the fixed number 51 to GmsClient along with the looper, settings and connection
		// callbacks.
		super(context, looper, 51, clientSettings, connectionCallbacks, connectionFailedListener);
	}

	@Override
	protected final String getStartServiceAction()
	{
		return "com.google.android.gms.phenotype.service.START";
	}

	@Override
	public final int getMinApkVersion()
	{
		return 11925000;
	}

	@Override
	protected final IInterface createServiceInterface(IBinder binder)
	{
		if (binder == null)
			return null;
		// A binder in the same process returns its local IPhenotypeService, which is used
		// directly; otherwise a PhenotypeServiceProxy is created to send calls through the binder.
		IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.phenotype.internal.IPhenotypeService");
		if ((localInterface instanceof IPhenotypeService))
			return (IPhenotypeService)localInterface;
		return new PhenotypeServiceProxy(binder);
	}

	@Override
	protected final String getServiceDescriptor()
	{
		// Must match the descriptor string queried in createServiceInterface.
		return "com.google.android.gms.phenotype.internal.IPhenotypeService";
	}
}
