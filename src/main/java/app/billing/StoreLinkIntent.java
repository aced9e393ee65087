package app.billing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Pair;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public abstract class StoreLinkIntent extends Intent {
    // True when the store app is installed on the device.
    private boolean isInstalled(Context context) {
        try {
            // Throws NameNotFoundException when no package named by getPackageName() is installed;
            // flags 0 requests no extra details.
            context.getPackageManager().getPackageInfo(getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    protected abstract String getMarketPrefix();

    protected abstract String getPackageName();

    protected abstract String getWebPrefix();

    public StoreLinkIntent(Context context) {
        // Links to this app's own package with no pairs; the referrer parameter is still added,
        // with an empty value.
        this(context, context.getPackageName(), Collections.<Pair<String, String>>emptyList());
    }

    public StoreLinkIntent(Context context, String str, String str2, String str3) {
        this(context, str, Arrays.asList(new Pair<>("utm_source", str2), new Pair<>("utm_campaign", str3)));
    }

    public StoreLinkIntent(Context context, String str, Collection<Pair<String, String>> collection) {
        super("android.intent.action.VIEW");
        // Abstract getters run inside the constructor, so subclass overrides must not depend on
        // their own fields.
        setData(ReferrerUriBuilder.buildReferrerUri(buildUrl(isInstalled(context), str), collection));
    }

    // Uses the store app link when the store is installed, the web link otherwise.
    protected String buildUrl(boolean z, String str) {
        if (z) {
            return getMarketPrefix() + str;
        }
        return getWebPrefix() + str;
    }
}
