/*
 * Holds the analytics settings: server host, request headers, the network type allowed for
 * sending, and extra report info. equals and hashCode combine all four fields in declaration
 * order. A second constructor can swap in fresh empty maps, chosen by mask bits.
 */
package analytics2;

import analytics.ConnectionType;

import java.util.LinkedHashMap;
import java.util.Map;

import util.DefaultMarker;
import util.Preconditions;

public final class Configuration {
    private final String host;
    private final Map<String, Object> headers;
    private final ConnectionType sendingNetwork;
    private final Map<String, Object> additionalReportInfo;

    /**
     * All four arguments must be non-null, so the null branches in hashCode never fire for objects
     * built through this constructor.
     */
    public Configuration(String host, Map<String, Object> headers, ConnectionType sendingNetwork, Map<String, Object> additionalReportInfo) {
        Preconditions.checkNotNull(host, "host");
        Preconditions.checkNotNull(headers, "headers");
        Preconditions.checkNotNull(sendingNetwork, "sendingNetwork");
        Preconditions.checkNotNull(additionalReportInfo, "additionalReportInfo");
        this.host = host;
        this.headers = headers;
        this.sendingNetwork = sendingNetwork;
        this.additionalReportInfo = additionalReportInfo;
    }

    /**
     * The stored map itself is returned, so a caller that changes it also changes this object's
     * equality and hash.
     */
    public final Map<String, Object> getAdditionalReportInfo() {
        return this.additionalReportInfo;
    }

    public final Map<String, Object> getHeaders() {
        return this.headers;
    }

    public final String getHost() {
        return this.host;
    }

    public final ConnectionType getSendingNetwork() {
        return this.sendingNetwork;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Configuration) {
                Configuration configuration = (Configuration) o;
                // Maps are compared with their own equals, so two configurations whose maps hold
                // equal entries count as equal even when the map instances differ.
                if (Preconditions.areEqual(this.host, configuration.host) && Preconditions.areEqual(this.headers, configuration.headers) && Preconditions.areEqual(this.sendingNetwork, configuration.sendingNetwork) && Preconditions.areEqual(this.additionalReportInfo, configuration.additionalReportInfo)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String host = this.host;
        int lastHash = 0;
        // The hash is ((h(host)*31 + h(headers))*31 + h(network))*31 + h(info). For example,
        // hashes 1, 2, 3 and 4 give ((31+2)*31+3)*31+4 = 31810.
        int hashCode = (host != null ? host.hashCode() : 0) * 31;
        Map<String, Object> headers = this.headers;
        int hashCode2 = (hashCode + (headers != null ? headers.hashCode() : 0)) * 31;
        ConnectionType sendingNetwork = this.sendingNetwork;
        int hashCode3 = (hashCode2 + (sendingNetwork != null ? sendingNetwork.hashCode() : 0)) * 31;
        Map<String, Object> additionalReportInfo = this.additionalReportInfo;
        if (additionalReportInfo != null) {
            lastHash = additionalReportInfo.hashCode();
        }
        return hashCode3 + lastHash;
    }

    @Override
    public String toString() {
        return "Configuration(host=" + this.host + ", headers=" + this.headers + ", sendingNetwork=" + this.sendingNetwork + ", additionalReportInfo=" + this.additionalReportInfo + ")";
    }

    // Bits 2 and 8 of the mask select empty maps for headers and additionalReportInfo
    public Configuration(String host, Map headers, ConnectionType sendingNetwork, Map additionalReportInfo, int mask, DefaultMarker marker) {
        // Other mask bits are ignored, and the marker is unused. With mask 10, both passed maps
        // are ignored, so a null headers argument still passes the checks. Each replacement is a
        // new LinkedHashMap owned by this instance.
        this(host, (mask & 2) != 0 ? new LinkedHashMap() : headers, sendingNetwork, (mask & 8) != 0 ? new LinkedHashMap() : additionalReportInfo);
    }
}
