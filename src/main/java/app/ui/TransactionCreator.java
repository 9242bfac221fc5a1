/*
 * Rebuilds Transaction objects from a Parcel through their Parcel constructor, and makes
 * Transaction-typed arrays whose slots start null.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class TransactionCreator
        implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel paramParcel)
    {
        return new Transaction(paramParcel);
    }

    public final Object[] newArray(int paramInt)
    {
        return new Transaction[paramInt];
    }
}
