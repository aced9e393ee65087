/*
 * A single shared function instance that removes leading and trailing whitespace from each tag as
 * it is joined into the report.
 */
package app.feedback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class TagTrimmer extends Lambda<CharSequence> implements Function1<String, CharSequence> {
    public static final TagTrimmer INSTANCE = new TagTrimmer();

    TagTrimmer() {
        super(1);
    }

    @Override
    public final CharSequence invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return StringsKt.trim(it).toString();
    }
}
