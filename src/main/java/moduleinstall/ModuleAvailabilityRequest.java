/*
 * Parcelable request listing optional-module features plus a boolean and optional account and
 * package names. collectFeatures merges the features of several OptionalModuleApi objects into one
 * sorted, de-duplicated list and leaves both names null. equals and hashCode use all four fields.
 * writeToParcel writes them as numbered fields 1 to 4 between a begin and a finish call.
 */
package moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import bi.FeatureComparator;

import app.core2.ParcelWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import com.google.android.gms.common.api.OptionalModuleApi;

import app.core2.Checks;
import ug.ParcelableCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ModuleAvailabilityRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ModuleAvailabilityRequest> CREATOR = new ParcelableCreator(10);
    public final List features;
    public final boolean includeNoFeatures;
    public final String accountName;
    public final String packageName;

    public ModuleAvailabilityRequest(ArrayList features, boolean includeNoFeatures, String accountName, String packageName) {
        // The feature list must not be null; the account and package names may be.
        Checks.requireNonNull(features);
        this.features = features;
        this.includeNoFeatures = includeNoFeatures;
        this.accountName = accountName;
        this.packageName = packageName;
    }

    public static ModuleAvailabilityRequest collectFeatures(List list, boolean z) {
        // Features of all requested APIs, sorted and without duplicates.
        TreeSet treeSet = new TreeSet(FeatureComparator.INSTANCE);

        for(OptionalModuleApi api : (List<OptionalModuleApi>) list) {
            // Every element of each API's feature array is added, so the set holds the union
            // across all given APIs.
            Collections.addAll(treeSet, api.getOptionalFeatures());
        }

        // The boolean argument becomes includeNoFeatures, and the TreeSet order carries over into
        // the list.
        return new ModuleAvailabilityRequest(new ArrayList(treeSet), z, (String)null, (String)null);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        } else if (!(object instanceof ModuleAvailabilityRequest)) {
            return false;
        } else {
            ModuleAvailabilityRequest other = (ModuleAvailabilityRequest) object;
            // All four fields take part, matching hashCode below, so equal requests also hash
            // alike.
            return this.includeNoFeatures == other.includeNoFeatures && Checks.areEqual(this.features, other.features) && Checks.areEqual(this.accountName, other.accountName) && Checks.areEqual(this.packageName, other.packageName);
        }
    }

    @Override
    public final int hashCode() {
        // List hashing depends on element order, so the same features in another order hash
        // differently.
        return Arrays.hashCode(new Object[]{this.includeNoFeatures, this.features, this.accountName, this.packageName});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value from beginObject is passed to finishObject after all four fields are written.
        int g = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeTypedList(parcel, 1, this.features);
        // No helper writes the boolean: a header for field 2 is written, then the flag as an int
        // of 1 or 0.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.includeNoFeatures ? 1 : 0);
        ParcelWriter.writeString(parcel, 3, this.accountName);
        ParcelWriter.writeString(parcel, 4, this.packageName);
        ParcelWriter.finishObject(parcel, g);
    }
}
