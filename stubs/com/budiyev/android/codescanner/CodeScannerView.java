// Stand-in for the budiyev code scanner's preview view (see CodeScanner): a plain view, as there is no camera
// picture to show.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {
    private boolean autoFocusButtonVisible = true;
    private boolean flashButtonVisible = true;

    public CodeScannerView(Context context) {
        super(context);
    }

    public boolean isAutoFocusButtonVisible() { return autoFocusButtonVisible; }
    /**
     * Only stored here; the library's view shows or hides its autofocus button.
     */
    public void setAutoFocusButtonVisible(boolean visible) { autoFocusButtonVisible = visible; }
    public boolean isFlashButtonVisible() { return flashButtonVisible; }
    public void setFlashButtonVisible(boolean visible) { flashButtonVisible = visible; }
}
