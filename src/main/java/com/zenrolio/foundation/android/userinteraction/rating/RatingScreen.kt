/*
 * Shows a bottom-sheet style rating dialog that slides up from the bottom. The user picks one to
 * five stars and is then sent either to the app store or on to the feedback screen.
 * Launcher.launch resolves a RatingConfig and starts this activity with it under "KEY_CONFIG", and
 * onCreate reads it back through config to choose the theme, orientation and effects.
 * setupListeners wires the close, star and submit buttons and runs the slide-in spring on the
 * first layout pass. selectRating stores the choice in selectedRating, which the face, text, color
 * and fireworks helpers all read, and submit ends in goToIssues or openStore, each running in
 * lifecycleScope and finishing the activity.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.core.view.updateLayoutParams
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import app.animation.ViewSpringAnimationsKt.applySpring
import app.animation.ViewSpringAnimationsKt.doOnSpringEnd
import app.diagnostics.LogKt
import app.effects.FeedbackEffects
import app.feedback.FeedbackConfigProvider
import app.rating.RatingConfig
import app.rating.RatingConfigProvider
import app.rating.RatingEvents
import com.airbnb.lottie.LottieAnimationView
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.ActivityBase
import com.zenrolio.foundation.android.userinteraction.R
import com.zenrolio.foundation.android.userinteraction.UserInteractionEvents
import com.zenrolio.foundation.android.userinteraction.databinding.ActivityRatingBinding
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import delegates.lazyValue
import delegates.viewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import store.StoreHelper
import store.StoreLauncher
import themes.resolveThemeColor
import transitions.RevealTransition
import transitions.SelectionTransition
import utils.TextResources
import utils.throwMissingProvider
import viewbinding.binder.ActivityViewBinder
import kotlin.coroutines.resume
import kotlin.math.roundToInt

class RatingScreen : ActivityBase(R.layout.activity_rating) {

    // Binds to the first child of the content view
    private val binding: ActivityRatingBinding by viewBinding(
        ActivityViewBinder(ActivityRatingBinding::class.java) {
            // The binding is built from the first child of android.R.id.content, so it can only be
            // used once the content view has been set and has a child.
            ActivityCompat.requireViewById<ViewGroup>(this, android.R.id.content)[0]
        }::bind
    )

    /**
     * -1 means no star has been chosen yet. selectRating sets it to 1..5, and faceStates.getValue
     * throws for any key outside 1..5, so the face helpers must run only after a selection.
     */
    private var selectedRating: Int = -1

    /**
     * Keys 1..5 match the values selectedRating takes after a star is chosen; each entry pairs the
     * face drawable with its caption.
     */
    private val faceStates: Map<Int, FaceState> = mapOf(
        1 to FaceState(faceRes = R.drawable.face_1, faceTextRes = R.string.face_text_1),
        2 to FaceState(faceRes = R.drawable.face_2, faceTextRes = R.string.face_text_2),
        3 to FaceState(faceRes = R.drawable.face_3, faceTextRes = R.string.face_text_3),
        4 to FaceState(faceRes = R.drawable.face_4, faceTextRes = R.string.face_text_4),
        5 to FaceState(faceRes = R.drawable.face_5, faceTextRes = R.string.face_text_5)
    )

    /**
     * Read from the intent on first access. On API 33 and up the typed getParcelableExtra is used;
     * older levels use the untyped call with a safe cast. A missing or wrongly typed extra throws
     * IllegalStateException from error(). Because onCreate reads config before super.onCreate,
     * such a launch fails there, except on API level M, where the earlier check finishes the
     * activity first.
     */
    private val config: RatingConfig by lazyValue {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> intent.getParcelableExtra("KEY_CONFIG", RatingConfig::class.java)
            else -> @Suppress("DEPRECATION") (intent.getParcelableExtra<Parcelable>("KEY_CONFIG") as? RatingConfig)
        } ?: error(
            "The intent does not contain a parcelable value with the key: KEY_CONFIG."
        )
    }

    /**
     * Configured in onCreate with the vibration and sound flags, before any click can call
     * playClick.
     */
    private val feedbackEffects = FeedbackEffects()
    /**
     * Holds the running fireworks coroutine so startFireworksOnce can skip a new launch while one
     * is still active.
     */
    private var fireworksJob: Job? = null

    /**
     * Resolved lazily because ContextCompat.getColor needs the activity as a context, which is
     * usable only after creation.
     */
    private val highRatingColor by lazy { resolveColor(R.color.high_rating) }
    private val lowRatingColor by lazy { resolveColor(R.color.low_rating) }
    private val defaultTextColor by lazy { resolveColor(R.color.default_text) }

    private fun resolveColor(@ColorRes resId: Int) = ContextCompat.getColor(this, resId)

    private data class FaceState(
        @DrawableRes val faceRes: Int,
        @StringRes val faceTextRes: Int
    )

    /**
     * Back runs the same slide-down spring as the close button, and the activity finishes only
     * when the spring ends.
     */
    override fun onBackPressed() {
        dismissWithAnimation()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // On API level M, an intent without the config extra is logged and finished before config
        // is read. super.onCreate is still called, because an Activity that returns from onCreate
        // without it fails.
        if (
            (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) &&
            !intent.hasExtra("KEY_CONFIG")
        ) {
            LogKt.logError("RD-1251", IllegalStateException("No rating config in intent"))
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        // The portrait lock is requested on every level except O, so on O the screen follows the
        // device orientation even when the config asks for portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            if (config.isForcePortraitOrientation) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
        }
        // Night mode and theme are applied before super.onCreate so the layout is inflated with
        // them; setTheme must come before inflation to take effect.
        delegate.localNightMode =
            if (config.isDarkTheme) AppCompatDelegate.MODE_NIGHT_YES
            else AppCompatDelegate.MODE_NIGHT_NO
        setTheme(config.styleResId)
        super.onCreate(savedInstanceState)
        feedbackEffects.configure(config.isVibrationEnabled, config.isSoundEnabled)
        // The window background is cleared so only the layout's own views paint the screen; the
        // sheet's rounded background is set in setupListeners.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setupListeners()
    }

    /**
     * A contract for callers using the activity result API. It yields true only when the screen
     * returns RESULT_OK, which only openStore sets; close, back and the feedback path leave the
     * default cancelled code and yield false.
     */
    class RatingResultContract : ActivityResultContract<RatingConfig, Boolean>() {

        override fun createIntent(context: Context, input: RatingConfig) = IntentBuilder.createIntent(context, input)

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): Boolean {
            return resultCode == Activity.RESULT_OK
        }

        /**
         * Shared by the contract and Launcher, so both put the config under the same "KEY_CONFIG"
         * key that the config property reads.
         */
        companion object IntentBuilder {
            fun createIntent(context: Context, config: RatingConfig) =
                Intent(context, RatingScreen::class.java)
                    .putExtra("KEY_CONFIG", config)
        }
    }

    companion object Launcher {
        /**
         * An explicit config wins. Otherwise the application delegate must implement
         * RatingConfigProvider, and a failed cast or any throw from getRatingConfig becomes
         * throwMissingProvider. The method returns false in multi-window mode (API N and up) or
         * when shouldShowRating says no, and true only after the screen was started.
         */
        fun launch(
            activity: Activity, config: RatingConfig? = null
        ): Boolean {
            val ratingConfig = runCatching {
                config
                    ?: (ApplicationDelegateBase.getInstance() as RatingConfigProvider).getRatingConfig()
            }.getOrElse { throwMissingProvider(RatingConfigProvider::class.java) }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode) {
                return false
            }
            return if (ratingConfig.shouldShowRating()) {
                activity.startActivityForResult(
                    RatingResultContract.IntentBuilder.createIntent(activity, ratingConfig),
                    3635
                )
                // The default window transition is turned off because the screen runs its own
                // slide-in spring.
                activity.overridePendingTransition(0, 0)
                LogKt.logEvent(RatingEvents.INSTANCE.createRatingShowEvent())
                // The show is recorded only when the screen is actually started.
                ratingConfig.ratingSettings.recordShown()
                true
            } else {
                false
            }
        }
    }

    /**
     * Uses getValue, so selectedRating must already hold 1..5 or this throws
     * NoSuchElementException.
     */
    private fun showFaceImage() {
        val faceRes = faceStates.getValue(selectedRating).faceRes
        binding.faceImage.setImageResource(faceRes)
    }

    /**
     * In five-star-only mode the title from TextResources and the subtitle are joined by a newline
     * into fiveStarText; TextUtils.concat keeps any spans of the title. Otherwise the caption
     * comes from faceStates. Ratings 1 and 2 color the caption with getStarColor, which is the
     * low-rating color for both, and 3 to 5 use the default text color; for example, rating 2
     * gives lowRatingColor and rating 3 gives defaultTextColor.
     */
    private fun updateFaceText() {
        if (config.isFiveStarOnly) {
            binding.fiveStarText.text = TextUtils.concat(
                TextResources.getText(this, R.string.five_star_title), "\n",
                getString(R.string.five_star_subtitle)
            )
        } else {
            val textRes = faceStates.getValue(selectedRating).faceTextRes
            binding.faceText.setText(textRes)
        }

        val color = if (selectedRating == 1 || selectedRating == 2) {
            getStarColor()
        } else {
            getDefaultTextColor()
        }
        binding.faceText.setTextColor(color)
    }

    /**
     * The root springs down by exactly the background height, so the sheet leaves the screen, and
     * finish runs only when the spring ends.
     */
    private fun dismissWithAnimation() {
        val backgroundHeight = binding.background.height.toFloat()
        doOnSpringEnd(applySpring(binding.root, DynamicAnimation.TRANSLATION_Y, 500f, 1f, null)) { finish() }
            .animateToFinalPosition(backgroundHeight)
    }

    private fun disableSubmitButton() {
        binding.submit.isEnabled = false
    }

    /**
     * Call this after the content view is set, since every step touches binding. Star taps are
     * wired only when stars are selectable; five-star-only mode instead selects star5 from code at
     * the end.
     */
    private fun setupListeners() {
        binding.close.setOnClickListener {
            dismissWithAnimation()
        }

        if (!config.isFiveStarOnly) {
            for (starImageView in getStarImageViews()) {
                starImageView.setOnClickListener {
                    feedbackEffects.playClick()
                    selectRating(it)
                }
            }
        }

        // Only the top corners are rounded, at 30 dp converted with the system density; for
        // example, density 2.625 gives 78.75 px. The drawable's interpolation, set later during
        // the animations, scales these corners from square (0) to fully rounded (1).
        MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, Resources.getSystem().displayMetrics.density * 30f)
                .setTopRightCorner(CornerFamily.ROUNDED, Resources.getSystem().displayMetrics.density * 30f)
                .build()
        ).apply {
            fillColor = ColorStateList.valueOf(resolveThemeColor(R.attr.ratingBackgroundColor))
        }.let {
            binding.background.background = it
        }

        // The fireworks view is sized to 2.5 times star5; for example, a 48 px star gives 120 px.
        // If star5 is not yet laid out, the size is set on its first layout change, and the
        // listener removes itself so this runs only once.
        binding.star5.also { view ->
            val ready = ViewCompat.isLaidOut(view) && !view.isLayoutRequested
            if (ready) {
                binding.fireworks.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = (view.height * 2.5f).toInt()
                    width = (view.width * 2.5f).toInt()
                }
            } else {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        binding.fireworks.updateLayoutParams<ViewGroup.LayoutParams> {
                            height = (v.height * 2.5f).toInt()
                            width = (v.width * 2.5f).toInt()
                        }
                    }
                })
            }
        }

        // Ratings below minRatingToRedirectToStore go to feedback and the rest go to the store;
        // for example, with a minimum of 4, rating 3 calls goToIssues and rating 4 calls
        // openStore.
        binding.submit.setOnClickListener {
            feedbackEffects.playClick()
            if (selectedRating < config.minRatingToRedirectToStore) {
                goToIssues()
            } else {
                openStore(this)
            }
        }

        // The listener removes itself on the first global layout, so the slide-in runs once, with
        // real sizes. The root is pushed down by the background height and springs back to 0.
        binding.root.also { root ->
            root.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener before anything else keeps later layout passes from
                    // restarting the slide-in.
                    root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val backgroundHeight = binding.background.height.toFloat()
                    root.translationY = backgroundHeight
                    val updateListener = object : DynamicAnimation.OnAnimationUpdateListener {
                        // Stays false until the posted showContent actually runs, so the reveal is
                        // requested only while the content is still hidden.
                        private var contentShown = false

                        private fun showContent() {
                            contentShown = true
                            val constraintSet = ConstraintSet()
                            constraintSet.clone(binding.root)
                            // Only the stars row is revealed here; the face, caption and submit
                            // views are made visible later by selectRating.
                            constraintSet.setVisibility(R.id.stars, View.VISIBLE)
                            if (!config.isFiveStarOnly) {
                                TransitionManager.beginDelayedTransition(binding.root, RevealTransition())
                            }
                            constraintSet.applyTo(binding.root)
                        }

                        // value is the root's current translationY. For a 800 px background, the
                        // reveal is posted once value drops to 720 px or below. The corner
                        // interpolation is 1 - value/height: 0 (square) at 800 and 1 (fully
                        // rounded) at rest.
                        override fun onAnimationUpdate(
                            animation: DynamicAnimation<*>,
                            value: Float,
                            velocity: Float
                        ) {
                            // Reveal the content once the dialog has moved up by a tenth of its height
                            if (value <= backgroundHeight * 0.9f && !contentShown) {
                                // Posting delays the constraint change until after the current
                                // animation frame instead of changing the layout inside the
                                // callback.
                                binding.root.post { showContent() }
                            }
                            val backgroundDrawable = binding.background.background
                            if (backgroundDrawable is MaterialShapeDrawable) {
                                backgroundDrawable.interpolation = 1 - value / backgroundHeight
                            }
                        }
                    }
                    val springAnimation = applySpring(root, DynamicAnimation.TRANSLATION_Y, 500f, 1f, null)
                    springAnimation.cancel()
                    springAnimation.addUpdateListener(updateListener).animateToFinalPosition(0f)
                }
            })
        }
        // Posting lets the selection run after the current layout work. star5 is index 4 in the
        // list, so this sets rating 5.
        if (config.isFiveStarOnly) {
            binding.star5.post {
                selectRating(binding.star5)
            }
        }
    }

    /**
     * isActive is true only while the job runs, so a finished or cancelled job lets a later
     * selection of star 5 play the fireworks again.
     */
    private fun startFireworksOnce() {
        if (fireworksJob?.isActive == true) return
        fireworksJob = playFireworksAnimation()
    }

    /**
     * A star is mapped to a rating by its position in starImageViews plus one. Tapping the already
     * selected star returns early, with no transition and no fireworks replay.
     */
    private fun selectRating(selectedView: View) {
        val index = getStarImageViews().indexOf(selectedView)
        val newRating = index + 1
        if (selectedRating == newRating) {
            return
        }

        selectedRating = newRating
        // Cloning the current root keeps all existing constraints, so only the visibility changes
        // below are applied, animated by SelectionTransition.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        constraintSet.setVisibility(R.id.title, View.INVISIBLE)
        constraintSet.setVisibility(R.id.message, View.INVISIBLE)
        constraintSet.setVisibility(R.id.face_text, View.VISIBLE)
        constraintSet.setVisibility(R.id.face_image, View.VISIBLE)
        constraintSet.setVisibility(R.id.submit, View.VISIBLE)
        // Star tints, face image and caption are updated before applyTo, so the transition
        // animates toward the final content.
        updateStarColors()

        showFaceImage()

        updateFaceText()

        // In five-star-only mode the face image and caption are replaced by the combined five-star
        // text.
        if (config.isFiveStarOnly) {
            constraintSet.setVisibility(R.id.face_image, View.GONE)
            constraintSet.setVisibility(R.id.face_text, View.GONE)
            constraintSet.setVisibility(R.id.five_star_text, View.VISIBLE)
        }

        TransitionManager.beginDelayedTransition(binding.root, SelectionTransition())
        constraintSet.applyTo(binding.root)
    }

    /**
     * The first selectedRating stars are tinted and the rest cleared; for example, rating 3 tints
     * stars 1 to 3 with the high color and clears 4 and 5. Tinting is posted, while clearing
     * happens at once.
     */
    private fun updateStarColors() {
        for (star in getStarImageViews().take(selectedRating)) {
            star.post { star.setColorFilter(getStarColor()) }
        }
        for (star in getStarImageViews().takeLast(getStarImageViews().size - selectedRating)) {
            star.clearColorFilter()
        }
        // Fireworks play only for a tapped five, not for the automatic five of five-star-only
        // mode.
        if (selectedRating == 5 && !config.isFiveStarOnly) {
            startFireworksOnce()
        }
    }

    /**
     * Suspends until the Lottie animation ends. Cancelling the coroutine cancels the animation. A
     * cancel also reaches onAnimationEnd, so the completed flag turns that case into coroutine
     * cancellation and stops playFireworksAnimation before the star reset.
     */
    private suspend fun awaitFireworksEnd(view: LottieAnimationView) =
        suspendCancellableCoroutine<Unit> { cont ->
            cont.invokeOnCancellation { view.cancelAnimation() }
            val listener = object : AnimatorListenerAdapter() {
                private var completed = true
                override fun onAnimationCancel(animation: Animator) {
                    completed = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    animation.removeListener(this)
                    if (cont.isActive) {
                        if (completed) cont.resume(Unit)
                        else cont.cancel()
                    }
                }
            }
            view.addAnimatorListener(listener)
        }

    /**
     * The sheet grows from its height to the full root size while the face views fade out. The
     * submit button is disabled so it can't be tapped again. If the coroutine is cancelled before
     * the animator ends, the animator is cancelled and submitAndFinish is skipped.
     */
    private fun goToIssues() {
        this.lifecycleScope.launch {
            // 2 is stored when the user goes on to the feedback screen
            config.ratingSettings.setUserChoice(2)
            val animator = ValueAnimator.ofInt(binding.background.height, binding.root.height)
            animator.interpolator = FastOutSlowInInterpolator()
            animateBackgroundHeight(animator)
            animateBackgroundWidth(animator)
            disableSubmitButton()
            animator.start()
            suspendCancellableCoroutine<Unit> { cont ->
                cont.invokeOnCancellation { animator.cancel() }
                val listener = object : AnimatorListenerAdapter() {
                    private var completed = true
                    override fun onAnimationCancel(animation: Animator) {
                        completed = false
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animation.removeListener(this)
                        if (cont.isActive) {
                            if (completed) cont.resume(Unit)
                            else cont.cancel()
                        }
                    }
                }
                animator.addListener(listener)
            }
            submitAndFinish()
        }
    }

    /**
     * Feedback is launched before finishing, and the exit transition is turned off so the switch
     * happens without the default window animation.
     */
    private fun submitAndFinish() {
        sendFeedback()
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * bottomToBottom is unset so the explicit height wins over the bottom constraint. Face views
     * fade and the top corners flatten with the fraction; at fraction 0.25, alpha and corner
     * interpolation are both 0.75.
     */
    private fun animateBackgroundHeight(valueAnimator: ValueAnimator) {
        valueAnimator.addUpdateListener { animator ->
            val layoutParams = binding.background.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            layoutParams.height = animator.animatedValue as Int
            binding.background.layoutParams = layoutParams

            getFaceViews().forEach { view ->
                view.alpha = 1f - animator.animatedFraction
            }

            val backgroundDrawable = binding.background.background

            if (backgroundDrawable is MaterialShapeDrawable) {
                backgroundDrawable.interpolation = 1f - animator.animatedFraction
            }
        }
    }

    /**
     * The start width and range are captured when this is called, before the animator starts. For
     * example, start 900 and root 1080 give a range of 180, so fraction 0.5 sets the width to 990.
     * endToEnd is unset so the width can grow.
     */
    private fun animateBackgroundWidth(valueAnimator: ValueAnimator) {
        val initialWidth = binding.background.width
        val widthRange = binding.root.width - initialWidth
        valueAnimator.addUpdateListener { animator ->
            val layoutParams = binding.background.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams.width = initialWidth + (widthRange * animator.animatedFraction).roundToInt()
            binding.background.layoutParams = layoutParams
        }
    }

    /**
     * The selected rating is appended to the email parameters as text; for example, rating 2 adds
     * "2". The application must implement FeedbackConfigProvider, or the cast throws. The copy
     * mixes the feedback config's stages, email, theme and stage flag with the rating config's
     * dark theme, purchase input, effect flags and direct-email flag.
     */
    private fun sendFeedback() {
        val ratingConfig = config
        val emailParams = ratingConfig.emailParams.toMutableList().apply {
            add(selectedRating.toString())
        }
        val feedbackConfig =
            (application as FeedbackConfigProvider).getFeedbackConfig()
        FeedbackActivity.launch(
            this,
            feedbackConfig.copy(
                feedbackConfig.stages,
                feedbackConfig.appEmail,
                feedbackConfig.theme,
                ratingConfig.isDarkTheme,
                emailParams,
                selectedRating,
                ratingConfig.purchaseInput,
                feedbackConfig.isSingleFeedbackStage,
                ratingConfig.isVibrationEnabled,
                ratingConfig.isSoundEnabled,
                ratingConfig.isOpenEmailDirectly
            )
        )
    }

    /**
     * After a 200 ms delay, the store is opened only if StoreHelper says it can be, and the open
     * event is logged only in that case. RatingStoreEvent is posted and RESULT_OK is set either
     * way before finishing.
     */
    private fun openStore(context: Context) {
        lifecycleScope.launch {
            // 1 is stored when the user goes on to the store. The submit button is disabled, so a
            // second tap can't open the store again.
            disableSubmitButton()
            config.ratingSettings.setUserChoice(1)
            delay(200)
            val canOpenStore =
                StoreHelper.canOpen(context, config.storeIntent)
            if (canOpenStore) {
                LogKt.logEvent(RatingEvents.INSTANCE.createRatingStoreOpenEvent(selectedRating))
                StoreLauncher.open(context, config.storeIntent)
            }
            UserInteractionEvents.post(RatingStoreEvent)
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Suspends until the animator ends. Cancelling the coroutine cancels the animator, and an end
     * that follows a cancel cancels the coroutine instead of resuming it.
     */
    private suspend fun awaitAnimation(animator: Animator) =
        suspendCancellableCoroutine<Unit> { cont ->
            cont.invokeOnCancellation { animator.cancel() }
            val listener = object : AnimatorListenerAdapter() {
                private var completed = true
                override fun onAnimationCancel(animation: Animator) {
                    completed = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    animation.removeListener(this)
                    if (cont.isActive) {
                        if (completed) cont.resume(Unit)
                        else cont.cancel()
                    }
                }
            }
            animator.addListener(listener)
        }

    /**
     * withEndAction runs only on a normal end, and cancelling the coroutine cancels the property
     * animation.
     */
    private suspend fun awaitViewAnimation(animator: ViewPropertyAnimator) =
        suspendCancellableCoroutine<Unit> { cont ->
            cont.invokeOnCancellation { animator.cancel() }
            animator.withEndAction {
                cont.resume(Unit)
            }
        }

    /**
     * star5 and the fireworks view move together: scale goes from 1 to 1.5 and translation from 0
     * to the offset, both in step with animatedFraction. At 0.5 the scale is 1.25 and the
     * translation is half the offset.
     */
    private fun animateFireworks(
        screen: RatingScreen,
        offsetX: Float,
        offsetY: Float,
        animator: ValueAnimator,
    ) {
        screen.binding.star5.also {
            it.scaleX = 1f + 0.5f * animator.animatedFraction
            it.scaleY = 1f + 0.5f * animator.animatedFraction
            it.translationX = animator.animatedFraction * offsetX
            it.translationY = animator.animatedFraction * offsetY
        }
        screen.binding.fireworks.also {
            it.scaleX = 1f + 0.5f * animator.animatedFraction
            it.scaleY = 1f + 0.5f * animator.animatedFraction
            it.translationX = offsetX * animator.animatedFraction
            it.translationY = offsetY * animator.animatedFraction
        }
    }

    /**
     * The sequence is: grow and shift over 180 ms, squash scaleX to 0 over 80 ms, start scaling
     * back to 1.5 without waiting, play the Lottie fireworks and wait for them, then ease star5
     * back to rest. The ValueAnimator over 0..1 is used only for its fraction.
     */
    private fun playFireworksAnimation(): Job =
        this.lifecycleScope.launch {
            val animator = ValueAnimator.ofInt(0, 1)
            animator.interpolator = FastOutSlowInInterpolator()
            animator.duration = 180L
            // The offset is 6% of the star size times the system density, to the right and upward;
            // for example, a 48 px star at density 3 gives 8.64 px right and 8.64 px up.
            val fireworksTranslationX =
                binding.star5.width * 0.06f * Resources.getSystem().displayMetrics.density
            val fireworksTranslationY =
                -binding.star5.height * 0.06f * Resources.getSystem().displayMetrics.density
            animator.addUpdateListener { animateFireworks(this@RatingScreen,
                fireworksTranslationX,
                fireworksTranslationY, it) }
            animator.start()
            awaitAnimation(animator)

            awaitAnimation(
                ObjectAnimator.ofFloat(binding.star5, View.SCALE_X, 0f).also {
                    it.interpolator = FastOutSlowInInterpolator()
                    it.duration = 80L
                    it.start()
                })

            ObjectAnimator.ofFloat(
                binding.star5,
                View.SCALE_X,
                1.5f
            ).apply { this.interpolator = FastOutSlowInInterpolator();this.duration = 80L }.also { it.start() }

            binding.fireworks.playAnimation()

            awaitFireworksEnd(binding.fireworks)

            binding.star5.animate().setInterpolator(FastOutSlowInInterpolator()).setDuration(180L)
                .scaleY(1f)
                .scaleX(1f)
                .translationY(0f)
                .translationX(0f)
                .let { awaitViewAnimation(it) }
        }

    /**
     * Lazy so binding is read only after the content view exists. The order star1 to star5 defines
     * rating = index + 1.
     */
    private val starImageViews: List<ImageView> by lazy {
        listOf(binding.star1, binding.star2, binding.star3, binding.star4, binding.star5)
    }

    @JvmName("readStarImageViews")
    private fun getStarImageViews() = starImageViews

    /**
     * The five stars plus the face image and caption; goToIssues fades all of them out as the
     * sheet expands.
     */
    private val faceViews by lazy {
        buildList {
            addAll(starImageViews)
            add(binding.faceImage)
            add(binding.faceText)
        }
    }

    @JvmName("readFaceViews")
    private fun getFaceViews() = faceViews

    @JvmName("readLowRatingColor")
    private fun getLowRatingColor() = lowRatingColor

    @JvmName("readHighRatingColor")
    private fun getHighRatingColor() = highRatingColor

    /**
     * Ratings below 3 use the low-rating color and 3 and up the high one, so rating 2 is low and 3
     * is high.
     */
    private fun getStarColor() =
        if (selectedRating < 3) getLowRatingColor() else getHighRatingColor()

    @JvmName("readDefaultTextColor")
    private fun getDefaultTextColor() = defaultTextColor
}
