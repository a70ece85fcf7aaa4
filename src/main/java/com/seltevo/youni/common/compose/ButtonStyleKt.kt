/*
 * The file annotation names the JVM class that holds this top-level orange colour.
 */
@file:JvmName("ButtonStyleKt")

package com.seltevo.youni.common.compose

import androidx.compose.ui.graphics.Color

val baseOrangeColor = Color(0xFFFF8B0E)
