/*
 * Holds a stateless singleton that accepts an activity supplier and ignores it.
 */
package com.seltevo.youni.common.compose

import com.seltevo.youni.core.model.activity.YouniActivity

// No-op default for setGetYouniActivityFunc
data object ActivitySourceTab1 : ((() -> YouniActivity)) -> Unit {
    override fun invoke(p1: (() -> YouniActivity)) {}
}
