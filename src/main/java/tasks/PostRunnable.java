package tasks;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import app.indicator.SegmentTree;
import app.session.ActionRunnable;
import app.task.TaskRunnable;
import app.ui3.QrCodeView;
import qrcode.ModuleMatrix;

/**
 * Work run off the main thread whose result is posted back to a view, chosen by kind:
 * kind 3 encodes a QrCodeView's text as a QR code, draws it into a bitmap and posts the bitmap
 * to the view, after which the callback runs (TaskRunnable kind 3).
 */
public final class PostRunnable implements Runnable {
    public final int kind;
    public final Object view;
    public final Object callback;

    public PostRunnable(int kind, Object view, Object callback) {
        this.kind = kind;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                QrCodeView qrView = (QrCodeView) view;
                QRCode code;
                try {
                    // The highest error correction, so the code still reads with the logo hole
                    // in its middle.
                    code = Encoder.encode(qrView.qrCode, ErrorCorrectionLevel.H);
                } catch (WriterException e) {
                    throw new IllegalStateException(e);
                }
                ByteMatrix modules = code.getMatrix();
                ModuleMatrix matrix = new ModuleMatrix(modules.getWidth(), modules.getHeight());
                for (int y = 0; y < modules.getHeight(); y++) {
                    for (int x = 0; x < modules.getWidth(); x++) {
                        matrix.set(x, y, modules.get(x, y));
                    }
                }
                SegmentTree qrData = new SegmentTree();
                qrData.data = code.getMode();
                qrData.maxTree = code.getECLevel();
                qrData.minTree = matrix;
                qrData.size = code.getMaskPattern();
                // Flag 64: the default 4-module quiet zone. The hole in the middle is the logo's
                // size.
                Bitmap bitmap = QrCodeView.drawQrCode(qrView, qrData, qrView.viewWidth, qrView.viewHeight, null, qrView.quietZone, 64);
                qrView.post(new TaskRunnable(qrView, bitmap, (ActionRunnable) callback, 3));
                return;
            }
            default:
                throw new IllegalStateException("PostRunnable kind " + kind + " is not written yet");
        }
    }
}
