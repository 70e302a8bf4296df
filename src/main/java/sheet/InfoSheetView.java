/*
 * Builds the sheet's views once, in the constructor: it creates and styles the two top labels, the
 * horizontal content row and the description, takes the action button from the caller, and adds
 * all five children before handing their placement to ConstraintsDispatch kind 1. The fields are
 * public so that callers can fill in text and content after construction.
 */
package sheet;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.connect.send.ConstraintsDispatch;
import app.ui3.BaseView;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.FontWeight;

import theme.ColorRole;

/**
 * Content of an information sheet: a label at each top corner, a row of content under them, a
 * description, and the action button at the bottom.
 */
public final class InfoSheetView extends ThemedConstraintLayout {
    public final BaseView startLabel;
    public final BaseView endLabel;
    public final LinearLayout contentRow;
    public final BaseView descriptionText;
    public final View actionButton;

    /**
     * The caller supplies actionButton, so the sheet places it but does not style it.
     */
    public InfoSheetView(Context context, View actionButton) {
        super(context);
        startLabel = new BaseView(context);
        startLabel.setFont(16.0f, FontWeight.Medium);
        startLabel.setTextColor(ColorRole.PrimaryText);
        endLabel = new BaseView(context);
        endLabel.setFont(16.0f, FontWeight.Medium);
        endLabel.setTextColor(ColorRole.SecondaryText);
        contentRow = new LinearLayout(context);
        contentRow.setOrientation(LinearLayout.HORIZONTAL);
        descriptionText = new BaseView(context);
        descriptionText.setFont(14.0f, FontWeight.Regular);
        descriptionText.setTextColor(ColorRole.SecondaryText);
        this.actionButton = actionButton;
        addView(startLabel, new ConstraintLayout.LayoutParams(-2, -2));
        addView(endLabel, new ConstraintLayout.LayoutParams(-2, -2));
        // A width of 0 in ConstraintLayout means match-constraints, so the row, the description
        // and the button stretch between their constraints, while the two labels wrap their text.
        addView(contentRow, new ConstraintLayout.LayoutParams(0, -2));
        addView(descriptionText, new ConstraintLayout.LayoutParams(0, -2));
        addView(actionButton, new ConstraintLayout.LayoutParams(0, -2));
        // This runs last, once all five children have been added.
        setConstraints(new ConstraintsDispatch(1, this));
    }
}
