/*
 * Lists the tabs, divider and indicator as separate slot kinds.
 */
package com.seltevo.youni.common.compose

enum class TabSlots {
    Tabs,
    Divider,
    Indicator
}
