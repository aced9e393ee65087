/*
 * Builds a VIEW intent that points at an app's store listing, with subclasses supplying the store
 * package and its app-link and web-link prefixes. The constructor checks whether that store
 * package is installed, picks the matching prefix, appends the target package name and adds the
 * referrer pairs as one query parameter.
 */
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
            // An absent package makes getPackageInfo throw NameNotFoundException, which the catch
            // turns into false; flag 0 asks for no extra details.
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
        // Targets the calling app's own package and adds no referrer pairs, so the referrer value
        // is empty.
        this(context, context.getPackageName(), Collections.<Pair<String, String>>emptyList());
    }

    public StoreLinkIntent(Context context, String packageName, String source, String campaign) {
        this(context, packageName, Arrays.asList(new Pair<>("utm_source", source), new Pair<>("utm_campaign", campaign)));
    }

    public StoreLinkIntent(Context context, String packageName, Collection<Pair<String, String>> referrerPairs) {
        super(Intent.ACTION_VIEW);
        // The abstract getters run here, during construction and before subclass field
        // initializers, so they must not rely on subclass instance fields.
        setData(ReferrerUriBuilder.buildReferrerUri(buildUrl(isInstalled(context), packageName), referrerPairs));
    }

    // Uses the store app link when the store is installed, the web link otherwise.
    protected String buildUrl(boolean storeInstalled, String packageName) {
        if (storeInstalled) {
            return getMarketPrefix() + packageName;
        }
        return getWebPrefix() + packageName;
    }
}
