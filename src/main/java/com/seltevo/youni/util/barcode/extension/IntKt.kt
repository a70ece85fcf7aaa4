/*
 * Maps a null Int to zero and returns non-null values unchanged.
 */
package com.seltevo.youni.util.barcode.extension

fun Int?.orZero(): Int {
    return this ?: 0
}
