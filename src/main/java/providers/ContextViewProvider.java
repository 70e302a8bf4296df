package providers;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import app.ui3.AnimationView;
import app.ui3.BaseView;
import app.wallet.ui2.FontWeight;

import kotlin.jvm.functions.Function0;

import theme.ColorRole;

/**
 * Builds a view of the safety rules screen on first use, chosen by kind: 16 the animation shown
 * at the top, 17 the text under it. The screen sets their content.
 */
public final class ContextViewProvider implements Function0 {
    public final Context context;
    public final int kind;

    public ContextViewProvider(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 16) {
            AnimationView animationView = new AnimationView(context);
            animationView.setId(View.generateViewId());
            return animationView;
        }
        BaseView description = new BaseView(context);
        description.setId(View.generateViewId());
        description.setFont(17.0f, FontWeight.Regular);
        description.setGravity(Gravity.CENTER_HORIZONTAL);
        description.setTextColor(ColorRole.PrimaryText);
        return description;
    }
}
