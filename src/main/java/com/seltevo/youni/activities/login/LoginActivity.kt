/*
 * Runs the launcher's landing and login screens in Compose. StartScreen either shows the logo
 * screen, which after 1.5 s opens the main activity for a stored, qualifying account or falls
 * through to the form, or shows the login form together with AgreementMenuBox. StartScreen holds
 * the agreement checkbox, the agreement popup state and the code-request callback, so the form and
 * the popup share them. In LoginScreen the user enters a phone number and requests a code, which
 * starts sendCodeCountdown. A fourth code digit then calls loginByCode, and the login mode decides
 * whether an organisation-or-business choice comes first.
 */
package com.seltevo.youni.activities.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewModelScope
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.seltevo.youni.R
import com.seltevo.youni.activities.browsableEntrance.BrowsableEntranceIntentObj
import com.seltevo.youni.activities.main.launchMainActivity
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.activities.webView.launchWebViewActivity
import com.seltevo.youni.common.compose.AgreementMenuBox
import com.seltevo.youni.common.compose.CustomOutlinedTextField
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.util.CharacterUtil
import com.seltevo.youni.widget.toastCenter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Boolean extra; createLoginActivityIntent always writes false, so every start through that helper
 * skips the landing screen.
 */
const val KEY_SHOW_LANDING_SCREEN = "KEY_SHOW_LANDING_SCREEN"
/**
 * Extra holding one of the two mode strings below; LoginScreen treats a missing mode as
 * USER_LOGIN_MODE.
 */
const val KEY_LOGIN_MODE = "KEY_LOGIN_MODE"
const val USER_LOGIN_MODE = "USER_LOGIN_MODE"
const val ORG_OR_BUS_LOGIN_MODE = "ORG_OR_BUS_LOGIN_MODE"

/**
 * The launcher: the landing screen on a start without extras, else the login form.
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    // The screens pad themselves for the status and navigation bars.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    super.onCreate(savedInstanceState)
    setContent(content = LoginActivityComposableSingletons.activityContent)
  }
}

/**
 * Mode defaults to user login; the mode-switch text in LoginScreen calls this with the opposite
 * mode and a null bObj.
 */
fun launchLoginActivity(context: Context, mode: String = USER_LOGIN_MODE, bObj: BrowsableEntranceIntentObj? = null) {
  context.startActivity(createLoginActivityIntent(context,mode,bObj))
}

/**
 * NEW_TASK together with CLEAR_TASK makes the new login activity replace everything in the task,
 * so switching modes leaves no older login screen to go back to. The browsable object goes under a
 * literal key; a null bObj is stored as a null extra.
 */
fun createLoginActivityIntent(context: Context, mode: String, bObj: BrowsableEntranceIntentObj? = null) = Intent(context, LoginActivity::class.java).apply {
  flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
  putExtra(KEY_SHOW_LANDING_SCREEN, false)
  putExtra(KEY_LOGIN_MODE, mode)
  putExtra("BROWSABLE_ENTRANCE_OBJ",bObj)
}

@Composable
fun StartScreen(viewModel: LoginViewModel = viewModel()) {
  val context = LocalContext.current
  // remember reads the view model's flag only on first composition; after that only the skip
  // callback changes it, and only from true to false.
  val showLandingScreen = remember { mutableStateOf(viewModel.showLandingScreen) }
  if (showLandingScreen.value) {
    // White navigation bar to match the landing screen's white background.
    rememberSystemUiController().setNavigationBarColor(
      color = Color.White,
    )
    LoginLandingScreen(
      skip = {
        val claims = AccountUtil.getSelfAccClaims()
        if (AccountUtil.token.isNotBlank() && claims != null && (claims.account.isNormalUser || claims.certification == CertificationStatus.Certified)) {
          // The brand load is launched on the view model's scope and is not awaited, so the main
          // activity starts at once while it runs.
          viewModel.viewModelScope.launch { loadDowngradeBrands(viewModel) }
          launchMainActivity(context = context,obj = viewModel.bObj)
        } else {
          showLandingScreen.value = false
        }
      },
    )
  } else {
    // Transparent navigation bar so the rolling background shows beneath it.
    rememberSystemUiController().setNavigationBarColor(
      color = Color.Transparent,
    )
    // Popup state shared with AgreementMenuBox. Showing sets Coming. Hiding changes only Hold to
    // Exiting, so a popup that is still Coming or already Hidden is left alone. Other transitions
    // go through agreementPopUpControlUpdate.
    val agreementPopUpControl = remember { mutableStateOf(InfluencePopState.Hidden) }
    val agreementPopUpControlUpdate = { v: InfluencePopState ->
      agreementPopUpControl.value = v
    }
    val agreementSelected = remember { mutableStateOf(false) }
    val agreementSelectedUpdate = { v: Boolean ->
      agreementSelected.value = v
    }
    // Starts as a no-op; LoginScreen swaps in its code-request lambda on entry, and the state
    // change recomposes AgreementMenuBox with it.
    val codeFocusReqFuncOri: () -> Unit = ::codeFocusRequestNoOp
    val codeFocusReqFunc = remember { mutableStateOf(codeFocusReqFuncOri) }
    val setCodeFocusReqFunc = { f: () -> Unit ->
      codeFocusReqFunc.value = f
    }
    LoginScreen(
      agreementSelected.value, agreementSelectedUpdate,
      showAgreementMenuPopUp = {
        agreementPopUpControl.value = InfluencePopState.Coming
      },
      hideAgreementMenuPopUp = {
        if (agreementPopUpControl.value == InfluencePopState.Hold) {
          agreementPopUpControl.value = InfluencePopState.Exiting
        }
      },
      setCodeFocusReqFunc,
      viewModel
    )
    // Receives the current popup state, its setter, the agreement setter and whichever
    // code-request callback the holder has at this moment.
    AgreementMenuBox(agreementPopUpControl.value, agreementPopUpControlUpdate, agreementSelectedUpdate, codeFocusReqFunc.value)
  }
}

/**
 * The logo on white for a moment, then skip.
 */
@Composable
fun LoginLandingScreen(skip: () -> Unit) {
  // Keyed on a constant, so the delay starts once per entry into composition. If the screen leaves
  // composition first, the coroutine is cancelled and skip never runs.
  LaunchedEffect(true) {
    delay(1500)
    skip()
  }
  Box(modifier = Modifier.fillMaxSize().background(Color.White), contentAlignment = Alignment.Center) {
    Image(
      painter = painterResource(R.mipmap.youni_logo),
      contentDescription = null,
      modifier = Modifier.size(96.dp)
    )
  }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LoginScreen(agreementSelected: Boolean, updateAgreementStatus: (Boolean) -> Unit,
                showAgreementMenuPopUp: () -> Unit, hideAgreementMenuPopUp: () -> Unit,
                setCodeFocusReqFunc: (() -> Unit) -> Unit,
                viewModel: LoginViewModel) {
  val context = LocalContext.current
  // A null mode falls back to user login.
  val mode = viewModel.mode ?: USER_LOGIN_MODE

  // "" means no choice yet, otherwise "ORG" or "BUS". It is only read in org/bus mode, where it
  // picks the hint and the buttons, and it is passed on to loginByCode.
  val orgOrBus = remember { mutableStateOf("") }
  val screenWidth = LocalConfiguration.current.screenWidthDp
  val screenHeight = LocalConfiguration.current.screenHeightDp
  // Background height scaled from the 754 x 3024 source image
  val backgroundImgHeight = 3024 * (screenWidth / 754.0)
  val infiniteTransition = rememberInfiniteTransition()
  // Both stacked copies move together from 0 to minus one image height over 36 s at constant
  // speed. At the end the lower copy sits where the upper one started, and the animation then
  // restarts from 0.
  val rollingOffsetY by infiniteTransition.animateFloat(
    initialValue = 0f,
    targetValue = -backgroundImgHeight.toFloat(),
    animationSpec = infiniteRepeatable(
      animation = tween(
        durationMillis = 36000,
        easing = LinearEasing
      )
    )
  )

  // Cooldown length, used both as the first countdown value and as the limit passed to
  // sendCodeCountdown.
  val codeSentColdMaxSeconds = 60
  val phoneNumber = remember { mutableStateOf("") }
  // codeSent reveals the code boxes and changes the button label. When the clickable flag is
  // false, the button is replaced by the countdown box showing codeSentButtonColdTime.
  // sendCodeCountdown receives all three states.
  val codeSent = remember { mutableStateOf(false) }
  val codeSentButtonClickedAble = remember { mutableStateOf(true) }
  val codeSentButtonColdTime = remember { mutableStateOf(codeSentColdMaxSeconds) }
  val codeValue = remember { mutableStateOf("") }
  val topPadding = WindowInsets.statusBars.only(WindowInsetsSides.Top).asPaddingValues().calculateTopPadding()
  val topTitleWithBothModeHeight = 40.dp
  // Integer division of screen dp, e.g. 800 / 12 = 66, used for the vertical gaps around the
  // title.
  val dividerDimension = screenHeight / 12
  val buttonOrInputHeight = 46.dp
  // A Double of screen dp, e.g. 360 × 0.84 = 302.4 dp, shared by both buttons and the phone field.
  val buttonOrInputWidth = screenWidth * 0.84

  // The bracketed title is both shown in the footer and passed as the web view's title.
  val agreementOfUserStr = "《${stringResource(R.string.setting_about_youni_user_agreement)}》"

  val agreementOfPrivacyStr = "《${stringResource(R.string.setting_about_youni_privacy_policy)}》"

  val softKeyboard = LocalSoftwareKeyboardController.current

  val phoneNumberFocusReq = remember { FocusRequester() }
  val codeFocusReq = remember { FocusRequester() }

  // When this flag is set true it moves focus from the phone field to the code field, then resets
  // itself. The reset runs the effect again, which does nothing for false.
  val codeFocusSubmit = remember { mutableStateOf(false) }
  LaunchedEffect(codeFocusSubmit.value) {
    Log.d("LoginActivity", "codeFocusSubmit=${codeFocusSubmit.value}")
    if (codeFocusSubmit.value) {
      phoneNumberFocusReq.freeFocus()
      codeFocusReq.requestFocus()
      codeFocusSubmit.value = false
    }
  }
  // Set by the request button when the agreement is unchecked: it clears phone focus and hides the
  // keyboard before the agreement popup appears, then resets.
  val phoneFocusSubmit = remember { mutableStateOf(false) }
  LaunchedEffect(phoneFocusSubmit.value) {
    Log.d("LoginActivity", "phoneFocusSubmit=${phoneFocusSubmit.value}")
    if (phoneFocusSubmit.value) {
      phoneNumberFocusReq.freeFocus()
      phoneFocusSubmit.value = false
      softKeyboard?.hide()
    }
  }

  // The result goes to handleOrgAndBusResult; the launcher is handed to loginByCode for starting
  // activities.
  val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleOrgAndBusResult(it) }
  // One shared entry point for requesting a code, called directly by the button when the agreement
  // is already checked and installed in StartScreen's holder for AgreementMenuBox. It runs on the
  // view model's scope, not on this composable's.
  val codeReqFunc: () -> Unit = {
    viewModel.viewModelScope.launch {
      sendCodeCountdown(
        viewModel, context,
        hideAgreementMenuPopUp, codeSentColdMaxSeconds = codeSentColdMaxSeconds,
        phoneNumber,
        codeSent,
        codeFocusSubmit, codeSentButtonClickedAble,
        codeSentButtonColdTime
      )
    }
  }
  // Runs once when LoginScreen enters composition, replacing the holder in StartScreen with the
  // request lambda. Until then, AgreementMenuBox receives the no-op from StartScreen.
  LaunchedEffect(Unit) {
    setCodeFocusReqFunc(codeReqFunc)
  }
  Box(modifier = Modifier.fillMaxSize()) {
    // Twice the image height so both copies fit one above the other; the disabled scroll lets the
    // column be taller than the screen without the user being able to scroll it.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .height((backgroundImgHeight * 2).dp)
        .verticalScroll(rememberScrollState(), enabled = false)
    ) {
      Surface(
        modifier = Modifier
          .fillMaxWidth()
          .height(height = backgroundImgHeight.dp)
          .offset(y = rollingOffsetY.dp),
        content = LoginActivityComposableSingletons.upperRollingBackground
      )
      Surface(
        modifier = Modifier
          .fillMaxWidth()
          .height(height = backgroundImgHeight.dp)
          .offset(y = rollingOffsetY.dp),
        content = LoginActivityComposableSingletons.lowerRollingBackground
      )
    }

    // A tap anywhere on the form's background hides the keyboard, with no ripple.
    val lobHSI = remember { MutableInteractionSource() }
    // non-scrollable part
    Column(
      modifier = Modifier
        .fillMaxSize()
        .clickable(
          lobHSI,
          indication = null,
        ) {
          Log.d("LoginActivity", "need kc hide")
          softKeyboard?.hide()
        },
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Spacer(modifier = Modifier.height(topPadding))

      Spacer(modifier = Modifier.height(topTitleWithBothModeHeight.div(3)))

      // Shows the label for the other mode; tapping restarts the activity in that mode with a null
      // browsable object, so an object this activity was given is not carried over.
      Row(modifier = Modifier
        .fillMaxWidth()
        .height(topTitleWithBothModeHeight * 2 / 3)) {
        Spacer(modifier = Modifier.width(18.dp))
        Text(text = if (mode == USER_LOGIN_MODE)
          stringResource(R.string.login_choose_org_bus)
        else
          stringResource(R.string.login_choose_user),
          color = Color.White,
          fontSize = 15.5.sp,
          textAlign = TextAlign.Start,
          modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
          ) {
            launchLoginActivity(
              context,
              if (mode == USER_LOGIN_MODE) ORG_OR_BUS_LOGIN_MODE else USER_LOGIN_MODE,
              null,
            )
          })
      }
      Spacer(modifier = Modifier.height(dividerDimension.dp))
      //Login Blank and Button
      Text(
        text =
        if (mode == ORG_OR_BUS_LOGIN_MODE && orgOrBus.value == "")
          stringResource(R.string.login_org_bus_choose_hint)
        else if (mode == ORG_OR_BUS_LOGIN_MODE && orgOrBus.value == "ORG")
          stringResource(R.string.login_org_hint)
        else if (mode == ORG_OR_BUS_LOGIN_MODE && orgOrBus.value == "BUS")
          stringResource(R.string.login_bus_hint)
        else
          stringResource(R.string.login_main_hint),
        modifier = Modifier.clickable(
          interactionSource = remember { MutableInteractionSource() },
          indication = null,
          onClick = ::emptyAction
        ),
        color = Color.White,
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 1.2.sp
      )
      Spacer(modifier = Modifier.height(dividerDimension.dp))
      val inputBackgroundColor = Color.White.copy(alpha = 0.3f)

      //Input PhoneNumber
      if (mode == ORG_OR_BUS_LOGIN_MODE && orgOrBus.value == "") {
        Box(
          modifier = Modifier
            .width(buttonOrInputWidth.dp)
            .height(buttonOrInputHeight)
            .background(color = Color.White, shape = RoundedCornerShape(percent = 50))
            .clickable(
              interactionSource = remember { MutableInteractionSource() },
              indication = null
            ) { orgOrBus.value = "ORG" },
          contentAlignment = Alignment.Center
        ) {
          Text(
            text = stringResource(R.string.login_org_button),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
          )
        }
        Spacer(modifier = Modifier.height(20.dp))
        Box(
          modifier = Modifier
            .width(buttonOrInputWidth.dp)
            .height(buttonOrInputHeight)
            .background(color = Color.White, shape = RoundedCornerShape(percent = 50))
            .clickable(
              interactionSource = remember { MutableInteractionSource() },
              indication = null
            ) { orgOrBus.value = "BUS" },
          contentAlignment = Alignment.Center
        ) {
          Text(
            text = stringResource(R.string.login_bus_button),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
          )
        }
      } else {
        // Sending focus forward from the phone field goes to the code field.
        val phoneNumberInputModifier = Modifier
          .focusProperties { next = codeFocusReq }
          .focusRequester(phoneNumberFocusReq)
          .width(buttonOrInputWidth.dp)
          .height(buttonOrInputHeight)
        CustomOutlinedTextField(
          phoneNumber.value,
          onValueChange = { iPN ->
            if (iPN.length <= 11) {
              var inputPN = iPN
              if (iPN.length > phoneNumber.value.length) {
                if (!CharacterUtil.isDigit(iPN[iPN.length - 1])) {
                  inputPN = iPN.substring(0, iPN.length - 1)
                }
              }
              phoneNumber.value = inputPN
            }
          },
          modifier = phoneNumberInputModifier,
          textStyle = TextStyle(
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
          ),
          placeholder = LoginActivityComposableSingletons.phoneNumberPlaceholder,
          contentPaddingValues = PaddingValues(horizontal = 24.dp, vertical = 6.dp),
          shape = RoundedCornerShape(percent = 50),
          colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.White.copy(alpha = 0.3f),
            cursorColor = Color.White.copy(alpha = 0.65f),
            focusedIndicatorColor = Color.Transparent,
            placeholderColor = Color.White,
          ),
          keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
          keyboardActions = KeyboardActions(),
          singleLine = true,
        )

        Spacer(modifier = Modifier.height(20.dp))

        // Request code button
        if (codeSentButtonClickedAble.value) {
          Box(
            modifier = Modifier
              .width(buttonOrInputWidth.dp)
              .height(buttonOrInputHeight)
              .background(color = Color.White, shape = RoundedCornerShape(percent = 50))
              .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
              ) {
                // An invalid number gives a toast. An unchecked agreement opens the popup, which
                // can run the request through the holder. Otherwise the code is requested at once.
                if (!CharacterUtil.isValidPhoneNumber(phoneNumber.value)) {
                  context
                    .getString(R.string.login_phone_format_invalid_hint)
                    .let { toastCenter(context, msg = it) }
                } else if (!agreementSelected) {
                  phoneFocusSubmit.value = true
                  showAgreementMenuPopUp()
                } else {
                  codeReqFunc()
                }
              },
            contentAlignment = Alignment.Center
          ) {
            Text(
              text = if (codeSent.value) "重新发送" else stringResource(R.string.login_code_send_hint),
              color = Color.Black,
              fontSize = 16.sp,
              fontWeight = FontWeight.Normal,
            )
          }
        } else {
          // While cooling down, the button is a translucent, non-clickable box whose label formats
          // the seconds left into the string resource.
          Box(
            modifier = Modifier
              .width(buttonOrInputWidth.dp)
              .height(buttonOrInputHeight)
              .background(color = inputBackgroundColor, shape = RoundedCornerShape(percent = 50)),
            contentAlignment = Alignment.Center
          ) {
            Text(
              text = stringResource(R.string.login_code_resend_hint, codeSentButtonColdTime.value),
              color = Color.White,
              fontSize = 16.sp,
              fontWeight = FontWeight.Normal,
            )
          }
        }
        // The hint and the code boxes appear only after a code has been sent, so codeFocusReq is
        // attached only from then on.
        if (codeSent.value) {
          Spacer(modifier = Modifier.height(18.dp))
          Text(
            text = stringResource(R.string.login_code_input_hint),
            color = Color(0xFFCCCCCC),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal
          )
          Spacer(modifier = Modifier.height(32.dp))

          // Length 4 makes DecoratedTextField drop any edit longer than four characters.
          DecoratedTextField(
            codeValue.value,
            length = 4,
            modifier = Modifier.focusRequester(codeFocusReq),
            enabled = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            keyboardActions = KeyboardActions()
          ) { iCV ->
            val lastValueCV = codeValue.value.length
            var iCVLength = iCV.length
            var inputCV = iCV
            if (iCVLength > lastValueCV) {
              if (!CharacterUtil.isDigit(iCV[iCVLength - 1])) {
                inputCV = iCV.substring(0, iCV.length - 1)
                iCVLength--
              }
            }
            codeValue.value = inputCV
            // Submit once the fourth digit has been entered
            if ((lastValueCV < 4) and (iCVLength == 4)) {
              // The phone field stays editable, so its format and the agreement are checked again
              // here. An unchecked agreement gives a toast here, not the popup.
              if (!CharacterUtil.isValidPhoneNumber(phoneNumber.value)) {
                context
                  .getString(R.string.login_phone_format_invalid_hint)
                  .let { toastCenter(context, msg = it) }
              } else if (!agreementSelected) {
                context.getString(R.string.login_agreement_unselected_hint).let {
                  toastCenter(context, msg = it)
                }
              } else {
                viewModel.viewModelScope.launch {
                  loginByCode(
                    mode, viewModel, context, softKeyboard, launcher, orgOrBus,
                    phoneNumber, codeValue
                  )
                }
              }
            }
          }
        }
      }
    }

    // Footer with agreement links
    Box(modifier = Modifier
      .align(Alignment.BottomCenter)
      .padding(bottom = 28.dp + WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding())
    ) {
      // A tap on the row flips the agreement; the two link texts have their own click handlers, so
      // taps on them open the page instead of toggling.
      Row(modifier = Modifier
        .clickable(
          remember { MutableInteractionSource() },
          indication = null
        ) {
          updateAgreementStatus(!agreementSelected)
        },
        verticalAlignment = Alignment.CenterVertically) {
        // The check icon follows agreementSelected.
        Image(
          painter = painterResource(if (agreementSelected) R.mipmap.login_agreement_selected else R.mipmap.login_agreement_unselected),
          contentDescription = null,
          modifier = Modifier.size(12.dp),
          contentScale = ContentScale.FillWidth
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
          text = stringResource(R.string.login_agreement_hint_prefix),
          color = Color.White,
          fontSize = 11.sp
        )
        Text(
          text = agreementOfUserStr,
          color = Color(0xFFFFCB88),
          fontSize = 11.sp,
          modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
          ) {
            launchWebViewActivity(context, "https://www.app.example/terms", agreementOfUserStr)
          })
        Text(
          text = stringResource(R.string.login_agreement_hint_link),
          color = Color.White,
          fontSize = 11.sp
        )
        Text(
          text = agreementOfPrivacyStr,
          color = Color(0xFFFFCB88),
          fontSize = 11.sp,
          modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
          ) {
            launchWebViewActivity(context, "https://www.app.example/privacy", agreementOfPrivacyStr)
          }
        )
      }
    }
  }
}

/**
 * The decoration box never calls innerTextField, so the field's own text and cursor are not drawn.
 * The row of boxes renders each character and the blinking bar, while BasicTextField still handles
 * input and focus.
 */
@Composable
fun DecoratedTextField(
  value: String,
  length: Int,
  modifier: Modifier = Modifier,
  boxWidth: Dp = 31.dp,
  boxHeight: Dp = 31.dp,
  enabled: Boolean = true,
  keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
  keyboardActions: KeyboardActions = KeyboardActions(),
  onValueChange: (String) -> Unit,
) {
  // Rises from 0 to 1 every 1.2 s and restarts; the bar is drawn while the value is above 0.5, so
  // it shows for about 0.6 s of each cycle.
  val cursorState = rememberInfiniteTransition().animateFloat(
    initialValue = 0f,
    targetValue = 1f,
    animationSpec = infiniteRepeatable(
      animation = tween(
        durationMillis = 1200,
        easing = LinearEasing
      )
    )
  )
  val spaceBetweenBoxes = 26.dp
  BasicTextField(
    value = value,
    onValueChange = {
      if (it.length <= length) {
        onValueChange(it)
      }
    },
    modifier = modifier,
    enabled = enabled,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = true,
    cursorBrush = SolidColor(Color.White),
    decorationBox = { innerTextField: @Composable () -> Unit ->
      Row(
        modifier = Modifier.size(
          ((boxWidth + spaceBetweenBoxes) * length) - spaceBetweenBoxes, boxHeight
        ),
        horizontalArrangement = Arrangement.spacedBy(spaceBetweenBoxes),
        verticalAlignment = Alignment.Top
      ) {
        // The box whose index equals the text length gets the cursor bar. Once all four characters
        // are entered, no index matches, so no bar is shown. Boxes past the text show an empty
        // string.
        repeat(length) { index ->
          Box(
            modifier = Modifier
              .size(width = boxWidth, height = boxHeight)
              .drawBehind { drawUnderline() },
            contentAlignment = Alignment.Center
          ) {
            // Each character gets its own box; a blinking bar marks the next input position
            if (index == value.length) {
              if (cursorState.value > 0.5f) {
                Spacer(
                  modifier = Modifier
                    .width(1.dp)
                    .height(18.dp)
                    .background(Color.Gray)
                )
              }
            }
            else {
              Text(
                text = value.getOrNull(index)?.toString() ?: "",
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
              )
            }
          }
        }
      }
    }
  )
}

/**
 * Reports whether the soft keyboard is visible. It stays false until the view first receives
 * window insets.
 */
@Composable
fun keyboardAsState(): State<Boolean> {
  val keyboardState = remember { mutableStateOf(false) }
  val view = LocalView.current
  LaunchedEffect(view) {
    // Set once per view. It replaces any earlier insets listener on that view and returns the
    // insets unchanged, so they still reach the rest of the view.
    ViewCompat.setOnApplyWindowInsetsListener(view) { _: View, insets: WindowInsetsCompat ->
      keyboardState.value = insets.isVisible(WindowInsetsCompat.Type.ime())
      insets
    }
  }
  return keyboardState
}
