package header;

import app.ui3.ConstraintAligner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Constraints of a header row, picked by kind. Kind 3 lays out HeaderViews: the icon at the start,
 * centred vertically; title, subtitle and action stacked beside it; the badge on the icon's
 * bottom end corner.
 */
public final class ConstraintsApplier implements Function1 {
    public final HeaderViews views;
    public final int kind;

    public ConstraintsApplier(HeaderViews views, int kind) {
        this.views = views;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintAligner aligner = (ConstraintAligner) obj;
        if (kind != 3) {
            throw new IllegalArgumentException("Unknown header layout " + kind);
        }
        HeaderViews v = this.views;
        aligner.toStart(v.iconView, 0.0f);
        aligner.toCenterY(v.iconView, 0.0f);
        aligner.connectStartToEnd(v.titleView, v.iconView, 16.0f);
        aligner.toEnd(v.titleView, 0.0f);
        aligner.connectTopToTop(v.titleView, v.iconView, 8.0f);
        aligner.connectStartToEnd(v.subtitleView, v.iconView, 16.0f);
        aligner.toEnd(v.subtitleView, 0.0f);
        aligner.connectTopToBottom(v.subtitleView, v.titleView, 4.0f);
        aligner.connectStartToEnd(v.actionView, v.iconView, 16.0f);
        aligner.toEnd(v.actionView, 0.0f);
        aligner.connectTopToBottom(v.actionView, v.subtitleView, 8.0f);
        aligner.connectEndToEnd(v.badgeView, v.iconView, 0.0f);
        aligner.connectBottomToBottom(v.badgeView, v.iconView, 0.0f);
        return Unit.INSTANCE;
    }
}
