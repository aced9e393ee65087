/*
 * Parcels a quiz stage as plain ints. writeToParcel writes the title, the answer count and then
 * each answer id, and QuizStageCreator reads them back in exactly that order to rebuild the stage.
 * The parcel carries no field names, so the write and the read must change together.
 */
package app.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * A question whose answers are string resource ids. An answer's id is also the key of the stage
 * that follows it.
 */
public final class QuizStage extends FeedbackStage {
    public static final Parcelable.Creator<QuizStage> CREATOR = new QuizStageCreator();
    private final List<Integer> choices;

    public QuizStage(int title, List<Integer> choices) {
        super(title, null);
        // Stops construction at once if the list is null.
        Intrinsics.checkNotNullParameter(choices, "choices");
        this.choices = choices;
    }

    public List<Integer> getChoices() {
        return choices;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(getTitle());
        out.writeInt(choices.size());
        // Each id is unboxed as it is written. For example, title T with choices [A, B] goes out
        // as T, 2, A, B.
        for (Integer choice : choices) {
            out.writeInt(choice);
        }
    }

    public static final class QuizStageCreator implements Parcelable.Creator<QuizStage> {
        @Override
        public QuizStage createFromParcel(Parcel parcel) {
            int title = parcel.readInt();
            int count = parcel.readInt();
            // The count read earlier sizes the list. A count of 0 gives an empty list, and the
            // loop performs no further reads.
            List<Integer> choices = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                choices.add(parcel.readInt());
            }
            return new QuizStage(title, choices);
        }

        @Override
        public QuizStage[] newArray(int size) {
            return new QuizStage[size];
        }
    }
}
