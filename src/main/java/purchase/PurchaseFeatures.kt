/*
 * Pairs a feature's title and summary with a RecyclerView adapter that shows one
 * item_purchase_feature row per feature, in list order.
 */
package purchase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.android.userinteraction.R

/** One thing that the purchase brings, as the purchase screen lists it. */
data class PurchaseFeature(val title: String, val summary: String)

class PurchaseFeaturesAdapter(private val features: List<PurchaseFeature>) :
    RecyclerView.Adapter<PurchaseFeaturesAdapter.FeatureViewHolder>() {

    /**
     * Looks up its two text views once per row; requireViewById throws if the layout lacks either
     * id.
     */
    class FeatureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = ViewCompat.requireViewById(view, R.id.feature_title)
        val summary: TextView = ViewCompat.requireViewById(view, R.id.feature_summary)
    }

    /**
     * Inflates against the parent to get its layout params but does not attach, since the
     * RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FeatureViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_purchase_feature, parent, false)
    )

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        holder.title.text = features[position].title
        holder.summary.text = features[position].summary
    }

    override fun getItemCount() = features.size
}
