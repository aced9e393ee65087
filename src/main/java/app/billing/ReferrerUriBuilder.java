/*
 * Builds a URL that carries custom key/value pairs packed into one referrer query parameter.
 */
package app.billing;

import android.net.Uri;
import android.util.Pair;

import java.util.Iterator;

public class ReferrerUriBuilder {
    // Joins the pairs as "key=value&..." into a single "referrer" query parameter.
    public static Uri buildReferrerUri(String url, Iterable<Pair<String, String>> pairs) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        StringBuilder referrer = new StringBuilder();
        Iterator<Pair<String, String>> it = pairs.iterator();
        while (it.hasNext()) {
            Pair<String, String> pair = it.next();
            referrer.append(pair.first);
            referrer.append("=");
            referrer.append(pair.second);
            // The separator goes only between pairs: (a,1),(b,2) gives "a=1&b=2", and no pairs
            // give an empty value. Uri.Builder then encodes the '=' and '&' inside the parameter.
            if (it.hasNext()) {
                referrer.append("&");
            }
        }
        builder.appendQueryParameter("referrer", referrer.toString());
        return builder.build();
    }
}
