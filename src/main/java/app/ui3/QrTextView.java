/*
 * Single-line text view that ellipsizes at the end and can re-render its current text on request.
 */
package app.ui3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;
import kotlin.jvm.internal.Intrinsics;
import textview.BaseTextView;
import textview.TextViewHelper;

public final class QrTextView extends BaseTextView implements Refreshable {
    public QrTextView(Context context) {
        super(context, null, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        (this.helper = new TextViewHelper()).attach(this);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setId(View.generateViewId());
    }

    /**
     * Unit 2 is TypedValue.COMPLEX_UNIT_SP, so sizeSp scales with the user's font setting.
     */
    public static void styleText(QrTextView view, float sizeSp) {
        view.setTypeface(FontLoader.getTypeface(FontWeight.Regular));
        view.setTextSize(2, sizeSp);
    }

    @Override // app.ui3.Refreshable
    public final void refresh() {
        CharSequence text = getText();
        // Empty or missing text is left alone; otherwise the current text is passed back through
        // applyText with false as its flag.
        if (text == null || text.length() == 0) {
            return;
        }
        applyText(getText(), false);
    }
}
