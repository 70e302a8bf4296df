package app.ui4;

import android.content.Context;
import android.view.Gravity;

import app.ui3.BaseView;
import app.wallet.ui2.FontWeight;

import kotlin.jvm.functions.Function0;

/**
 * Builds the labels of the small text views, created lazily: kind 1 a section title, kind 2 the
 * text under it, kind 3 a word's number (right-aligned so the words line up), kind 4 the word.
 */
public final class Dimens implements Function0<BaseView> {
    public final Context context;
    public final int kind;

    public Dimens(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public BaseView invoke() {
        BaseView label = new BaseView(context);
        switch (kind) {
            case 1:
                label.setTextStyle(16.0f, FontWeight.Medium);
                break;
            case 2:
                label.setTextStyle(16.0f, FontWeight.Regular);
                break;
            case 3:
                label.setTextStyle(16.0f, FontWeight.Regular);
                label.setGravity(Gravity.END);
                break;
            default:
                label.setTextStyle(16.0f, FontWeight.Medium);
                break;
        }
        return label;
    }
}
