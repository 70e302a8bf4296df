package providers;

import javax.inject.Provider;

/**
 * A provider that builds (or looks up) the instance it stands for on each get().
 */
public interface InstanceProvider extends Provider<Object> {
}
