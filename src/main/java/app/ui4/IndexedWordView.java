/*
 * Shows one numbered word as a row, with a secondary-colored index label at the start and a
 * primary-colored word at the end. Both labels are created lazily. bind adds them to the layout,
 * sets constraints, text and colors.
 */
package app.ui4;

import android.content.Context;

import app.display.TextFormatUtils;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;
import dialog.ConstraintSetApplier;
import layout.ConstraintParams;
import theme.ColorRole;
import theme.ThemeColors;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class IndexedWordView extends ThemedConstraintLayout implements ThemeAware {
    public final Lazy indexLabelLazy;
    public final Lazy wordLabelLazy;

    public IndexedWordView(Context context) {
        super(context);
        this.indexLabelLazy = LazyKt.lazy(new Dimens(context, 3));
        this.wordLabelLazy = LazyKt.lazy(new Dimens(context, 4));
    }

    private final BaseView getIndexLabel() {
        return (BaseView) this.indexLabelLazy.getValue();
    }

    private final BaseView getWordLabel() {
        return (BaseView) this.wordLabelLazy.getValue();
    }

    /**
     * The index is pinned to the start and the word to the end, both vertically centered; the
     * word's start is also tied to the index's end with a gap of 4.
     */
    public static void applyConstraints(IndexedWordView indexedWordView, ConstraintAligner constraintAligner) {
        constraintAligner.centerVertically(indexedWordView.getIndexLabel(), 0.0f);
        constraintAligner.alignStart(indexedWordView.getIndexLabel(), 0.0f);
        constraintAligner.centerVertically(indexedWordView.getWordLabel(), 0.0f);
        constraintAligner.alignEnd(indexedWordView.getWordLabel(), 0.0f);
        constraintAligner.connectStartToEnd(indexedWordView.getWordLabel(), indexedWordView.getIndexLabel(), 4.0f);
    }

    public final void bind(String str, String str2) {
        // The index width is fixed to the measured width of "88." rounded up, so rows whose
        // indices have one or two digits start their words at the same position.
        addView(getIndexLabel(), new ConstraintParams(TextFormatUtils.ceilToInt(Float.valueOf(getIndexLabel().getPaint().measureText("88."))), -2));
        addView(getWordLabel(), new ConstraintParams(-2, -2));
        setConstraints(new ConstraintSetApplier(14, this));
        getIndexLabel().setText(str);
        getWordLabel().setText(str2);
        applyTheme();
    }

    @Override
    public final void applyTheme() {
        getIndexLabel().setTextColor(ThemeColors.get(ColorRole.SecondaryText));
        getWordLabel().setTextColor(ThemeColors.get(ColorRole.PrimaryText));
    }
}
