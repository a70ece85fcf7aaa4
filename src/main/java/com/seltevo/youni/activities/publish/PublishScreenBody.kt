/*
 * Renders the scrollable form for publishing an activity: a tappable cover slot, a multi-picture
 * selector, a column of labelled rows separated by lines, and a multi-line description with a
 * character counter. Every form value lives in a MutableState handed in by the caller, so the
 * caller keeps ownership and can read the current values at any time. This body writes only the
 * values typed or chosen in place: name, participant limit, both dates, description and the
 * picture list. Cover, activity type, city, position, detailed location and category are only read
 * here. Tapping their rows starts one of the injected launchers, and a row redraws as soon as its
 * state object changes.
 */
package com.seltevo.youni.activities.publish

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.seltevo.youni.activities.personInfoEditor.editBaseTabPadding
import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.compose.MultipleImgSelector
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.common.compose.drawVerticalScrollbar
import com.seltevo.youni.core.model.activity.YouniActivityType
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.sys.Position
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Keeps no state of its own; it is a bundle of caller-owned values and launchers. Because invoke
 * reads each MutableState while composing, Compose recomposes the affected rows whenever one of
 * those states changes, whether the caller or a picker changed it. The styling values
 * (inputModifier, inputTextStyle, inputFieldColors, inputFontSize, hint paddings,
 * iconTextFontSize) and textLimit are used only by the description field and its counter at the
 * bottom.
 */
internal class PublishScreenBody(
    private val pictureUriList: MutableState<List<Uri>>,
    private val paddingValues: PaddingValues,
    private val inputModifier: Modifier,
    private val description: MutableState<String>,
    private val inputTextStyle: TextStyle,
    private val inputFieldColors: TextFieldColors,
    private val coverPicker: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val coverUri: MutableState<Uri?>,
    private val context: Context,
    private val activityType: MutableState<YouniActivityType?>,
    private val pickerLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val necessaryHintEndPadding: Dp,
    private val name: MutableState<String>,
    private val participantLimitStr: MutableState<String>,
    private val expectedStartTime: MutableState<String>,
    private val expectedEndTime: MutableState<String>,
    private val city: MutableState<City?>,
    private val position: MutableState<Position?>,
    private val positionLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val locationDetail: MutableState<String>,
    private val category: MutableState<String>,
    private val saveButtonClickable: MutableState<Boolean>,
    private val inputFontSize: TextUnit,
    private val textLimit: Int,
    private val hintStartPadding: Dp,
    private val hintPadding: Dp,
    private val iconTextFontSize: TextUnit,
) {

    /**
     * Declared as the invoke operator so an instance can be called like a composable function, for
     * example body(padding), inside a composition.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Reading LocalConfiguration inside the composition means a change in screen width, such
        // as a rotation, recomposes this body and recomputes all sizes derived from unitSize.
        val configuration: Configuration = LocalConfiguration.current
        // sizes are scaled from a 393dp wide design
        val unitSize = configuration.screenWidthDp/393f
        // Worked numbers: on a 393dp wide screen unitSize is 1, so the cover is 362dp wide and its
        // image is 362 * 9 / 16 = 203.625dp tall. On a 786dp wide screen unitSize is 2, so the
        // cover is 724dp wide and the star placeholder is 64dp.
        val coverWidth = (unitSize * 362).dp
        val starSize = (unitSize * 32).dp
        val starPadding = (unitSize * 7).dp

        // This state scrolls the whole page. The description field further down creates its own
        // scroll state, so scrolling inside the text box does not move the page.
        val scrollState = rememberScrollState()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(scrollState)
        ) {
            Spacer(modifier = Modifier.height(14.dp))
            // TopCenter alignment centres the cover horizontally, because coverWidth is usually
            // narrower than the screen (362 of 393 units).
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
                // The Surface clips its content to 12dp rounded corners, so both the empty
                // placeholder and the loaded picture show the same rounded outline.
                Surface(
                    modifier = Modifier
                        .width(coverWidth)
                        .clickable(
                            interactionSource = remember {
                                // The interaction source is remembered so the same instance
                                // survives recomposition. indication = null turns off the ripple,
                                // so a tap only opens the photo picker with the ImageOnly filter,
                                // and video cannot be chosen.
                                MutableInteractionSource()
                            },
                            indication = null,
                            onClick = {
                                coverPicker.launch(
                                    PickVisualMediaRequest(
                                        ActivityResultContracts.PickVisualMedia.ImageOnly
                                    )
                                )
                            }
                        ),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    // The slot has two states. While no cover has been picked it shows the
                    // add-image placeholder with its text and the star sized from unitSize. Once
                    // coverUri holds a value it shows that picture instead.
                    if (coverUri.value == null) {
                        EmptyAddImg(
                            showText = true,
                            modifier = Modifier,
                            starSize = starSize,
                            starPadding = starPadding
                        )
                    } else {
                        // FillBounds stretches the picture to exactly coverWidth by a 16:9 height
                        // without keeping its own aspect ratio. A square photo therefore gets
                        // squashed vertically rather than cropped.
                        AsyncImage(
                            model = coverUri.value,
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier.width(coverWidth).height(coverWidth * 9 / 16)
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(14.dp))
            // The selector receives the current list and hands back a whole new list. That list
            // replaces the state value instead of being merged, so the order and removals the
            // selector applies are kept exactly.
            MultipleImgSelector(imgList = pictureUriList.value,
                onMediaListChange = {
                    pictureUriList.value = it
                }
            )
            // === part 1: activity type ===
            EditItemTab(
                leadingIcon = {
                    InfoLabel(
                        infoName = "活动类型",
                        necessary = true,
                        isInterest = false,
                        infoLabelYouniStyle = infoLabelYouniStyleName
                    )
                },
                content = {
                    Text(
                        text = activityType.value?.typeName ?: "点击选择",
                        style = youniTypography.bodyMedium.copy(
                            color = if (activityType.value?.typeName != null) youniColors.basicColors.text1 else youniColors.basicColors.text3
                        ),
                        modifier = Modifier.fillMaxWidth()
                    )
                },
                onClick = {
                    val intent = Intent(context, TypeSearchActivity::class.java).apply {
                        // The activity-type request shares pickerLauncher with the city,
                        // detailed-location and category rows. Every result therefore comes back
                        // through that launcher's single callback, and only the extras sent here
                        // tell the requests apart.
                        putExtra(TypeSearchActivity.INIT_TAB, "activity")
                        putExtra(
                            TypeSearchActivity.TITLE,
                            PublishActivity.ACTIVITY_TYPE_PICK_TITLE
                        )
                        // SIMPLE_TYPE is also sent by the category row, along with the same
                        // "activity" tab. Those two requests differ only in their TITLE extra.
                        putExtra(TypeSearchActivity.RETURN_TYPE, TypeSearchActivity.SIMPLE_TYPE)
                    }
                    pickerLauncher.launch(intent)
                },
                showArrow = true,
                rounded = false
            )
            // A separator line follows every row except the description label, using the same
            // horizontal padding as the tabs so the lines line up with the row content.
            SepLine(horizontalPadding = editBaseTabPadding)

            // === part 2: activity name ===
            EditItemTab(
                leadingIcon = {
                    Box(modifier = Modifier.padding(end = necessaryHintEndPadding)) {
                        // The end padding on this label reserves the gap between the
                        // required-field label and the text input. Rows that open pickers instead
                        // of taking typed input do not add it.
                        InfoLabel(
                            infoName = "活动名称",
                            necessary = true,
                            isInterest = false,
                            infoLabelYouniStyle = infoLabelYouniStyleName
                        )
                    }
                },
                content = {
                    TextButton(
                        onClick = {},
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        contentPadding = PaddingValues(start = 0.dp, end = 0.dp),
                    ) {
                        // The name is edited in place. Each keystroke writes name.value directly,
                        // with no trimming or length limit applied here. The TextButton around it
                        // has an empty onClick, so it contributes shape and padding but no action.
                        BasicTextField(
                            value = name.value,
                            onValueChange = { name.value = it },
                            textStyle = youniTypography.bodyMedium.copy(color = youniColors.basicColors.text2),
                            modifier = Modifier.fillMaxWidth(),
                            decorationBox = {
                                Box(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentAlignment = Alignment.CenterStart
                                ) {
                                    // The placeholder is drawn only while the name is empty and
                                    // sits in the same Box as the input. As soon as one character
                                    // is typed, the placeholder disappears.
                                    if (name.value.isEmpty()) Text(
                                        text = "请输入您的活动名称",
                                        style = youniTypography.bodyMedium.copy(
                                            color = youniColors.basicColors.text3
                                        ),
                                        modifier = Modifier.fillMaxWidth()
                                    )
                                    // it() is the actual editable text supplied by BasicTextField.
                                    // It is called after the placeholder so the text draws on top.
                                    // If it were left out, the field would show nothing and could
                                    // not be focused.
                                    it()
                                }
                            },
                        )
                    }
                },
                showArrow = false,
                paddingValues = paddingValues,
                rounded = false
            )
            SepLine(horizontalPadding = editBaseTabPadding)

            // === part 3: participant limit ===
            EditItemTab(
                leadingIcon = {
                    Box(modifier = Modifier.padding(end = necessaryHintEndPadding)) {
                        InfoLabel(
                            infoName = "人数上限",
                            necessary = true,
                            isInterest = false,
                            infoLabelYouniStyle = infoLabelYouniStyleName
                        )
                    }
                },
                content = {
                    TextButton(
                        onClick = {},
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        contentPadding = PaddingValues(start = 0.dp, end = 0.dp),
                    ) {
                        // The limit is kept as the raw string the user typed. No digit filtering
                        // or number parsing happens in this body, so any conversion to a number
                        // has to happen wherever participantLimitStr is read.
                        BasicTextField(
                            value = participantLimitStr.value,
                            onValueChange = { participantLimitStr.value = it },
                            textStyle = youniTypography.bodyMedium.copy(color = youniColors.basicColors.text2),
                            modifier = Modifier.fillMaxWidth(),
                            decorationBox = {
                                Box(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentAlignment = Alignment.CenterStart
                                ) {
                                    // Same overlay scheme as the name field: the placeholder shows
                                    // only while the string is empty, and the inner field is drawn
                                    // above it.
                                    if (participantLimitStr.value.isEmpty()) Text(
                                        text = "请输入活动人数上限",
                                        style = youniTypography.bodyMedium.copy(
                                            color = youniColors.basicColors.text3
                                        ),
                                        modifier = Modifier.fillMaxWidth()
                                    )
                                    it()
                                }
                            },
                        )
                    }
                },
                showArrow = false,
                paddingValues = paddingValues,
                rounded = false
            )
            SepLine(horizontalPadding = editBaseTabPadding)

            // === part 4: start-date ===
            EditItemTab(
                leadingIcon = {
                    InfoLabel(
                        infoName = "开始时间",
                        isInterest = false,
                        necessary = true,
                        infoLabelYouniStyle = infoLabelYouniStyleName
                    )
                },
                content = {
                    Text(
                        text = expectedStartTime.value.ifEmpty { "点击选择" },
                        style = youniTypography.bodyMedium.copy(
                            color = if (expectedStartTime.value.isNotEmpty()) youniColors.basicColors.text1 else youniColors.basicColors.text3
                        ),
                        modifier = Modifier.fillMaxWidth()
                    )
                },
                onClick = {
                    val calendar = Calendar.getInstance()
                    val year = calendar.get(Calendar.YEAR)
                    val month = calendar.get(Calendar.MONTH)
                    val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

                    val datePickerDialog = DatePickerDialog(
                        context,
                        { _, selYear, selMonth, selDayOfMonth ->
                            val selectedCalendar = Calendar.getInstance()
                            // The dialog opens on today's date. Calendar months and the dialog's
                            // selMonth are both zero-based, so the value passes straight through
                            // with no plus or minus one. The time-of-day fields left over from
                            // getInstance are dropped by the date-only format below.
                            selectedCalendar.set(selYear, selMonth, selDayOfMonth)
                            val selectedDate = selectedCalendar.time
                            // The pattern is fixed and the locale is fixed, so the output does not
                            // depend on the device language. With selMonth 0 and selDayOfMonth 5,
                            // the result ends in "-01-05", because MM and dd pad to two digits.
                            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                            // Only a confirmed selection writes the state. Cancelling the dialog
                            // leaves expectedStartTime unchanged, so an earlier choice or the
                            // empty placeholder stays in place.
                            expectedStartTime.value = simpleDateFormat.format(selectedDate)
                        },
                        year,
                        month,
                        dayOfMonth
                    )
                    datePickerDialog.setOnCancelListener { datePickerDialog.dismiss() }
                    datePickerDialog.show()
                },
                showArrow = true,
                rounded = false
            )
            SepLine(horizontalPadding = editBaseTabPadding)

            // === part 5: end-date ===
            EditItemTab(
                leadingIcon = {
                    InfoLabel(infoName = "结束时间", isInterest = false, necessary = true)
                },
                content = {
                    Text(
                        text = expectedEndTime.value.ifEmpty { "点击选择" },
                        style = youniTypography.bodyMedium.copy(
                            color = if (expectedEndTime.value.isNotEmpty()) youniColors.basicColors.text1 else youniColors.basicColors.text3
                        ),
                        modifier = Modifier.fillMaxWidth()
                    )
                },
                onClick = {
                    val calendar = Calendar.getInstance()
                    val year = calendar.get(Calendar.YEAR)
                    val month = calendar.get(Calendar.MONTH)
                    val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                    val datePickerDialog = DatePickerDialog(
                        context,
                        { _, selYear, selMonth, selDayOfMonth ->
                            val selectedCalendar = Calendar.getInstance()
                            // The end-date picker repeats the start-date logic with its own
                            // dialog. It also opens on today's date, not on the chosen start date.
                            // Nothing here compares the two values, so each date is stored
                            // independently.
                            selectedCalendar.set(selYear, selMonth, selDayOfMonth)
                            val selectedDate = selectedCalendar.time
                            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                            // The end date is stored as the same yyyy-MM-dd string as the start
                            // date. That keeps both values in one shared format wherever they are
                            // read.
                            expectedEndTime.value = simpleDateFormat.format(selectedDate)
                        },
                        year,
                        month,
                        dayOfMonth
                    )
                    datePickerDialog.setOnCancelListener { datePickerDialog.dismiss() }
                    datePickerDialog.show()
                },
                showArrow = true,
                rounded = false
            )
            SepLine(horizontalPadding = editBaseTabPadding)

            // === part 6: city ===
            EditItemTab(
                leadingIcon = {
                    InfoLabel(infoName = "城市", isInterest = false, necessary = true)
                },
                content = {
                    Text(
                        text = city.value?.name ?: "点击选择",
                        style = youniTypography.bodyMedium.copy(
                            color = if (city.value?.name != null) youniColors.basicColors.text1 else youniColors.basicColors.text3
                        ),
                        modifier = Modifier.fillMaxWidth()
                    )
                },
                onClick = {
                    val intent = Intent(context, TypeSearchActivity::class.java).apply {
                        // The city request uses the "base" tab and TYPE "city", and asks for
                        // JACKSON_TYPE. That return type differs from the SIMPLE_TYPE used by the
                        // activity-type and category rows, even though all of them go through
                        // pickerLauncher.
                        putExtra(TypeSearchActivity.INIT_TAB, "base")
                        putExtra(TypeSearchActivity.TYPE, "city")
                        putExtra(TypeSearchActivity.TITLE, "选择城市")
                        putExtra(TypeSearchActivity.RETURN_TYPE, TypeSearchActivity.JACKSON_TYPE)
                    }
                    pickerLauncher.launch(intent)
                },
                showArrow = true,
                rounded = false
            )
            SepLine(horizontalPadding = editBaseTabPadding)

            // === part 7: position ===
            EditItemTab(
                leadingIcon = {
                    InfoLabel(infoName = "岗位", isInterest = false, necessary = true)
                },
                content = {
                    Text(
                        text = position.value?.name ?: "点击选择",
                        style = youniTypography.bodyMedium.copy(
                            color = if (position.value?.name != null) youniColors.basicColors.text1 else youniColors.basicColors.text3
                        ),
                        modifier = Modifier.fillMaxWidth()
                    )
                },
                onClick = {
                    val intent = Intent(context, TypeSearchActivity::class.java).apply {
                        // Position sends the same kind of request as city, with only TYPE and
                        // TITLE changed. It is started through positionLauncher, though, so its
                        // result arrives in a separate callback from every other picker on this
                        // screen.
                        putExtra(TypeSearchActivity.INIT_TAB, "base")
                        putExtra(TypeSearchActivity.TYPE, "position")
                        putExtra(TypeSearchActivity.TITLE, "选择工作岗位")
                        putExtra(TypeSearchActivity.RETURN_TYPE, TypeSearchActivity.JACKSON_TYPE)
                    }
                    positionLauncher.launch(intent)
                },
                showArrow = true,
                rounded = false
            )
            SepLine(horizontalPadding = editBaseTabPadding)

            // === part 8: detail-location ===
            EditItemTab(
                leadingIcon = {
                    InfoLabel(infoName = "详细地点", isInterest = false, necessary = true)
                },
                content = {
                    Text(
                        text = locationDetail.value.ifEmpty { "点击选择" },
                        style = youniTypography.bodyMedium.copy(
                            color = if (locationDetail.value.isNotEmpty()) youniColors.basicColors.text1 else youniColors.basicColors.text3
                        ),
                        modifier = Modifier.fillMaxWidth()
                    )
                },
                onClick = {
                    val intent = Intent(context, LocationSearchActivity::class.java).apply {
                        // The detailed-location search receives only a title. The row shows
                        // locationDetail as text and stays on the placeholder until that string
                        // becomes non-empty.
                        putExtra(LocationSearchActivity.TITLE, "选择详细地点")
                    }
                    pickerLauncher.launch(intent)
                },
                showArrow = true,
                rounded = false
            )
            SepLine(horizontalPadding = editBaseTabPadding)

            // === part 9: category ===
            EditItemTab(
                leadingIcon = {
                    InfoLabel(infoName = "所属领域", isInterest = false, necessary = true)
                },
                content = {
                    Text(
                        text = category.value.ifEmpty { "点击选择" },
                        style = youniTypography.bodyMedium.copy(
                            color = if (category.value.isNotEmpty()) youniColors.basicColors.text1 else youniColors.basicColors.text3
                        ),
                        modifier = Modifier.fillMaxWidth()
                    )
                },
                onClick = {
                    val intent = Intent(context, TypeSearchActivity::class.java).apply {
                        // This request matches the activity-type row's tab and return type. Only
                        // the TITLE extra tells a category pick apart from an activity-type pick.
                        putExtra(TypeSearchActivity.INIT_TAB, "activity")
                        putExtra(TypeSearchActivity.TITLE, "活动所属领域")
                        putExtra(TypeSearchActivity.RETURN_TYPE, TypeSearchActivity.SIMPLE_TYPE)
                    }
                    pickerLauncher.launch(intent)
                },
                showArrow = true,
                rounded = false
            )
            SepLine(horizontalPadding = editBaseTabPadding)

            // === part 10: description label ===
            EditItemTab(
                leadingIcon = {
                    InfoLabel(infoName = "活动介绍", isInterest = false, necessary = true)
                },
                content = {},
                onClick = {},
                showArrow = false,
                rounded = false
            )

            // === part 11: description ===
            val scrollState = rememberScrollState()
            // The description box is the only input whose editability is gated: with
            // saveButtonClickable false it is disabled and cannot be changed. It scrolls with its
            // own state, drawVerticalScrollbar paints the bar from that state, and maxLines caps
            // the visible height at 11 lines.
            OutlinedTextField(
                value = description.value,
                onValueChange = { description.value = it },
                modifier = inputModifier
                    .drawVerticalScrollbar(scrollState)
                    .verticalScroll(scrollState),
                enabled = saveButtonClickable.value,
                textStyle = inputTextStyle,
                placeholder = {
                    Text(
                        text = "请介绍您的活动（可从活动目的、亮点、目标、形式、地点等方面详细介绍活动）\n\n",
                        fontSize = inputFontSize,
                        color = Color.Gray
                    )
                },
                maxLines = 11,
                colors = inputFieldColors
            )
            // The counter is right-aligned under the box. It shows the description length against
            // textLimit; for example, 37 characters with a limit of 500 reads "37/500".
            // onValueChange accepts any length, so the counter only displays the count and does
            // not cut the text.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                Text(
                    text = "${description.value.length}/$textLimit",
                    modifier = Modifier.padding(end = hintStartPadding, bottom = hintPadding),
                    color = Color.Gray.copy(alpha = 0.88f),
                    fontSize = iconTextFontSize
                )
            }
        }
    }
}
