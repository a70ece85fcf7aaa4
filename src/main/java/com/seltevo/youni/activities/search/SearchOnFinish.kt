/*
 * Zero-argument wrapper that forwards each invocation to the supplied onFinish callback.
 */
package com.seltevo.youni.activities.search

import kotlin.jvm.internal.Lambda

internal class SearchOnFinish(
    private val onFinish: () -> Unit,
    ) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        onFinish()
    }
}
