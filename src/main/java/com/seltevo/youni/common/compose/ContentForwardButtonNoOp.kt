/*
 * A forward-button callback that does nothing when tapped or invoked.
 */
package com.seltevo.youni.common.compose

val ContentForwardButtonNoOp: () -> Unit = {}
