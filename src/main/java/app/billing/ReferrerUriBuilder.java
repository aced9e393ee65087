package app.billing;

import android.net.Uri;
import android.util.Pair;

import java.util.Iterator;

public class ReferrerUriBuilder {
    // Joins the pairs as "key=value&..." into a single "referrer" query parameter.
    public static Uri buildReferrerUri(String str, Iterable<Pair<String, String>> iterable) {
        Uri.Builder buildUpon = Uri.parse(str).buildUpon();
        StringBuilder sb2 = new StringBuilder();
        Iterator<Pair<String, String>> it = iterable.iterator();
        while (it.hasNext()) {
            Pair next = it.next();
            sb2.append((String) next.first);
            sb2.append("=");
            sb2.append((String) next.second);
            if (it.hasNext()) {
                sb2.append("&");
            }
        }
        // appendQueryParameter encodes the whole joined string, so '=' and '&' arrive as %3D and
        // %26. No pairs yields an empty referrer.
        buildUpon.appendQueryParameter("referrer", sb2.toString());
        return buildUpon.build();
    }
}
