/*
 * Names the five slots a custom scaffold layout can hold.
 */
package com.seltevo.youni.common.compose

enum class CustomScaffoldLayoutContent {
    TopBar,
    MainContent,
    Snackbar,
    Fab,
    BottomBar
}
