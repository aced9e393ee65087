package app.feedback;

import o7.l_2;

final class TagTrimmer extends l_2<CharSequence> implements n7.l_2<String, CharSequence> {
    /**
     * One shared instance handles every tag that buildReport maps.
     */
    public static final TagTrimmer INSTANCE = new TagTrimmer();

    TagTrimmer() {
        super(1);
    }

    @Override
    public final CharSequence m(String it) {
        o7.k_2.f(it, "it");
        return w7.h_2.g0(it).toString();
    }
}
