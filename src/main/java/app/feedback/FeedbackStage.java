package app.feedback;

import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One screen of the feedback flow. Its title is a string resource id.
 */
public abstract class FeedbackStage implements Parcelable {
    private final int title;

    protected FeedbackStage(int title, DefaultConstructorMarker marker) {
        this.title = title;
    }

    public final int getTitle() {
        return title;
    }
}
