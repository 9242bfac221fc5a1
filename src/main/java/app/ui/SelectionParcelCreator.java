/*
 * Rebuilds SelectionParcel objects from a Parcel through their Parcel constructor, and makes
 * SelectionParcel-typed arrays whose slots start null.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class SelectionParcelCreator
        implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel paramParcel)
    {
        return new SelectionParcel(paramParcel);
    }

    public final Object[] newArray(int paramInt)
    {
        return new SelectionParcel[paramInt];
    }
}
