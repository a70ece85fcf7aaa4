// Stand-in for the budiyev code scanner (com.github.yuriy-budiyev:code-scanner), whose camera can't run here: on
// startPreview it decodes the image file named by the system property youni.scanner.image with zxing (as a bare code
// when zxing's detector finds none) and hands the result to the DecodeCallback (a file that can't be read or holds
// no code goes to the ErrorCallback); with the property unset the scanner sees nothing;
// releaseResources (the camera let go) drops a decode that has not run yet.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class CodeScanner {
    public static final int CAMERA_BACK = -1;

    private final CodeScannerView view;
    private int camera = CAMERA_BACK;
    private List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.values());
    private AutoFocusMode autoFocusMode = AutoFocusMode.SAFE;
    private ScanMode scanMode = ScanMode.CONTINUOUS;
    private boolean autoFocusEnabled = true;
    private boolean flashEnabled;
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;
    private boolean released;

    public CodeScanner(Context context, CodeScannerView view) {
        this.view = view;
    }

    public int getCamera() { return camera; }
    public void setCamera(int camera) { this.camera = camera; }
    public List<BarcodeFormat> getFormats() { return formats; }
    public void setFormats(List<BarcodeFormat> formats) { this.formats = formats; }
    public AutoFocusMode getAutoFocusMode() { return autoFocusMode; }
    public void setAutoFocusMode(AutoFocusMode autoFocusMode) { this.autoFocusMode = autoFocusMode; }
    public ScanMode getScanMode() { return scanMode; }
    public void setScanMode(ScanMode scanMode) { this.scanMode = scanMode; }
    public boolean isAutoFocusEnabled() { return autoFocusEnabled; }
    public void setAutoFocusEnabled(boolean autoFocusEnabled) { this.autoFocusEnabled = autoFocusEnabled; }
    public boolean isFlashEnabled() { return flashEnabled; }
    /**
     * Only stored here; the library switches the camera's torch.
     */
    public void setFlashEnabled(boolean flashEnabled) { this.flashEnabled = flashEnabled; }
    public DecodeCallback getDecodeCallback() { return decodeCallback; }
    public void setDecodeCallback(DecodeCallback decodeCallback) { this.decodeCallback = decodeCallback; }
    public ErrorCallback getErrorCallback() { return errorCallback; }
    public void setErrorCallback(ErrorCallback errorCallback) { this.errorCallback = errorCallback; }

    public void startPreview() {
        released = false;
        String path = System.getProperty("youni.scanner.image");
        // Decodes once per startPreview whatever the scan mode. In the library, CONTINUOUS keeps
        // decoding frames, SINGLE stops the preview after one result, and PREVIEW decodes nothing.
        if (path != null) view.post(() -> {
            if (!released) decode(path);
        });
    }

    /** Stops the camera: a decode still waiting from startPreview is dropped. */
    public void releaseResources() {
        released = true;
    }

    private void decode(String path) {
        try {
            Bitmap bitmap;
            try (InputStream in = new FileInputStream(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) throw new IOException("can't read the image " + path);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            com.google.zxing.Result result;
            try {
                result = new MultiFormatReader().decode(image, hints);
            } catch (NotFoundException e) {
                // zxing's detector misses a few clean codes (about 1 in 500 random passcodes) whose modules look
                // like a finder pattern; such an image is read again as the bare code it is.
                hints.put(DecodeHintType.PURE_BARCODE, true);
                result = new MultiFormatReader().decode(image, hints);
            }
            // Runs on the main thread through view.post, whereas the library calls DecodeCallback
            // from its decoder thread.
            if (decodeCallback != null) decodeCallback.onDecoded(result);
        } catch (Exception e) {
            if (errorCallback != null) errorCallback.onError(e);
        }
    }
}
