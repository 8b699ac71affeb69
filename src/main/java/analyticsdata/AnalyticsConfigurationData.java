package analyticsdata;

/**
 * Where the SDK sends its analytics. DefaultData is the setting shipped with the app: the analytics
 * server on this machine.
 */
public abstract class AnalyticsConfigurationData {
    public abstract String getHost();

    public abstract String getApiKey();

    public static final class DefaultData extends AnalyticsConfigurationData {
        public DefaultData(byte unused) {
        }

        @Override
        public String getHost() {
            return "http://127.0.0.1:8182/";
        }

        @Override
        public String getApiKey() {
            return "";
        }
    }
}
