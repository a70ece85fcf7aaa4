/*
 * Singleton do-nothing action, usable wherever a () -> Unit is required.
 */
package com.seltevo.youni.common.compose

/** 空操作 */
private object EmptyAction : () -> Unit {
    override operator fun invoke() {}
}
