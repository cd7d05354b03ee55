// Stand-in for the zxingscanner camera view (not served on Maven Central; no camera here): told of each scan.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {

    /** rawResult and parsedResult are null when the image held no code. */
    void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
