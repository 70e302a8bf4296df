package qr;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

/**
 * The frame over a QR scan (SheetStateCallback kind 9): as its animation runs, view shrinks and
 * paint darkens; once the animation is on and qrCode holds a code, the code goes to dialog.
 */
public abstract class QrOverlay extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public View view;
    public String qrCode;
    public QrDialog dialog;

    public QrOverlay(Context context) {
        super(context);
    }

    public abstract void update();
}
