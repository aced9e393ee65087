/*
 * Shows a purchase screen for one product and reports back to the caller whether it was bought. A
 * caller launches it through PurchaseContract, which puts a PurchaseInput into the intent, falling
 * back to the application's config when the caller passes none. The activity reads that input from
 * its intent and applies night mode and theme before super.onCreate. It then builds the views and
 * registers with PurchaseManager for status and purchase updates. Those updates set the purchased
 * flag and the price, and every call to finish() returns RESULT_OK with that flag, which
 * parseResult turns into a Boolean.
 */
package com.zenrolio.foundation.android.userinteraction.purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.view.get
import androidx.core.view.updateLayoutParams
import androidx.activity.result.contract.ActivityResultContract
import app.billing.PurchaseManager
import app.diagnostics.LogKt.logEvent
import app.effects.FeedbackEffects
import com.zenrolio.foundation.android.ActivityBase
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.userinteraction.R
import com.zenrolio.foundation.android.userinteraction.databinding.ActivityPurchaseBinding
import delegates.lazyValue
import delegates.viewBinding
import dialogs.AlertDialogFragment
import events.PurchaseEvents
import purchase.PurchaseConfigProvider
import purchase.PurchaseFeature
import purchase.PurchaseFeaturesAdapter
import purchase.PurchaseInput
import purchase.Purchase
import purchase.PurchaseStatus
import purchase.PurchaseStatusUpdater
import screen.getScreenMetrics
import time.TimeInterval
import utils.throwMissingProvider
import viewbinding.binder.ActivityViewBinder
import java.util.Calendar
import kotlin.math.roundToInt

class PurchaseActivity : ActivityBase(R.layout.activity_purchase) {

    /**
     * The caller may pass a null input. The result is true only when the activity ended with
     * RESULT_OK, an intent is present, and that intent has the purchased extra set to true.
     */
    class PurchaseContract : ActivityResultContract<PurchaseInput?, Boolean>() {
        override fun createIntent(context: Context, input: PurchaseInput?): Intent =
            buildIntent(context, input)

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            // A missing intent or any other result code, such as a cancelled result, gives false.
            val purchased = if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getBooleanExtra(EXTRA_PURCHASED, false)
            } else {
                false
            }
            return purchased
        }

        companion object {
            fun buildIntent(context: Context, input: PurchaseInput?): Intent {
                // Falls back to the config supplied by the application when none is passed
                val nonNullInput = runCatching {
                    // The cast fails if the application delegate does not implement
                    // PurchaseConfigProvider. runCatching hands any failure from this lookup or
                    // cast to throwMissingProvider instead of letting it escape.
                    input ?: (ApplicationDelegateBase.getInstance() as PurchaseConfigProvider).purchaseConfig
                }.getOrElse { throwMissingProvider(PurchaseConfigProvider::class.java) }
                // This is an explicit intent that targets PurchaseActivity directly, so its action
                // and data are null.
                return Intent(null, null, context, PurchaseActivity::class.java).apply {
                    putExtra(KEY_CONFIG, nonNullInput)
                }
            }
        }
    }

    companion object {
        private const val KEY_CONFIG = "KEY_CONFIG"
        private const val EXTRA_PURCHASED = "com.zenrolio.foundation.android.userinteraction.EXTRA_PURCHASED"
        private const val EXTRA_PLACEMENT = "com.zenrolio.foundation.android.userinteraction.EXTRA_PLACEMENT"

        /**
         * These are declared as extensions in the companion so the click listeners can reach the
         * activity's private members. The view parameter is not read.
         */
        private fun PurchaseActivity.onCloseClick(view: View) {
            logEvent(PurchaseEvents.createCloseEvent(activityConfig.placement))
            feedbackEffects.playClick()
            // Back handling normally finishes the activity, so the result set in finish() still
            // reaches the caller.
            onBackPressed()
        }

        private fun PurchaseActivity.onPurchaseClick(view: View) {
            // This is the time in milliseconds since the activity was constructed. For example, a
            // click 4500 ms after opening passes 4500 to getDurationRange.
            val duration = TimeInterval.getDurationRange(Calendar.getInstance().timeInMillis - openTimeMillis)
            logEvent(
                PurchaseEvents.createPurchaseClickEvent(
                    sku = activityConfig.product.sku,
                    placement = activityConfig.placement,
                    duration = duration
                )
            )
            feedbackEffects.playClick()
            // The outcome of the purchase flow arrives through the PurchaseStatusUpdater
            // registered in onCreate, not as a return value here.
            PurchaseManager.getInstance().purchase(this, activityConfig.product)
        }
    }

    /**
     * It is set only by onPurchasesUpdated and is reported to the caller by finish().
     */
    private var purchased = false

    /**
     * The binder treats the first child of android.R.id.content as the layout root.
     * requireViewById throws if the content view is missing, and indexing throws if it has no
     * child.
     */
    private val viewBinder = ActivityViewBinder(ActivityPurchaseBinding::class.java) { _: Activity ->
        ActivityCompat.requireViewById<ViewGroup>(this, android.R.id.content)[0]
    }

    private val bindingDelegate = viewBinding(this) { activity ->
        viewBinder.bind(activity)
    }

    /**
     * The block reads the activity's intent, so it must not run before the intent is attached.
     * onCreate is the first place that reads activityConfig.
     */
    private val configDelegate =
        lazyValue {
            // On API 33 and later the typed overload is used. Older versions use the deprecated
            // untyped call plus a safe cast, so an extra of the wrong type becomes null.
            val parcelableConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(KEY_CONFIG, PurchaseInput::class.java)
            } else {
                @Suppress("DEPRECATION")
                val parcelableConfig: Parcelable? = intent.getParcelableExtra(KEY_CONFIG)
                parcelableConfig as? PurchaseInput
            }
            // A missing extra or one of the wrong type throws IllegalStateException.
            parcelableConfig ?: error("The intent does not contain a parcelable value with the key: $KEY_CONFIG.")
        }

    private val binding by bindingDelegate
    private val activityConfig by configDelegate

    private val feedbackEffects = FeedbackEffects()
    /**
     * This is captured when the activity object is constructed and serves as the open time for the
     * purchase-click duration.
     */
    private var openTimeMillis = Calendar.getInstance().timeInMillis

    /**
     * It sets the night mode for this activity only. onCreate calls it before super.onCreate so
     * the first inflation uses it.
     */
    private fun updateNightMode() {
        delegate.localNightMode = if (activityConfig.isDarkTheme) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
    }

    private fun setupViews() {
        // This converts 16 dp to pixels. For example, a density of 2.75 gives 44 px on each side.
        val exactCloseButtonExpansionPxValue = (16 * Resources.getSystem().displayMetrics.density).roundToInt()
        binding.closeButton.run {
            // The hit rectangle is only valid after layout, so the expansion waits for a global
            // layout pass and runs once.
            viewTreeObserver.addOnGlobalLayoutListener(
                TouchAreaExpander(
                    observedView = this,
                    touchView = this,
                    expandLeft = exactCloseButtonExpansionPxValue,
                    expandTop = exactCloseButtonExpansionPxValue,
                    expandRight = exactCloseButtonExpansionPxValue,
                    expandBottom = exactCloseButtonExpansionPxValue,
                )
            )
        }
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        binding.purchaseButton.setOnClickListener { onPurchaseClick(it) }

        val screenMetrics = getScreenMetrics(this)
        // Narrow screens give the image a share of the height that grows with aspect ratio: 2.1
        // gives 0.3, 1.9 gives 0.25, and 1.7 gives 0.2. Screens 600 dp wide or more always use
        // 0.33.
        if (screenMetrics.sizeDp.width < 600) {
            binding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintPercentHeight =
                    if (screenMetrics.aspectRatio >= 2f)
                        0.3f
                    else if (screenMetrics.aspectRatio >= 1.8f)
                        0.25f
                    else
                        0.2f
            }
        } else {
            binding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintPercentHeight = 0.33f
            }
        }

        val config = activityConfig
        // listOfNotNull drops the configured feature when takeIf returns null, so the list holds
        // two or three entries.
        val features = listOfNotNull(
            PurchaseFeature(
                getString(R.string.purchase_no_ads),
                getString(R.string.purchase_no_ads_summary)
            ),
            PurchaseFeature(config.featureTitle, config.featureSummary).takeIf {
                // The feature is kept unless both the title and the summary are blank. One
                // non-blank field is enough.
                !(config.featureTitle.isBlank() && config.featureSummary.isBlank())
            },
            PurchaseFeature(
                getString(R.string.purchase_support_us),
                config.supportSummary.takeIf { it.isNotBlank() } ?: getString(
                    R.string.purchase_support_us_summary,
                    getString(activityConfig.appName)
                )
            )
        )

        binding.featureList.adapter = PurchaseFeaturesAdapter(features)
    }

    /**
     * Every path that ends the screen goes through here, including back and the error dialog's
     * callback, so the caller always gets RESULT_OK with the current flag and placement.
     */
    override fun finish() {
        val intent = Intent().apply {
            putExtra(EXTRA_PURCHASED, purchased)
            putExtra(EXTRA_PLACEMENT, activityConfig.placement)
        }
        setResult(RESULT_OK, intent)
        super.finish()
    }

    /**
     * Night mode and theme must be set before super.onCreate inflates the layout. The views must
     * exist before the status updater can write the price.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        updateNightMode()
        setTheme(activityConfig.theme)
        super.onCreate(savedInstanceState)
        feedbackEffects.configure(activityConfig.isVibrationEnabled, activityConfig.isSoundEnabled)
        setupViews()
        PurchaseManager.getInstance().registerStatusUpdater(
            this,
            object : PurchaseStatusUpdater {
                override fun onStatusChanged(status: PurchaseStatus) {
                    // Only connection and query failures react. They log an error and show a
                    // dialog whose dismissal finishes the screen. All other statuses are ignored.
                    if (status == PurchaseStatus.FailedToConnect || status == PurchaseStatus.FailedToQuery) {
                        logEvent(PurchaseEvents.createErrorEvent(activityConfig.placement))
                        AlertDialogFragment.show(
                            activity = this@PurchaseActivity,
                            title = R.string.purchase_failed_title,
                            message = activityConfig.errorMessage,
                            callback = { finish() }
                        )
                    }
                }

                override fun onPurchasesUpdated(skusList: List<Purchase>) {
                    // This is recomputed on each update, so a later list without the product sets
                    // it back to false.
                    purchased = skusList.any { it.sku == activityConfig.product.sku }
                    // It shows the price of the first matching entry, or empty text when no entry
                    // matches the product.
                    binding.price.text =
                        skusList.firstOrNull { it.sku == activityConfig.product.sku }?.price
                            ?: ""
                    logEvent(PurchaseEvents.createProductsLoadedEvent(activityConfig.placement))
                }
            }
        )
        logEvent(PurchaseEvents.createOpenEvent(activityConfig.placement))
    }
}
