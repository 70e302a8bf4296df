package app.passcode.ui;

/** What the passcode numpad (ActionHolder) sends its key presses to: the passcode view. */
public interface ActionTarget {
}
