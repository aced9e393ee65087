/*
 * Holds a market package name and market URL in static fields that are written through two
 * setters.
 */
package app.billing;

public abstract class StoreSettings {
    private static String marketPackage;
    private static String marketUrl;

    public static void setMarketPackage(String packageName) {
        marketPackage = packageName;
    }

    public static void setMarketUrl(String url) {
        marketUrl = url;
    }
}
