/*
 * Lists three activity list kinds: starting soon, collected and past.
 */
package com.seltevo.youni.activities.main.screen.activity

enum class MineActivityListType(
) {
    StartSoon,
    Collected,
    Past,
}
