/*
 * Sets up the process for a Flutter-based chess timer: installs MultiDex before anything else
 * runs, calls the base class's service setup, and then starts Flutter initialization. It also
 * supplies the app's usage logger by overriding createContainer. That logger is an AsyncLogger
 * wrapping a factory, and the factory builds a composite of analytics, crash-reporting and debug
 * loggers.
 */
package rensazo.chesstimer

import android.content.Context
import androidx.multidex.MultiDex
import com.zenrolio.foundation.android.BaseApplication
import com.zenrolio.foundation.logging.AsyncLogger
import com.zenrolio.foundation.logging.BaseUsageLogger
import com.zenrolio.foundation.logging.CompositeLogger
import com.zenrolio.foundation.logging.DebugUsageLogger
import com.zenrolio.foundation.logging.LoggerFactory
import com.zenrolio.foundation.logging.UsageLogger
import com.zenrolio.foundation.crashreporting.CrashlyticsLogger
import com.zenrolio.foundation.analytics.AnalyticsConfig
import com.zenrolio.foundation.analytics.FirebaseAnalyticsLogger
import io.flutter.view.FlutterMain

class ChessTimerApplication : BaseApplication() {

    companion object {
        /**
         * The cast throws ClassCastException if the base class's stored instance is not a
         * ChessTimerApplication.
         */
        val instance: ChessTimerApplication
            get() = BaseApplication.getInstance() as ChessTimerApplication
    }

    /**
     * This value and sessionTimeout are passed into AnalyticsConfig in this order.
     */
    private val minSessionDuration = 1L
    private val sessionTimeout = 300L

    override fun onCreate() {
        super.onCreate()

        initializeServices()

        // initialize Flutter
        FlutterMain.startInitialization(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so classes in secondary dex files can be loaded
        // by the time onCreate runs.
        MultiDex.install(base)
    }

    override fun createContainer(): UsageLogger {
        // AsyncLogger receives this factory rather than a ready logger, so building the composite
        // is left to AsyncLogger.
        val usageLoggerFactory = object : LoggerFactory {
            override fun create(): CompositeLogger {
                val config = AnalyticsConfig(
                    minSessionDuration,
                    sessionTimeout,
                    BaseUsageLogger.ACCEPT_ALL
                )

                // Every event logged through the composite reaches all three loggers.
                return CompositeLogger(
                    FirebaseAnalyticsLogger(instance, config, null),
                    CrashlyticsLogger(instance),
                    DebugUsageLogger()
                )
            }
        }

        return AsyncLogger(usageLoggerFactory)
    }
}
