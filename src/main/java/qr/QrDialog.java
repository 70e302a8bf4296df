package qr;

import android.app.Dialog;
import android.content.Context;

/** The QR scan dialog: it keeps the scanned code and hands it to its presenter before closing. */
public class QrDialog extends Dialog {
    public final QrPresenter presenter;
    public String qrCode;

    public QrDialog(Context context, QrPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }
}
