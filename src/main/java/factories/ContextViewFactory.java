/*
 * Each call to invoke builds a new view, picked by kind, with a generated id so a parent layout
 * can refer to it. Kinds 19, 20 and 22 are BaseView labels that differ in size, weight, colour and
 * line rules. Kind 21 is a TitleView that gets no styling here.
 */
package factories;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.ui3.BaseView;
import app.wallet.ui2.FontWeight;
import kotlin.jvm.functions.Function0;
import theme.ColorRole;
import widgets.TitleView;

/**
 * Lazy builders of the labels of the transaction details screen, chosen by kind: 19 the subtitle
 * beside the title, 20 the text of the status badge, 21 the title, 22 the tinted label.
 */
public final class ContextViewFactory implements Function0 {
    public final Context context;
    public final int kind;

    public ContextViewFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 22 and any other kind not listed fall to default and get the tinted label, so an
        // unknown kind does not throw.
        switch (kind) {
            case 19: {
                BaseView subtitle = new BaseView(context);
                subtitle.setId(View.generateViewId());
                subtitle.setTextStyle(16.0F, FontWeight.Medium);
                subtitle.setTextColor(ColorRole.SecondaryText);
                // With a single line and an ellipsis at the end, a long subtitle is cut off with …
                // instead of wrapping.
                subtitle.setSingleLine(true);
                subtitle.setEllipsize(TextUtils.TruncateAt.END);
                return subtitle;
            }
            case 20: {
                BaseView status = new BaseView(context);
                status.setId(View.generateViewId());
                status.setTextStyle(12.0F, FontWeight.Medium);
                status.setTextColor(ColorRole.White);
                status.setSingleLine(true);
                // The badge is single-line with no ellipsize set, so text too long for it is
                // clipped.
                return status;
            }
            case 21: {
                TitleView title = new TitleView(context);
                title.setId(View.generateViewId());
                return title;
            }
            default: {
                BaseView tinted = new BaseView(context);
                tinted.setId(View.generateViewId());
                tinted.setTextStyle(14.0F, FontWeight.Medium);
                tinted.setTextColor(ColorRole.Tint);
                return tinted;
            }
        }
    }
}
