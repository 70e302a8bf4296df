package eh;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/** Reading of binder call arguments. */
public final class ParcelCodec {
    private ParcelCodec() {
    }

    /** A parcelable written with a presence flag: 0 means null. */
    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
    }

    public static void checkFullyRead(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
