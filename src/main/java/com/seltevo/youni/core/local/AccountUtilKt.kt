/*
 * Holds the default personal background image address, which Java sees on class AccountUtilKt.
 */
@file:JvmName("AccountUtilKt")

package com.seltevo.youni.core.local

const val defaultBackUrl = "https://static-resources.example/person_default_background.png"
