/*
 * Builds a RatingConfig from all fifteen values through RatingConfigBuilder, with the same result
 * as chaining its setters by hand. create$default substitutes a default for each parameter whose
 * mask bit is set, and those defaults equal the builder's initial values, so a call with every
 * default bit set matches a bare builder.
 */
package app.rating;

import android.content.Intent;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.zenrolio.foundation.android.userinteraction.R;

import purchase.PurchaseInput;

public final class RatingConfigFactory {

  /**
   * These null checks fail before any setter runs, with parameter names that match this method.
   */
  public static final RatingConfig create(Intent storeIntent, int styleResId, PurchaseInput purchaseInput, boolean showAlwaysInDebug, boolean showAlways, int ratingThreshold, List<String> emailParams, int minRatingToRedirectToStore, boolean fiveStarOnly, int maxShowCount, boolean isDarkTheme, boolean forcePortraitOrientation, boolean isVibrationEnabled, boolean isSoundEnabled, boolean openEmailDirectly) {
    Intrinsics.checkNotNullParameter(storeIntent, "storeIntent");
    Intrinsics.checkNotNullParameter(emailParams, "emailParams");
    return new RatingConfig.RatingConfigBuilder(storeIntent).setStyleResId(styleResId).setPurchaseInput(purchaseInput).setShowAlwaysInDebug(showAlwaysInDebug).setShowAlways(showAlways).setRatingThreshold(ratingThreshold).setEmailParams(emailParams).setMinRatingToRedirectToStore(minRatingToRedirectToStore).setFiveStarOnly(fiveStarOnly).setMaxShowCount(maxShowCount).setDarkTheme(isDarkTheme).setForcePortraitOrientation(forcePortraitOrientation).setVibrationEnabled(isVibrationEnabled).setSoundEnabled(isSoundEnabled).setOpenEmailDirectly(openEmailDirectly).build();
  }

  // Applies the default value of every parameter whose bit is set in mask; the store intent has no default.
  public static RatingConfig create$default(Intent storeIntent, int styleResId, PurchaseInput purchaseInput, boolean showAlwaysInDebug, boolean showAlways, int ratingThreshold, List emailParams, int minRatingToRedirectToStore, boolean fiveStarOnly, int maxShowCount, boolean isDarkTheme, boolean forcePortraitOrientation, boolean isVibrationEnabled, boolean isSoundEnabled, boolean openEmailDirectly, int mask, Object marker) {
    // Example: mask 544 (bits 32 and 512) gives threshold 5 and max show count 3 and passes all
    // other arguments through. Bit 1 has no branch, so storeIntent is always the caller's value.
    return create(storeIntent, (mask & 2) != 0 ? R.style.Theme_UserInteraction_Rating : styleResId, (mask & 4) != 0 ? null : purchaseInput, (mask & 8) != 0 ? false : showAlwaysInDebug, (mask & 16) != 0 ? false : showAlways, (mask & 32) != 0 ? 5 : ratingThreshold, (mask & 64) != 0 ? CollectionsKt.emptyList() : emailParams, (mask & 128) != 0 ? 5 : minRatingToRedirectToStore, (mask & 256) != 0 ? false : fiveStarOnly, (mask & 512) != 0 ? 3 : maxShowCount, (mask & 1024) != 0 ? false : isDarkTheme, (mask & 2048) != 0 ? false : forcePortraitOrientation, (mask & 4096) != 0 ? false : isVibrationEnabled, (mask & 8192) != 0 ? false : isSoundEnabled, (mask & 16384) != 0 ? false : openEmailDirectly);
  }
}
