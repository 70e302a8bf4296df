package featuregroup;

/** No supported combination of the features was found. */
public final class UnsupportedGroup implements HostFragment {
    public static final UnsupportedGroup INSTANCE = new UnsupportedGroup();

    private UnsupportedGroup() {
    }
}
