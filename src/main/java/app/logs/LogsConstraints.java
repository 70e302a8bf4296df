package app.logs;

import android.view.View;

import app.ui3.ConstraintAligner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Constraints of the logs sheet's layout: its views stacked top to bottom in LogsLayout order,
 * the first at the top and the last at the bottom. Full-width views span
 * the layout; the title, subtitle and labels keep a 20dp margin at the start.
 */
public final class LogsConstraints implements Function1 {
    public final LogsLayout layout;
    public final int kind;

    public LogsConstraints(LogsLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver) {
        ConstraintAligner aligner = (ConstraintAligner) receiver;
        LogsLayout l = layout;
        View[] views = l.views();
        View previous = null;
        for (View view : views) {
            boolean text = view == l.title || view == l.subtitle || view == l.label1 || view == l.label2;
            if (text) {
                aligner.toStart(view, 20.0F);
            } else {
                aligner.toCenterX(view, 0.0F);
            }
            if (previous == null) {
                aligner.toTop(view, 0.0F);
            } else {
                aligner.topToBottom(view, previous, text ? 4.0F : 0.0F);
            }
            previous = view;
        }
        if (previous != null) {
            aligner.toBottom(previous, 0.0F);
        }
        return Unit.INSTANCE;
    }
}
