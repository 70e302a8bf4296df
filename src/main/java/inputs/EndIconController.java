package inputs;

import com.google.android.material.textfield.TextInputLayout;

/** The clear-text end icon of a text field, shown or hidden as the text changes. */
public final class EndIconController {
    public final TextInputLayout layout;

    public EndIconController(TextInputLayout layout) {
        this.layout = layout;
    }

    public void animateIcon(boolean show) {
        if (layout.isEndIconVisible() == show) {
            return;
        }
        layout.setEndIconVisible(show);
    }
}
