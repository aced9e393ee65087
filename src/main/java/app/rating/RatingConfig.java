/*
 * Holds the settings of an in-app rating prompt as an immutable value, decides with them whether
 * the prompt should show now, and carries them between components as a Parcelable.
 * RatingConfigBuilder supplies defaults and requires only the store intent. build, copy and the
 * parcel creator all end in the public constructor. That constructor also fetches launch info from
 * ApplicationDelegateBase and creates a RatingSettingsStore, so every instance, copies and
 * unparcelled ones included, needs that singleton to be ready. shouldShowRating combines the flags
 * with network state, pro status, the stored rating state and RatingRules.
 */
package app.rating;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import app.billing.ProStatus;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.launch.LaunchInfo;
import com.zenrolio.foundation.android.userinteraction.R;
import com.zenrolio.foundation.android.util.NetworkUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.parcelize.Parcelize;

import purchase.PurchaseInput;

@Parcelize
public final class RatingConfig implements Parcelable {
  /**
   * Android rebuilds instances through this creator, which must read the values in exactly the
   * order writeToParcel writes them.
   */
  public static final Parcelable.Creator<RatingConfig> CREATOR = new RatingConfigCreator();
  /**
   * Taken from the application singleton in the constructor and left out of equals, hashCode,
   * toString and the parcel, so a copy or an unparcelled instance fetches it again.
   */
  private LaunchInfo userExperienceSettings;
  /**
   * Built with mask 3, so both its Preferences and its launch info come from
   * ApplicationDelegateBase; like the launch info, it is left out of equality and the parcel.
   */
  private RatingSettingsStore ratingSettings;
  private final Intent storeIntent;
  private final int styleResId;
  /**
   * The only stored value that may be null; the parcel writes a presence flag ahead of it.
   */
  private final PurchaseInput purchaseInput;
  /**
   * Takes effect only for pro users, where it switches shouldShowRating to a once-per-launch
   * check.
   */
  private final boolean showAlwaysInDebug;
  private final boolean showAlways;
  /**
   * Launches that must pass before the first show; RatingRules uses it only while the stored show
   * count is 0.
   */
  private final int ratingThreshold;
  /**
   * Never null, because the constructor checks it; the builder's default is an empty list.
   */
  private final List<String> emailParams;
  private final int minRatingToRedirectToStore;
  private final boolean fiveStarOnly;
  /**
   * Shows stop once the stored show count reaches this value.
   */
  private final int maxShowCount;
  private final boolean isDarkTheme;
  private final boolean forcePortraitOrientation;
  private final boolean isVibrationEnabled;
  private final boolean isSoundEnabled;
  private final boolean openEmailDirectly;

  /**
   * Only storeIntent and emailParams are null-checked; purchaseInput may be null, and the other
   * values are primitives with no range check here.
   */
  public RatingConfig(Intent storeIntent, int styleResId, PurchaseInput purchaseInput, boolean showAlwaysInDebug, boolean showAlways, int ratingThreshold, List<String> emailParams, int minRatingToRedirectToStore, boolean fiveStarOnly, int maxShowCount, boolean isDarkTheme, boolean forcePortraitOrientation, boolean isVibrationEnabled, boolean isSoundEnabled, boolean openEmailDirectly) {
    Intrinsics.checkNotNullParameter(storeIntent, "storeIntent");
    Intrinsics.checkNotNullParameter(emailParams, "emailParams");
    this.storeIntent = storeIntent;
    this.styleResId = styleResId;
    this.purchaseInput = purchaseInput;
    this.showAlwaysInDebug = showAlwaysInDebug;
    this.showAlways = showAlways;
    this.ratingThreshold = ratingThreshold;
    this.emailParams = emailParams;
    this.minRatingToRedirectToStore = minRatingToRedirectToStore;
    this.fiveStarOnly = fiveStarOnly;
    this.maxShowCount = maxShowCount;
    this.isDarkTheme = isDarkTheme;
    this.forcePortraitOrientation = forcePortraitOrientation;
    this.isVibrationEnabled = isVibrationEnabled;
    this.isSoundEnabled = isSoundEnabled;
    this.openEmailDirectly = openEmailDirectly;
    // Runs on every construction, including createFromParcel and copy, so ApplicationDelegateBase
    // must already have an instance and a non-null app host.
    LaunchInfo appHost = ApplicationDelegateBase.getInstance().getAppHost();
    Intrinsics.checkNotNullExpressionValue(appHost, "getInstance().userExperienceSettings");
    this.userExperienceSettings = appHost;
    this.ratingSettings = new RatingSettingsStore(null, null, 3, null);
  }

  /**
   * Blocks the prompt when the launch info reports a restriction or the device is known to be
   * offline.
   */
  private boolean canShowRatingDialog() {
    return !this.userExperienceSettings.isRestricted() && isNetworkConnected();
  }

  private boolean hasNetworkPermission() {
    // Uses the application context from ApplicationDelegateBase, so no caller context is needed.
    Context applicationContext = ApplicationDelegateBase.getInstance().getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "context");
    return ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
  }

  private boolean isProUser() {
    return ProStatus.getInstance().isPro();
  }

  // Without the permission the connection state cannot be read, so it is assumed to be connected.
  private boolean isNetworkConnected() {
    if (hasNetworkPermission()) {
      return NetworkUtils.isConnected();
    }
    return true;
  }

  /**
   * && binds tighter than ?:, so a pro user with showAlwaysInDebug sees the prompt once per
   * launch: with shownLaunchNumber 7, launch 7 gives false and launch 8 gives true. showAlways
   * skips every other check, including restriction and network. In all other cases, restriction,
   * network and RatingRules decide together.
   */
  public final boolean shouldShowRating() {
    return this.showAlways || (isProUser() && this.showAlwaysInDebug ? this.ratingSettings.getShownLaunchNumber() != this.userExperienceSettings.getLaunchCount() : canShowRatingDialog() && RatingRules.shouldShowRating(this.ratingSettings, this.userExperienceSettings, this.ratingThreshold, this.maxShowCount));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public final List<String> getEmailParams() {
    return this.emailParams;
  }

  public final boolean isFiveStarOnly() {
    return this.fiveStarOnly;
  }

  public final boolean isForcePortraitOrientation() {
    return this.forcePortraitOrientation;
  }

  public final int getMinRatingToRedirectToStore() {
    return this.minRatingToRedirectToStore;
  }

  public final boolean isOpenEmailDirectly() {
    return this.openEmailDirectly;
  }

  public final PurchaseInput getPurchaseInput() {
    return this.purchaseInput;
  }

  /**
   * Returns the same store that shouldShowRating reads, so writes through it, such as recordShown,
   * change the next result.
   */
  public final RatingSettingsStore getRatingSettings() {
    return this.ratingSettings;
  }

  public final Intent getStoreIntent() {
    return this.storeIntent;
  }

  public final int getStyleResId() {
    return this.styleResId;
  }

  public final boolean isDarkTheme() {
    return this.isDarkTheme;
  }

  public final boolean isSoundEnabled() {
    return this.isSoundEnabled;
  }

  public final boolean isVibrationEnabled() {
    return this.isVibrationEnabled;
  }

  // Replaces every parameter whose bit is set in mask with the value of the given config.
  public static RatingConfig copy$default(RatingConfig ratingConfig, Intent storeIntent, int styleResId, PurchaseInput purchaseInput, boolean showAlwaysInDebug, boolean showAlways, int ratingThreshold, List emailParams, int minRatingToRedirectToStore, boolean fiveStarOnly, int maxShowCount, boolean isDarkTheme, boolean forcePortraitOrientation, boolean isVibrationEnabled, boolean isSoundEnabled, boolean openEmailDirectly, int mask, Object marker) {
    // Example: mask 33 (bits 1 and 32) keeps this config's store intent and rating threshold and
    // takes the other thirteen values from the arguments; the result goes through copy, so its
    // null checks still apply.
    return ratingConfig.copy((mask & 1) != 0 ? ratingConfig.storeIntent : storeIntent, (mask & 2) != 0 ? ratingConfig.styleResId : styleResId, (mask & 4) != 0 ? ratingConfig.purchaseInput : purchaseInput, (mask & 8) != 0 ? ratingConfig.showAlwaysInDebug : showAlwaysInDebug, (mask & 16) != 0 ? ratingConfig.showAlways : showAlways, (mask & 32) != 0 ? ratingConfig.ratingThreshold : ratingThreshold, (mask & 64) != 0 ? ratingConfig.emailParams : emailParams, (mask & 128) != 0 ? ratingConfig.minRatingToRedirectToStore : minRatingToRedirectToStore, (mask & 256) != 0 ? ratingConfig.fiveStarOnly : fiveStarOnly, (mask & 512) != 0 ? ratingConfig.maxShowCount : maxShowCount, (mask & 1024) != 0 ? ratingConfig.isDarkTheme : isDarkTheme, (mask & 2048) != 0 ? ratingConfig.forcePortraitOrientation : forcePortraitOrientation, (mask & 4096) != 0 ? ratingConfig.isVibrationEnabled : isVibrationEnabled, (mask & 8192) != 0 ? ratingConfig.isSoundEnabled : isSoundEnabled, (mask & 16384) != 0 ? ratingConfig.openEmailDirectly : openEmailDirectly);
  }

  /**
   * Builds a new instance instead of changing this one, so the launch info and the settings store
   * are fetched again.
   */
  public final RatingConfig copy(Intent storeIntent, int styleResId, PurchaseInput purchaseInput, boolean showAlwaysInDebug, boolean showAlways, int ratingThreshold, List<String> emailParams, int minRatingToRedirectToStore, boolean fiveStarOnly, int maxShowCount, boolean isDarkTheme, boolean forcePortraitOrientation, boolean isVibrationEnabled, boolean isSoundEnabled, boolean openEmailDirectly) {
    Intrinsics.checkNotNullParameter(storeIntent, "storeIntent");
    Intrinsics.checkNotNullParameter(emailParams, "emailParams");
    return new RatingConfig(storeIntent, styleResId, purchaseInput, showAlwaysInDebug, showAlways, ratingThreshold, emailParams, minRatingToRedirectToStore, fiveStarOnly, maxShowCount, isDarkTheme, forcePortraitOrientation, isVibrationEnabled, isSoundEnabled, openEmailDirectly);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof RatingConfig)) {
      return false;
    }
    RatingConfig ratingConfig = (RatingConfig) obj;
    // Compares only the fifteen constructor values, so two configs holding different settings
    // stores or launch info can still be equal.
    if (!Intrinsics.areEqual(this.storeIntent, ratingConfig.storeIntent) || this.styleResId != ratingConfig.styleResId || !Intrinsics.areEqual(this.purchaseInput, ratingConfig.purchaseInput) || this.showAlwaysInDebug != ratingConfig.showAlwaysInDebug || this.showAlways != ratingConfig.showAlways || this.ratingThreshold != ratingConfig.ratingThreshold || !Intrinsics.areEqual(this.emailParams, ratingConfig.emailParams) || this.minRatingToRedirectToStore != ratingConfig.minRatingToRedirectToStore || this.fiveStarOnly != ratingConfig.fiveStarOnly || this.maxShowCount != ratingConfig.maxShowCount || this.isDarkTheme != ratingConfig.isDarkTheme || this.forcePortraitOrientation != ratingConfig.forcePortraitOrientation || this.isVibrationEnabled != ratingConfig.isVibrationEnabled || this.isSoundEnabled != ratingConfig.isSoundEnabled || this.openEmailDirectly != ratingConfig.openEmailDirectly) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the same fifteen values as equals with the multiplier 31, counting true as 1, false as
    // 0 and a null purchaseInput as 0; int overflow wraps silently.
    int hashCode = ((this.storeIntent.hashCode() * 31) + this.styleResId) * 31;
    int hashCode2 = (hashCode + (this.purchaseInput == null ? 0 : this.purchaseInput.hashCode())) * 31;
    int hashCode3 = (hashCode2 + (this.showAlwaysInDebug ? 1 : 0)) * 31;
    int hashCode4 = (((((((hashCode3 + (this.showAlways ? 1 : 0)) * 31) + this.ratingThreshold) * 31) + this.emailParams.hashCode()) * 31) + this.minRatingToRedirectToStore) * 31;
    int hashCode5 = (((hashCode4 + (this.fiveStarOnly ? 1 : 0)) * 31) + this.maxShowCount) * 31;
    int hashCode6 = (hashCode5 + (this.isDarkTheme ? 1 : 0)) * 31;
    int hashCode7 = (hashCode6 + (this.forcePortraitOrientation ? 1 : 0)) * 31;
    int hashCode8 = (hashCode7 + (this.isVibrationEnabled ? 1 : 0)) * 31;
    int hashCode9 = (hashCode8 + (this.isSoundEnabled ? 1 : 0)) * 31;
    return hashCode9 + (this.openEmailDirectly ? 1 : 0);
  }

  @Override
  public String toString() {
    // Lists the fifteen constructor values in declaration order; launch info and the settings
    // store do not appear.
    return "RatingConfig(storeIntent=" + this.storeIntent + ", styleResId=" + this.styleResId + ", purchaseInput=" + this.purchaseInput + ", showAlwaysInDebug=" + this.showAlwaysInDebug + ", showAlways=" + this.showAlways + ", ratingThreshold=" + this.ratingThreshold + ", emailParams=" + this.emailParams + ", minRatingToRedirectToStore=" + this.minRatingToRedirectToStore + ", fiveStarOnly=" + this.fiveStarOnly + ", maxShowCount=" + this.maxShowCount + ", isDarkTheme=" + this.isDarkTheme + ", forcePortraitOrientation=" + this.forcePortraitOrientation + ", isVibrationEnabled=" + this.isVibrationEnabled + ", isSoundEnabled=" + this.isSoundEnabled + ", openEmailDirectly=" + this.openEmailDirectly + ")";
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    // The write order defines the parcel format: storeIntent, style, optional purchaseInput, then
    // the remaining values in constructor order, with booleans written as 1 or 0.
    out.writeParcelable(this.storeIntent, flags);
    out.writeInt(this.styleResId);
    // 0 marks a missing purchaseInput; 1 is followed by its own fields, which the creator reads
    // back through PurchaseInput.CREATOR.
    if (this.purchaseInput == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      this.purchaseInput.writeToParcel(out, flags);
    }
    out.writeInt(this.showAlwaysInDebug ? 1 : 0);
    out.writeInt(this.showAlways ? 1 : 0);
    out.writeInt(this.ratingThreshold);
    out.writeStringList(this.emailParams);
    out.writeInt(this.minRatingToRedirectToStore);
    out.writeInt(this.fiveStarOnly ? 1 : 0);
    out.writeInt(this.maxShowCount);
    out.writeInt(this.isDarkTheme ? 1 : 0);
    out.writeInt(this.forcePortraitOrientation ? 1 : 0);
    out.writeInt(this.isVibrationEnabled ? 1 : 0);
    out.writeInt(this.isSoundEnabled ? 1 : 0);
    out.writeInt(this.openEmailDirectly ? 1 : 0);
  }

  /**
   * Collects values for the constructor; only the store intent is required, unset booleans stay
   * false and purchaseInput stays null.
   */
  public static final class RatingConfigBuilder {
    private final Intent storeIntent;
    private int styleResId;
    private PurchaseInput purchaseInput;
    private boolean showAlwaysInDebug;
    private boolean showAlways;
    private int ratingThreshold;
    private List<String> emailParams;
    private int minRatingToRedirectToStore;
    private boolean fiveStarOnly;
    private int maxShowCount;
    private boolean isDarkTheme;
    private boolean forcePortraitOrientation;
    private boolean isVibrationEnabled;
    private boolean isSoundEnabled;
    private boolean openEmailDirectly;

    public RatingConfigBuilder(Intent storeIntent) {
      Intrinsics.checkNotNullParameter(storeIntent, "storeIntent");
      this.storeIntent = storeIntent;
      // Defaults: the rating theme style, first show after 5 launches, no email params, store
      // redirect from rating 5 and at most 3 shows; RatingConfigFactory.create$default repeats
      // these values.
      this.styleResId = R.style.Theme_UserInteraction_Rating;
      this.ratingThreshold = 5;
      this.emailParams = CollectionsKt.emptyList();
      this.minRatingToRedirectToStore = 5;
      this.maxShowCount = 3;
    }

    /**
     * Each call makes a new config from the current values, so the builder can be changed and
     * built again.
     */
    public final RatingConfig build() {
      return new RatingConfig(this.storeIntent, this.styleResId, this.purchaseInput, this.showAlwaysInDebug, this.showAlways, this.ratingThreshold, this.emailParams, this.minRatingToRedirectToStore, this.fiveStarOnly, this.maxShowCount, this.isDarkTheme, this.forcePortraitOrientation, this.isVibrationEnabled, this.isSoundEnabled, this.openEmailDirectly);
    }

    public final RatingConfigBuilder setDarkTheme(boolean isDarkTheme) {
      this.isDarkTheme = isDarkTheme;
      return this;
    }

    public final RatingConfigBuilder setEmailParams(List<String> emailParams) {
      // Rejects null here, before build, where the constructor would reject it again.
      Intrinsics.checkNotNullParameter(emailParams, "emailParams");
      this.emailParams = emailParams;
      return this;
    }

    public final RatingConfigBuilder setFiveStarOnly(boolean fiveStarOnly) {
      this.fiveStarOnly = fiveStarOnly;
      return this;
    }

    public final RatingConfigBuilder setForcePortraitOrientation(boolean forcePortraitOrientation) {
      this.forcePortraitOrientation = forcePortraitOrientation;
      return this;
    }

    public final RatingConfigBuilder setMaxShowCount(int maxShowCount) {
      this.maxShowCount = maxShowCount;
      return this;
    }

    public final RatingConfigBuilder setMinRatingToRedirectToStore(int minRatingToRedirectToStore) {
      this.minRatingToRedirectToStore = minRatingToRedirectToStore;
      return this;
    }

    public final RatingConfigBuilder setOpenEmailDirectly(boolean openEmailDirectly) {
      this.openEmailDirectly = openEmailDirectly;
      return this;
    }

    public final RatingConfigBuilder setPurchaseInput(PurchaseInput purchaseInput) {
      this.purchaseInput = purchaseInput;
      return this;
    }

    public final RatingConfigBuilder setRatingThreshold(int ratingThreshold) {
      this.ratingThreshold = ratingThreshold;
      return this;
    }

    public final RatingConfigBuilder setShowAlways(boolean showAlways) {
      this.showAlways = showAlways;
      return this;
    }

    public final RatingConfigBuilder setShowAlwaysInDebug(boolean showAlwaysInDebug) {
      this.showAlwaysInDebug = showAlwaysInDebug;
      return this;
    }

    public final RatingConfigBuilder setSoundEnabled(boolean isSoundEnabled) {
      this.isSoundEnabled = isSoundEnabled;
      return this;
    }

    public final RatingConfigBuilder setStyleResId(int styleResId) {
      this.styleResId = styleResId;
      return this;
    }

    public final RatingConfigBuilder setVibrationEnabled(boolean isVibrationEnabled) {
      this.isVibrationEnabled = isVibrationEnabled;
      return this;
    }
  }

  public static final class RatingConfigCreator implements Parcelable.Creator<RatingConfig> {
    @Override
    public final RatingConfig createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Java evaluates the arguments left to right, which matches the write order. The purchase
      // flag is read before the PurchaseInput fields, and each boolean is true for any non-zero
      // int.
      return new RatingConfig(parcel.readParcelable(RatingConfig.class.getClassLoader()), parcel.readInt(), parcel.readInt() == 0 ? null : PurchaseInput.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt(), parcel.createStringArrayList(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
    }

    @Override
    public final RatingConfig[] newArray(int size) {
      return new RatingConfig[size];
    }
  }
}
