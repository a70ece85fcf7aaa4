// Stand-in for the budiyev code scanner's error callback (see CodeScanner).
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Exception error);
}
