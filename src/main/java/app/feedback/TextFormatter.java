package app.feedback;

import androidx.core.text.e_2;

import java.util.ArrayList;
import java.util.Collection;

public final class TextFormatter {
    // Upper-cased first letters of the first four words
    public static final String toTitleCase(String s) {
        // Splits on runs of whitespace and keeps at most four words, so "a b c d e" gives "ABCD".
        Iterable words = e7.h_2.B(new w7.e_2("\\s+").b(s, 0), 4);
        // The capacity is only a hint. The loop adds one initial per word.
        Collection initials = new ArrayList<>(e7.h_2.j(words, 10));
        for (String word : (Iterable<String>) words) {
            initials.add(Character.toUpperCase(word.charAt(0)));
        }
        return e7.h_2.v(initials, "", null, null, 0, null, null, 62, null);
    }

    public static final String parseHtml(String s) {
        return e_2.a(s, 0).toString();
    }
}
