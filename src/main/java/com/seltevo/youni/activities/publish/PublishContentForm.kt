/*
 * Renders the content-publishing form on top of MutableState objects the caller created. Pictures,
 * title, text, labels, at entries, position and the sharing flag are read and written there, so
 * the caller sees every edit without extra callbacks. saveButtonClickable enables the title and
 * text fields, is handed to the label, at and position handlers, and decides the sharing button's
 * enabled look. Label, at, position and certification screens are reached through launchers the
 * caller registered, and a LaunchedEffect runs certHintCheck against the account info, reporting
 * through setHintBoxConfig and popUpControlUpdate.
 */
package com.seltevo.youni.activities.publish

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.seltevo.youni.R
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.activities.personInfoEditor.editBaseTabPadding
import com.seltevo.youni.common.compose.CommonInputTextField
import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.compose.ExpandCardConfig
import com.seltevo.youni.common.compose.MultipleImgSelector
import com.seltevo.youni.common.compose.SaveButton
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.base.At
import com.seltevo.youni.core.model.content.Label
import com.seltevo.youni.core.model.sys.Position
import com.seltevo.youni.util.CharacterUtil

/**
 * Implements the composable function type (PaddingValues) -> Unit, so an instance can go wherever
 * a scaffold body lambda is expected, and Compose calls invoke with the padding. Every constructor
 * value is fixed for the instance, so giving the form a new launcher, callback or view model means
 * building a new PublishContentForm. The MutableState parameters are shared rather than copied:
 * writes here are seen by the caller and the reverse, and reading .value inside invoke is what
 * makes a change recompose the form. accountDetailInfoState is typed as State, so the form can
 * read the account info but cannot set it.
 */
internal class PublishContentForm
    (
    private val contentPictureUriList : MutableState<List<Uri>>,
    private val hintStartPadding : Dp,
    private val contentText : MutableState<String>,
    private val contentInputModifier : Modifier,
    private val inputTextStyle : TextStyle,
    private val inputFieldColors : TextFieldColors,
    private val contentSepGreyColor : Color,
    private val iconTabItemNormalPadding : PaddingValues,
    private val iconTabItemPadding : PaddingValues,
    private val iconCommonGreyColor : Color,
    private val hintPadding : Dp,
    private val contentTitle : MutableState<String>,
    private val titleFontSize : TextUnit,
    private val titleChLimit : Int,
    private val iconTextFontSize : TextUnit,
    private val saveButtonClickable : MutableState<Boolean>,
    private val context : Context,
    private val inputFontSize : TextUnit,
    private val textLimit : Int,
    private val contentLabelList : MutableState<List<Label>>,
    private val iconSize : Dp,
    private val iconEndPadding : Dp,
    private val commonItemPadding : Dp,
    private val labelLauncher : ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val contentAtList : MutableState<List<At>>,
    private val atSelectLauncher : ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val contentPositionValid : MutableState<Boolean>,
    private val contentPosition : MutableState<Position>,
    private val positionSelectLauncher : ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val accountDetailInfoState : State<AccountDetailInfo?>,
    private val contentCollegeSharing : MutableState<Boolean>,
    private val popUpControlUpdate : (InfluencePopState) -> Unit,
    private val collegeSharingButtonHeight : Dp,
    private val collegeSharingButtonWidth : Dp,
    private val collegeSharingButtonFontSize : TextUnit,
    private val certificationLauncher : ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val setHintBoxConfig : (ExpandCardConfig) -> Unit,
    private val viewModel : PublishContentViewModel,
) : (@Composable (PaddingValues) -> Unit) {
    // One pass composes, from top to bottom: the picture selector, the title row, the body field
    // with its counter, the label, at and position tabs each below a separator, the sharing
    // control and a bottom spacer. The scope, cert launcher and effect come after and draw
    // nothing. invoke reads the .value of contentPictureUriList, contentTitle, contentText,
    // contentLabelList, contentAtList, contentPositionValid, contentCollegeSharing,
    // saveButtonClickable and accountDetailInfoState, so a change to any of them recomposes this
    // body. When the account info changes, a certHintCheck still running under the old key is
    // cancelled before the new one starts.
    @Composable
    override fun invoke(it : PaddingValues) {
        // The whole form scrolls as one column. `rememberScrollState` keeps the offset across
        // recompositions.
        Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .verticalScroll(rememberScrollState())
            ) {
                // Keyed on the `MutableState` object itself, so the callback instance stays the
                // same across recompositions. A new one is built only if a different state object
                // is passed in.
                MultipleImgSelector(
                    contentPictureUriList.value,
                    onUriListUpdated = remember(contentPictureUriList) { PictureUriListUpdater(contentPictureUriList) }
                )
                // The title and its remaining allowance share one vertically centred row. The
                // input starts hintStartPadding in, and the figure ends hintStartPadding from the
                // right. The figure is not clamped: with a limit of 20 and a CharacterUtil.count
                // of 44 it shows 20 - 22 = -2. valueCutFunc gets a fresh TitleLengthFilter on
                // every pass, while onValueUpdate is remembered. The figure's 5dp offset moves it
                // down on screen without changing the row's measured height. While
                // saveButtonClickable is false the title cannot be edited, but the figure still
                // follows contentTitle.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = hintStartPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title field takes 85% of the screen width. On a 360dp screen that is
                    // 306dp, and the remaining count sits in the space left over.
                    CommonInputTextField(
                        modifier = Modifier.width(LocalConfiguration.current.screenWidthDp.dp * 0.85f),
                        initValue = contentTitle.value,
                        placeholderText = stringResource(id = R.string.publish_content_title_placeholder),
                        onValueUpdate = remember(contentTitle) {
                            // Kept stable across recompositions, the same way as the picture
                            // callback.
                            TitleChangeHandler(contentTitle)
                        },
                        enabled = saveButtonClickable.value,
                        fontSize = titleFontSize,
                        valueCutFunc = TitleLengthFilter(
                            titleChLimit,
                            context,
                            contentTitle
                        )
                    )
                    // Takes up the free width so the count is pushed to the row's end.
                    Spacer(modifier = Modifier.weight(1f))
                    // Remaining title allowance: the limit minus half of `CharacterUtil.count`,
                    // using integer division. With a limit of 20 and a count of 11, it shows 20 -
                    // 5 = 15.
                    Text(
                        text = "${titleChLimit - CharacterUtil.count(content = contentTitle.value) / 2}",
                        modifier = Modifier
                            .padding(
                                end = hintStartPadding,
                                bottom = hintPadding
                            )
                            .offset(y = 5.dp),
                        color = Color.Gray.copy(alpha = 0.88f),
                        fontSize = iconTextFontSize
                    )
                }
                // Editable only while `saveButtonClickable` is true. The visible height is capped
                // at 11 lines.
                OutlinedTextField(
                    value = contentText.value,
                    onValueChange = remember(contentText) {
                        // Kept stable across recompositions, the same way as the picture callback.
                        ContentTextChangeHandler(contentText)
                    },
                    modifier = contentInputModifier,
                    enabled = saveButtonClickable.value,
                    textStyle = inputTextStyle,
                    placeholder = { ContentPlaceholderText(inputFontSize)() },
                    maxLines = 11,
                    colors = inputFieldColors
                )
                // The counter sits right-aligned below the body field, with the same end inset and
                // bottom gap as the title figure. Because contentText.value is read here, it
                // changes on every keystroke. It only displays a count, and nothing in this Box
                // stops typing past textLimit. With 137 UTF-16 units entered and a textLimit of
                // 1000 it reads 137/1000, and many emoji count as 2 units.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // This counter uses `String.length`, which counts UTF-16 units, while the
                    // title counter above uses `CharacterUtil.count`. The two figures are not
                    // measured the same way.
                    Text(
                        text = "${contentText.value.length}/${textLimit}",
                        modifier = Modifier.padding(
                            end = hintStartPadding,
                            bottom = hintPadding
                        ),
                        color = Color.Gray.copy(alpha = 0.88f),
                        fontSize = iconTextFontSize
                    )
                }
                // This is a `Double` holding 80% of the screen width in dp, shared by the label,
                // at and position tabs. On a 360dp screen it is 288.0.
                val labelStringWidth =
                    LocalConfiguration.current.screenWidthDp * 0.8
               
                // The label, at and position tabs share one shape. The left side draws the current
                // choice with labelStringWidth passed unchanged as tabLeftSize, a plain Double
                // rather than a Dp. The right side is empty, the icon uses iconCommonGreyColor,
                // and onTabClick is an object holding context, the matching launcher and
                // saveButtonClickable. Only the at handler also receives its list. The label tab's
                // padding follows its list: with no labels it uses iconTabItemNormalPadding, and
                // with one or more it uses iconTabItemPadding.
                SepLine(
                    padding = editBaseTabPadding,
                    lineColor = contentSepGreyColor
                )
                // 标签部分
                EditItemTab(
                    leftComposable = { PublishLabelRow(
                        iconSize = iconSize,
                        iconEndPadding = iconEndPadding,
                        iconCommonGreyColor = iconCommonGreyColor,
                        iconTextFontSize = iconTextFontSize,
                        tabLeftSize = labelStringWidth,
                        contentLabelList = contentLabelList,
                        commonItemPadding = commonItemPadding
                    ) },
                    rightComposable = {},
                    onTabClick = OpenLabelSelector(
                        context = context,
                        labelLauncher = labelLauncher,
                        saveButtonClickable = saveButtonClickable
                    ),
                    iconColor = iconCommonGreyColor,
                    tabPadding = if (contentLabelList.value.isEmpty()) iconTabItemNormalPadding else iconTabItemPadding
                )
                // 艾特部分
                SepLine(
                    padding = editBaseTabPadding,
                    lineColor = contentSepGreyColor
                )
                // Uses the wider item padding only once at least one at entry is present.
                EditItemTab(
                    leftComposable = { AtRowComposable(
                        iconSize = iconSize,
                        iconEndPadding = iconEndPadding,
                        iconCommonGreyColor = iconCommonGreyColor,
                        iconTextFontSize = iconTextFontSize,
                        tabLeftSize = labelStringWidth,
                        contentAtList = contentAtList,
                        commonItemPadding = commonItemPadding
                    )() },
                    rightComposable = {},
                    onTabClick = AtSelectClick(
                        context = context,
                        atSelectLauncher = atSelectLauncher,
                        saveButtonClickable = saveButtonClickable,
                        contentAtList = contentAtList
                    ),
                    iconColor = iconCommonGreyColor,
                    tabPadding = if (contentAtList.value.isEmpty()) iconTabItemNormalPadding else iconTabItemPadding
                )
                // 位置部分
                SepLine(
                    padding = editBaseTabPadding,
                    lineColor = contentSepGreyColor
                )
                // Unlike the label and at tabs, the padding here follows `contentPositionValid`
                // rather than whether a list is empty.
                EditItemTab(
                    leftComposable = { PublishPositionRow(
                        iconSize = iconSize,
                        iconEndPadding = iconEndPadding,
                        iconCommonGreyColor = iconCommonGreyColor,
                        iconTextFontSize = iconTextFontSize,
                        tabLeftSize = labelStringWidth,
                        contentPositionValid = contentPositionValid,
                        commonItemPadding = commonItemPadding,
                        contentPosition = contentPosition
                    )() },
                    rightComposable = {},
                    onTabClick = PublishPositionClick(
                        context = context,
                        positionSelectLauncher = positionSelectLauncher,
                        saveButtonClickable = saveButtonClickable
                    ),
                    iconColor = iconCommonGreyColor,
                    tabPadding = if (contentPositionValid.value) iconTabItemPadding else iconTabItemNormalPadding
                )
        
                // The sharing Box takes the full width with hintPadding above it. That padding
                // stays even when isBus hides the row, so a gap of hintPadding remains under this
                // separator, plus the trailing spacer of the same height. Its end padding of
                // hintStartPadding lines the control up with the counters above. Inside, the icon
                // and SaveButton both read contentCollegeSharing, so one state change redraws
                // both. enabled is true only when both flags are true: sharing on with saving
                // blocked passes false, and so does sharing off, whatever saveButtonClickable
                // holds.
                SepLine(
                    padding = editBaseTabPadding,
                    lineColor = contentSepGreyColor
                )
                // 校园分享按钮
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = hintPadding, end = hintStartPadding),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // Accounts for which `isBus()` is true never see the college-sharing control
                    // at all.
                    if (!AccountUtil.selfAccount.isBus) {
                        // The whole row is the tap target. A null indication means no ripple, and
                        // the interaction source is remembered so it survives recomposition.
                        Row(
                            modifier = Modifier.clickable(
                                interactionSource = remember {
                                    // Only the clickable below receives this source, and with
                                    // indication = null no visual indication is drawn from its
                                    // press events. remember keeps the same source while the row
                                    // stays in composition, but a new one is made if isBus flips
                                    // and the row comes back.
                                    MutableInteractionSource()
                                },
                                indication = null,
                                onClick = remember(
                                    accountDetailInfoState,
                                    contentCollegeSharing,
                                    popUpControlUpdate
                                ) {
                                    // The handler is rebuilt only when one of the three keys
                                    // becomes a different object, so a new popUpControlUpdate
                                    // lambda from the caller on each recomposition means a new
                                    // handler each time. contentCollegeSharing is a key as the
                                    // state object, not as its value, so toggling sharing does not
                                    // rebuild the handler. The handler gets the states themselves
                                    // rather than their values, so it can read the account info
                                    // and the sharing flag as they stand at the moment of the tap.
                                    // While isBus is true this code is not reached and no handler
                                    // is built.
                                    ContentCollegeSharingClick(
                                        accountDetailInfoState,
                                        popUpControlUpdate,
                                        contentCollegeSharing
                                    )
                                }
                            ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon is the only visual difference between the selected and
                            // unselected states.
                            Image(
                                painter = painterResource(
                                    id = if (contentCollegeSharing.value) R.mipmap.icon_college_sharing_selected
                                    else R.mipmap.icon_college_sharing_unselected
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(iconSize)
                                    .padding(end = iconEndPadding)
                            )
                            // No click handler is passed here. Its enabled look only reflects
                            // whether saving is allowed and sharing is switched on at the same
                            // time.
                            SaveButton(
                                modifier = Modifier,
                                enabled = saveButtonClickable.value && contentCollegeSharing.value,
                                disabledColor = Color(0x44808080),
                                buttonTextId = R.string.publish_content_college_sharing_button,
                                height = collegeSharingButtonHeight,
                                width = collegeSharingButtonWidth,
                                fontSize = collegeSharingButtonFontSize
                            )
                        }
                    }
                }
                // Leaves bottom space below the sharing control so it does not sit flush against
                // the screen edge when scrolled to the end.
                Spacer(modifier = Modifier.height(hintPadding))
            }
        // This scope is tied to the composition, so anything it launches is cancelled when this
        // body leaves the screen.
        val coroutineScope = rememberCoroutineScope()
        // 启动认证页面
        val launchCertActivity = LaunchCertActivity(
            accountDetailInfoState = accountDetailInfoState,
            context = context,
            certificationLauncher = certificationLauncher,
            scope = coroutineScope,
            popUpControlUpdate = popUpControlUpdate
        )
        // Keyed on the account info, so the check runs again once the info has loaded (it does
        // nothing while the info is null). It keeps the `launchCertActivity` captured on that pass
        // even if later passes build a new one.
        LaunchedEffect(accountDetailInfoState.value) {
            // Runs inside the effect's coroutine, so it is cancelled when this body leaves
            // composition.
            certHintCheck(
                accountDetailInfoState = accountDetailInfoState,
                setHintBoxConfig = setHintBoxConfig,
                publishContentViewModel = viewModel,
                popUpControlUpdate = popUpControlUpdate,
                launchCertActivity = launchCertActivity
            )
        }
    
    }
}
