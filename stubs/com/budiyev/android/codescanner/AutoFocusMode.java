// Stand-in for the budiyev code scanner's focus modes (see CodeScanner); there is no camera to focus.
package com.budiyev.android.codescanner;

/**
 * Only SAFE exists here; the library also offers CONTINUOUS.
 */
public enum AutoFocusMode { SAFE }
