/*
 * Builds a YouniActivity in memory from the publish form's state and opens the activity detail
 * screen with it, without uploading anything. It is used as a zero-argument callback: invoke first
 * asks activitySubmitCheck, and only when that returns true does it read the first picture,
 * compute its aspect ratio and assemble the object. Values the form does not supply come from
 * AccountUtil's own account, or are zeros, empty strings, empty lists, false and the current Date.
 * A missing city becomes City(0, ""), and the local cover Uri and picture Uris go into the object
 * as they are.
 */
package com.seltevo.youni.activities.publish

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.runtime.MutableState
import com.seltevo.youni.activities.activityDetail.launchYouniActivityDetailActivity
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.activity.YouniActivityProcessStatus
import com.seltevo.youni.core.model.activity.YouniActivityType
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.ExternalReference
import com.seltevo.youni.core.model.base.IpInfo
import com.seltevo.youni.core.model.sys.Position
import com.seltevo.youni.core.net.resp.model.util.DateUtil
import java.util.Date

/**
 * Holds references to the caller's MutableState objects and reads their current values only when
 * invoked, so edits made after construction are included.
 */
internal class PublishActivitySubmit(
    private val activitySubmitCheck: () -> Boolean,
    private val context: Context,
    private val activityPictureUriListState: MutableState<List<Uri>>,
    private val activityNameState: MutableState<String>,
    private val activityTypeState: MutableState<YouniActivityType>,
    private val activityParticipantLimitState: MutableState<Int>,
    private val activityExpectedStartTimeState: MutableState<String>,
    private val activityExpectedEndTimeState: MutableState<String>,
    private val activityCityState: MutableState<City?>,
    private val activityPositionState: MutableState<Position>,
    private val activityLocationDetailState: MutableState<String>,
    private val activityCategoryState: MutableState<String>,
    private val activityDescriptionState: MutableState<String>,
    private val activityCoverUriState: MutableState<Uri?>,
) : () -> Unit {
    /**
     * When the check returns false, nothing is built, nothing is launched and no feedback is
     * given.
     */
    override fun invoke() {
        // Index 0 is read below, so whenever the check passes, the picture list must hold at least
        // one Uri or the call throws; only the first picture decides the ratio.
        if(activitySubmitCheck()){
            // 首张图片的宽高比
            val bitmap = MediaStore.Images.Media
                    .getBitmap(
                            context.contentResolver,
                            activityPictureUriListState.value[0]
                    )
            // Multiplying by 1.0 makes this a floating-point division: a picture 1080 wide and
            // 1920 high gives 1.777..., whereas plain Int division would give 1.
            val ratio = bitmap.height * 1.0 / bitmap.width

            //构造活动实体类
            val activity = YouniActivity(
                    0,
                    AccountUtil.selfAccount,
                    activityNameState.value,
                    activityTypeState.value,
                    activityParticipantLimitState.value,
                    "",
                    "",
                    "",
                    listOf(),
                    DateUtil.convertInputDateStringToDate(
                            activityExpectedStartTimeState.value
                    ),
                    DateUtil.convertInputDateStringToDate(
                            activityExpectedEndTimeState.value
                    ),
                    activityCityState.value ?: City(0, ""),
                    AccountUtil.selfAccountInfo.college,
                    activityPositionState.value.positionDetail,
                    activityLocationDetailState.value,
                    activityPositionState.value.longitude,
                    activityPositionState.value.latitude,
                    activityCategoryState.value,
                    activityDescriptionState.value,
                    ratio,
                    0,
                    Date(),
                    Date(),
                    Date(),
                    YouniActivityProcessStatus.NotStart,
                    0,
                    "",
                    Date(),
                    Date(),
                    AccountUtil.selfAccountInfo.name,
                    AccountUtil.selfAccountInfo.logoUrl,
                    false,
                    false,"",
                    0,0,
                    0,false,
                    false,false,
                    listOf<AccountInfo>(),
                    ExternalReference(),
                    IpInfo(),
                    true,
                    activityCoverUriState.value,
                    activityPictureUriListState.value
            )


            //启动至查看页面
            launchYouniActivityDetailActivity(
                    context,
                    0,
                    0,
                    true,
                    activity
            )
        }
    }
}
