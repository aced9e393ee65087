/*
 * A store product named only by its SKU, which can travel in a bundle or intent as a parcel
 * holding that one string.
 */
package purchase;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product that the application offers, as named in its purchase config.
 */
public final class ProductDefinition implements Product, Parcelable {
    /**
     * Reads back the single string that writeToParcel writes, so the two must change together.
     */
    public static final Creator<ProductDefinition> CREATOR = new Creator<ProductDefinition>() {
        @Override
        public ProductDefinition createFromParcel(Parcel parcel) {
            return new ProductDefinition(parcel.readString());
        }

        @Override
        public ProductDefinition[] newArray(int size) {
            return new ProductDefinition[size];
        }
    };

    private final String sku;

    public ProductDefinition(String sku) {
        this.sku = sku;
    }

    @Override
    public String getSku() {
        return sku;
    }

    /**
     * Zero, because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(sku);
    }
}
