/*
 * Builds the report form. It has a required report-type picker, a required description field with
 * a live length counter and an input cap, a picker for up to three images, and a submit button
 * pinned to the bottom. Every form value lives in a MutableState passed in by the caller. The
 * small private helpers either read those states or return lambdas that write them, so the
 * composable keeps no form data of its own. The button stays disabled until a type other than
 * ReportType.Unknown is chosen and the description is non-blank. Once it is enabled, a tap runs
 * ReportSubmitAction, built from those same states plus the view model, progress state, context
 * and finish callback.
 */
package com.seltevo.youni.activities.setting.report

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.seltevo.youni.R
import com.seltevo.youni.common.FlowBoxGap
import com.seltevo.youni.common.LabelCustom
import com.seltevo.youni.common.compose.MultipleImgSelector
import com.seltevo.youni.common.compose.SaveButton
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.common.compose.commonMaxWidthButtonHeight
import com.seltevo.youni.common.compose.commonTabSpacerPadding
import com.seltevo.youni.core.model.sys.ReportType
import com.seltevo.youni.util.CharacterUtil

/**
 * Placeholder shown inside the empty description field, using the same font size as typed text.
 */
@Composable
private fun reportContentPlaceholder(inputFontSize: TextUnit) {
    Text(
        text = stringResource(R.string.setting_report_description_placeholder_hint),
        fontSize = inputFontSize
    )
}

/**
 * Reads the current image list, which is handed to MultipleImgSelector on each composition.
 */
private fun reportUriListValue(reportUriListState: MutableState<List<Uri>>): List<Uri> {
    return reportUriListState.value
}

/**
 * Returns a setter that replaces the whole list with whatever the selector reports. No count check
 * happens here; the cap of three is only given to the selector as maxImgCount.
 */
private fun reportUriListChangeHandler(reportUriListState: MutableState<List<Uri>>): (List<Uri>) -> Unit =
    {
        reportUriListState.value = it
    }

/**
 * Reads the description text, which is used for the field value, the counter and the submit check.
 */
private fun reportContentValue(reportContentState: MutableState<String>): String {
    return reportContentState.value
}

private fun reportTypeValue(reportTypeState: MutableState<ReportType>): ReportType {
    return reportTypeState.value
}

/**
 * Returns the field's change handler. An edit is kept only when CharacterUtil.count of the new
 * text, halved with integer division, is at most the limit; otherwise the edit is dropped and the
 * field keeps its old text. Example with limit 200: a count of 401 halves to 200 and is accepted,
 * while 402 halves to 201 and is rejected.
 */
private fun reportContentChangeHandler(
    reportContentTextLimit: Int,
    reportContentState: MutableState<String>
): (String) -> Unit =
    {
        if (CharacterUtil.count(it) / 2 <= reportContentTextLimit) {
            reportContentState.value = it
        }
    }

/**
 * The state parameters are the same objects ReportSubmitAction receives, so whatever the inputs
 * here write is what gets submitted. The caller owns them, so they outlive recompositions of this
 * function.
 */
@Composable
internal fun ReportScreenContent(
    paddingValues: PaddingValues,

    hintStartPadding: Dp,
    hintPadding: Dp,
    necessaryHintBoxStartPadding: Dp,
    necessaryHintBoxYOffset: Dp,
    inputFontSize: TextUnit,
    inputHintFontColor: Color,
    inputHintFontSize: TextUnit,

    inputTextStyle: TextStyle,
    inputFieldColors: TextFieldColors,
    inputFieldNecessaryHintTextStyle: TextStyle,

    reportTypeState: MutableState<ReportType>,

    reportContentState: MutableState<String>,
    reportContentTextLimit: Int,
    reportContentModifier: Modifier,

    reportUriListState: MutableState<List<Uri>>,

    showProgressBar: SwipeRefreshState,
    viewModel: ReportViewModel,
    context: Context,

    onFinish: () -> Unit,

    reportSubmitSuccessState: MutableState<Boolean>
) {
    // The Box stacks the scrolling form and the submit row. Because the row is drawn after the
    // Column and aligned to the bottom, it sits over the end of the form when the content is tall.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The Column fills the screen on white and scrolls vertically, keeping the field and image
        // picker reachable on short screens.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The type label is inset 8.dp further than the description and picture labels.
                Text(
                    text = stringResource(id = R.string.setting_report_type_hint),
                    modifier = Modifier.padding(
                        start = 8.dp + hintStartPadding,
                        end = necessaryHintBoxStartPadding
                    ),
                    fontSize = inputFontSize
                )

                // Required marker, shifted vertically by necessaryHintBoxYOffset to line up with
                // the label text.
                Text(
                    text = "*",
                    modifier = Modifier.offset(y = necessaryHintBoxYOffset),
                    style = inputFieldNecessaryHintTextStyle,
                )
            }

            LabelCustom(
                modifier = Modifier.padding(
                    start = reportBoxBasePadding
                ),
                flowBoxGap = FlowBoxGap(
                    0.dp,
                    12.dp,
                    reportBoxBasePadding,
                    0.dp
                )
            ) {
                // ReportTypeOptions is given the state object itself, the same one the submit
                // check below reads.
                ReportTypeOptions(reportType = reportTypeState)
            }

            Spacer(
                modifier = Modifier.height(
                    15.dp
                )
            )

            // Divider with 15.dp of space on each side, separating the type section from the
            // description section.
            SepLine(1.75.dp)

            Spacer(
                modifier = Modifier.height(
                    15.dp
                )
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.setting_report_description_hint),
                    modifier = Modifier.padding(
                        start = hintStartPadding,
                        end = necessaryHintBoxStartPadding
                    ),
                    fontSize = inputFontSize
                )

                Text(
                    text = "*",
                    modifier = Modifier.offset(y = necessaryHintBoxYOffset),
                    style = inputFieldNecessaryHintTextStyle,
                )

                // The weighted spacer takes the leftover width, pushing the counter to the row's
                // end.
                Spacer(modifier = Modifier.weight(1f))

                // The counter uses the same halved count as the change handler, so text the field
                // accepted never shows above the limit. For example, a count of 150 with limit 200
                // displays "75/200".
                Text(
                    text = "${CharacterUtil.count(reportContentValue(reportContentState)) / 2}/$reportContentTextLimit",
                    modifier = Modifier.padding(
                        end = hintStartPadding
                    ),
                    fontSize = inputHintFontSize,
                    color = inputHintFontColor
                )
            }

            // Being keyed on the state object and the limit, remember rebuilds the handler only
            // when one of them changes, so the field keeps a stable callback. maxLines caps the
            // visible height at six lines.
            OutlinedTextField(
                value = reportContentValue(reportContentState),
                onValueChange = remember(reportContentState, reportContentTextLimit) {
                    reportContentChangeHandler(
                        reportContentTextLimit = reportContentTextLimit,
                        reportContentState = reportContentState
                    )
                },
                modifier = reportContentModifier,
                textStyle = inputTextStyle,
                colors = inputFieldColors,
                maxLines = 6,
                placeholder = {
                    reportContentPlaceholder(
                        inputFontSize = inputFontSize
                    )
                }
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.setting_report_picture_hint),
                    modifier = Modifier.padding(
                        start = hintStartPadding
                    ),
                    fontSize = inputFontSize
                )

                Spacer(modifier = Modifier.weight(1f))

                // This limit text is only a string resource; the actual cap is the maxImgCount
                // passed to the selector below.
                Text(
                    text = stringResource(id = R.string.setting_report_picture_limit_hint),
                    modifier = Modifier.padding(
                        end = hintStartPadding
                    ),
                    fontSize = inputHintFontSize,
                    color = inputHintFontColor
                )
            }

            Spacer(
                modifier = Modifier.height(
                    hintPadding
                )
            )

            // The selector shows the current list and reports changes through a setter remembered
            // per state object, so the callback stays stable across recompositions.
            MultipleImgSelector(
                uriList = reportUriListValue(reportUriListState = reportUriListState),
                maxImgCount = 3,
                onUriListUpdated = remember(reportUriListState) {
                    reportUriListChangeHandler(
                        reportUriListState = reportUriListState
                    )
                }
            )
        }

        // The submit row is 80% of the screen width in dp; for example, a 360dp-wide screen gives
        // 288dp before padding. It is centered at the bottom and lifted by commonTabSpacerPadding.
        Row(
            modifier = Modifier
                .width((LocalConfiguration.current.screenWidthDp * 0.8).dp)
                .align(Alignment.BottomCenter)
                .padding(
                    start = hintStartPadding,
                    end = hintStartPadding,
                    bottom = commonTabSpacerPadding
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Submitting needs a chosen report type and a non-blank description
            if (
                reportTypeValue(
                    reportTypeState = reportTypeState
                ) == ReportType.Unknown || reportContentValue(
                    reportContentState = reportContentState
                ).isBlank()
            ) {
                // The disabled button gets no clickable modifier, so a tap does nothing until both
                // checks pass.
                SaveButton(
                    enabled = false,
                    buttonTextId = R.string.submit_button,
                    height = commonMaxWidthButtonHeight,
                    fillMaxWidth = true
                )
            } else {
                // ReportSubmitAction is built during composition, and that object becomes the
                // click handler. It is built again on every recomposition of this
                // branch. The remembered interaction source and null indication mean a tap shows
                // no ripple.
                SaveButton(
                    modifier = Modifier.clickable(
                        interactionSource = remember {
                            // Remembered so the same interaction source survives recompositions of
                            // this branch.
                            MutableInteractionSource()
                        },
                        indication = null,
                        onClick = ReportSubmitAction(
                            viewModel = viewModel,
                            showProgressBar = showProgressBar,
                            context = context,
                            onFinish = onFinish,
                            reportUriList = reportUriListState,
                            reportType = reportTypeState,
                            reportContent = reportContentState,
                            reportSubmitSuccess = reportSubmitSuccessState
                        )
                    ),
                    buttonTextId = R.string.submit_button,
                    height = commonMaxWidthButtonHeight,
                    fillMaxWidth = true
                )
            }
        }
    }
}
