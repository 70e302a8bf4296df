package app.ui3;

import android.content.Context;
import android.view.Gravity;

/** The title line of a sheet: one centred, bold heading. */
public class SheetHeader extends HeadingText {
    public SheetHeader(Context context, String title) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(17.0f);
        setTypeface(getTypeface(), android.graphics.Typeface.BOLD);
        setText(title);
    }
}
