package flags;

import activity.EnvironmentHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * The app's debug flag, worked out on first use from the wallet core's environment: true when an
 * environment other than "production" is set.
 */
public final class FlagsHolder {
    public static final Lazy flags = LazyKt.lazy(new Function0<Boolean>() {
        @Override
        public Boolean invoke() {
            return Boolean.valueOf(EnvironmentHolder.environment != null && !"production".equals(EnvironmentHolder.environment.getAppEnv()));
        }
    });

    private FlagsHolder() {
    }
}
