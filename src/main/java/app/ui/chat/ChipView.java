/*
 * Fixed-height text chip that shows a day relative to today in theme colors. applyTheme draws
 * tint-colored text on a background whose corners are rounded only when the rounded flag is set.
 */
package app.ui.chat;

import android.text.format.DateUtils;
import java.util.Date;

import android.content.Context;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import app.core2.ActionConfig;
import app.ui3.BaseView;

import java.util.List;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

public final class ChipView extends BaseView {

    /**
     * Read only in applyTheme, so a change has no visible effect until applyTheme runs again.
     */
    public boolean rounded;

    public static final int DEFAULT_STYLE = 0;

    public ChipView(Context context) {
        super(context);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();

        List themeEntries = ThemeColors.entries;
        setTextColor(ColorResolver.get(ColorRole.Tint));

        ViewExtensionsKt.setRoundedBackground(
            this,
            ColorResolver.get(ColorRole.Background),
            rounded ? DensityUtils.dp(ActionConfig.cornerRadius) : 0F,
            0F
        );
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly 40 dp whatever the parent offers, while the parent's
        // width spec passes through unchanged.
        final int heightSpec = MeasureSpec.makeMeasureSpec(DensityUtils.dpInt(40), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    /** Shows the day of date relative to today ("Today", "Yesterday", ...). */
    public final void setUserFriendlyDate(Date date) {
        // Day granularity makes all times within one day produce the same label, and getTime is
        // called directly, so date must be non-null.
        setText(DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS));
    }
}
