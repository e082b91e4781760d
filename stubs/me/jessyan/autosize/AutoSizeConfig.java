/* Stand-in for the AndroidAutoSize library class me.jessyan.autosize.AutoSizeConfig (screen density
 * adaptation). This build does no density adaptation; it only keeps the external-adapt settings. */
package me.jessyan.autosize;

import me.jessyan.autosize.external.ExternalAdaptManager;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();

    private AutoSizeConfig() {}

    public static AutoSizeConfig getInstance() { return INSTANCE; }

    public ExternalAdaptManager getExternalAdaptManager() { return externalAdaptManager; }
}
