package app.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.pm.PackageInfoCompat;

/**
 * The installed app's version and the store it was installed from, as support reports name them.
 */
public final class AppInfo {
    private AppInfo() {
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return (int) PackageInfoCompat.getLongVersionCode(packageInfo(context));
    }

    /**
     * The package of the app that installed this one, or "unknown" when it was not installed from a
     * store.
     */
    @SuppressWarnings("deprecation")
    public static String getInstallSource(Context context) {
        PackageManager manager = context.getPackageManager();
        String installer;
        try {
            installer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? manager.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName()
                    : manager.getInstallerPackageName(context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            installer = null;
        }
        return installer != null ? installer : "unknown";
    }
}
