/*
 * Rebuilds StringRecord objects from a Parcel through their Parcel constructor, and makes
 * StringRecord-typed arrays whose slots start null.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class StringRecordCreator
        implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel paramParcel)
    {
        return new StringRecord(paramParcel);
    }

    public final Object[] newArray(int paramInt)
    {
        return new StringRecord[paramInt];
    }
}
