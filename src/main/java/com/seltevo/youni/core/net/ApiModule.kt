/*
 * Supplies Dagger with the HTTP stack: an OkHttp client that logs calls and adds an Authorization
 * header, a Retrofit instance on that client with a lenient kotlinx JSON converter, and one
 * Retrofit proxy per endpoint interface. Dagger builds them in dependency order, client then
 * Retrofit then each API, so every API shares the same header, logging and base URL.
 */
package com.seltevo.youni.core.net

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.net.api.AccApi
import com.seltevo.youni.core.net.api.ActivityApi
import com.seltevo.youni.core.net.api.BlackApi
import com.seltevo.youni.core.net.api.ContentApi
import com.seltevo.youni.core.net.api.FocusApi
import com.seltevo.youni.core.net.api.InfoAndPolicyUpdateApi
import com.seltevo.youni.core.net.api.LoginApi
import com.seltevo.youni.core.net.api.NoticeApi
import com.seltevo.youni.core.net.api.SysApi
import dagger.Module
import dagger.Provides
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

@Module
object ApiModule {

    // Keys the models don't declare are skipped rather than failing the whole response.
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Unscoped, so Dagger calls this each time a client is injected instead of reusing one
     * instance.
     */
    @Provides
    fun okHttp(): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        // BASIC logs only request lines and response status, size and timing, so headers and
        // bodies stay out of the log.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        // The logger is added first, so it sees each request before the Authorization header is
        // attached.
        return OkHttpClient.Builder().addInterceptor(loggingInterceptor)
            .addInterceptor(object : Interceptor {
                // Reads AccountUtil.token as each request passes through, so a token set after the
                // client is built still applies to later calls.
                override fun intercept(chain: Interceptor.Chain): Response {
                    val newRequest = chain.request().newBuilder().apply {
                        addHeader("Authorization", AccountUtil.token)
                    }.build()
                    return chain.proceed(newRequest)
                }
            }).build()
    }

    /**
     * Annotating the provider carries the experimental opt-in on to whatever calls it.
     */
    @ExperimentalSerializationApi
    @Provides
    fun retrofit(okHttpClient: OkHttpClient): Retrofit {
        val contentType = "application/json".toMediaType()
        // Endpoint paths start with a slash, so they resolve from the host root and any path in
        // the youni.baseUrl system property is ignored; without the property the built-in host is
        // used.
        return Retrofit.Builder().client(okHttpClient)
            .addConverterFactory(json.asConverterFactory(contentType))
            .baseUrl(System.getProperty("youni.baseUrl") ?: "https://api.campus-app.example").build()
    }

    @Provides
    fun contentApi(retrofit: Retrofit): ContentApi = retrofit.create(ContentApi::class.java)

    @Provides
    fun noticeApi(retrofit: Retrofit): NoticeApi = retrofit.create(NoticeApi::class.java)

    @Provides
    fun focusApi(retrofit: Retrofit): FocusApi = retrofit.create(FocusApi::class.java)

    @Provides
    fun accApi(retrofit: Retrofit): AccApi = retrofit.create(AccApi::class.java)

    @Provides
    fun sysApi(retrofit: Retrofit): SysApi = retrofit.create(SysApi::class.java)

    @Provides
    fun blackApi(retrofit: Retrofit): BlackApi = retrofit.create(BlackApi::class.java)

    @Provides
    fun infoAndPolicyUpdateApi(retrofit: Retrofit): InfoAndPolicyUpdateApi = retrofit.create(InfoAndPolicyUpdateApi::class.java)

    @Provides
    fun ActivityApi(retrofit: Retrofit): ActivityApi =
        retrofit.create(ActivityApi::class.java)

    @Provides
    fun LoginApi(retrofit: Retrofit): LoginApi = retrofit.create(LoginApi::class.java)

}
