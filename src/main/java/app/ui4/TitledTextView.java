/*
 * A themed constraint layout that shows a title label above a text label. Both labels are built
 * lazily from the context through Dimens with codes 1 and 2 and come into being on the first call
 * to their getters. onInitialize adds them as children, installs constraints through
 * ConstraintSetApplier, copies the stored title and text into them and applies theme colours.
 */
package app.ui4;

import android.content.Context;

import dialog.ConstraintSetApplier;
import theme.ColorRole;
import theme.ThemeColors;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class TitledTextView extends ThemedConstraintLayout implements ThemeAware {
    public final String text;
    public final Lazy textLabel;
    public final String title;
    public final Lazy titleLabel;

    public TitledTextView(Context context, String title, String text) {
        super(context);
        this.title = title;
        this.text = text;
        // No label exists until a getter first runs; the strings are only stored here and reach
        // the labels in onInitialize.
        this.titleLabel = LazyKt.lazy(new Dimens(context, 1));
        this.textLabel = LazyKt.lazy(new Dimens(context, 2));
    }

    // Places the title at the top and the text below it
    public static void applyConstraints(TitledTextView view, ConstraintAligner constraints) {
        // The title sits 40 from the top; the text sits 8 below it and is pinned to both start and
        // end, while the title is pinned only at start.
        constraints.pinTop(view.getTitleLabel(), 40.0F);
        constraints.pinStart(view.getTitleLabel(), 0.0F);
        constraints.pinBelow(view.getTextLabel(), view.getTitleLabel(), 8.0F);
        constraints.pinStart(view.getTextLabel(), 0.0F);
        constraints.pinEnd(view.getTextLabel(), 0.0F);
    }

    private final BaseView getTextLabel() {
        // The cast assumes the lazy initializer builds a BaseView; otherwise first access throws
        // ClassCastException.
        return (BaseView) this.textLabel.getValue();
    }

    private final BaseView getTitleLabel() {
        return (BaseView) this.titleLabel.getValue();
    }

    @Override // app.ui3.ThemedConstraintLayout, app.ui3.ThemeAware
    public final void applyTheme() {
        // Colours are resolved on each call, so calling this again after a theme change recolours
        // both labels.
        getTitleLabel().setTextColor(ThemeColors.resolve(ColorRole.PrimaryText));
        getTextLabel().setTextColor(ThemeColors.resolve(ColorRole.SecondaryText));
    }

    public final String getText() {
        return this.text;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override // app.ui3.ThemedConstraintLayout
    public final void onInitialize() {
        // Children are added first so they are present when the constraints are applied.
        addView(getTitleLabel());
        addView(getTextLabel());
        setConstraints(new ConstraintSetApplier(13, this));
        getTitleLabel().setText(this.title);
        getTextLabel().setText(this.text);
        // The theme comes last, once both labels exist and hold their text.
        applyTheme();
    }
}
