/*
 * Hosts the Flutter UI and opens a method channel through which the Dart side reaches native code.
 * The channel handler handles four method names. "log" and "trackEvent" forward messages and typed
 * analytics events to the application container's usage logger. "setNavigationBarColor" and
 * "setNavigationBarWhiteForeground" change the system navigation bar, guarded by API level.
 * Plugins are registered before the channel is opened, and both steps run after super.onCreate.
 */
package rensazo.chesstimer

import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.view.View
import com.zenrolio.foundation.logging.AnalyticsEvent
import com.zenrolio.foundation.logging.Parameter
import com.zenrolio.foundation.android.services.ApplicationContainer
import io.flutter.app.FlutterActivity
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity : FlutterActivity() {

    companion object {
        private const val LOGGING_CHANNEL = "rensazo.chesstimer/logging"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // In the old embedding, FlutterActivity creates flutterView during super.onCreate, so this
        // call must follow it.
        GeneratedPluginRegistrant.registerWith(flutterView.pluginRegistry)

        MethodChannel(flutterView, LOGGING_CHANNEL).setMethodCallHandler { call, result ->
            val usageLogger = ApplicationContainer.getInstance().usageLogger

            when (call.method) {
                "log" -> {
                    // A missing msg is passed on as null.
                    val msg: String? = call.argument("msg")
                    usageLogger.logActivity(msg)
                    result.success(true)
                }
                "trackEvent" -> {
                    // If "event" is missing, the !! throws NullPointerException out of the
                    // handler.
                    val event: Map<String, Any> = call.argument("event")!!
                    // For example, {"moves": 3, "won": true, "time": 1.5, "tags": [...]} yields
                    // Long 3, Boolean true, Float 1.5 and a null entry for tags.
                    val params: List<Parameter<*>?> = event.entries.map {
                        // The standard codec sends small integers as Int and larger ones as Long,
                        // so both are handled, as Long, which the Bundle loggers store. A value of
                        // any other type becomes a null entry and is still passed on.
                        when (it.value) {
                            is Int -> Parameter.of(
                                it.key,
                                (it.value as Int).toLong()
                            )
                            is Boolean -> Parameter.of(
                                it.key,
                                it.value as Boolean
                            )
                            is String -> Parameter.of(
                                it.key,
                                it.value as String
                            )
                            is Double -> Parameter.of(
                                it.key,
                                (it.value as Double).toFloat()
                            )
                            is Long -> Parameter.of(
                                it.key,
                                it.value as Long
                            )
                            else -> null
                        }
                    }

                    // The name is not checked, so a missing name reaches AnalyticsEvent as null.
                    val eventName: String? = call.argument("name")
                    val eventParams: Array<Parameter<*>?> = params.toTypedArray()

                    // The spread operator passes the array as the constructor's varargs, null
                    // entries included.
                    usageLogger.logEvent(AnalyticsEvent(eventName, *eventParams))
                    result.success(true)
                }
                "setNavigationBarColor" -> {
                    // The codec sends an opaque ARGB value, above 2^31 - 1, as a Long.
                    val color: Int = call.argument<Number>("color")!!.toInt()
                    val animate: Boolean = call.argument("animate")!!
                    // Below Lollipop the color is ignored, but the call still replies with
                    // success.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        if (animate) {
                            // ofArgb interpolates each colour channel separately, from the current
                            // bar colour to the target. Each frame's value is written straight to
                            // the window.
                            ValueAnimator.ofArgb(window.navigationBarColor, color).apply {
                                addUpdateListener { animator ->
                                    window.navigationBarColor =
                                            animator.animatedValue as Int
                                }
                                // The duration is in milliseconds.
                                duration = 300L
                                start()
                            }
                        } else {
                            window.navigationBarColor = color
                        }

                    }

                    result.success(null)
                }
                "setNavigationBarWhiteForeground" -> {
                    val whiteForeground: Boolean = call.argument("whiteForeground")!!

                    // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26. On older
                    // versions the request is ignored and the call still succeeds.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (whiteForeground) {
                            // The light flag draws dark icons, so white icons need the flag
                            // cleared. Masking with inv() leaves every other visibility flag
                            // unchanged.
                            window.decorView.systemUiVisibility =
                                    window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                        } else {
                            // Setting the flag gives dark icons for a light bar, and OR keeps the
                            // other flags.
                            window.decorView.systemUiVisibility =
                                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        }
                    }

                    // The call replies with null whether or not the API level allowed the change.
                    result.success(null)
                }
            }
        }
    }
}
