/*
 * Plays tap feedback. configure sets two flags, and each later playClick reads them and, for each
 * flag that is on, plays the system key-click sound or a short vibration. playClick fetches the
 * Application from Injector before it checks either flag, so Injector must hold the Application
 * before the first call, even when both flags are off. Nothing plays until configure turns a flag
 * on.
 */
package app.effects

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.zenrolio.foundation.android.services.Injector

/**
 * The click sound and the short vibration that the library's screens play on a tap, each only
 * when configured on.
 */
class FeedbackEffects {
    private var vibrationEnabled = false
    private var soundEnabled = false

    fun configure(vibrationEnabled: Boolean, soundEnabled: Boolean) {
        this.vibrationEnabled = vibrationEnabled
        this.soundEnabled = soundEnabled
    }

    fun playClick() {
        val context = Injector.getApplication()
        if (soundEnabled) {
            (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                .playSoundEffect(AudioManager.FX_KEY_CLICK)
        }
        if (vibrationEnabled) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Before API 26 (O) there is no VibrationEffect, so older devices use the
            // duration-only call. Both branches vibrate for CLICK_MILLIS, which is 20 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(CLICK_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(CLICK_MILLIS)
            }
        }
    }

    private companion object {
        const val CLICK_MILLIS = 20L
    }
}
