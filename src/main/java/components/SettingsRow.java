package components;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui3.BaseView;
import app.ui3.ThemedConstraintLayout;
import kotlin.Unit;
import theme.ColorRole;
import theme.ThemeColors;

/**
 * A tappable settings row: the title at the start and its value at the end (a text, or a view of
 * the caller's own set with setValueView). With showSeparator a hairline runs along the top edge.
 */
public class SettingsRow extends ThemedConstraintLayout {
    public final BaseView titleLabel;
    public final RowStyle style;
    public final View separator;
    public View valueView;

    public SettingsRow(Context context, String title, String value, RowStyle style, boolean showSeparator) {
        super(context);
        setId(View.generateViewId());
        this.style = style;
        this.titleLabel = new BaseView(context);
        this.titleLabel.setId(View.generateViewId());
        this.titleLabel.setTextStyle(16.0f, null);
        this.titleLabel.setSingleLine(true);
        this.titleLabel.setText(title);
        this.titleLabel.setTextColor(ColorRole.PrimaryText);
        BaseView valueLabel = new BaseView(context);
        valueLabel.setTextStyle(16.0f, null);
        valueLabel.setTextColor(ColorRole.SecondaryText);
        valueLabel.setText(value);
        this.separator = new View(context);
        this.separator.setId(View.generateViewId());
        this.separator.setVisibility(showSeparator ? View.VISIBLE : View.GONE);
        this.separator.setBackgroundColor(ThemeColors.get(ColorRole.Separator));
        addView(this.titleLabel, new ConstraintLayout.LayoutParams(0, -2));
        addView(this.separator, new ConstraintLayout.LayoutParams(0, 1));
        setValueView(valueLabel);
    }

    /** Puts view at the end of the row in place of the current value. */
    public final void setValueView(View view) {
        if (this.valueView != null) {
            removeView(this.valueView);
        }
        this.valueView = view;
        if (view.getId() == View.NO_ID) {
            view.setId(View.generateViewId());
        }
        addView(view, new ConstraintLayout.LayoutParams(-2, -2));
        setConstraints(aligner -> {
            aligner.toStart(this.titleLabel, 20.0f);
            aligner.toCenterY(this.titleLabel, 0.0f);
            aligner.endToStart(this.titleLabel, view, 8.0f);
            aligner.toEnd(view, 16.0f);
            aligner.toCenterY(view, 0.0f);
            aligner.toStart(this.separator, 20.0f);
            aligner.toEnd(this.separator, 0.0f);
            aligner.toTop(this.separator, 0.0f);
            return Unit.INSTANCE;
        });
    }
}
