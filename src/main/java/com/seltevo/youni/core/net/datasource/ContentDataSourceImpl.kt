package com.seltevo.youni.core.net.datasource

import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.base.At
import com.seltevo.youni.core.model.content.ContentMediaType
import com.seltevo.youni.core.net.api.ContentApi
import com.seltevo.youni.core.net.api.PublishContentRequest
import com.seltevo.youni.core.net.resp.BaseResponse
import com.seltevo.youni.core.net.resp.model.NetworkAt
import com.seltevo.youni.core.net.resp.model.content.NetworkPublishContentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Wraps ContentApi calls and hands back the raw Retrofit Response, so callers check HTTP status
 * and the BaseResponse body themselves.
 */
class ContentDataSourceImpl(
    private val api: ContentApi
) {

    suspend fun publishPicturesContent(
        collegeSharing: Boolean,
        positionValid: Boolean,
        title: String,
        content: String,
        ats: List<At>,
        pictures: List<String>,
        ratio: Double,
        positionDetail: String,
        positionDescription: String,
        longitude: Double,
        latitude: Double,
        labels: List<String>
    ): Response<BaseResponse<NetworkPublishContentModel>> {
        // The blocking Retrofit call runs off the caller's thread
        val resp = withContext(Dispatchers.IO) {
            // A picture post sends every video field as an empty string, 0.0 or an empty list, and
            // sends the two flags as 1 or 0 instead of booleans.
            api.publishContent(
                PublishContentRequest(
                    textTitle = title,
                    textContent = content,
                    ats = ats.map { NetworkAt(it.account.accId, AccountType.Unknown.getType(it.account.accType), it.account.relatedId, it.name) },
                    mediaType = ContentMediaType.Unknown.getType(ContentMediaType.Picture),
                    videoUrl = "",
                    videoRatio = 0.0,
                    firstFrameUrl = "",
                    bgMusicUrls = listOf(),
                    bgMusicDurations = listOf(),
                    pictureUrls = pictures,
                    contentRatio = ratio,
                    ratioType = defaultRatioType,
                    collegeSharing = if (collegeSharing) 1 else 0,
                    positionValid = if (positionValid) 1 else 0,
                    positionAddress = positionDetail,
                    positionDesc = positionDescription,
                    positionLongitude = longitude,
                    positionLatitude = latitude,
                    labels = labels
                )
            ).execute()
        }
        // A network failure from execute() is thrown to the caller. A non-2xx status is not
        // thrown.
        return resp
    }
}
