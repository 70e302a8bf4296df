/*
 * Stand-in for ML Kit's barcode scanning (the class of com.google.android.gms:play-services-mlkit-barcode-scanning,
 * which it takes the place of on the classpath): its scanner is a module of Google Play services, which this machine
 * doesn't have. The same calls, with the QR codes of an image read by ZXing (com.google.zxing:core), handed back as
 * ML Kit's Barcode (raw value, corners), as its scanner does.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.mlkit_vision_barcode.zzu;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.internal.zzp;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.interfaces.Detector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new QrReader();
    }

    /** Reads the QR code of an image's luminance (a camera frame's first plane, or a bitmap's pixels). */
    private static final class QrReader implements BarcodeScanner {
        @Override
        public Task<List<Barcode>> process(InputImage image) {
            if (image.getMediaImage() != null) {
                return process(image.getMediaImage(), image.getRotationDegrees());
            }
            if (image.getBitmapInternal() != null) {
                return process(image.getBitmapInternal(), image.getRotationDegrees());
            }
            return process(image.getByteBuffer(), image.getWidth(), image.getHeight(), image.getRotationDegrees(), image.getFormat());
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotation) {
            Image.Plane luminance = image.getPlanes()[0];
            return read(new PlanarYUVLuminanceSource(bytes(luminance.getBuffer()), luminance.getRowStride(), image.getHeight(),
                    0, 0, image.getWidth(), image.getHeight(), false));
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotation, Matrix matrix) {
            return process(image, rotation);
        }

        @Override
        public Task<List<Barcode>> process(Bitmap bitmap, int rotation) {
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            return read(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
        }

        /** NV21 and YV12 frames begin with their luminance plane, a byte a pixel. */
        @Override
        public Task<List<Barcode>> process(ByteBuffer buffer, int width, int height, int rotation, int format) {
            return read(new PlanarYUVLuminanceSource(bytes(buffer), width, height, 0, 0, width, height, false));
        }

        @Override
        public Task<List<Barcode>> process(MlImage image) {
            return Tasks.forException(new MlKitException("MlImage input is not read here", MlKitException.INVALID_ARGUMENT));
        }

        private static byte[] bytes(ByteBuffer buffer) {
            ByteBuffer copy = buffer.duplicate();
            copy.rewind();
            byte[] bytes = new byte[copy.remaining()];
            copy.get(bytes);
            return bytes;
        }

        /** The codes found: none, or the QR code with its text and its corners in the image. */
        private static Task<List<Barcode>> read(LuminanceSource source) {
            List<Barcode> codes = new ArrayList<>();
            try {
                Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
                zzu code = new zzu();
                code.zza = Barcode.FORMAT_QR_CODE;
                code.zzb = result.getText();
                code.zzc = result.getText();
                code.zzd = Barcode.TYPE_TEXT;
                ResultPoint[] points = result.getResultPoints();
                code.zze = new Point[points.length];
                for (int i = 0; i < points.length; i++) {
                    code.zze[i] = new Point(Math.round(points[i].getX()), Math.round(points[i].getY()));
                }
                codes.add(new Barcode(new zzp(code)));
            } catch (ReaderException e) {
                // No QR code in this image.
            }
            return Tasks.forResult(codes);
        }

        @Override
        public int getDetectorType() {
            return Detector.TYPE_BARCODE_SCANNING;
        }

        @Override
        public Feature[] getOptionalFeatures() {
            return new Feature[0];
        }

        @Override
        public void close() {
        }
    }
}
