/*
 * Parcelable feedback stage that holds one string resource id, passed both to the superclass and
 * to its own field. Its parcel form is that single int, which StringStageCreator reads back to
 * rebuild an equal stage.
 */
package app.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.parcelize.Parcelize;

@Parcelize
public final class StringStage extends FeedbackStage {
    public static final Parcelable.Creator<StringStage> CREATOR = new StringStageCreator();
    private final int stringResId;

    public StringStage(int stringResId) {
        super(stringResId, null);
        this.stringResId = stringResId;
    }

    public int getStringResId() {
        return stringResId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Only the id is written; anything the superclass keeps is rebuilt from it in
        // createFromParcel.
        out.writeInt(stringResId);
    }

    public static final class StringStageCreator implements Parcelable.Creator<StringStage> {
        @Override
        public final StringStage createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new StringStage(parcel.readInt());
        }

        @Override
        public final StringStage[] newArray(int size) {
            return new StringStage[size];
        }
    }
}
