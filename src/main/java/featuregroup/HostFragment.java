package featuregroup;

/** The outcome of resolving a feature group: supported, unsupported, or missing a use case. */
public interface HostFragment {
}
