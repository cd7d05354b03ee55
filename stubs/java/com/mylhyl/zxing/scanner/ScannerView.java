// Stand-in for the zxingscanner camera view (not served on Maven Central; no camera here): decodes QR images handed to it with the real zxing core.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * In place of camera frames, {@link #scanImage(Bitmap)} takes an image and reads the QR code in it.
 * Scans are taken only between onResume and onPause, like the camera preview. The preview
 * overlay settings (laser line, frame colour, beep, torch) have no camera preview to act on.
 */
public class ScannerView extends FrameLayout {

    private OnScannerCompletionListener listener;
    private boolean resumed;

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Only QR codes are read, which is the mode the app sets. */
    public void setScanMode(String scanMode) {
    }

    public void setLaserLineResId(int resId) {
    }

    public void setLaserFrameBoundColor(int color) {
    }

    public void setMediaResId(int resId) {
    }

    public void toggleLight(boolean on) {
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /**
     * Reads the QR code in bitmap and reports it, parsed, to the listener; an image with no
     * readable code is reported with null results. Ignored while paused.
     */
    public void scanImage(Bitmap bitmap) {
        if (!resumed || listener == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Result result;
        try {
            result = new QRCodeReader().decode(image);
        } catch (ReaderException e) {
            listener.OnScannerCompletion(null, null, bitmap);
            return;
        }
        listener.OnScannerCompletion(result, ResultParser.parseResult(result), bitmap);
    }
}
