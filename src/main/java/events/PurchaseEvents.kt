/*
 * Builds the analytics events of the purchase screen, each through one helper that puts the
 * placement parameter first.
 */
package events

import com.zenrolio.foundation.logging.AnalyticsEvent
import com.zenrolio.foundation.logging.Parameter

/** Analytics events of the purchase screen; each names the placement that opened it. */
object PurchaseEvents {
    private fun event(name: String, placement: String, vararg more: Parameter<*>) =
        AnalyticsEvent(name, Parameter.of("placement", placement), *more)

    fun createOpenEvent(placement: String) = event("PurchaseOpen", placement)

    fun createCloseEvent(placement: String) = event("PurchaseClose", placement)

    fun createErrorEvent(placement: String) = event("PurchaseError", placement)

    fun createProductsLoadedEvent(placement: String) = event("PurchaseProductsLoaded", placement)

    /**
     * For example, sku "premium", placement "menu" and duration "0-5s" give PurchaseClick with
     * placement, sku and duration in that order.
     */
    fun createPurchaseClickEvent(sku: String, placement: String, duration: String) =
        event("PurchaseClick", placement, Parameter.of("sku", sku), Parameter.of("duration", duration))
}
