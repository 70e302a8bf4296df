package w4;

import android.view.View;

import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;

/**
 * A themed view with one content view, laid out by the default kind of
 * app.actions.ConstraintUpdater.
 */
public interface ContentConstraints extends ThemeAware {
    View getContentView();

    /**
     * The content spans the width and is pinned to the top; with fill set it also reaches the
     * bottom, otherwise it keeps its own height.
     */
    static void applyConstraints(boolean fill, ContentConstraints target, ConstraintAligner aligner) {
        View content = target.getContentView();
        aligner.alignTop(content, 0.0f);
        aligner.alignStartAndEnd(content, 0.0f);
        if (fill) {
            aligner.alignBottom(content, 0.0f);
        }
    }
}
