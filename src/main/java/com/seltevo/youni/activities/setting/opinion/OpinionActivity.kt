/*
 * Shows a feedback form where the user types an opinion, optionally picks images and a contact,
 * and then submits it. OpinionActivity only hosts OpinionScreen inside the app theme and passes
 * finish() as the close callback, while launchOpinionActivity and createOpinionActivityIntent
 * build the intent that opens it. OpinionScreen keeps the form fields in remembered Compose state.
 * On submit it uploads each chosen image through OssManager, collects the returned access URLs,
 * then hands the text, contact and URLs to the view model's sysDataSource.submitOpinion. The
 * SwipeRefresh state serves as both loading indicator and busy flag, blocking repeat taps while
 * this runs.
 */
package com.seltevo.youni.activities.setting.opinion

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.graphics.Color
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.seltevo.youni.R
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.common.compose.MultipleImgSelector
import com.seltevo.youni.common.compose.SaveButton
import com.seltevo.youni.common.compose.commonMaxWidthButtonHeight
import com.seltevo.youni.common.compose.commonTabSpacerPadding
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.widget.OssManager
import com.seltevo.youni.widget.toastCenter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 意见调研
 */
@AndroidEntryPoint
class OpinionActivity : Hilt_OpinionActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置布局
        setContent {
            YouniTheme {
                Surface() {
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    // finish() is passed so that both the back arrow and a successful submit close
                    // this activity.
                    OpinionScreen({ finish() })

                }
            }
        }
    }
}

/**
 * Starts OpinionActivity with the plain explicit intent from createOpinionActivityIntent.
 */
fun launchOpinionActivity(context: Context) {
    context.startActivity(createOpinionActivityIntent(context))
}

/**
 * The intent carries no extras, because the screen reads no arguments.
 */
fun createOpinionActivityIntent(context: Context): Intent {
    return Intent(context, OpinionActivity::class.java)
}

/**
 * Renders the form and runs the submit flow. onFinish is called from the back arrow and after a
 * successful submit. model defaults to the view model returned by viewModel().
 */
@Composable
fun OpinionScreen(
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
    model: OpinionViewModel = viewModel()
) {
    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current

    // collect data
    var opinionContent by remember { mutableStateOf("")}
    // Selected image URIs; the list is replaced as a whole by MultipleImgSelector's callback
    // rather than mutated.
    var opinionUriList by remember { mutableStateOf(listOf<Uri>())}
    var opinionContact by remember { mutableStateOf("")}
    // Used only to show a loading indicator and as a busy flag. onRefresh is empty, so pulling
    // down triggers no work.
    val showProgressBar = rememberSwipeRefreshState(false)
    // Becomes true after a successful submit, which switches the button label to the success hint.
    var opinionSubmitSuccess by remember { mutableStateOf(false)}



    // params
    val contentInputHeight: Dp = 170.dp
    val contactInputHeight: Dp = 150.dp
    // Vertical gap above and below the picture hint. hintStartPadding has the same value but is
    // used for horizontal insets.
    val hintPadding = 15.5.dp


    // modifiers
    val hintStartPadding = 15.5.dp


    val contentInputModifier = Modifier
        .fillMaxWidth()
        .height(contentInputHeight)
        .background(Color.White)
    val contactInputModifier = Modifier
        .fillMaxWidth()
        .height(contactInputHeight)
        .background(Color.White)


    // Applied as the typed text color, not as the placeholder color.
    val inputHintColor = Color.Black

    // The indicator colors match the white background, so the outlined fields show no visible
    // border in either focus state.
    val textFieldColorsWithoutBorder = TextFieldDefaults.textFieldColors(
        textColor = inputHintColor,
        backgroundColor = Color.White,
        focusedIndicatorColor = Color.White,
        unfocusedIndicatorColor = Color.White
    )

    val inputFontSize = 14.sp
    val inputStyle = TextStyle(fontSize = inputFontSize)

    // Wraps the whole scaffold so the indicator overlays the screen during uploads and the submit
    // request.
    SwipeRefresh(
        state = showProgressBar,
        onRefresh = {}
    ) {
        Scaffold(
            modifier = modifier,
            scaffoldState = scaffoldState,
            topBar = {
                AppBar(
                    title = stringResource(R.string.setting_opinion_submit),
                    leftIcon = Icons.Default.ArrowBackIos,
                    onLeftClick = {
                        onFinish()
                    }
                )
            },
        ) {
            // The Box lets the submit row stay pinned to the bottom while the form column scrolls
            // underneath it.
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // content
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                ) {

                    // A band in the shared card background color, one tab-spacer tall, that
                    // separates the app bar from the form.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(baseCardFlowBackgroundColor)
                    ) {

                        Spacer(modifier = Modifier.height(commonTabSpacerPadding))
                    }

                    // Main opinion text. Whether it is blank decides which submit button is shown
                    // below.
                    OutlinedTextField(
                        value = opinionContent,
                        onValueChange = { opinionContent = it },
                        modifier = contentInputModifier,
                        textStyle = inputStyle,
                        placeholder = {
                            Text(
                                text = stringResource(R.string.setting_opinion_content_placeholder),
                                fontSize = inputFontSize
                            )
                        },
                        maxLines = 8,
                        colors = textFieldColorsWithoutBorder,
                    )

                    Spacer(modifier = Modifier.height(hintPadding))

                    Text(
                        text = stringResource(R.string.setting_opinion_add_picture_hint),
                        modifier = Modifier.padding(
                            start = hintStartPadding,
                            bottom = hintPadding),
                        fontSize = inputFontSize
                    )

                    // The selector receives the current list and reports a new one, which replaces
                    // opinionUriList.
                    MultipleImgSelector(
                            uriList = opinionUriList,
                            onUriListUpdated = { opinionUriList = it }
                    )

                    Spacer(modifier = Modifier.height(15.dp))

                    Text(
                        text = stringResource(R.string.setting_opinion_contact_hint),
                        modifier = Modifier.padding(start = hintStartPadding),
                        fontSize = inputFontSize
                    )

                    // Optional contact field. It is sent as-is, even when empty.
                    OutlinedTextField(
                        value = opinionContact,
                        onValueChange = { opinionContact = it },
                        modifier = contactInputModifier,
                        textStyle = inputStyle,
                        placeholder = {
                            Text(
                                text = stringResource(R.string.setting_opinion_contact_placeholder),
                                fontSize = inputFontSize
                            )
                        },
                        maxLines = 4,
                        colors = textFieldColorsWithoutBorder,
                    )
                }

                // Aligned to the Box bottom, so it floats over the end of the scrolling column.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(
                            start = hintStartPadding,
                            end = hintStartPadding,
                            bottom = commonTabSpacerPadding
                        ),
                ) {
                    // do not allow to submit while content is blank
                    if (opinionContent.isNotBlank()) {
                        // The click is attached without a ripple indication; all submit logic
                        // lives in this handler.
                        SaveButton(modifier = Modifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) {
                                // Ignores taps while a previous submit is still running, so a
                                // second tap cannot start a parallel upload and a duplicate
                                // request.
                                if (showProgressBar.isRefreshing) return@clickable
                                // Launched in viewModelScope, so the upload and request follow the
                                // view model's lifetime rather than this composition's.
                                model.viewModelScope.launch {
                                    showProgressBar.isRefreshing =
                                        true
                                    // get picture access url

                                    val imgAccessUrlList: ArrayList<String> =
                                        arrayListOf()

                                    // Images upload one after another in selection order, so the
                                    // URL list keeps the same order as opinionUriList. With no
                                    // images the loop is skipped and an empty list is sent.
                                    for (i in opinionUriList.indices) {
                                        val result =
                                            OssManager.getInstance()
                                                .putObjectFromUri(
                                                    context,
                                                    opinionUriList[i],
                                                    AccountUtil.selfAccount
                                                )

                                        // Only a successful upload adds its access URL to the
                                        // list.
                                        if (result.success) {
                                            imgAccessUrlList.add(result.accessUrl)
                                        } else {
                                            // If any single upload fails, the whole submit stops
                                            // here: the indicator is cleared and submitOpinion is
                                            // never called.
                                            showProgressBar.isRefreshing =
                                                false
                                            return@launch
                                        }
                                    }


                                    // Reached only after every image has uploaded. It sends the
                                    // content, the contact and the collected URLs.
                                    val res =
                                        model.sysDataSource.submitOpinion(
                                            opinionContent,
                                            opinionContact,
                                            imgAccessUrlList
                                        )
                                    when (res) {
                                        is Success -> {
                                            // Keeps the indicator visible for 1.5 seconds before
                                            // the toast and the close.
                                            delay(1500)
                                            showProgressBar.isRefreshing =
                                                false
                                            context.toastCenter("提交成功")
                                            // Switches the button label to the success hint before
                                            // onFinish is called.
                                            opinionSubmitSuccess = true
                                            onFinish()

                                        }
                                        is Failure -> {
                                            // On failure the indicator is cleared and the result
                                            // is only logged. The form keeps its input and can be
                                            // submitted again.
                                            showProgressBar.isRefreshing =
                                                false
                                            Log.d(
                                                "Submit Opinion",
                                                "req fail"
                                            )
                                        }
                                    }
                                }
                            },
                            buttonTextId = if (!opinionSubmitSuccess) {
                                // Label shown until a submit succeeds.
                                R.string.submit_button
                            } else {
                                // Label shown once opinionSubmitSuccess is true.
                                R.string.setting_opinion_submit_success_hint
                            },
                            height = commonMaxWidthButtonHeight,
                            fillMaxWidth = true
                        )
                    } else {
                        // Blank or whitespace-only content shows a disabled button with the plain
                        // submit label and no click handler.
                        SaveButton(
                            enabled = false,
                            buttonTextId = R.string.submit_button,
                            height = commonMaxWidthButtonHeight,
                            fillMaxWidth = true
                        )
                    }
                }
            }
        }
    }
}
