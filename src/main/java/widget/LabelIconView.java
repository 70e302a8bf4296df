package widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.ui3.BaseView;

/** A one-line label with an optional icon drawn after its text. */
public class LabelIconView extends BaseView {
    public LabelIconView(Context context) {
        super(context);
        setSingleLine(true);
    }

    /** Shows the drawable resource after the text; 0 removes the icon. */
    public final void setIcon(int drawableRes) {
        Drawable icon = drawableRes != 0 ? ContextCompat.getDrawable(getContext(), drawableRes) : null;
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null);
    }
}
