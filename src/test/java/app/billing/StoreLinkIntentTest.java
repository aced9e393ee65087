/*
 * Checks that StoreLinkIntent opens the web page until the store app is installed and the store's
 * market link after that. Both links carry one referrer built from the source and campaign.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreLinkIntentTest {
    static class TestStoreLink extends StoreLinkIntent {
        TestStoreLink(Context context) {
            // "menu" and "about" come back as utm_source and utm_campaign in the referrer.
            super(context, "rensazo.chesstimer", "menu", "about");
        }

        protected String getMarketPrefix() { return "market://details?id="; }

        protected String getPackageName() { return Store.GOOGLE.getPackageName(); }

        protected String getWebPrefix() { return "https://store.example/details?id="; }
    }

    @Test
    public void linksToStoreAppWhenInstalledElseToWebWithOneReferrer() {
        Context context = RuntimeEnvironment.getApplication();
        Intent web = new TestStoreLink(context);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // In the web link the referrer is a single percent-encoded parameter, where %3D is = and
        // %26 is &.
        assertEquals("https://store.example/details?id=rensazo.chesstimer&referrer=utm_source%3Dmenu%26utm_campaign%3Dabout",
                web.getDataString());

        PackageInfo storeApp = new PackageInfo();
        storeApp.packageName = Store.GOOGLE.getPackageName();
        // Installing a package under the store's package name is what makes the next intent use
        // the market prefix.
        shadowOf(context.getPackageManager()).installPackage(storeApp);
        Uri store = new TestStoreLink(context).getData();
        assertEquals("market", store.getScheme());
        assertEquals("rensazo.chesstimer", store.getQueryParameter("id"));
        assertEquals("utm_source=menu&utm_campaign=about", store.getQueryParameter("referrer"));
    }
}
