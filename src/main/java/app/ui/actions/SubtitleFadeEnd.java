package app.ui.actions;

import app.core.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Runs when the old subtitle of a TransactionDetailsScreen has faded out: the new one is put in
 * place and, unless it is empty, faded in over the same duration.
 */
public final class SubtitleFadeEnd implements Function0 {
    public final TransactionDetailsScreen screen;
    public final long duration;
    public final Ref.ObjectRef subtitle;
    public final SubtitleUpdater updater;

    public SubtitleFadeEnd(TransactionDetailsScreen screen, long duration, Ref.ObjectRef subtitle, SubtitleUpdater updater) {
        this.screen = screen;
        this.duration = duration;
        this.subtitle = subtitle;
        this.updater = updater;
    }

    @Override
    public final Object invoke() {
        this.updater.apply();
        CharSequence text = (CharSequence) this.subtitle.element;
        if (text != null && text.length() != 0) {
            ViewUtils.fadeIn(this.screen.subtitleLabel(), this.duration, null);
        }
        return Unit.INSTANCE;
    }
}
