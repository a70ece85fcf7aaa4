/*
 * Shows a Compose screen where the user types a reason for closing their account and submits it.
 * The activity only hosts the screen inside the app theme with a white status bar, and finishes
 * itself when the screen calls onFinish. The typed reason and a submitted flag live in remembered
 * Compose state, and the submit button stays disabled while the reason is blank. Tapping it
 * launches a coroutine in the view model's scope that calls submitClose on the IO dispatcher. On
 * Success the button label switches to a success hint and the screen finishes 1.5 seconds later,
 * while Failure is only logged.
 */
package com.seltevo.youni.activities.setting.account

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.graphics.Color
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.seltevo.youni.R
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.common.compose.baseGreyColor
import com.seltevo.youni.common.compose.commonMaxWidthButtonHeight
import com.seltevo.youni.common.compose.commonTabSpacerPadding
import com.seltevo.youni.common.compose.SaveButton
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt entry point, so the viewModel() default in AccountCloseScreen can build the injected
 * AccountCloseViewModel for this activity.
 */
@AndroidEntryPoint
class AccountCloseActivity : Hilt_AccountCloseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme() {
                Surface {
                    StatsBarUtil().StatsBarColor(lightIcon = false, color = Color.White)
                    // onFinish closes this activity; the screen calls it from the back arrow and
                    // again after a successful submit.
                    AccountCloseScreen(onFinish = { finish() })
                }
            }
        }
    }
}

/**
 * Starts the close screen from the given context using the intent built below.
 */
fun launchAccountCloseActivity(context: Context) =
    context.startActivity(createAccountCloseActivityIntent(context))

/**
 * Explicit intent with no extras, because the screen needs no input to start.
 */
fun createAccountCloseActivityIntent(context: Context) =
    Intent(context, AccountCloseActivity::class.java)

/**
 * Holds the reason text and the submit result in local state and reaches the network through the
 * view model's data source. Both values use remember rather than rememberSaveable, so they reset
 * when the activity is recreated.
 */
@Composable
fun AccountCloseScreen(
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AccountCloseViewModel = viewModel()
) {
    val scaffoldState = rememberScaffoldState()
    // Starts empty, which keeps the disabled button showing until non-blank text is typed.
    var closeReason by remember{ mutableStateOf("") }
    // Set to true only by a Success response; it changes the button label but leaves the button
    // clickable.
    var closeSubmitSuccess by remember{ mutableStateOf(false) }

    // Horizontal inset for the bottom button row, used for both start and end.
    val hintPaddingStart = 15.5.dp

    // Fixed 240dp white box for the reason input.
    val contentModifier = Modifier
        .fillMaxWidth()
        .height(240.dp)
        .background(Color.White)
    val spacerModifier = Modifier
        .fillMaxWidth()
        .height(150.dp)
        .background(Color.White)

    // Both indicator colors match the white background, so the field's outline blends into the
    // box.
    val textFiledColor = TextFieldDefaults.textFieldColors(
        textColor = Color.Black,
        backgroundColor = Color.White,
        focusedIndicatorColor = Color.White,
        unfocusedIndicatorColor = Color.White
    )

    // One size shared by the typed text and the placeholder so they line up.
    val textFontSize = 14.sp
    val inputTextStyle = TextStyle(fontSize = textFontSize)

    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            AppBar(
                title = stringResource(id = R.string.setting_account_management_submit_close),
                leftIcon = Icons.Default.ArrowBackIos,
                onLeftClick = { onFinish() }
            )
        }, content = { contentPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(baseCardFlowBackgroundColor),
            ) {
                Column() {
                    Spacer(Modifier.height(commonTabSpacerPadding))
                    // Multi-line input with singleLine false, showing up to 8 lines inside the
                    // 240dp box.
                    OutlinedTextField(
                        value = closeReason,
                        onValueChange = { closeReason = it },
                        modifier = contentModifier,
                        readOnly = false,
                        textStyle = inputTextStyle,
                        placeholder = { Text(stringResource(id = R.string.setting_account_management_submit_close_placeholder),
                            fontSize = textFontSize) },
                        singleLine = false,
                        maxLines = 8,
                        colors = textFiledColor
                    )
                    Spacer(Modifier.height(commonTabSpacerPadding))
                    // Grey hint text under the input, followed by a blue underlined line styled
                    // like a link.
                    Text(
                        text = stringResource(id = R.string.setting_account_management_question_hint),
                        modifier = Modifier.padding(start = 11.dp, end = 11.dp),
                        color = baseGreyColor,
                        fontSize = 11.5.sp
                    )
                    Spacer(Modifier.height(2.dp))
                    Text(
                        text = stringResource(id = R.string.setting_account_management_official_website),
                        modifier = Modifier.padding(start = 11.dp, end = 11.dp),
                        color = Color.Blue,
                        fontSize = 11.5.sp,
                        textDecoration = TextDecoration.Underline
                    )
                }
                // Button row aligned to the bottom of the Box, so it sits over the Column's lower
                // area, inset by hintPaddingStart at the sides and commonTabSpacerPadding at the
                // bottom.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = hintPaddingStart,
                            end = hintPaddingStart,
                            bottom = commonTabSpacerPadding,
                        )
                        .align(
                            Alignment.BottomCenter
                        )
                ) {
                    // isBlank treats whitespace as empty, so a reason like "   " still shows the
                    // disabled button.
                    if (!closeReason.isBlank()) {
                        // The click uses a remembered interaction source and indication = null, so
                        // a tap shows no ripple.
                        SaveButton(
                            modifier = Modifier
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // The request runs in viewModelScope, so it follows the view
                                    // model's lifetime rather than this composable's.
                                    viewModel.viewModelScope.launch {
                                        withContext(Dispatchers.IO) {
                                            val reqResult =
                                                viewModel.sysDataSource.submitClose(closeReason)
                                            // Only Failure and Success are handled. Failure is
                                            // logged without showing anything to the user, and any
                                            // other result falls into the empty else branch.
                                            when(reqResult)  {
                                                is Failure -> Log.d(
                                                    "Submit AccountClose",
                                                    "req fail"
                                                )
                                                is Success -> {
                                                    // Swaps the label to the success hint, then waits
                                                    // 1500 ms so the hint stays visible before the
                                                    // screen closes.
                                                    closeSubmitSuccess = true
                                                    delay(1500)
                                                    onFinish()
                                                }
                                                else -> {}
                                            }
                                        }
                                    }
                                },
                            height = commonMaxWidthButtonHeight,
                            fillMaxWidth = true,
                            buttonTextId = if (!closeSubmitSuccess) {
                                // Default label, kept until a Success response flips
                                // closeSubmitSuccess.
                                R.string.submit_button
                            } else{
                                R.string.setting_account_management_submit_close_success_hint
                            }
                        )
                    } else {
                        // Disabled button with the same height and label, so the layout stays the
                        // same when the reason becomes non-blank.
                        SaveButton(
                            enabled = false,
                            height = commonMaxWidthButtonHeight,
                            fillMaxWidth = true,
                            buttonTextId = R.string.submit_button
                        )
                    }

                }
            }
        })

}
