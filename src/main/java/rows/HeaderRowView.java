/*
 * Builds a card header from six child views. The header cell, value label, icon label and trailing
 * view are created here, and the two buttons are passed in by the caller, who can keep them to set
 * their text or clicks. Each child is added with its own layout params, and positioning is left to
 * a ConstraintSetApplier built with this row.
 */
package rows;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui3.TextWithDrawableView;
import app.ui3.ThemedConstraintLayout;

import dialog.ConstraintSetApplier;

import ui.TrailingView;

import v5.HeaderCell;

import widget.LabelIconView;

import widgets.LabelView;

/**
 * A card header: the header cell with a value label after it, a line with an icon label and a
 * trailing view, and two buttons under it at opposite ends.
 */
public final class HeaderRowView extends ThemedConstraintLayout {
    /**
     * Added with a width of 0, so the constraints decide its width.
     */
    public final HeaderCell headerCell;
    public final LabelView valueLabel;
    public final LabelIconView iconLabel;
    public final TrailingView trailingView;
    public final TextWithDrawableView startButton;
    public final TextWithDrawableView endButton;

    /**
     * The caller creates both buttons and keeps them, so it must not add them to another parent
     * first.
     */
    public HeaderRowView(Context context, TextWithDrawableView startButton, TextWithDrawableView endButton) {
        super(context, new ViewGroup.LayoutParams(-1, -2));
        this.headerCell = new HeaderCell(context);
        this.valueLabel = new LabelView(context);
        // Of the views created here, only this label gets a generated id in the shown code.
        this.valueLabel.setId(generateViewId());
        this.iconLabel = new LabelIconView(context);
        this.trailingView = new TrailingView(context);
        this.startButton = startButton;
        this.endButton = endButton;
        addView(this.headerCell, new ConstraintLayout.LayoutParams(0, -2));
        addView(this.valueLabel, new ConstraintLayout.LayoutParams(-2, -2));
        // The icon label's width of 0 also leaves its width to the constraints, while the trailing
        // view and both buttons wrap their content.
        addView(this.iconLabel, new ConstraintLayout.LayoutParams(0, -2));
        addView(this.trailingView, new ConstraintLayout.LayoutParams(-2, -2));
        addView(this.startButton, new ConstraintLayout.LayoutParams(-2, -2));
        addView(this.endButton, new ConstraintLayout.LayoutParams(-2, -2));
        setConstraints(new ConstraintSetApplier(10, this));
    }
}
