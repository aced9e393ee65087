/*
 * Immutable, parcelable settings for a feedback flow: a map from stage keys to FeedbackStage
 * objects, a support email, a theme resource, email parameters, a rating and several on/off flags.
 * Builder assembles the stage map, adding a root quiz under key -1 plus follow-up stages keyed by
 * the choice string ids. writeToParcel and FeedbackConfigCreator must read and write the fields in
 * the same order, and equals, hashCode and toString cover all eleven fields. copy and the
 * mask-based bridges mirror Kotlin data-class copy and default arguments.
 */
package app.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrolio.foundation.android.userinteraction.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.parcelize.Parcelize;

import purchase.PurchaseInput;

@Parcelize
public final class FeedbackConfig implements Parcelable {
    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<FeedbackConfig> CREATOR = new FeedbackConfigCreator();
    private final String appEmail;
    private final boolean darkTheme;
    private final List<String> emailParams;
    private final boolean openEmailDirectly;
    private final PurchaseInput purchaseConfig;
    /**
     * -1 is used as "no rating" by Builder and by the default-argument constructor.
     */
    private final int rating;
    /**
     * Keys are -1 for the root stage or a choice's string resource id; values are the stage shown
     * next.
     */
    private final Map<Integer, FeedbackStage> stages;
    private final boolean singleFeedbackStage;
    private final boolean soundEnabled;
    private final int theme;
    private final boolean vibrationEnabled;

    public FeedbackConfig(Map<Integer, ? extends FeedbackStage> stages, String appEmail, int theme, boolean darkTheme,
            List<String> emailParams, int rating, PurchaseInput purchaseConfig, boolean singleFeedbackStage,
            boolean vibrationEnabled, boolean soundEnabled, boolean openEmailDirectly) {
        Intrinsics.checkNotNullParameter(stages, "stages");
        Intrinsics.checkNotNullParameter(appEmail, "appEmail");
        Intrinsics.checkNotNullParameter(emailParams, "emailParams");
        // The cast only drops the wildcard. The map is kept by reference, so changes made later
        // through the caller's map show up here.
        this.stages = (Map<Integer, FeedbackStage>) stages;
        this.appEmail = appEmail;
        this.theme = theme;
        this.darkTheme = darkTheme;
        this.emailParams = emailParams;
        this.rating = rating;
        this.purchaseConfig = purchaseConfig;
        this.singleFeedbackStage = singleFeedbackStage;
        this.vibrationEnabled = vibrationEnabled;
        this.soundEnabled = soundEnabled;
        this.openEmailDirectly = openEmailDirectly;
    }

    public final String getAppEmail() {
        return appEmail;
    }

    public final List<String> getEmailParams() {
        return emailParams;
    }

    public final boolean getOpenEmailDirectly() {
        return openEmailDirectly;
    }

    public final PurchaseInput getPurchaseConfig() {
        return purchaseConfig;
    }

    public final int getRating() {
        return rating;
    }

    public final Map<Integer, FeedbackStage> getStages() {
        return stages;
    }

    public final int getTheme() {
        return theme;
    }

    public final boolean isDarkTheme() {
        return darkTheme;
    }

    public final boolean isSingleFeedbackStage() {
        return singleFeedbackStage;
    }

    public final boolean isSoundEnabled() {
        return soundEnabled;
    }

    public final boolean isVibrationEnabled() {
        return vibrationEnabled;
    }

    // Default-argument bridge: bits in mask select the defaults
    public FeedbackConfig(Map stages, String appEmail, int theme, boolean darkTheme, List emailParams, int rating,
            PurchaseInput purchaseConfig, boolean singleFeedbackStage, boolean vibrationEnabled, boolean soundEnabled,
            boolean openEmailDirectly, int mask, DefaultConstructorMarker marker) {
        // Bits 1 to 8 (stages, appEmail, theme, darkTheme) have no defaults. Bits 0x10 to 0x400
        // substitute an empty list, -1, null and false for the remaining fields in order. For
        // example, mask 0x30 yields empty emailParams and rating -1 while keeping everything else.
        this(stages, appEmail, theme, darkTheme, (mask & 0x10) != 0 ? CollectionsKt.emptyList() : emailParams,
                (mask & 0x20) != 0 ? -1 : rating, (mask & 0x40) != 0 ? null : purchaseConfig,
                (mask & 0x80) != 0 ? false : singleFeedbackStage, (mask & 0x100) != 0 ? false : vibrationEnabled,
                (mask & 0x200) != 0 ? false : soundEnabled, (mask & 0x400) != 0 ? false : openEmailDirectly);
    }

    public static FeedbackConfig copy$default(FeedbackConfig config, Map stages, String appEmail, int theme,
            boolean darkTheme, List emailParams, int rating, PurchaseInput purchaseConfig, boolean singleFeedbackStage,
            boolean vibrationEnabled, boolean soundEnabled, boolean openEmailDirectly, int mask, Object marker) {
        // Each set bit keeps this config's own value for that field, and a clear bit takes the
        // argument. For example, mask 0x21 keeps stages and rating and replaces the other nine
        // fields.
        return config.copy((mask & 1) != 0 ? config.stages : stages, (mask & 2) != 0 ? config.appEmail : appEmail,
                (mask & 4) != 0 ? config.theme : theme, (mask & 8) != 0 ? config.darkTheme : darkTheme,
                (mask & 0x10) != 0 ? config.emailParams : emailParams, (mask & 0x20) != 0 ? config.rating : rating,
                (mask & 0x40) != 0 ? config.purchaseConfig : purchaseConfig,
                (mask & 0x80) != 0 ? config.singleFeedbackStage : singleFeedbackStage,
                (mask & 0x100) != 0 ? config.vibrationEnabled : vibrationEnabled,
                (mask & 0x200) != 0 ? config.soundEnabled : soundEnabled,
                (mask & 0x400) != 0 ? config.openEmailDirectly : openEmailDirectly);
    }

    public final FeedbackConfig copy(Map<Integer, ? extends FeedbackStage> stages, String appEmail, int theme,
            boolean darkTheme, List<String> emailParams, int rating, PurchaseInput purchaseConfig,
            boolean singleFeedbackStage, boolean vibrationEnabled, boolean soundEnabled, boolean openEmailDirectly) {
        Intrinsics.checkNotNullParameter(stages, "stages");
        Intrinsics.checkNotNullParameter(appEmail, "appEmail");
        Intrinsics.checkNotNullParameter(emailParams, "emailParams");
        return new FeedbackConfig(stages, appEmail, theme, darkTheme, emailParams, rating, purchaseConfig,
                singleFeedbackStage, vibrationEnabled, soundEnabled, openEmailDirectly);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedbackConfig)) {
            return false;
        }
        FeedbackConfig config = (FeedbackConfig) other;
        if (!Intrinsics.areEqual(stages, config.stages)) {
            return false;
        }
        if (!Intrinsics.areEqual(appEmail, config.appEmail)) {
            return false;
        }
        if (theme != config.theme) {
            return false;
        }
        if (darkTheme != config.darkTheme) {
            return false;
        }
        if (!Intrinsics.areEqual(emailParams, config.emailParams)) {
            return false;
        }
        if (rating != config.rating) {
            return false;
        }
        if (!Intrinsics.areEqual(purchaseConfig, config.purchaseConfig)) {
            return false;
        }
        if (singleFeedbackStage != config.singleFeedbackStage) {
            return false;
        }
        if (vibrationEnabled != config.vibrationEnabled) {
            return false;
        }
        if (soundEnabled != config.soundEnabled) {
            return false;
        }
        return openEmailDirectly == config.openEmailDirectly;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the same fields and order as equals, with booleans as
        // 1/0 and a null purchaseConfig as 0. Overflow wraps silently, which is harmless for
        // hashing. Any field added to equals must also be added here.
        int result = ((stages.hashCode() * 31 + appEmail.hashCode()) * 31 + theme) * 31;
        result = (((result + (darkTheme ? 1 : 0)) * 31 + emailParams.hashCode()) * 31 + rating) * 31;
        result = (result + (purchaseConfig == null ? 0 : purchaseConfig.hashCode())) * 31;
        result = (result + (singleFeedbackStage ? 1 : 0)) * 31;
        result = (result + (vibrationEnabled ? 1 : 0)) * 31;
        result = (result + (soundEnabled ? 1 : 0)) * 31;
        return result + (openEmailDirectly ? 1 : 0);
    }

    @Override
    public String toString() {
        return "FeedbackConfig(stages=" + stages + ", appEmail=" + appEmail + ", theme=" + theme + ", isDarkTheme="
                + darkTheme + ", emailParams=" + emailParams + ", rating=" + rating + ", purchaseConfig="
                + purchaseConfig + ", isSingleFeedbackStage=" + singleFeedbackStage + ", isVibrationEnabled="
                + vibrationEnabled + ", isSoundEnabled=" + soundEnabled + ", openEmailDirectly=" + openEmailDirectly
                + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Layout: stage count, then key/value pairs, then the scalar fields in constructor order.
        // createFromParcel reads them back in exactly this sequence, so both sides must change
        // together.
        out.writeInt(stages.size());
        for (Map.Entry<Integer, FeedbackStage> entry : stages.entrySet()) {
            out.writeInt(entry.getKey().intValue());
            out.writeParcelable(entry.getValue(), flags);
        }
        out.writeString(appEmail);
        out.writeInt(theme);
        out.writeInt(darkTheme ? 1 : 0);
        out.writeStringList(emailParams);
        out.writeInt(rating);
        // A 0/1 presence flag precedes the nullable purchase config so the reader knows whether to
        // parse one.
        if (purchaseConfig == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            purchaseConfig.writeToParcel(out, flags);
        }
        out.writeInt(singleFeedbackStage ? 1 : 0);
        out.writeInt(vibrationEnabled ? 1 : 0);
        out.writeInt(soundEnabled ? 1 : 0);
        out.writeInt(openEmailDirectly ? 1 : 0);
    }

    /**
     * Mutable builder with defaults: empty email, the library theme, rating -1, no purchase config
     * and all flags off.
     */
    public static final class Builder {
        private boolean darkTheme;
        private PurchaseInput purchaseConfig;
        private boolean singleFeedbackStage;
        private boolean vibrationEnabled;
        private boolean soundEnabled;
        private boolean openEmailDirectly;
        private String appEmail = "";
        private int theme = R.style.Theme_UserInteraction;
        private Map<Integer, FeedbackStage> stages = new LinkedHashMap<>();
        private List<Integer> quizOptions = new ArrayList<>();
        private List<String> emailParams = CollectionsKt.emptyList();
        private int rating = -1;

        /**
         * Builds the root quiz (key -1) and its follow-up stages; each follow-up is keyed by the
         * choice id that leads to it. The purchase and rating choices get no follow-up stage in
         * this map. With rating -1 the root offers seven choices; with a rating such as 4 it
         * offers six.
         */
        private final Map<Integer, FeedbackStage> buildDefaultStages(List<Integer> options) {
            int titleRes = R.string.feedback_question;
            Integer[] choices = new Integer[7];
            int optionsChoice = R.string.feedback_missing_feature;
            choices[0] = optionsChoice;
            int firstTextChoice = R.string.feedback_not_working;
            choices[1] = firstTextChoice;
            int secondTextChoice = R.string.feedback_hard_to_use;
            choices[2] = secondTextChoice;
            int thirdTextChoice = R.string.feedback_too_many_ads;
            choices[3] = thirdTextChoice;
            choices[4] = R.string.feedback_purchase_choice;
            // Only offered while no rating is set; null entries are dropped
            choices[5] = rating == -1 ? Integer.valueOf(R.string.feedback_rating_choice) : null;
            int lastChoice = R.string.feedback_other;
            choices[6] = lastChoice;
            // listOfNotNull keeps the remaining choices in array order.
            List choiceList = CollectionsKt.listOfNotNull(choices);
            QuizStage rootStage = new QuizStage(titleRes, choiceList);
            // Kotlin's mapOf with several pairs keeps insertion order, so the root stage comes
            // first.
            return MapsKt.mapOf(TuplesKt.to(-1, rootStage),
                    TuplesKt.to(optionsChoice, new QuizStage(R.string.feedback_missing_feature_question, options)),
                    TuplesKt.to(firstTextChoice, new StringStage(firstTextChoice)),
                    TuplesKt.to(secondTextChoice, new StringStage(R.string.feedback_hard_to_use_question)),
                    TuplesKt.to(thirdTextChoice, new StringStage(thirdTextChoice)),
                    TuplesKt.to(lastChoice, new StringStage(titleRes)));
        }

        public final FeedbackConfig build() {
            // Only this filtered copy is used; quizOptions itself is left as it is.
            ArrayList<Integer> availableOptions = new ArrayList<>();
            for (Integer option : quizOptions) {
                // The purchase choice is skipped when no purchase config is set
                if (!(option.intValue() == R.string.feedback_purchase_choice && purchaseConfig == null)) {
                    availableOptions.add(option);
                }
            }
            // Default stages replace any caller stage that uses the same key, including -1.
            stages.putAll(buildDefaultStages(availableOptions));
            return new FeedbackConfig(stages, appEmail, theme, darkTheme, emailParams, rating, purchaseConfig,
                    singleFeedbackStage, vibrationEnabled, soundEnabled, openEmailDirectly);
        }

        public final Builder setEmail(String email) {
            Intrinsics.checkNotNullParameter(email, "email");
            appEmail = email;
            return this;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Counterpart of writeToParcel; must read fields in the order they were written.
     */
    public static final class FeedbackConfigCreator implements Parcelable.Creator<FeedbackConfig> {
        @Override
        public final FeedbackConfig createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int stageCount = parcel.readInt();
            // A LinkedHashMap preserves the written stage order.
            Map stageMap = new LinkedHashMap(stageCount);
            for (int i = 0; i != stageCount; i++) {
                // FeedbackConfig's class loader is used to resolve the concrete FeedbackStage
                // subclasses.
                stageMap.put(Integer.valueOf(parcel.readInt()), parcel.readParcelable(FeedbackConfig.class.getClassLoader()));
            }
            // Java evaluates arguments left to right, so these reads happen in the same order as
            // the writes. Reordering the arguments would misread the parcel.
            return new FeedbackConfig(stageMap, parcel.readString(), parcel.readInt(), parcel.readInt() != 0,
                    parcel.createStringArrayList(), parcel.readInt(),
                    parcel.readInt() == 0 ? null : PurchaseInput.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public final FeedbackConfig[] newArray(int size) {
            return new FeedbackConfig[size];
        }
    }
}
