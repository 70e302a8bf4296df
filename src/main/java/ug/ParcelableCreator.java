/*
 * Rebuilds a ModuleAvailabilityRequest from its safe-parcel form, and makes arrays of that type.
 */
package ug;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

import moduleinstall.ModuleAvailabilityRequest;

/**
 * Creates parcelables from their safe-parcel form; {@code kind} says which (10: a module
 * availability request, fields 1 to 4 as ModuleAvailabilityRequest writes them).
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Returns the parcel position where this object's data ends; the loop reads fields until
        // it reaches that position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<Feature> features = null;
        // Fields absent from the parcel keep these defaults: a null list, false and null strings.
        boolean includeNoFeatures = false;
        String accountName = null;
        String packageName = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Fields may come in any order, because each header carries the field's id and size.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    features = SafeParcelReader.createTypedList(parcel, header, Feature.CREATOR);
                    break;
                case 2:
                    includeNoFeatures = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    accountName = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    packageName = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their size, so a parcel written with more fields
                    // can still be read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ModuleAvailabilityRequest(features, includeNoFeatures, accountName, packageName);
    }

    @Override
    public Object[] newArray(int size) {
        // Typed so the array can hold what createFromParcel returns.
        return new ModuleAvailabilityRequest[size];
    }
}
