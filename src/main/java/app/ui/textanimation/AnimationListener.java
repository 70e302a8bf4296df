package app.ui.textanimation;

/**
 * Listener that an AnimatedTextView takes for its text transition.
 */
public interface AnimationListener {
}
