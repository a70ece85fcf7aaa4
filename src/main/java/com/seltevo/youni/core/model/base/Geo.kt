package com.seltevo.youni.core.model.base

// 地球半径
private const val EARTH_RADIUS = 6378.137
