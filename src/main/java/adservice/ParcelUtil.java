package adservice;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtil {
    // 1 and the value, or 0 for null, as the receiving side reads it.
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
