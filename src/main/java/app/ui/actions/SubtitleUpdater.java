package app.ui.actions;

import android.view.View;

import kotlin.jvm.internal.Ref;

/**
 * Puts the new subtitle of a TransactionDetailsScreen in place: the label gets the text held by
 * subtitle and is shifted by offset (the title's width plus the spacing), so it follows the title.
 * An empty subtitle hides the label.
 */
public final class SubtitleUpdater {
    public final TransactionDetailsScreen screen;
    public final Ref.ObjectRef subtitle;
    public final float offset;

    public SubtitleUpdater(TransactionDetailsScreen screen, Ref.ObjectRef subtitle, float offset) {
        this.screen = screen;
        this.subtitle = subtitle;
        this.offset = offset;
    }

    public final void apply() {
        View label = this.screen.subtitleLabel();
        CharSequence text = (CharSequence) this.subtitle.element;
        this.screen.subtitleLabel().setText(text);
        label.setTranslationX(this.offset);
        label.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
