/*
 * Builds a clickable 48dp row with a plain title at the start and a medium-weight, tint-coloured
 * link text filling the rest. The constructor sets the texts, attaches the caller's listener to
 * the whole row, and hands layout to a ConstraintSetApplier. applyConstraints centres both texts
 * vertically and chains the link after the title. applyTheme colours the title and the link.
 */
package rows;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.DensityUtils;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.FontWeight;

import dialog.ConstraintSetApplier;

import theme.ColorRole;
import theme.ThemeColors;

/** A 48dp row with a title at the start and a tinted link text at the end; a tap runs onClick. */
public final class LinkRowView extends ThemedConstraintLayout implements ThemeAware {
    public final BaseView titleView;
    public final BaseView linkView;

    public LinkRowView(Context context, String title, String link, OnClickListener onClick) {
        super(context, new ViewGroup.LayoutParams(-1, DensityUtils.dp(48)));
        this.titleView = new BaseView(context);
        this.titleView.setTextStyle(16.0f, null);
        this.titleView.setText(title);
        this.linkView = new BaseView(context);
        this.linkView.setTextStyle(16.0f, FontWeight.Medium);
        this.linkView.setText(link);
        this.linkView.setSingleLine(true);
        // Since the link is a single line, end gravity keeps a short link against the right edge
        // of its box.
        this.linkView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(this.titleView, new ConstraintLayout.LayoutParams(-2, -2));
        addView(this.linkView, new ConstraintLayout.LayoutParams(0, -2));
        // The listener is on the row, not on the link, so a tap anywhere in the row runs it.
        setOnClickListener(onClick);
        setConstraints(new ConstraintSetApplier(6, this));
        applyTheme();
    }

    public static void applyConstraints(LinkRowView row, ConstraintAligner aligner) {
        aligner.toStart(row.titleView, 20.0f);
        aligner.toCenterY(row.titleView, 0.0f);
        // The link's box runs from 12 after the title to 20 before the row's end. A longer title
        // narrows it, and the single-line text is cut to fit.
        aligner.startToEnd(row.linkView, row.titleView, 12.0f);
        aligner.toEnd(row.linkView, 20.0f);
        aligner.toCenterY(row.linkView, 0.0f);
        // The bias is set by the link's id, and the value 1.0 favours the end side of the chain.
        aligner.setHorizontalBias(row.linkView.getId(), 1.0f);
    }

    @Override
    public void applyTheme() {
        this.titleView.setTextColor(ThemeColors.get(ColorRole.PrimaryText));
        this.linkView.setTextColor(ThemeColors.get(ColorRole.Tint));
    }
}
