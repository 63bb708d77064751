package config;

/**
 * The app's key, secret, token and name, as a feature SDK is started with them (the restore screen reads
 * them as properties: appName, authority).
 */
public interface CommonConfig {
    String getAppKey();

    String getAppSecret();

    String getAppToken();

    String getAppName();

    /** The app's file provider, which the restore screen shares its result through: "<package>.provider". */
    default String getAuthority() {
        return di.DiContainer.INSTANCE.getAppContext().getPackageName() + ".provider";
    }
}
