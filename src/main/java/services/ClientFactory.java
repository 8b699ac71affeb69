/*
 * Client builder that turns the context, looper, config and both connection callbacks into a
 * PhenotypeClient. The options argument is not passed to the new client.
 */
package services;

import android.content.Context;
import android.os.Looper;

import api.ApiClient;
import api.ClientApi;

import common.ClientConfig;

import phenotype.client.PhenotypeClient;

final class ClientFactory extends ClientApi.ClientBuilder {
    @Override
    public final ClientApi.Client buildClient(Context context, Looper looper, ClientConfig config, Object options, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener failureListener) {
        return new PhenotypeClient(context, looper, config, connectionCallbacks, failureListener);
    }
}
