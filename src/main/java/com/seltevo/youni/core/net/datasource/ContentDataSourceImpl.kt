/*
 * Implements ContentDataSource on top of ContentApi and turns each server reply into the app's
 * Result type. Nearly every method follows one path: it runs the API call on Dispatchers.IO and
 * logs the reply. It then returns success with the converted model when the reply's code field is
 * 200, or failure with a ResponseServerError that carries the server's code and message. Calls
 * that change data execute a call object and read its body, and a missing body becomes code -1,
 * while query calls use API methods that return the reply directly. Paged queries wrap the
 * server's total and the converted list in PageResult, and the class holds no state beyond the
 * injected api.
 */
package com.seltevo.youni.core.net.datasource

import android.util.Log
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.base.At
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.model.content.ContentComment
import com.seltevo.youni.core.model.content.ContentSearchStatics
import com.seltevo.youni.core.model.content.Label
import com.seltevo.youni.core.model.content.LabelStatics
import com.seltevo.youni.core.net.api.CommentContentRequest
import com.seltevo.youni.core.model.content.ContentMediaType
import com.seltevo.youni.core.net.api.ContentApi
import com.seltevo.youni.core.net.api.PublishContentRequest
import com.seltevo.youni.core.net.base.PageResult
import com.seltevo.youni.core.net.base.Result
import com.seltevo.youni.core.net.resp.ResponseServerError
import com.seltevo.youni.core.net.resp.model.NetworkAt
import com.seltevo.youni.core.net.resp.model.content.convertToContent
import com.seltevo.youni.core.net.resp.model.content.convertToContentComment
import com.seltevo.youni.core.net.resp.model.content.convertToContentSearchStatics
import com.seltevo.youni.core.net.resp.model.content.convertToLabel
import com.seltevo.youni.core.net.resp.model.content.convertToLabelStatics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import javax.inject.Inject

class ContentDataSourceImpl @Inject constructor(
    private val api: ContentApi,
) : ContentDataSource {

    /**
     * The 200 check reads the code field inside the reply body, not the HTTP status, so any other
     * code becomes a ResponseServerError built from the server's code and msg.
     */
    override suspend fun queryContentById(id: Int): Result<Content> = suspendCatching {
        val resp = withContext(Dispatchers.IO) {
            api.queryContentById(id)
        }
        // The whole reply is logged at debug level under the Api tag before the code is checked,
        // so replies that end in failure are logged too.
        Log.d("Api", "Resp OK: $resp")
        if (resp.code == 200) {
            success(convertToContent(resp.data))
        } else {
            failure(ResponseServerError(resp.code, resp.msg))
        }
    }

    /**
     * Each comment in the reply is converted one by one, so an empty list from the server gives a
     * successful empty list.
     */
    override suspend fun queryContentCommentList(contentId: Int): Result<List<ContentComment>> =
        suspendCatching {
            val resp = withContext(Dispatchers.IO) {
                api.queryContentCommentList(contentId)
            }
            Log.d("Api", "Resp OK: $resp")
            if (resp.code == 200) {
                success(resp.data.map { convertToContentComment(it) })
            } else {
                failure(ResponseServerError(resp.code, resp.msg))
            }
        }

    override suspend fun queryHotContentSearch(): Result<List<ContentSearchStatics>> =
        suspendCatching {
            val resp = withContext(Dispatchers.IO) {
                api.queryHotContentSearch()
            }
            Log.d("Api", "Resp OK: $resp")
            if (resp.code == 200) {
                success(resp.data.map { convertToContentSearchStatics(it) })
            } else {
                failure(ResponseServerError(resp.code, resp.msg))
            }
        }

    /**
     * num is forwarded unchanged next to keyWord, and the result uses the same converter as the
     * hot search query.
     */
    override suspend fun querySearchRecommendByKeyWord(
        keyWord: String,
        num: Int
    ): Result<List<ContentSearchStatics>> = suspendCatching {
        val resp = withContext(Dispatchers.IO) {
            api.querySearchRecommendByKeyWord(keyWord, num)
        }
        Log.d("Api", "Resp OK: $resp")
        if (resp.code == 200) {
            success(resp.data.map { convertToContentSearchStatics(it) })
        } else {
            failure(ResponseServerError(resp.code, resp.msg))
        }
    }

    /**
     * pageNum and pageSize pass through untouched, so whether the first page is 0 or 1 depends on
     * what the server expects; total comes straight from the reply.
     */
    override suspend fun searchContent(
        keyWord: String,
        pageNum: Int,
        pageSize: Int
    ): Result<PageResult<Content>> = suspendCatching {
        val resp = withContext(Dispatchers.IO) {
            api.searchContent(keyWord, pageNum, pageSize)
        }
        Log.d("Api", "Resp OK: $resp")
        if (resp.code == 200) {
            success(PageResult(resp.data.total, resp.data.list.map { convertToContent(it) }))
        } else {
            failure(ResponseServerError(resp.code, resp.msg))
        }
    }

    /**
     * The Account is flattened into its accId, the type code from AccountType.Unknown.getType and
     * its relatedId, then followed by huanxinUsername and the paging values, in that order.
     */
    override suspend fun queryContentByAuthor(
        account: Account,
        huanxinUsername: String,
        pageNum: Int,
        pageSize: Int
    ): Result<PageResult<Content>> = suspendCatching {
        val resp = withContext(Dispatchers.IO) {
            api.queryContentByAuthor(account.accId, AccountType.Unknown.getType(account.accType), account.relatedId, huanxinUsername, pageNum, pageSize)
        }
        Log.d("Api", "Resp OK: $resp")
        if (resp.code == 200) {
            success(PageResult(resp.data.total, resp.data.list.map { convertToContent(it) }))
        } else {
            failure(ResponseServerError(resp.code, resp.msg))
        }
    }

    /**
     * order is the second parameter here but goes last in the API call, after pageNum and
     * pageSize, so keep that mapping if either signature changes; only the college's name and code
     * are sent.
     */
    override suspend fun queryContentByCollege(
        college: College,
        order: Int,
        pageNum: Int,
        pageSize: Int
    ): Result<PageResult<Content>> = suspendCatching {
        val resp = withContext(Dispatchers.IO) {
            api.queryContentByCollege(college.collegeName, college.collegeCode, pageNum, pageSize, order)
        }
        Log.d("Api", "Resp OK: $resp")
        if (resp.code == 200) {
            success(PageResult(resp.data.total, resp.data.list.map { convertToContent(it) }))
        } else {
            failure(ResponseServerError(resp.code, resp.msg))
        }
    }

    override suspend fun queryContentByFocusedMixed(
        pageNum: Int,
        pageSize: Int
    ): Result<PageResult<Content>> = suspendCatching {
        val resp = withContext(Dispatchers.IO) {
            api.queryContentByFocusedMixed(pageNum, pageSize)
        }
        Log.d("Api", "Resp OK: $resp")
        if (resp.code == 200) {
            success(PageResult(resp.data.total, resp.data.list.map { convertToContent(it) }))
        } else {
            failure(ResponseServerError(resp.code, resp.msg))
        }
    }

    /**
     * This method never returns a failure: a non-200 code and any thrown error both give success
     * with the built-in default tag list, so callers always get tags.
     */
    override suspend fun queryRecommendedContentTag(): Result<List<String>> {
        // These are fallback tags only; when the server replies with 200, its list replaces them
        // entirely rather than being merged with them.
        val default = listOf(
            "校园生活",
            "读书",
            "穿搭",
            "外语",
            "摄影",
            "美食",
            "种草",
            "萌宠",
            "艺术",
            "运动",
            "游戏",
        )
        // Errors are caught here directly so that they turn into the default list instead of a
        // failure, and the exception is logged with its stack trace first.
        return try {
            val resp = withContext(Dispatchers.IO) {
                api.queryRecommendedContentTag()
            }
            Log.d("Api", "Resp OK: $resp")
            if (resp.code == 200) {
                Result.success(resp.data)
            } else {
                Result.success(default)
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.success(default)
        }
    }

    /**
     * In the API call the tag comes first and the coordinates come after the paging values.
     */
    override suspend fun queryRecommendedContent(
        tag: String,
        pageNum: Int,
        pageSize: Int,
        longitude: Double,
        latitude: Double
    ): Result<PageResult<Content>> = suspendCatching {
        val resp = withContext(Dispatchers.IO) {
            api.queryRecommendedContent(tag, pageNum, pageSize, longitude, latitude)
        }
        Log.d("Api", "Resp OK: $resp")
        if (resp.code == 200) {
            success(PageResult(resp.data.total, resp.data.list.map { convertToContent(it) }))
        } else {
            failure(ResponseServerError(resp.code, resp.msg))
        }
    }

    /**
     * Same paged pattern as the other feeds, with the coordinates sent before the paging values.
     */
    override suspend fun queryContentByLongitudeAndLatitude(
        longitude: Double,
        latitude: Double,
        pageNum: Int,
        pageSize: Int
    ): Result<PageResult<Content>> = suspendCatching {
        val resp = withContext(Dispatchers.IO) {
            api.queryContentByLongitudeAndLatitude(longitude, latitude, pageNum, pageSize)
        }
        Log.d("Api", "Resp OK: $resp")
        if (resp.code == 200) {
            success(PageResult(resp.data.total, resp.data.list.map { convertToContent(it) }))
        } else {
            failure(ResponseServerError(resp.code, resp.msg))
        }
    }

    /**
     * Publishes a picture post and returns the new content id from the reply. The request always
     * sets the media type to Picture and fills every video and audio field with an empty string,
     * zero or an empty list. A null ats list is sent as empty, each At is flattened to account id,
     * type code, related id and name, and collegeSharing and positionValid are sent as 1 or 0.
     */
    override suspend fun publishPicturesContent(
        title: String,
        content: String,
        ats: List<At>?,
        pictures: List<String>,
        ratio: Double,
        collegeSharing: Boolean,
        positionValid: Boolean,
        positionDetail: String,
        positionDescription: String,
        longitude: Double,
        latitude: Double,
        labels: List<String>
    ): Result<Int> = suspendCatching {
        // execute() blocks, so it runs inside withContext(Dispatchers.IO); if the executed call
        // has no body, the method returns failure with code -1 and message error at once and skips
        // the log.
        val resp = withContext(Dispatchers.IO) {
            api.publishContent(
                PublishContentRequest(
                    title = title,
                    content = content,
                    ats = ats.orEmpty().map { NetworkAt(it.account.accId, AccountType.Unknown.getType(it.account.accType), it.account.relatedId, it.name) },
                    mediaType = ContentMediaType.Unknown.getType(ContentMediaType.Picture),
                    videoCover = "",
                    videoRatio = 0.0,
                    video = "",
                    audios = listOf(),
                    audiosMapping = listOf(),
                    pictures = pictures,
                    ratio = ratio,
                    ratioType = defaultRatioType,
                    collegeSharing = if (collegeSharing) 1 else 0,
                    positionValid = if (positionValid) 1 else 0,
                    positionDetail = positionDetail,
                    positionDescription = positionDescription,
                    longitude = longitude,
                    latitude = latitude,
                    labels = labels
                )
            ).execute()
        }.body() ?: return failure(ResponseServerError(-1, "error"))
        Log.d("Api", "Resp OK: $resp")
        if (resp.code == 200) {
            success(resp.data.contentId)
        } else {
            failure(ResponseServerError(resp.code, resp.msg))
        }
    }

    /**
     * On success it returns the server's data string, and a missing body gives
     * ResponseServerError(-1, "error") as in the other calls that use execute().
     */
    override suspend fun deleteContent(contentId: Int): Result<String> = suspendCatching {
        val resp = withContext(Dispatchers.IO) {
            api.deleteContent(contentId).execute()
        }.body() ?: return failure(ResponseServerError(-1, "error"))
        Log.d("Api", "Resp OK: $resp")
        if (resp.code == 200) {
            success(resp.data)
        } else {
            failure(ResponseServerError(resp.code, resp.msg))
        }
    }

    override suspend fun queryMyLikedContent(
        pageNum: Int,
        pageSize: Int
    ): Result<PageResult<Content>> = suspendCatching {
        val resp = withContext(Dispatchers.IO) {
            api.queryMyLikedContent(pageNum, pageSize)
        }
        Log.d("Api", "Resp OK: $resp")
        if (resp.code == 200) {
            success(PageResult(resp.data.total, resp.data.list.map { convertToContent(it) }))
        } else {
            failure(ResponseServerError(resp.code, resp.msg))
        }
    }

    /**
     * true sends 1 and false sends 0, so the same endpoint both likes and unlikes.
     */
    override suspend fun likeContent(contentId: Int, isLike: Boolean): Result<String> =
        suspendCatching {
            val resp = withContext(Dispatchers.IO) {
                api.likeContent(contentId, if (isLike) 1 else 0).execute()
            }.body() ?: return failure(ResponseServerError(-1, "error"))
            Log.d("Api", "Resp OK: $resp")
            if (resp.code == 200) {
                success(resp.data)
            } else {
                failure(ResponseServerError(resp.code, resp.msg))
            }
        }

    /**
     * Flattens the account the same way as queryContentByAuthor, but queries the account's
     * collected items.
     */
    override suspend fun queryCollectedContent(
        account: Account,
        huanxinUsername: String,
        pageNum: Int,
        pageSize: Int
    ): Result<PageResult<Content>> = suspendCatching {
        val resp = withContext(Dispatchers.IO) {
            api.queryCollectedContent(account.accId, AccountType.Unknown.getType(account.accType), account.relatedId, huanxinUsername, pageNum, pageSize)
        }
        Log.d("Api", "Resp OK: $resp")
        if (resp.code == 200) {
            success(PageResult(resp.data.total, resp.data.list.map { convertToContent(it) }))
        } else {
            failure(ResponseServerError(resp.code, resp.msg))
        }
    }

    /**
     * isCollect maps to 1 or 0 in the same way as likeContent.
     */
    override suspend fun collectContent(contentId: Int, isCollect: Boolean): Result<String> =
        suspendCatching {
            val resp = withContext(Dispatchers.IO) {
                api.collectContent(contentId, if (isCollect) 1 else 0).execute()
            }.body() ?: return failure(ResponseServerError(-1, "error"))
            Log.d("Api", "Resp OK: $resp")
            if (resp.code == 200) {
                success(resp.data)
            } else {
                failure(ResponseServerError(resp.code, resp.msg))
            }
        }

    /**
     * The entity id, the reply and parent comment ids, the text and the flattened ats are passed
     * by position, so their order must match the CommentContentRequest constructor; on success it
     * returns the new comment id.
     */
    override suspend fun commentContent(
        comment: Comment
    ): Result<Int> = suspendCatching {
        val resp = withContext(Dispatchers.IO) {
            api.commentContent(
                CommentContentRequest(
                    comment.entityId, comment.replyCommentId, comment.parentCommentId, comment.comment,
                    comment.ats.map { NetworkAt(it.account.accId, AccountType.Unknown.getType(it.account.accType), it.account.relatedId, it.name) }
                )
            ).execute()
        }.body() ?: return failure(ResponseServerError(-1, "error"))
        Log.d("Api", "Resp OK: $resp")
        if (resp.code == 200) {
            success(resp.data.commentId)
        } else {
            failure(ResponseServerError(resp.code, resp.msg))
        }
    }

    /**
     * Toggles the like on a comment, sending 1 to like and 0 to unlike.
     */
    override suspend fun likeContentComment(commentId: Int, isLike: Boolean): Result<String> =
        suspendCatching {
            val resp = withContext(Dispatchers.IO) {
                api.likeContentComment(commentId, if (isLike) 1 else 0).execute()
            }.body() ?: return failure(ResponseServerError(-1, "error"))
            Log.d("Api", "Resp OK: $resp")
            if (resp.code == 200) {
                success(resp.data)
            } else {
                failure(ResponseServerError(resp.code, resp.msg))
            }
        }

    override suspend fun deleteContentComment(commentId: Int): Result<String> = suspendCatching {
        val resp = withContext(Dispatchers.IO) {
            api.deleteContentComment(commentId).execute()
        }.body() ?: return failure(ResponseServerError(-1, "error"))
        Log.d("Api", "Resp OK: $resp")
        if (resp.code == 200) {
            success(resp.data)
        } else {
            failure(ResponseServerError(resp.code, resp.msg))
        }
    }

    /**
     * orderBy is forwarded unchanged as the last argument.
     */
    override suspend fun queryContentByLabel(
        label: String,
        pageNum: Int,
        pageSize: Int,
        orderBy: Int
    ): Result<PageResult<Content>> = suspendCatching {
        val resp = withContext(Dispatchers.IO) {
            api.queryContentByLabel(label, pageNum, pageSize, orderBy)
        }
        Log.d("Api", "Resp OK: $resp")
        if (resp.code == 200) {
            success(PageResult(resp.data.total, resp.data.list.map { convertToContent(it) }))
        } else {
            failure(ResponseServerError(resp.code, resp.msg))
        }
    }

    /**
     * allowNewLabel is never sent to the server; it only decides locally whether the typed text is
     * offered as a new label.
     */
    override suspend fun queryLabelContains(
        subStr: String,
        pageNum: Int,
        pageSize: Int,
        allowNewLabel: Boolean
    ): Result<PageResult<Label>> = suspendCatching {
        val resp = withContext(Dispatchers.IO) {
            api.queryLabelContains(subStr, pageNum, pageSize)
        }
        Log.d("Api", "Resp OK: $resp")
        var list = resp.data.list.map { it.convertToLabel() }
        // When new labels are allowed, the text is not empty, this is the first page and the first
        // server label is not an exact match, a Label with id 0, the typed text and the current
        // time is put in front. Example: typing cat with results catnip and cats gives cat,
        // catnip, cats, but if the first result is cat itself nothing is added. Later pages never
        // add it, so it shows once, and total stays the server's count.
        if (allowNewLabel && subStr != "" && pageNum == 1 && (list.isEmpty() || list[0].labelName != subStr)) {
            list = listOf(Label(0, subStr, Date())) + list
        }
        if (resp.code == 200) {
            success(PageResult(resp.data.total, list))
        } else {
            failure(ResponseServerError(resp.code, resp.msg))
        }
    }

    /**
     * Flattens the account to id, type code and related id and converts each returned entry to
     * LabelStatics.
     */
    override suspend fun queryCollectedLabels(
        account: Account
    ): Result<List<LabelStatics>> = suspendCatching {
        val resp = withContext(Dispatchers.IO) {
            api.queryCollectedLabels(account.accId, AccountType.Unknown.getType(account.accType), account.relatedId)
        }
        Log.d("Api", "Resp OK: $resp")
        if (resp.code == 200) {
            success(resp.data.map { it.convertToLabelStatics() })
        } else {
            failure(ResponseServerError(resp.code, resp.msg))
        }
    }

    /**
     * Toggles collection of a label by its name, sending 1 to collect and 0 to uncollect.
     */
    override suspend fun collectLabel(label: String, isCollect: Boolean): Result<String> =
        suspendCatching {
            val resp = withContext(Dispatchers.IO) {
                api.collectLabel(0, label, if (isCollect) 1 else 0).execute()
            }.body() ?: return failure(ResponseServerError(-1, "error"))
            Log.d("Api", "Resp OK: $resp")
            if (resp.code == 200) {
                success(resp.data)
            } else {
                failure(ResponseServerError(resp.code, resp.msg))
            }
        }

    /**
     * Fetches statistics for a single label by name and converts the one object returned.
     */
    override suspend fun queryLabelDetail(label: String): Result<LabelStatics> = suspendCatching {
        val resp = withContext(Dispatchers.IO) {
            api.queryLabelDetail(label)
        }
        Log.d("Api", "Resp OK: $resp")
        if (resp.code == 200) {
            success(resp.data.convertToLabelStatics())
        } else {
            failure(ResponseServerError(resp.code, resp.msg))
        }
    }
}
