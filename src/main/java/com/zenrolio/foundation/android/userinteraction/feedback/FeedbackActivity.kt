/*
 * Runs a feedback questionnaire whose stages are fragments built from a FeedbackConfig carried in
 * the intent, and ends by opening an email with a support report. The companion's launch resolves
 * the config, then either starts this screen or composes the email directly. Each attached stage
 * fragment gets three handlers that update the shared selectedStage, feedbackMessage and the
 * single bottom button, whose click target switches between advancing and sending. Purchase or
 * rating choices hand off to other screens through result launchers, and a positive result closes
 * this one.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment
import app.activity.ActivityInitializer
import app.diagnostics.LogKt.logEvent
import app.effects.FeedbackEffects
import app.feedback.FeedbackConfig
import app.feedback.FeedbackConfigProvider
import app.feedback.FeedbackStageFragment
import app.feedback.QuizStage
import app.feedback.SupportReport
import app.feedback.events.FeedbackEvents
import app.mail.email
import app.rating.RatingConfig
import app.rating.RatingConfigProvider
import com.zenrolio.foundation.android.ActivityBase
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.UnwantedStartActivityDetector
import com.zenrolio.foundation.android.userinteraction.R
import com.zenrolio.foundation.android.userinteraction.databinding.ActivityFeedbackBinding
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import com.zenrolio.foundation.android.userinteraction.rating.RatingScreen
import delegates.lazyValue
import delegates.viewBinding
import utils.throwMissingProvider
import viewbinding.binder.ActivityViewBinder
import java.util.Locale

class FeedbackActivity : ActivityBase(R.layout.activity_feedback) {

    init {
        // Registered in init, before any fragment can attach, so that stages restored by the
        // fragment manager after recreation also get their handlers.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            onFragmentAttached(fragment)
        }
    }

    /**
     * Both launchers are registered during construction, as AndroidX requires registration before
     * the activity starts. A declined purchase leaves the user on the current stage.
     */
    private val purchaseLauncher =
        registerForActivityResult(PurchaseActivity.PurchaseContract()) { purchased ->
            logEvent(FeedbackEvents.purchaseEvent(purchased))
            if (purchased) {
                finish()
            }
        }

    private val ratingLauncher =
        registerForActivityResult(RatingScreen.RatingResultContract()) { redirectedToStore ->
            if (redirectedToStore) {
                finish()
            }
        }

    private val binding by viewBinding(
        this,
        (ActivityViewBinder(ActivityFeedbackBinding::class.java) { _: Activity ->
            // The binding root is the first child of the content view
            ActivityCompat.requireViewById<ViewGroup>(this, android.R.id.content)[0]
        })::bind
    )
    /**
     * Holds the string resource id of the chosen answer. That id is compared against the purchase
     * and rating choices, used as the next stage's key in config.stages, and resolved as text for
     * logging; -1 means no answer yet.
     */
    private var selectedStage = -1
    private var feedbackMessage: String = ""

    /**
     * Read from the intent on first use, which happens in onCreate before super.onCreate. A
     * missing or wrongly typed extra makes checkNotNull throw IllegalStateException.
     */
    private val config by lazyValue {
        checkNotNull(
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> intent.getParcelableExtra(
                    KEY_CONFIG,
                    FeedbackConfig::class.java,
                )

                else -> @Suppress("DEPRECATION") (intent.getParcelableExtra<Parcelable>(KEY_CONFIG) as? FeedbackConfig)
            }
        ) { "The intent does not contain a parcelable value with the key: $KEY_CONFIG." }
    }

    private val feedbackEffects = FeedbackEffects()
    private val stageChangeHandler = { stage: Int ->
        binding.button.isEnabled = true
        selectedStage = stage
        feedbackEffects.playClick()
    }

    /**
     * True turns the button into Send wired to sendFeedbackAndExit; false turns it back into Next
     * wired to onNextClicked. onBackPressed forces false.
     */
    private val ratingStateHandler = { isMessageStage: Boolean ->
        if (isMessageStage) {
            binding.button.text = getString(R.string.feedback_send)
            binding.button.setOnClickListener {
                feedbackEffects.playClick()
                sendFeedbackAndExit()
            }
        } else {
            binding.button.text = getString(R.string.feedback_next)
            binding.button.setOnClickListener {
                feedbackEffects.playClick()
                onNextClicked()
            }
        }
    }

    /**
     * A whitespace-only message such as "  " counts as blank and keeps the button disabled.
     */
    private val messageChangeHandler = { message: String ->
        feedbackMessage = message
        val isMessageEmpty = message.isBlank()
        binding.button.isEnabled = !isMessageEmpty
    }

    private fun onFragmentAttached(newFragment: Fragment) {
        if (newFragment is FeedbackStageFragment) {
            newFragment.setStageChangeHandler(stageChangeHandler)
            newFragment.setRatingStateHandler(ratingStateHandler)
            newFragment.setMessageChangeHandler(messageChangeHandler)
        }
    }

    private fun showInitialStage() {
        val initialStage = if (!config.isSingleFeedbackStage) {
            // The key RATING_STAGE_INDEX (-1) holds the first question. The cast assumes it is a
            // QuizStage.
            val ratingStage = config.stages.getValue(RATING_STAGE_INDEX) as QuizStage
            // The purchase choice is dropped when there is no purchaseConfig. The rating choice
            // survives only when no rating was given (rating == -1). Other choices pass both
            // filters.
            val choices = ratingStage.choices
                .filter { it != R.string.feedback_purchase_choice || config.purchaseConfig != null }
                .filter { it != R.string.feedback_rating_choice || config.rating == EMPTY_RATING }
            FeedbackStageFragment.newInstance(QuizStage(ratingStage.title, choices))
        } else {
            // A single-stage config shows the first map entry as is; an empty map throws
            // NoSuchElementException here.
            FeedbackStageFragment.newInstance(config.stages.entries.first().value)
        }
        showStage(initialStage, shouldAddToBackStack = true)
    }

    private fun onNextClicked() {
        // Purchase and rating choices open other screens and leave the stage unchanged. Any other
        // choice must be a key in config.stages, or getValue throws.
        when (selectedStage) {
            R.string.feedback_purchase_choice -> purchaseLauncher.launch(config.purchaseConfig)
            R.string.feedback_rating_choice -> {
                val providedConfig = (application as RatingConfigProvider).ratingConfig
                // Mask 31471 keeps every field but showAlways, fiveStarOnly and isDarkTheme.
                val ratingConfig = RatingConfig.`copy$default`(
                    providedConfig, null, 0, null, false, true, 0, null, 0, true, 0,
                    config.isDarkTheme, false, false, false, false, 31471, null
                )
                ratingLauncher.launch(ratingConfig)
            }

            else -> {
                // A given rating is logged each time a follow-up stage is shown.
                if (config.rating != EMPTY_RATING) {
                    logEvent(FeedbackEvents.ratingStageEvent(config.rating))
                }
                showStage(
                    FeedbackStageFragment.newInstance(config.stages.getValue(selectedStage)),
                    shouldAddToBackStack = false
                )
                // Stays disabled until the new stage reports a selection or a non-blank message.
                binding.button.isEnabled = false
            }
        }
    }

    private fun setupListeners() {
        binding.button.setOnClickListener {
            feedbackEffects.playClick()
            onNextClicked()
        }
        binding.toolbar.setNavigationOnClickListener {
            feedbackEffects.playClick()
            onBackPressed()
        }
    }

    private fun sendFeedbackAndExit() {
        // The answer text is resolved through an English configuration context, so the logged
        // reason does not vary with device language. Parsing it as HTML and taking toString drops
        // the markup.
        if (selectedStage != -1) {
            val englishContext = with(Locale.ENGLISH) {
                val configuration = Configuration(resources.configuration)
                configuration.setLocale(this)
                this@FeedbackActivity.createConfigurationContext(configuration)
            }
            val reason = HtmlCompat.fromHtml(
                englishContext.getString(selectedStage),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            logEvent(FeedbackEvents.messageEvent(reason.toString()))
        }
        // The report is built even when no answer was chosen, with -1 as the stage.
        val report = SupportReport(this, selectedStage, feedbackMessage, config.emailParams, config.rating, "")
        email(config.appEmail, report.subject, report.buildReport())
        finish()
    }

    private fun showStage(
        fragment: FeedbackStageFragment,
        shouldAddToBackStack: Boolean
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        if (!shouldAddToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.replace(R.id.feedback_stage_fragment_container_view, fragment)
        transaction.commit()
    }

    override fun finish() {
        // Each exit through finish, such as after a purchase, a store redirect or a sent email,
        // reports RESULT_OK.
        setResult(RESULT_OK)
        super.finish()
    }

    override fun onBackPressed() {
        // Resets the button to a disabled Next before the stage pops. It then hides the keyboard,
        // anchored on the focused view or the content root.
        ratingStateHandler(false)
        binding.button.isEnabled = false
        val focusedView =
            currentFocus ?: ActivityCompat.requireViewById<View>(this, android.R.id.content)
        val insetsController = WindowCompat.getInsetsController(window, focusedView)
        insetsController?.hide(WindowInsetsCompat.Type.ime())
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode and theme are set before super.onCreate so the layout inflates with them;
        // this is the first read of config.
        delegate.localNightMode = if (config.isDarkTheme) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
        setTheme(config.theme)
        super.onCreate(savedInstanceState)
        feedbackEffects.configure(
            config.isVibrationEnabled,
            config.isSoundEnabled
        )
        setupListeners()
        // A recreated screen keeps its restored stage and the choice made before; the stage's
        // message field restores the message.
        if (savedInstanceState == null) {
            showInitialStage()
        } else {
            selectedStage = savedInstanceState.getInt(KEY_SELECTED_STAGE, -1)
        }
        ActivityInitializer.initialize(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_SELECTED_STAGE, selectedStage)
    }

    companion object {

        private const val RATING_STAGE_INDEX = -1
        private const val EMPTY_RATING = -1
        private const val KEY_CONFIG = "KEY_CONFIG"
        private const val KEY_SELECTED_STAGE = "KEY_SELECTED_STAGE"
        private const val REQUEST_CODE_FEEDBACK = 5917

        /**
         * Resolves the config, opens either the email or this screen, then logs whether a rating
         * came with it on both paths.
         */
        fun launch(activity: Activity, config: FeedbackConfig?) {
            // If no config is passed and the application delegate is not a FeedbackConfigProvider,
            // the failure is rethrown through throwMissingProvider.
            val feedbackConfig = runCatching {
                config ?: (ApplicationDelegateBase.getInstance() as FeedbackConfigProvider).feedbackConfig
            }.getOrElse { throwMissingProvider(FeedbackConfigProvider::class.java) }
            // With openEmailDirectly the screen is skipped and the email opens at once.
            if (feedbackConfig.openEmailDirectly) {
                launchInternal(activity, feedbackConfig)
            } else {
                val intent = Intent(activity, FeedbackActivity::class.java)
                intent.putExtra(KEY_CONFIG, feedbackConfig)
                UnwantedStartActivityDetector.getInstance().allowStart(intent)
                // The intent is passed to allowStart before the screen is started for a result.
                activity.startActivityForResult(intent, REQUEST_CODE_FEEDBACK, null)
            }
            if (feedbackConfig.rating == EMPTY_RATING) {
                logEvent(FeedbackEvents.noRatingEvent())
            } else {
                logEvent(FeedbackEvents.ratingEvent(feedbackConfig.rating))
            }
        }

        private fun launchInternal(context: Context, config: FeedbackConfig) {
            // Without the questionnaire, the report carries stage -1 and an empty message.
            val report = SupportReport(context, -1, "", config.emailParams, config.rating, "")

            context.email(config.appEmail, report.subject, report.buildReport())
        }
    }
}
