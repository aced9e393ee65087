/*
 * Lists the supported stores, each tied to a package name string that getPackageName returns.
 */
package app.billing;

public enum Store {
    AMAZON("com.amazon.venezia"),
    GOOGLE("com.android.vending"),
    HUAWEI("com.huawei.appmarket"),
    SAMSUNG("com.sec.android.app.samsungapps");

    private final String packageName;

    public final String getPackageName() {
        return this.packageName;
    }

    private Store(String packageName) {
        this.packageName = packageName;
    }
}
