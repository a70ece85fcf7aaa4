package com.seltevo.youni.core.net.datasource

// 默认每页显示15条数据
const val COMMON_PAGE_SIZE = 15
