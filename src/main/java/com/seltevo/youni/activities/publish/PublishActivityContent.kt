/*
 * Builds the activity-publishing form as a lambda that takes the scaffold's padding and lays out a
 * white, vertically scrolling column. The column holds the cover and the pictures, then one tab
 * per field with lines between them, and finally the description with its counter. Every value
 * shown is read from a MutableState the caller passes in, and tabs that open another screen are
 * given a launcher. Four tabs share launcher, only the position tab gets positionSelectLauncher,
 * and the cover uses coverPickerLauncher.
 */
package com.seltevo.youni.activities.publish

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.seltevo.youni.activities.personInfoEditor.editBaseTabPadding
import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.compose.MultipleImgSelector
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.core.model.activity.YouniActivityType
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.sys.Position

/**
 * 活动发布表单：封面、图片、类型、名称、人数限制、起止时间、城市、地点、具体地址、分类、详情。
 * The values live in the caller's states; the pickers hand their results to the caller's launchers.
 */
internal fun publishActivityContent(
    activityPictureUriList: MutableState<List<Uri>>,
    contentPadding: PaddingValues,
    activityInputModifier: Modifier,
    activityDescription: MutableState<String>,
    textFieldStyle: TextStyle,
    itemColors: TextFieldColors,
    coverPickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    activityCoverUri: MutableState<Uri?>,
    context: Context,
    activityType: MutableState<YouniActivityType>,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    necessaryHintBoxEndPadding: Dp,
    activityName: MutableState<String>,
    activityParticipantLimitStr: MutableState<String>,
    activityExpectedStartTime: MutableState<String>,
    activityExpectedEndTime: MutableState<String>,
    activityCity: MutableState<City?>,
    activityPosition: MutableState<Position>,
    positionSelectLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    activityLocationDetail: MutableState<String>,
    activityCategory: MutableState<String>,
    saveButtonClickable: MutableState<Boolean>,
    textFieldFontSize: TextUnit,
    activityDescriptionMaxLength: Int,
    spaceHolderTextPaddingStart: Dp,
    spaceHolderTextPaddingTop: Dp,
    activityInputIconFontSize: TextUnit,
): @Composable (PaddingValues) -> Unit = {
    // 尺寸按 393dp 宽的设计稿缩放，封面 362 宽（478:288）
    val unitSize = LocalConfiguration.current.screenWidthDp / 393f
    val coverWidth = (unitSize * 362).dp
    val addIconSize = (unitSize * 32).dp
    val addIconRightPadding = (unitSize * 7).dp

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
    ) {
        // These 14dp gaps are fixed and do not scale with unitSize, unlike the cover.
        Spacer(modifier = Modifier.height(14.dp))
        // 封面：选图后裁剪，结果由 coverPickerLauncher 的回调写入 activityCoverUri
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
            // On a 360dp-wide screen unitSize is about 0.916. That gives a cover about 331.6dp
            // wide, an add icon of about 29.3dp and a right padding of about 6.4dp, while the
            // height comes from PublishCoverContent. Tapping the cover shows no ripple, and the
            // remembered interaction source stays one instance across recompositions.
            Surface(
                modifier = Modifier
                    .width(coverWidth)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = rememberCoverPickerClickEvent(coverPickerLauncher)
                    ),
                shape = RoundedCornerShape(12.dp),
                content = { PublishCoverContent(coverWidth, activityCoverUri, addIconSize, addIconRightPadding)() }
            )
        }
        Spacer(modifier = Modifier.height(14.dp))
        // 活动图片
        MultipleImgSelector(
            activityPictureUriList.value,
            onUriListUpdated = remember(activityPictureUriList) {
                // Remembered with the state as key, so MultipleImgSelector keeps the same setter
                // object across recompositions and gets a new one only if a different MutableState
                // is passed.
                PublishActivityPictureUrisSetter(activityPictureUriList)
            }
        )
        // 活动类型
        EditItemTab(
            leftComposable = { PublishActivityTypeText(context, activityType).Content() },
            rightComposable = {},
            onTabClick = PublishActivityTypeClick(context, launcher, activityType)
        )
        // The name and participant-limit tabs edit in place. Their field sits on the right,
        // showIcon is false, and they take contentPadding instead of the tab padding the other
        // tabs leave to EditItemTab.
        SepLine(padding = editBaseTabPadding)
        // 活动名称
        EditItemTab(
            leftComposable = { PublishActivityNameLabel(necessaryHintBoxEndPadding).Content() },
            rightComposable = { PublishActivityNameField(activityName).Content() },
            showIcon = false,
            tabPadding = contentPadding
        )
        // The participant limit is kept as text in activityParticipantLimitStr, and nothing here
        // converts it to a number.
        SepLine(padding = editBaseTabPadding)
        // 人数限制
        EditItemTab(
            leftComposable = { PublishActivityParticipantLimitLabel(necessaryHintBoxEndPadding).Content() },
            rightComposable = { PublishActivityParticipantLimitField(activityParticipantLimitStr) },
            showIcon = false,
            tabPadding = contentPadding
        )
        // Both time tabs pass their state straight to the picker action, so the action holds the
        // same state that the left-side text reads.
        SepLine(padding = editBaseTabPadding)
        // 预计开始时间
        EditItemTab(
            leftComposable = { PublishActivityExpectedStartTimeText(activityExpectedStartTime) },
            rightComposable = {},
            onTabClick = ExpectedStartTimePickerAction(context, activityExpectedStartTime)
        )
        SepLine(padding = editBaseTabPadding)
        // 预计结束时间
        EditItemTab(
            leftComposable = { ExpectedEndTimeText(activityExpectedEndTime)() },
            rightComposable = {},
            onTabClick = ExpectedEndTimePickerAction(context, activityExpectedEndTime)
        )
        // The city tab's click action receives only context and launcher, not activityCity, so it
        // cannot write the city itself. CityText reads it.
        SepLine(padding = editBaseTabPadding)
        // 城市
        EditItemTab(
            leftComposable = { CityText(activityCity)() },
            rightComposable = {},
            onTabClick = PositionPickerAction(context, launcher)
        )
        // The position tab's action likewise gets no activityPosition. It is the only tab given
        // positionSelectLauncher, so its results come back through a different callback from the
        // other tabs.
        SepLine(padding = editBaseTabPadding)
        // 活动地点（单独的 positionSelectLauncher）
        EditItemTab(
            leftComposable = { PositionText(activityPosition)() },
            rightComposable = {},
            onTabClick = PositionSelectAction(context, positionSelectLauncher)
        )
        // The detail-address action holds both the shared launcher and the state it edits.
        SepLine(padding = editBaseTabPadding)
        // 具体地址
        EditItemTab(
            leftComposable = { LocationDetailText(activityLocationDetail)() },
            rightComposable = {},
            onTabClick = LocationDetailPickerAction(context, launcher, activityLocationDetail)
        )
        // The category tab follows the type tab's pattern: its click action receives context, the
        // shared launcher and the state it edits.
        SepLine(padding = editBaseTabPadding)
        // 活动分类
        EditItemTab(
            leftComposable = { PublishActivityCategoryTextContent(activityCategory).Content() },
            rightComposable = {},
            onTabClick = PublishActivityCategoryClick(context, launcher, activityCategory)
        )
        // The description field is editable only while saveButtonClickable is true, and maxLines =
        // 11 caps the visible lines, not the length of the text.
        SepLine(padding = editBaseTabPadding)
        // 活动详情
        OutlinedTextField(
            value = activityDescription.value,
            onValueChange = remember(activityDescription) { PublishActivityDescriptionSetter(activityDescription) },
            modifier = activityInputModifier,
            enabled = saveButtonClickable.value,
            textStyle = textFieldStyle,
            placeholder = { PublishActivityDescriptionHintText(textFieldFontSize).Content() },
            maxLines = 11,
            colors = itemColors
        )
        // The counter shows String.length in UTF-16 units, so many emoji add 2. With 120 units
        // typed and an activityDescriptionMaxLength of 500 it reads 120/500. It only reports the
        // length, and nothing in this Box stops typing past the maximum.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            // Its end padding reuses spaceHolderTextPaddingStart, and its bottom padding uses
            // spaceHolderTextPaddingTop.
            Text(
                text = "${activityDescription.value.length}/$activityDescriptionMaxLength",
                modifier = Modifier.padding(end = spaceHolderTextPaddingStart, bottom = spaceHolderTextPaddingTop),
                color = Color.Gray.copy(alpha = 0.88f),
                fontSize = activityInputIconFontSize
            )
        }
    }
}
