/*
 * Shared lambda that does nothing when invoked.
 */
package com.seltevo.youni.activities.search

val SearchTabListNoOp: () -> Unit = {}
