package com.seltevo.youni.core.net.datasource

/**
 * Every request built in this package is sent with this ratioType.
 */
const val defaultRatioType = "default"
