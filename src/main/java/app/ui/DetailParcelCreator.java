/*
 * Rebuilds DetailParcel objects from a Parcel through their Parcel constructor, and makes
 * DetailParcel-typed arrays whose slots start null.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class DetailParcelCreator
        implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel paramParcel)
    {
        return new DetailParcel(paramParcel);
    }

    public final Object[] newArray(int paramInt)
    {
       return new DetailParcel[paramInt];
    }
}
