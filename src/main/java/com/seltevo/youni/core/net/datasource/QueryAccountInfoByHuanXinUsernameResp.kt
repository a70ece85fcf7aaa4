/*
 * Builds a request from the given usernames and runs the account lookup through the
 * implementation's Retrofit API synchronously, so it blocks the calling thread and returns the raw
 * Response.
 */
package com.seltevo.youni.core.net.datasource

import com.seltevo.youni.core.net.api.QueryAccountInfoByHuanxinUsernameRequest
import com.seltevo.youni.core.net.resp.BaseResponse
import com.seltevo.youni.core.net.resp.model.NetworkAccInfo
import retrofit2.Response

fun queryAccountInfoByHuanXinUsernameResp(
    impl: AccDataSourceImpl,
    usernames: List<String>
): Response<BaseResponse<List<NetworkAccInfo>>> {
    val request = QueryAccountInfoByHuanxinUsernameRequest(usernames)
    return impl.api
        .queryAccountInfoByHuanxinUsername(request)
        .execute()
}
