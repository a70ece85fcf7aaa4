/*
 * Uploads one file chosen by Uri to object storage and gives back the URL it was put to. A token
 * is fetched from SysDataSource first. Only then is the file read whole into memory off the main
 * thread and sent in one PUT carrying the token's security token. One process-wide instance is
 * built lazily from ApiModule's client and sys API.
 */
package com.seltevo.youni.widget

import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.net.ApiModule
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.SysDataSource
import com.seltevo.youni.core.net.datasource.SysDataSourceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID

/**
 * 对象存储上传：先用 SysDataSource.getOssToken 取上传凭证，再把文件 PUT 到 `<base URL>/oss/<objectName>`，
 * 上传成功后的访问地址也是这个 URL。
 */
class OssManager(private val sysDataSource: SysDataSource) {

    data class PutResult(val success: Boolean, val accessUrl: String = "")

    /**
     * 读取 uri 的内容上传，对象名按账号分目录。取凭证、读文件或上传任一步失败都返回 success = false。
     */
    suspend fun putObjectFromUri(context: Context, uri: Uri, account: Account): PutResult {
        val token = when (val ret = sysDataSource.getOssToken()) {
            is Success -> ret.data
            is Failure -> return PutResult(false)
        }
        return withContext(Dispatchers.IO) {
            try {
                val resolver = context.contentResolver
                val mimeType = resolver.getType(uri)
                // The extension follows the MIME type the resolver reports, so image/png gives
                // .png; an unknown or missing type gives none.
                val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                    ?.let { ".$it" } ?: ""
                // Names take the form type code/account id/random UUID plus extension, so each
                // upload gets a fresh name.
                val objectName = "${AccountType.Unknown.getType(account.accType)}/${account.accId}/" +
                        "${UUID.randomUUID()}$extension"
                // A null stream throws here and, like any other exception in this block, ends as a
                // failed result.
                val bytes = resolver.openInputStream(uri)!!.use { it.readBytes() }
                val url = "${baseUrl()}/oss/$objectName"
                val request = Request.Builder().url(url)
                    .header("x-oss-security-token", token.securityToken)
                    .put(bytes.toRequestBody(mimeType?.toMediaTypeOrNull()))
                    .build()
                // The response is closed by use; any status outside 200 to 299 counts as failure.
                ApiModule.okHttp().newCall(request).execute().use { resp ->
                    if (resp.isSuccessful) PutResult(true, url) else PutResult(false)
                }
            } catch (e: Exception) {
                Log.d("OssManager", "putObjectFromUri failed", e)
                PutResult(false)
            }
        }
    }

    companion object {
        @Volatile
        private var instance: OssManager? = null

        fun getInstance(): OssManager {
            // Double-checked: the volatile field is read without the lock, and the lock is taken
            // only while it is still null, so one instance is built.
            return instance ?: synchronized(this) {
                instance ?: OssManager(
                    SysDataSourceImpl(ApiModule.sysApi(ApiModule.retrofit(ApiModule.okHttp())))
                ).also { instance = it }
            }
        }

        /**
         * 与 ApiModule 同一个服务地址。
         */
        private fun baseUrl(): String =
            System.getProperty("youni.baseUrl", "https://api.campus-app.example")
    }
}
