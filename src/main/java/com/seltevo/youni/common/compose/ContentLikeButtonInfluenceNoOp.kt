/*
 * An influence-update callback that discards the new influence info.
 */
package com.seltevo.youni.common.compose

import com.seltevo.youni.core.model.base.AccountInfluenceInfo

val ContentLikeButtonInfluenceNoOp: (AccountInfluenceInfo) -> Unit = { }
