/*
 * Carries the purchase screen's settings as a Parcelable, so they can travel in a bundle or
 * intent. writeToParcel and CREATOR must handle the eleven fields in the same order, with booleans
 * written as ints.
 */
package purchase

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

/**
 * What the purchase screen sells and how it looks: the product, the placement that opened it
 * (for analytics), its theme, the app's name, an optional middle feature, the support text and
 * the message shown when the store fails.
 */
data class PurchaseInput(
    val product: ProductDefinition,
    val placement: String,
    @StyleRes val theme: Int,
    val isDarkTheme: Boolean,
    @StringRes val appName: Int,
    val featureTitle: String,
    val featureSummary: String,
    val supportSummary: String,
    val errorMessage: String,
    val isVibrationEnabled: Boolean,
    val isSoundEnabled: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(product, flags)
        out.writeString(placement)
        // Theme and app name are resource ids, so they are kept as plain ints.
        out.writeInt(theme)
        // Booleans go out as 1 or 0 and come back true for any nonzero value.
        out.writeInt(if (isDarkTheme) 1 else 0)
        out.writeInt(appName)
        out.writeString(featureTitle)
        out.writeString(featureSummary)
        out.writeString(supportSummary)
        out.writeString(errorMessage)
        out.writeInt(if (isVibrationEnabled) 1 else 0)
        out.writeInt(if (isSoundEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseInput> = object : Parcelable.Creator<PurchaseInput> {
            // Reads in exactly the write order; each !! throws NullPointerException if a string or
            // the product comes back null. The product is read with ProductDefinition's class
            // loader so that its CREATOR can be found.
            override fun createFromParcel(parcel: Parcel) = PurchaseInput(
                parcel.readParcelable(ProductDefinition::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<PurchaseInput>(size)
        }
    }
}
