package common;

/**
 * What the application tells the framework about itself. Java, so that Kotlin callers may read
 * each value both as a property and through its getter.
 */
public interface IParamsProvider {
    String getAppKey();

    int getVersionCode();

    String getAppId();

    String getPacketSha();

    boolean isDebug();

    String getAdAppId();

    String getAdConfigKey();
}
