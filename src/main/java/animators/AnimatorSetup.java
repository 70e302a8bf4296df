/*
 * Carries a callback's configuration and update listener for addIntValues.
 */
package animators;

import functions.ActionCallback;

public final class AnimatorSetup {
    public AnimatorConfiguration config;
    public ActionCallback listener;
}
