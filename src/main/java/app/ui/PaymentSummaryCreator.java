package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class PaymentSummaryCreator
        implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel paramParcel)
    {
        // PaymentSummary's Parcel constructor must read fields in the order they were written.
        return new PaymentSummary(paramParcel);
    }

    public final Object[] newArray(int paramInt)
    {
        return new PaymentSummary[paramInt];
    }
}
