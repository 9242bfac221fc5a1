/*
 * Parcelable.Creator for PairParcel: it rebuilds one object from a Parcel and creates typed
 * PairParcel arrays of the requested size.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new PairParcel(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PairParcel[size];
    }
}
