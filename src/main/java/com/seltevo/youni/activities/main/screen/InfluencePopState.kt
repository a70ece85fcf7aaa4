/*
 * Lists four states: Coming, Hold, Exiting and Hidden.
 */
package com.seltevo.youni.activities.main.screen

enum class InfluencePopState {
    Coming,
    Hold,
    Exiting,
    Hidden,
}
