package eh;

import com.google.android.gms.common.Feature;

/** The features of the module install service. */
public final class ModuleFeatures {
    public static final Feature AVAILABILITY = new Feature("moduleinstall", 7L);
    public static final Feature[] ALL = {AVAILABILITY};

    private ModuleFeatures() {
    }
}
