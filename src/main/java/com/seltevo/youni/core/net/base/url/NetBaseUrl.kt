package com.seltevo.youni.core.net.base.url

/**
 * 描述：服务器baseUrl地址
 */
object NetBaseUrl {

    /**
     * 测试域名
     */
    const val TEST_BASE_URL: String = "http://203.0.113.10"

    /**
     * 默认地址
     */
    const val BASE_URL: String = "https://api.campus-app.example"

    /**
     * 生产域名
     */
    const val PROD_BASE_URL: String = "https://api.campus-app.example"

}
