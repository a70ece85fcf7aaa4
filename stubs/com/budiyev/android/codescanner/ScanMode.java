// Stand-in for the budiyev code scanner's scan modes (see CodeScanner); the image is decoded once per preview start.
package com.budiyev.android.codescanner;

public enum ScanMode { CONTINUOUS }
