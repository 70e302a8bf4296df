package v5;

import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;

/**
 * A themed view laid out by kind 2 of app.actions.ConstraintUpdater: it places its own children,
 * in one of two arrangements picked by the flag.
 */
public interface HostFragment extends ThemeAware {
    void applyConstraints(boolean flag, ConstraintAligner aligner);

    static void applyConstraints(HostFragment host, boolean flag, ConstraintAligner aligner) {
        host.applyConstraints(flag, aligner);
    }
}
