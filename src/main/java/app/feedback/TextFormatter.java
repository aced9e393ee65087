package app.feedback;

import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

/**
 * Helpers that shorten issue text: parseHtml renders HTML to plain text in legacy mode, and
 * toInitials collapses the result to a few capital letters.
 */
public final class TextFormatter {
    // Upper-cased first letters of the first four words
    public static final String toInitials(String s) {
        // Splits on whitespace runs and keeps at most four words. For example, "hard to use it
        // now" becomes "HTUI".
        List<String> words = CollectionsKt.take(new Regex("\\s+").split(s, 0), 4);
        Collection initials = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(words, 10));
        for (String word : words) {
            initials.add(Character.toUpperCase(word.charAt(0)));
        }
        // Initials are joined with no separator; a limit of -1 means no truncation.
        return CollectionsKt.joinToString(initials, "", "", "", -1, "...", null);
    }

    public static final String parseHtml(String s) {
        return HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
    }
}
