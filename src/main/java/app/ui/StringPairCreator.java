/*
 * Rebuilds StringPair objects from a Parcel through their Parcel constructor, and makes
 * StringPair-typed arrays whose slots start null.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class StringPairCreator
        implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel paramParcel)
    {
        return new StringPair(paramParcel);
    }

    public final Object[] newArray(int paramInt)
    {
        return new StringPair[paramInt];
    }
}
