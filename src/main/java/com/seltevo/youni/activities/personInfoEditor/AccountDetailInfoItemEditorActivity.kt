/*
 * Implements a single-field profile editor that returns its result to the screen that opened it.
 * The launch helpers put four extras into an Intent for this activity: the field type, the
 * original text, an optional original Parcelable and an update flag. The activity draws
 * AccountDetailInfoItemEditorScreen and turns whatever that screen passes to onFinish into an OK
 * result that carries the type, the new text and an optional Parcelable. The screen keeps the
 * edited text, the certification submit object, and each picker's search text and selection as
 * remembered Compose state, and hands those same holders to the save button, the input handlers
 * and the tab contents. The certification form opens this same activity again with doUpdate false
 * to pick a college or a city, and writes the returned object back into its submit object; the
 * helpers at the end only read or write a MutableState's value.
 */
package com.seltevo.youni.activities.personInfoEditor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.seltevo.youni.R
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.common.compose.CustomOutlinedTextField
import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.compose.MultipleImgSelector
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.common.compose.TabItem
import com.seltevo.youni.common.compose.TabRowCompose
import com.seltevo.youni.common.compose.baseGreyColor
import com.seltevo.youni.common.compose.commonTabSpacerPadding
import com.seltevo.youni.common.compose.getImgSelectorBaseSize
import com.seltevo.youni.common.compose.progressBarColor
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.Region
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * As a Hilt entry point, this activity's default view model factory is Hilt's, and viewModel()
 * inside the screen uses that factory.
 */
@AndroidEntryPoint
class AccountDetailInfoItemEditorActivity : Hilt_AccountDetailInfoItemEditorActivity() {
    /**
     * super.onCreate must run before setContent, so that the view model store and the restored
     * state exist before viewModel() in the screen asks for them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The UI is rebuilt from Compose state on each recomposition; the activity itself keeps no
        // fields, and all editing state lives in the screen and its view model.
        setContent {
            YouniTheme {
                Surface {
                    // Called as part of this composition before the screen, with false and white
                    // as its arguments, so it runs again whenever this Surface content recomposes.
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    // remember(this) keeps one callback instance per activity. The screen
                    // therefore receives the same lambda on every recomposition instead of a new
                    // one each time.
                    AccountDetailInfoItemEditorScreen(
                        remember(this) {
                            // Hands the edited value back to the caller and closes the editor
                            { detailInfoType: DetailInfoType, newInfo: String, newObj: Parcelable? ->
                                val intent = Intent()
                                // These literal keys have the same text as the
                                // KEY_DETAIL_INFO_TYPE, KEY_NEW_INFO and KEY_NEW_OBJ constants
                                // below, so callers can read the result with those constants.
                                intent.putExtra("KEY_DETAIL_INFO_TYPE", detailInfoType)
                                intent.putExtra("KEY_NEW_INFO", newInfo)
                                // newObj may be null. The extra is still put, so the result bundle
                                // holds the key with a null value rather than lacking the key.
                                intent.putExtra("KEY_NEW_OBJ", newObj)
                                // setResult has to come before finish. If finish ran first, the
                                // caller's launcher would receive RESULT_CANCELED and no data.
                                setResult(RESULT_OK, intent)
                                finish()
                            }
                        },
                        Modifier
                            .statusBarsPadding()
                            .navigationBarsPadding()
                    )
                }
            }
        }
    }
}

// Intent extra keys for the account detail info item editor.
const val KEY_DETAIL_INFO_TYPE = "KEY_DETAIL_INFO_TYPE"
/**
 * The text the editor starts from. createAccountDetailInfoItemEditorActivityIntent always puts it,
 * even when it is an empty string.
 */
const val KEY_ORI_INFO = "KEY_ORI_INFO"
/**
 * The optional original Parcelable. It is put even when null, so a reader sees the key with no
 * value.
 */
const val KEY_ORI_OBJ = "KEY_ORI_OBJ"
/**
 * The result key for the edited text; its value matches the literal used in onCreate.
 */
const val KEY_NEW_INFO = "KEY_NEW_INFO"
/**
 * The result key for the Parcelable chosen in the editor, such as a picked City or College. Its
 * value may be null.
 */
const val KEY_NEW_OBJ = "KEY_NEW_OBJ"
/**
 * Every launch helper defaults this to true. The certification form passes false when it opens the
 * editor only to pick a college or a city.
 */
const val KEY_DO_UPDATE = "KEY_DO_UPDATE"

/**
 * The shared inset for inputs and hint texts. Unlike the modifiers below, it is public.
 */
val editCommonPadding = 10.dp
/**
 * Padding comes before height and background, so the white fill is 52dp tall and sits inside a
 * 10dp unpainted margin. The field takes 52 + 2 × 10 = 72dp of height in total.
 */
private val singleLineInputModifier = Modifier
    .padding(editCommonPadding)
    .fillMaxWidth()
    .height(52.dp)
    .background(Color.White)

/**
 * Has no padding of its own. At each use a bottom padding is appended after the background, so the
 * white fill also covers that padding and the text area shrinks instead.
 */
private val signatureInputModifier = Modifier
    .fillMaxWidth()
    .height(226.dp)
    .background(Color.White)

/**
 * The search input's inset. It gives a total height of 36 + 2 × 4.5 = 45dp around a 36dp white
 * field.
 */
private val searchCommonPadding = 4.5.dp
/**
 * Built like singleLineInputModifier: the padding is applied first, so the white background is
 * drawn only inside the 4.5dp margin.
 */
private val singleSearchInputModifier = Modifier.padding(searchCommonPadding)
    .fillMaxWidth()
    .height(36.dp)
    .background(Color.White)

/**
 * Builds the Intent with createAccountDetailInfoItemEditorActivityIntent and starts it through the
 * caller's launcher. The result comes back in whatever callback that launcher was registered with,
 * not as a return value.
 */
fun launchAccountDetailInfoItemEditorActivity(
    context: Context, launcher: ActivityResultLauncher<Intent>,
    detailInfoType: DetailInfoType, oriInfo: String,
    oriObj: Parcelable? = null, doUpdate: Boolean = true
) {
    // oriObj and doUpdate are passed on unchanged. The defaults null and true apply only when this
    // function's own caller leaves them out.
    launcher.launch(createAccountDetailInfoItemEditorActivityIntent(
        context, detailInfoType, oriInfo,
        oriObj = oriObj, doUpdate = doUpdate
    ))
}

/**
 * The same launch, for callers that call it on their context.
 */
@JvmName("launchAccountDetailInfoItemEditorActivityFrom")
fun Context.launchAccountDetailInfoItemEditorActivity(
    launcher: ActivityResultLauncher<Intent>,
    detailInfoType: DetailInfoType, oriInfo: String,
    oriObj: Parcelable? = null, doUpdate: Boolean = true
) = launchAccountDetailInfoItemEditorActivity(this, launcher, detailInfoType, oriInfo, oriObj, doUpdate)

/**
 * Builds the Intent without launching it. All four extras are always present, including a null
 * oriObj and the doUpdate flag.
 */
fun createAccountDetailInfoItemEditorActivityIntent(
    context: Context, detailInfoType: DetailInfoType, oriInfo: String,
    oriObj: Parcelable? = null, doUpdate: Boolean = true
): Intent {
    // An explicit intent: the target is always AccountDetailInfoItemEditorActivity, whatever
    // context is passed.
    val intent = Intent(context, AccountDetailInfoItemEditorActivity::class.java)
    // detailInfoType is stored under the same key that onCreate uses for the result, so the field
    // type travels both into the editor and back out.
    intent.putExtra(KEY_DETAIL_INFO_TYPE, detailInfoType)
    intent.putExtra(KEY_ORI_INFO, oriInfo)
    intent.putExtra(KEY_ORI_OBJ, oriObj)
    // A Boolean extra; false is used when the editor only picks a value for another form.
    intent.putExtra(KEY_DO_UPDATE, doUpdate)
    // The Intent is returned without being started; launchAccountDetailInfoItemEditorActivity is
    // the path that starts it.
    return intent
}

/**
 * Edit screen for one profile or activity field, chosen by model.detailInfoType. Every exit goes
 * through onFinish with the type, a text value and an optional Parcelable. The back arrow always
 * sends model.oriInfo and null, so edits are discarded. The save button saves the edited text
 * on the server, then sends it, plus the picked City or College for Position and College; for
 * Certification it submits the filled submit object and sends the certification id. When type is
 * Certification, model.oriSubmitObj must be non-null, because the title and the form dereference
 * it with !!.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun AccountDetailInfoItemEditorScreen(
    onFinish: (detailInfoType: DetailInfoType, value: String, obj: Parcelable?) -> Unit,
    modifier: Modifier = Modifier,
    model: AccountDetailInfoItemEditorViewModel = viewModel(),
) {
    /**
     * 通用变量
     */
    val context = LocalContext.current
    // The indicator colors equal the white background, so the underline disappears in both the
    // focused and the unfocused state and the inputs look like plain white boxes.
    val outlinedTextFieldColor =
        TextFieldDefaults.textFieldColors(
            textColor = Color.Black,
            backgroundColor = Color.White,
            focusedIndicatorColor = Color.White,
            unfocusedIndicatorColor = Color.White,
        )
    // One grey 13sp style shared by every hint line under the inputs.
    val shareGreyTextStyle =
        TextStyle(
            color = baseGreyColor,
            fontSize = 13.sp,
        )
    // A scope tied to this composition. It is handed to the tab rows and to the country and region
    // tab contents, and any coroutine launched in it is cancelled when the screen leaves the
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // Used only by the main editor scaffold; the waiting screen below creates its own.
    val scaffoldState = rememberScaffoldState()

    /**
     * 个人基本信息编辑界面可以用到的变量
     */
    val currentInfoState = remember { mutableStateOf(model.oriInfo) }
    // A delegated var over the same holder that is passed to the handlers, so writes made here and
    // writes made by the handlers go to one state.
    var currentInfo by currentInfoState
    val currentSubmitObjState = remember { mutableStateOf(model.oriSubmitObj) }
    // Holds model.oriSubmitObj as it was on first composition. It stays null when that was null,
    // which every !! below relies on not happening for Certification.
    var currentSubmitObj by currentSubmitObjState
    // These mirror the submit object's fields as Compose state so the inputs recompose and the save
    // button can check them. The inputs write each change to the submit object as well, and the
    // object is what gets submitted.
    var currentSubmitName: MutableState<String> = remember { mutableStateOf(model.oriSubmitObj?.name ?: "") }
    // These are remembered without keys, so they read model.oriSubmitObj only on first
    // composition. A later change to the model's object does not reset them.
    var currentSubmitCollege: MutableState<College?> = remember { mutableStateOf(model.oriSubmitObj?.college) }
    // Falls back to an empty list when there is no submit object or no material URIs, so the save
    // button never sees null here.
    var currentSubmitUriList: MutableState<List<Uri>> = remember { mutableStateOf(model.oriSubmitObj?.materialUris ?: emptyList()) }
    // obName, obPerson, obPhone and obIndustry fall back to empty strings when the object or the
    // field is null, so checks on them see empty text rather than null.
    var currentSubmitObName: MutableState<String> = remember { mutableStateOf(model.oriSubmitObj?.obName ?: "") }
    var currentSubmitObPerson: MutableState<String> = remember { mutableStateOf(model.oriSubmitObj?.obPerson ?: "") }
    var currentSubmitObPhone: MutableState<String> = remember { mutableStateOf(model.oriSubmitObj?.obPhone ?: "") }
    var currentSubmitObIndustry: MutableState<String> = remember { mutableStateOf(model.oriSubmitObj?.obIndustry ?: "") }
    // Nullable because a business form may not have a city yet. It is handed to the save button
    // with the other mirrors.
    var currentSubmitObCity: MutableState<City?> = remember { mutableStateOf(model.oriSubmitObj?.obCity) }
    // Set to true when the save button is pressed, and read by both certification forms to show
    // the progress bar. A failed submission sets it back to false.
    var currentSubmitShowProgressBar = remember { mutableStateOf(false) }
    // Search text for each picker tab. Each change queries the list again on the server; an empty
    // search shows the whole list.
    val currentCountrySearch = remember { mutableStateOf("") }
    // Starts as null for each editor, because it is not read from the model. It stays null until a
    // country is picked on the first tab.
    val currentCountry: MutableState<Country?> = remember { mutableStateOf(null) }
    // No initial value is given, so the model's list must be a StateFlow. Its current value shows
    // on the first frame, and each later emission recomposes the readers.
    val countryList = model.countryList.collectAsState()
    // Kept apart from the country search, so going back to the country tab keeps the text typed
    // there.
    val currentRegionSearch = remember { mutableStateOf("") }
    // The picked region. Position and College both read it, because they share these holders.
    val currentRegion: MutableState<Region?> = remember { mutableStateOf(null) }
    // Collected from the model. Whatever the model last emitted is what the region tab lists.
    val regionList = model.regionList.collectAsState()
    // The city search text, used only by the Position city tab.
    val currentCitySearch = remember { mutableStateOf("") }
    // The picked city, passed to the save button for the Position result.
    val currentCity: MutableState<City?> = remember { mutableStateOf(null) }
    // The cities the model last emitted, shown by the city tab.
    val cityList = model.cityList.collectAsState()
    // The college search text. In the College branch it takes the place of the city search.
    val currentCollegeSearch: MutableState<String> = remember { mutableStateOf("") }
    // The picked college, passed to the save button for the College result.
    val currentCollege: MutableState<College?> = remember { mutableStateOf(null) }
    // The colleges the model last emitted, listed on the third College tab.
    val collegeList = model.collegeList.collectAsState()
    // Read by the ActivityCategory list; it updates whenever the model's flow emits.
    val activityCategories = model.activityCategories.collectAsState()
    // Worked out again on every recomposition. For Certification it depends on the current submit
    // object's account type, and any type without a branch gets an empty title.
    val title: String =
        when (model.detailInfoType) {
            DetailInfoType.Name -> stringResource(id = R.string.edit_name)
            DetailInfoType.Gender -> stringResource(id = R.string.edit_gender)
            DetailInfoType.ActivityType -> stringResource(id = R.string.edit_activity_type_hint)
            DetailInfoType.ActivityCategory -> stringResource(id = R.string.edit_activity_category_hint)
            DetailInfoType.ActivityLocationDetail -> stringResource(id = R.string.edit_activity_location_detail_hint)
            DetailInfoType.YCode -> stringResource(id = R.string.edit_ycode)
            DetailInfoType.Position -> stringResource(id = R.string.edit_position)
            DetailInfoType.College -> stringResource(id = R.string.edit_college)
            DetailInfoType.Profession -> stringResource(id = R.string.edit_profession)
            DetailInfoType.Signature -> stringResource(id = R.string.edit_signature)
            DetailInfoType.Certification -> {
                // An account type other than the three listed gives an empty title, not an error.
                when (currentSubmitObj!!.accountType) {
                    AccountType.NormalUser -> stringResource(id = R.string.certification_submit_normal_user_title)
                    AccountType.Organization -> stringResource(id = R.string.certification_submit_org_title)
                    AccountType.Business -> stringResource(id = R.string.certification_submit_bus_title)
                    else -> ""
                }
            }
            else -> ""
        }
    /**
     * 个人认证资料提交可以用到的变量
     */
    val selfAccountDetailInfo = model.getSelfAccountDetailInfo()
    // Seeded once from the self account's status and handed to the save button as a MutableState.
    // If anything sets it to CertificationInProcess, the next recomposition replaces the form with
    // the waiting screen.
    val selfAccountCertStatus: MutableState<CertificationStatus?> =
        remember { mutableStateOf(selfAccountDetailInfo?.certificationStatus) }

    // A certification that is already under review gets a read-only waiting screen instead of the
    // form. It has only a back arrow and no save button. All three conditions must hold;
    // otherwise the normal editor below is shown.
    if (selfAccountDetailInfo != null &&
        model.detailInfoType == DetailInfoType.Certification &&
        selfAccountCertStatus.value == CertificationStatus.CertificationInProcess
    ) {
        // A separate scaffold state is safe, because only one of the two scaffolds is in the
        // composition at a time.
        val certInProcessScaffoldState = rememberScaffoldState()
        // Read each time this branch recomposes, so a rotation or a width change rescales the
        // sizes below.
        val screenConfiguration = LocalConfiguration.current
        // 以 393dp 宽的屏幕为基准按比例缩放
        val screenWidth = screenConfiguration.screenWidthDp
        // Sizes are designed for a 393dp-wide screen. On a 360dp screen the factor is 360 / 393 ≈
        // 0.916; on a 393dp screen it is exactly 1.
        val factor = screenWidth.toFloat() / 393f
        // 132 × factor gives 132dp at 393dp width and about 120.9dp at 360dp width.
        val certInProcessImgWidth = (132f * factor).dp
        // 30.8 × factor gives about 28.2dp of space above the message on a 360dp screen.
        val certInProcessMsgTopPadding = (30.8f * factor).dp
        // Both message lines share this width, about 238.2dp on a 360dp screen, so they wrap and
        // center the same way.
        val textWidth = (260f * factor).dp
        // The box below is 60% of the screen height, for example 480dp on an 800dp-tall screen,
        // and its content is centered inside it.
        Scaffold(
            modifier = modifier,
            scaffoldState = certInProcessScaffoldState,
            topBar = {
                AppBar(
                    title = "认证提交",
                    leftIcon = Icons.Default.ArrowBackIos,
                    onLeftClick = EmptyResultFinishAction(onFinish, model),
                )
            },
        ) { paddingValues ->
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(LocalConfiguration.current.screenHeightDp.dp * 0.6f),
                contentAlignment = Alignment.Center,
            ) {
                // Image, spacer and two text lines are stacked and centered horizontally within
                // the centered box.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // contentDescription is null, so accessibility services skip the image and
                    // only the text lines are read.
                    Image(
                        painterResource(R.mipmap.icon_cert_in_process),
                        contentDescription = null,
                        modifier = Modifier.width(certInProcessImgWidth),
                        contentScale = ContentScale.Fit,
                    )
                    // The gap scales with the screen width, not the height.
                    Spacer(modifier = Modifier.height(certInProcessMsgTopPadding))
                    // The first line differs between normal users and other account types;
                    // selfAccountDetailInfo is known to be non-null here because of the if
                    // condition.
                    Text(
                        text = selfAccountDetailInfo.account.isNormalUser.let { isNormal -> if (isNormal) "身份认证已提交" else "材料已提交" },
                        Modifier.width(textWidth),
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                    )
                    // The second line is the same for every account type.
                    Text(
                        text = "正在审核中",
                        Modifier.width(textWidth),
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    } else {
        // The save button's factory is called and its returned composable invoked at once inside
        // actions. It is therefore rebuilt with the current state holders each time the top bar
        // recomposes.
        Scaffold(
            modifier = modifier,
            scaffoldState = scaffoldState,
            topBar = {
                AppBar(
                    title = title,
                    actions = {
                        // Saves on the server, then hands the result back through onFinish.
                        AccountDetailInfoItemEditorSaveButton(
                            model,
                            selfAccountDetailInfo,
                            currentInfoState,
                            currentCollege,
                            currentCity,
                            currentSubmitName,
                            currentSubmitCollege,
                            currentSubmitUriList,
                            currentSubmitObName,
                            currentSubmitObPerson,
                            currentSubmitObPhone,
                            currentSubmitObIndustry,
                            currentSubmitObCity,
                            currentSubmitShowProgressBar,
                            onFinish,
                            context,
                            currentSubmitObjState,
                            selfAccountCertStatus,
                        )()
                    },
                    leftIcon = Icons.Default.ArrowBackIos,
                    onLeftClick = AccountDetailInfoItemEditorFinishAction(onFinish, model),
                )
            },
        ) { paddingValues ->
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(color = baseCardFlowBackgroundColor),
                contentAlignment = Alignment.TopStart,
            ) {
                // A type without a branch draws nothing under the top bar, while the save button
                // and the back arrow still appear.
                when (model.detailInfoType) {
                    // A single-line text field over the shared currentInfo, with a hint below it.
                    DetailInfoType.Name -> {
                        // Start-aligned column: the input first, then its grey hint.
                        Column(
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // The handler is built from currentInfoState, the same holder the save
                            // button reads, so a typed name reaches the save path without any
                            // copy. singleLine makes the field scroll sideways instead of
                            // wrapping.
                            OutlinedTextField(
                                modifier = singleLineInputModifier,
                                value = currentInfo,
                                onValueChange = CurrentInfoInputHandler(currentInfoState),
                                singleLine = true,
                                maxLines = 1,
                                colors = outlinedTextFieldColor,
                            )
                            // Only horizontal padding: the input's own 10dp margin already
                            // separates the hint from the field above.
                            Text(
                                text = stringResource(id = R.string.edit_name_hint),
                                style = shareGreyTextStyle,
                                modifier =
                                    Modifier
                                        .padding(
                                            start = editCommonPadding,
                                            end = editCommonPadding,
                                        ),
                            )
                        }
                    }
                    // The stored value is the localized label itself. A value saved in one
                    // language does not match the label in another, and an oriInfo that matches
                    // neither label shows no check mark until a tab is tapped.
                    DetailInfoType.Gender -> {
                        Column(
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // The hint sits above the choices here, with padding on all sides.
                            Text(
                                text = stringResource(id = R.string.edit_gender_hint),
                                style = shareGreyTextStyle,
                                modifier = Modifier.padding(editCommonPadding),
                            )
                            // A white card with 4dp rounded corners, inset 10dp left and right,
                            // that holds the choice rows.
                            Column(
                                modifier =
                                    Modifier
                                        .padding(start = editCommonPadding, end = editCommonPadding)
                                        .background(Color.White, RoundedCornerShape(4.dp)),
                                horizontalAlignment = Alignment.Start,
                                verticalArrangement = Arrangement.Top,
                            ) {
                                // Tapping a row replaces currentInfo with that row's label. The
                                // check mark appears on the row whose label equals currentInfo
                                // exactly.
                                EditItemTab(
                                    leftComposable = { Text(text = stringResource(id = R.string.male)) },
                                    rightComposable = {
                                        if (currentInfo == context.getString(R.string.male)) {
                                            // Drawn only when the labels match; nothing is drawn
                                            // on the other row, so the check shows which choice is
                                            // current.
                                            Icon(Icons.Filled.Check, contentDescription = null)
                                        }
                                    },
                                    onTabClick = { currentInfo = context.getString(R.string.male) },
                                    showIcon = false,
                                )
                                // A divider between the two choices, using the same padding as the
                                // card.
                                SepLine(padding = editCommonPadding)
                                EditItemTab(
                                    leftComposable = { Text(text = stringResource(id = R.string.female)) },
                                    rightComposable = {
                                        if (currentInfo == context.getString(R.string.female)) {
                                            Icon(Icons.Filled.Check, contentDescription = null)
                                        }
                                    },
                                    onTabClick = { currentInfo = context.getString(R.string.female) },
                                    showIcon = false,
                                )
                            }
                        }
                    }
                    // Three fixed choices built from ActivityModelType. Each stores its desc text
                    // in currentInfo, and the check mark follows string equality.
                    DetailInfoType.ActivityType -> {
                        Column(
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // The title string is reused as the hint line above the choices.
                            Text(
                                text = stringResource(id = R.string.edit_activity_type_hint),
                                style = shareGreyTextStyle,
                                modifier = Modifier.padding(editCommonPadding),
                            )
                            // The same white rounded card layout as Gender.
                            Column(
                                modifier =
                                    Modifier
                                        .padding(start = editCommonPadding, end = editCommonPadding)
                                        .background(Color.White, RoundedCornerShape(4.dp)),
                                horizontalAlignment = Alignment.Start,
                                verticalArrangement = Arrangement.Top,
                            ) {
                                // Online choice: its desc text is both the label and the stored
                                // value.
                                EditItemTab(
                                    leftComposable = { Text(text = ActivityModelType.Online.desc) },
                                    rightComposable = {
                                        if (currentInfo == ActivityModelType.Online.desc) {
                                            // Shown only when currentInfo equals the Online desc.
                                            Icon(Icons.Filled.Check, contentDescription = null)
                                        }
                                    },
                                    onTabClick = { currentInfo = ActivityModelType.Online.desc },
                                    showIcon = false,
                                )
                                // The divider between Online and Offline.
                                SepLine(padding = editCommonPadding)
                                // Offline choice, built like Online.
                                EditItemTab(
                                    leftComposable = { Text(text = ActivityModelType.Offline.desc) },
                                    rightComposable = {
                                        if (currentInfo == ActivityModelType.Offline.desc) {
                                            // Shown only when currentInfo equals the Offline desc.
                                            Icon(Icons.Filled.Check, contentDescription = null)
                                        }
                                    },
                                    onTabClick = { currentInfo = ActivityModelType.Offline.desc },
                                    showIcon = false,
                                )
                                // The divider between Offline and Both.
                                SepLine(padding = editCommonPadding)
                                // Both choice. An oriInfo matching none of the three descs leaves
                                // every row unchecked.
                                EditItemTab(
                                    leftComposable = { Text(text = ActivityModelType.Both.desc) },
                                    rightComposable = {
                                        if (currentInfo == ActivityModelType.Both.desc) {
                                            // Shown only when currentInfo equals the Both desc.
                                            Icon(Icons.Filled.Check, contentDescription = null)
                                        }
                                    },
                                    onTabClick = { currentInfo = ActivityModelType.Both.desc },
                                    showIcon = false,
                                )
                            }
                        }
                    }
                    // A scrolling list of categories from the model, with the same hint-then-card
                    // layout as the other choice screens.
                    DetailInfoType.ActivityCategory -> {
                        Column(
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // The title string is reused as the hint line above the list.
                            Text(
                                text = stringResource(id = R.string.edit_activity_category_hint),
                                style = shareGreyTextStyle,
                                modifier = Modifier.padding(editCommonPadding),
                            )
                            // No background shape is set for the list itself; the card's white
                            // rounded background and the list's own white background overlap.
                            Column(
                                modifier =
                                    Modifier
                                        .padding(start = editCommonPadding, end = editCommonPadding)
                                        .background(Color.White, RoundedCornerShape(4.dp)),
                            ) {
                                // fillMaxSize lets the category list take the rest of the screen
                                // and scroll on its own.
                                // The categories come from the model's flow and update as it
                                // emits. Picking one replaces currentInfo with that category
                                // string, and the check mark follows string equality.
                                LazyColumn(
                                    modifier =
                                        Modifier
                                            .fillMaxSize()
                                            .background(Color.White),
                                    content = CategoryListContent(activityCategories, currentInfoState),
                                )
                            }
                        }
                    }
                    // The same multi-line layout as Signature, but its input has no 100-character
                    // cap and no counter, and it uses InfoChangeHandler on currentInfoState.
                    DetailInfoType.ActivityLocationDetail -> {
                        Column(
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // The input's minimum height; together with the bottom padding it
                            // gives a Box 206 + 16 = 222dp tall.
                            val signatureInputMinHeight = 206.dp
                            // Space kept under the text area inside the white fill.
                            val signatureInputBottomPadding = 16.dp
                            // A fixed-height box, so the hint text below does not move as the
                            // input grows up to its line limit.
                            Box(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .height(signatureInputMinHeight + signatureInputBottomPadding),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                // Up to 12 lines with 14dp inner padding on every side.
                                CustomOutlinedTextField(
                                    value = currentInfo,
                                    onValueChange = InfoChangeHandler(currentInfoState),
                                    modifier =
                                        signatureInputModifier
                                            .padding(bottom = signatureInputBottomPadding),
                                    maxLines = 12,
                                    colors = outlinedTextFieldColor,
                                    minHeight = signatureInputMinHeight,
                                    contentPaddingValues = PaddingValues(14.dp),
                                )
                            }
                            // The placeholder text is shown under the box as a hint, with a top
                            // padding that separates it from the white area.
                            Text(
                                text = stringResource(id = R.string.publish_activity_location_detail_placeholder),
                                style = shareGreyTextStyle,
                                modifier =
                                    Modifier.padding(
                                        start = editCommonPadding,
                                        top = editCommonPadding,
                                        end = editCommonPadding,
                                    ),
                            )
                        }
                    }
                    // Unlike Name and Profession, it uses InfoInputFilter, and it places hints
                    // both above and below the input.
                    DetailInfoType.YCode -> {
                        Column(
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // The top hint is padded on three sides, leaving the input's own
                            // margin below it.
                            Text(
                                text = stringResource(id = R.string.edit_ycode_hint),
                                style = shareGreyTextStyle,
                                modifier =
                                    Modifier
                                        .padding(
                                            start = editCommonPadding,
                                            end = editCommonPadding,
                                            top = editCommonPadding,
                                        ),
                            )
                            // The same single-line look as Name, but edits go through
                            // InfoInputFilter built on the shared holder.
                            OutlinedTextField(
                                modifier = singleLineInputModifier,
                                value = currentInfo,
                                onValueChange = InfoInputFilter(currentInfoState),
                                singleLine = true,
                                maxLines = 1,
                                colors = outlinedTextFieldColor,
                            )
                            // The requirement hint under the input, padded only at the sides.
                            Text(
                                text = stringResource(id = R.string.edit_ycode_requirement_hint),
                                style = shareGreyTextStyle,
                                modifier =
                                    Modifier.padding(
                                        start = editCommonPadding,
                                        end = editCommonPadding,
                                    ),
                            )
                        }
                    }
                    // Three tabs, country, region and city, over one horizontal pager.
                    DetailInfoType.Position -> {
                        // Starts on page 0, the country tab. The state is remembered inside this
                        // branch, so each editor opens on the country page.
                        val pagerState = rememberPagerState(0)
                        Column(
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // The pages search on the server as their text changes. Picking a
                            // country loads its regions and moves on to the region page; picking a
                            // region loads its cities and moves on to the city page. Picking a city
                            // only records it; the save button then sends it with the Position
                            // result.
                            val tabItems =
                                listOf(
                                    TabItem(
                                        stringResource(id = R.string.country_hint),
                                        EmptyTabAction,
                                    ) { TabsContent(countryList, currentCountrySearch, model, currentCountry, coroutineScope, currentRegionSearch, pagerState)(it) },
                                    TabItem(
                                        stringResource(id = R.string.region_hint),
                                        EmptyTabAction,
                                    ) { RegionTabContent(regionList, currentRegionSearch, model, currentCountry, currentRegion, coroutineScope, currentCitySearch, pagerState)(it) },
                                    TabItem(
                                        stringResource(id = R.string.city_hint),
                                        EmptyTabAction,
                                    ) { CityListTabContent(cityList, currentCitySearch, model, currentCountry, currentRegion, currentCity)(it) },
                                )
                            // The tab row and the pager share pagerState, so selecting a tab and
                            // swiping a page move together.
                            TabRowCompose(tabItems, pagerState, coroutineScope)
                            // One page per TabItem; each page draws its item's screen, so the
                            // page count and the tab order come from tabItems.
                            HorizontalPager(
                                count = tabItems.size,
                                state = pagerState,
                                content = { TabPageContent(tabItems)(this, it) },
                            )
                        }
                    }
                    // The same three-tab pager as Position, with colleges in place of cities on
                    // the third tab.
                    DetailInfoType.College -> {
                        // Starts on the country page, like Position.
                        val pagerState = rememberPagerState(0)
                        Column(
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // Country and region tabs repeat the Position flow. The country and
                            // region search and selection states are the same remembered objects
                            // in both types. Picking a region loads its colleges. Picking a
                            // college only records it; the save button returns it with the
                            // College result.
                            val tabItems =
                                listOf(
                                    TabItem(
                                        stringResource(id = R.string.country_hint),
                                        EmptyTabAction,
                                    ) { TabsContent(countryList, currentCountrySearch, model, currentCountry, coroutineScope, currentRegionSearch, pagerState)(it) },
                                    TabItem(
                                        stringResource(id = R.string.region_hint),
                                        EmptyTabAction,
                                    ) { CollegeRegionTabContent(regionList, currentRegionSearch, model, currentCountry, currentRegion, coroutineScope, currentCollegeSearch, pagerState)(it) },
                                    TabItem(
                                        stringResource(id = R.string.college_hint),
                                        EmptyTabAction,
                                    ) {
                                        // Reads collegeList and currentCollegeSearch, and records
                                        // the pick in currentCollege, which the save button reads.
                                        CollegeListTabContent(collegeList, currentCollegeSearch, model, currentCountry, currentRegion, currentCollege)(it)
                                    },
                                )
                            // Shares pagerState with the pager below, as in Position.
                            TabRowCompose(tabItems, pagerState, coroutineScope)
                            // The page count follows tabItems.size, so adding a TabItem adds a
                            // page without further changes here.
                            HorizontalPager(
                                count = tabItems.size,
                                state = pagerState,
                                content = { TabPageContent(tabItems)(this, it) },
                            )
                        }
                    }
                    // The same single-line input as Name, with its own hint under it.
                    DetailInfoType.Profession -> {
                        Column(
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // Uses the same CurrentInfoInputHandler as Name, so both fields accept
                            // edits the same way.
                            OutlinedTextField(
                                modifier = singleLineInputModifier,
                                value = currentInfo,
                                onValueChange = CurrentInfoInputHandler(currentInfoState),
                                singleLine = true,
                                maxLines = 1,
                                colors = outlinedTextFieldColor,
                            )
                            // Horizontal padding only, as with the Name hint.
                            Text(
                                text = stringResource(id = R.string.edit_profession_hint),
                                style = shareGreyTextStyle,
                                modifier =
                                    Modifier
                                        .padding(
                                            start = editCommonPadding,
                                            end = editCommonPadding,
                                        ),
                            )
                        }
                    }
                    // A multi-line input capped at 100 characters, with a live count in its
                    // bottom-right corner.
                    DetailInfoType.Signature -> {
                        Column(
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // The same sizes as ActivityLocationDetail: the box is 206 + 16 =
                            // 222dp tall.
                            val signatureInputMinHeight = 206.dp
                            // Leaves room under the text so the counter can sit in the white area
                            // without covering text.
                            val signatureInputBottomPadding = 16.dp
                            // The counter is aligned within this box, so its position is fixed by
                            // the box and not by the text length.
                            Box(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .height(signatureInputMinHeight + signatureInputBottomPadding),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                // An edit that would make the text longer than 100 characters is
                                // dropped whole, not cut. Pasting 30 characters onto 80 leaves the
                                // 80 unchanged.
                                CustomOutlinedTextField(
                                    value = currentInfo,
                                    onValueChange = { newValue ->
                                        if (newValue.length <= 100) {
                                            // Only reached when the new text has at most 100
                                            // characters, so currentInfo never exceeds the cap
                                            // through this input.
                                            currentInfo = newValue
                                        }
                                    },
                                    modifier =
                                        signatureInputModifier
                                            .padding(bottom = signatureInputBottomPadding),
                                    maxLines = 12,
                                    colors = outlinedTextFieldColor,
                                    minHeight = signatureInputMinHeight,
                                    contentPaddingValues = PaddingValues(14.dp),
                                )
                                // Shows currentInfo.length, for example 37/100. It is aligned to
                                // the box's bottom end and lifted 6dp so it sits in the 16dp
                                // bottom padding.
                                Text(
                                    text = "${currentInfo.length}/100",
                                    style = shareGreyTextStyle,
                                    modifier =
                                        Modifier
                                            .align(Alignment.BottomEnd)
                                            .padding(end = editCommonPadding)
                                            .offset(y = (-6).dp),
                                )
                            }
                            // Padded on the top and the sides to separate it from the white box
                            // above.
                            Text(
                                text = stringResource(id = R.string.edit_signature_hint),
                                style = shareGreyTextStyle,
                                modifier =
                                    Modifier.padding(
                                        start = editCommonPadding,
                                        top = editCommonPadding,
                                        end = editCommonPadding,
                                    ),
                            )
                        }
                    }
                    // A certification form whose layout depends on the submit object's account
                    // type, with its own launcher for picking a college or a city.
                    DetailInfoType.Certification -> {
                        // PaddingValues(start, top, end, bottom): 7.5dp on the start, top and
                        // bottom, and 15dp on the end, so the right-hand values keep a wider
                        // margin.
                        val mediaSelectorRowPadding = PaddingValues(7.5.dp, 7.5.dp, 15.dp, 7.5.dp)
                        // A black 14.5sp style for the field labels.
                        val sectionTitleStyle =
                            TextStyle(
                                color = Color.Black,
                                fontSize = 14.5.sp,
                            )
                        // Start padding for labels that carry no mandatory mark.
                        val titleStartPadding = 7.5.dp
                        // The gap between a label and its input.
                        val titleEndPadding = 4.dp
                        // The gap between the red asterisk and its label.
                        val mandatoryMarkPadding = 2.dp
                        // The red asterisk style, slightly larger than the labels.
                        val mandatoryStyle =
                            TextStyle(
                                color = Color.Red,
                                fontSize = 15.5.sp,
                            )
                        // The grade text shown in the input. It is remembered so that text which
                        // does not parse can stay visible.
                        val grade: MutableState<String> = remember { mutableStateOf("") }
                        // The grade on the submit object. Zero counts as no grade, so a grade of 0
                        // never fills the input.
                        val ownGrade: Int = currentSubmitObj!!.grade
                        // This runs on every recomposition. A non-zero grade on the object, such
                        // as 3, rewrites the text to "3" each time, while typed text that stores 0
                        // stays as typed.
                        if (ownGrade != 0) {
                            // The object's number becomes the shown text, so the input follows the
                            // object whenever it holds a grade.
                            grade.value = ownGrade.toString()
                        }
                        // The shown name of the chosen college, an empty string until one exists.
                        val college: MutableState<String> = remember { mutableStateOf("") }
                        // Read from the submit object on each recomposition, so a college written
                        // by the launcher callback shows up here.
                        val ownCollege: College? = currentSubmitObj!!.college
                        // A null college leaves the display text as it is.
                        if (ownCollege != null) {
                            // Only the college's name is displayed; the College object stays on
                            // the submit object.
                            college.value = ownCollege.collegeName
                        }
                        // The shown name of the business city, an empty string until one exists.
                        val obCity: MutableState<String> = remember { mutableStateOf("") }
                        // Read from the submit object on each recomposition, like the college.
                        val ownObCity: City? = currentSubmitObj!!.obCity
                        // A null city leaves the display text as it is.
                        if (ownObCity != null) {
                            // Only the city's name is displayed; the City object stays on the
                            // submit object.
                            obCity.value = ownObCity.cityName
                        }
                        // 选择学院或城市后回填到提交信息
                        // Only an OK result is used. A College fills the college, a City fills
                        // the business city, and any other type or a missing extra is ignored.
                        // Each is written to the submit object, its mirror state and the display
                        // name. Updating the mirror matters because the save button checks the
                        // mirrors.
                        val launcher = rememberLauncherForActivityResult(
                            contract = ActivityResultContracts.StartActivityForResult(),
                            onResult = ResultLauncherCallback(currentSubmitObjState, currentSubmitCollege, college, currentSubmitObCity, obCity),
                        )
                        // NormalUser and Organization/Business get different forms; any other
                        // account type draws nothing under the top bar.
                        when (currentSubmitObj!!.accountType) {
                            // Name, college, grade, major and student number, then the materials.
                            // Name, college and materials carry the red asterisk.
                            AccountType.NormalUser -> {
                                // 普通用户
                                Column(
                                    horizontalAlignment = Alignment.Start,
                                    verticalArrangement = Arrangement.Top,
                                ) {
                                    // Shown once the save button is pressed, as the only sign on
                                    // this screen that a submission is in progress.
                                    if (currentSubmitShowProgressBar.value) {
                                        // Full width with 8dp below, in the progress bar color,
                                        // above the first section.
                                        LinearProgressIndicator(
                                            Modifier
                                                .fillMaxWidth()
                                                .padding(bottom = 8.dp),
                                            color = progressBarColor,
                                        )
                                    }
                                    // The spacer separates the sections against the grey card-flow
                                    // background.
                                    Spacer(modifier = Modifier.height(commonTabSpacerPadding))
                                    // The white card for the text fields.
                                    Column(
                                        modifier = Modifier.background(Color.White),
                                        horizontalAlignment = Alignment.Start,
                                        verticalArrangement = Arrangement.Top,
                                    ) {
                                        // Name is written both to the mirror state and the object,
                                        // so the save button's check and the submission agree.
                                        EditItemTab(
                                            leftComposable = {
                                                Row(
                                                    modifier = Modifier.padding(start = titleStartPadding),
                                                    verticalAlignment = Alignment.CenterVertically,
                                                ) {
                                                    // The red asterisk marks this field as mandatory;
                                                    // the grade, major and student number labels have
                                                    // none.
                                                    Text(text = "*", style = mandatoryStyle, modifier = Modifier.padding(end = mandatoryMarkPadding))
                                                    // The label sits beside the asterisk in the same
                                                    // row, so its start padding comes from the row.
                                                    Text(text = "姓名", style = sectionTitleStyle, modifier = Modifier.padding(end = titleEndPadding))
                                                }
                                            },
                                            rightComposable = {
                                                BasicTextField(
                                                    value = currentSubmitName.value,
                                                    onValueChange = {
                                                        currentSubmitName.value = it
                                                        currentSubmitObj?.name = it
                                                    },
                                                    singleLine = true,
                                                )
                                            },
                                            showIcon = false,
                                            tabPadding = mediaSelectorRowPadding,
                                            rightSpecialAlign = true,
                                        )
                                        // A divider inset by editBaseTabPadding between rows.
                                        SepLine(padding = editBaseTabPadding)
                                        // A college row that opens a picker instead of an inline
                                        // input.
                                        EditItemTab(
                                            leftComposable = {
                                                Row(
                                                    modifier = Modifier.padding(start = titleStartPadding),
                                                    verticalAlignment = Alignment.CenterVertically,
                                                ) {
                                                    Text(text = "*", style = mandatoryStyle, modifier = Modifier.padding(end = mandatoryMarkPadding))
                                                    // Marked mandatory, like the name field.
                                                    Text(text = "学院", style = sectionTitleStyle, modifier = Modifier.padding(end = titleEndPadding))
                                                }
                                            },
                                            rightComposable = { Text(text = college.value) },
                                            onTabClick = {
                                                // The pick is only returned here, not saved as
                                                // the account's own college.
                                                launchAccountDetailInfoItemEditorActivity(context, launcher, DetailInfoType.College, "", null, false)
                                            },
                                            showIcon = true,
                                            tabPadding = mediaSelectorRowPadding,
                                            rightSpecialAlign = true,
                                        )
                                        // The divider between the college and grade rows.
                                        SepLine(padding = editBaseTabPadding)
                                        // The grade input writes both the shown text and the
                                        // number on the object.
                                        EditItemTab(
                                            leftComposable = {
                                                Text(
                                                    text = "年级",
                                                    style = sectionTitleStyle,
                                                    modifier = Modifier.padding(start = titleStartPadding, end = titleEndPadding),
                                                )
                                            },
                                            rightComposable = {
                                                BasicTextField(
                                                    value = grade.value,
                                                    onValueChange = {
                                                        grade.value = it
                                                        currentSubmitObj?.grade = it.toIntOrNull() ?: 0
                                                    },
                                                    singleLine = true,
                                                )
                                            },
                                            showIcon = false,
                                            tabPadding = mediaSelectorRowPadding,
                                            rightSpecialAlign = true,
                                        )
                                        // The divider between the grade and major rows.
                                        SepLine(padding = editBaseTabPadding)
                                        // Major has no mirror state; it lives only on the submit
                                        // object (its profession) and in this local remember, so
                                        // this input is its only writer.
                                        EditItemTab(
                                            leftComposable = {
                                                Text(
                                                    text = "专业",
                                                    style = sectionTitleStyle,
                                                    modifier = Modifier.padding(start = titleStartPadding, end = titleEndPadding),
                                                )
                                            },
                                            rightComposable = {
                                                var major by remember { mutableStateOf(currentSubmitObj?.profession ?: "") }
                                                BasicTextField(
                                                    value = major,
                                                    onValueChange = {
                                                        major = it
                                                        currentSubmitObj?.profession = it
                                                    },
                                                    singleLine = true,
                                                )
                                            },
                                            showIcon = false,
                                            tabPadding = mediaSelectorRowPadding,
                                            rightSpecialAlign = true,
                                        )
                                        // The divider between the major and student number rows.
                                        SepLine(padding = editBaseTabPadding)
                                        // The student number is kept the same way as the major:
                                        // local remembered text plus the object's field, with no
                                        // mirror passed to the save button.
                                        EditItemTab(
                                            leftComposable = {
                                                Text(
                                                    text = "学号",
                                                    style = sectionTitleStyle,
                                                    modifier = Modifier.padding(start = titleStartPadding, end = titleEndPadding),
                                                )
                                            },
                                            rightComposable = {
                                                var studentNumber by remember { mutableStateOf(currentSubmitObj?.studentNumber ?: "") }
                                                BasicTextField(
                                                    value = studentNumber,
                                                    onValueChange = {
                                                        studentNumber = it
                                                        currentSubmitObj?.studentNumber = it
                                                    },
                                                    singleLine = true,
                                                )
                                            },
                                            showIcon = false,
                                            tabPadding = mediaSelectorRowPadding,
                                            rightSpecialAlign = true,
                                        )
                                    }
                                    // Separates the text card from the materials card.
                                    Spacer(modifier = Modifier.height(commonTabSpacerPadding))
                                    // The materials card, with a white background.
                                    Column(
                                        modifier = Modifier.background(Color.White),
                                        horizontalAlignment = Alignment.Start,
                                        verticalArrangement = Arrangement.Top,
                                    ) {
                                        // A title row only; the image selector below does the
                                        // input.
                                        EditItemTab(
                                            leftComposable = {
                                                Row(
                                                    modifier = Modifier.padding(start = titleStartPadding),
                                                    verticalAlignment = Alignment.CenterVertically,
                                                ) {
                                                    // Marks the materials as mandatory.
                                                    Text(text = "*", style = mandatoryStyle, modifier = Modifier.padding(end = mandatoryMarkPadding))
                                                    Text(text = "材料", style = sectionTitleStyle, modifier = Modifier.padding(end = titleEndPadding))
                                                }
                                            },
                                            rightComposable = {},
                                            showIcon = false,
                                            tabPadding = mediaSelectorRowPadding,
                                        )
                                        // Half the usual section gap between the title and the
                                        // selector.
                                        Spacer(modifier = Modifier.height(0.5f * commonTabSpacerPadding))
                                        // The new URI list goes to both the object and
                                        // currentSubmitUriList, because the save button checks
                                        // currentSubmitUriList.
                                        MultipleImgSelector(currentSubmitObj!!.materialUris, 2, onUriListUpdated = { uris ->
                                            currentSubmitObj?.materialUris = uris
                                            currentSubmitUriList.value = uris
                                        })
                                        // Reserves 15dp plus the selector's base size plus one
                                        // section gap below the selector, so the space does not
                                        // depend on what the selector itself measures.
                                        Spacer(modifier = Modifier.height(15.dp + getImgSelectorBaseSize() + commonTabSpacerPadding))
                                    }
                                }
                            }
                            // Organization and Business share one form; labels and the last row
                            // depend on which of the two it is.
                            AccountType.Organization,
                            AccountType.Business,
                            -> {
                                // 组织和商业
                                Column(
                                    horizontalAlignment = Alignment.Start,
                                    verticalArrangement = Arrangement.Top,
                                ) {
                                    // The same progress bar as the normal-user form, driven by the
                                    // same flag.
                                    if (currentSubmitShowProgressBar.value) {
                                        LinearProgressIndicator(
                                            Modifier
                                                .fillMaxWidth()
                                                .padding(bottom = 8.dp),
                                            color = progressBarColor,
                                        )
                                    }
                                    // The same section gap as the normal-user form.
                                    Spacer(modifier = Modifier.height(commonTabSpacerPadding))
                                    // The white card for the text fields. None of these labels
                                    // carry a red asterisk.
                                    Column(
                                        modifier = Modifier.background(Color.White),
                                        horizontalAlignment = Alignment.Start,
                                        verticalArrangement = Arrangement.Top,
                                    ) {
                                        // Entity name, mirrored into currentSubmitObName for the
                                        // save button's check.
                                        EditItemTab(
                                            leftComposable = { Text(text = "名称", style = sectionTitleStyle, modifier = Modifier.padding(end = titleEndPadding)) },
                                            rightComposable = {
                                                BasicTextField(
                                                    value = currentSubmitObName.value,
                                                    onValueChange = {
                                                        currentSubmitObName.value = it
                                                        currentSubmitObj?.obName = it
                                                    },
                                                    singleLine = true,
                                                )
                                            },
                                            showIcon = false,
                                            tabPadding = mediaSelectorRowPadding,
                                            rightSpecialAlign = true,
                                        )
                                        // The divider between the name and person rows.
                                        SepLine(padding = editBaseTabPadding)
                                        // The label text is chosen by account type, but both types
                                        // write to obPerson and its mirror.
                                        EditItemTab(
                                            leftComposable = {
                                                Text(
                                                    text = if (currentSubmitObj?.accountType == AccountType.Organization) "负责人" else "法人",
                                                    style = sectionTitleStyle,
                                                    modifier = Modifier.padding(end = titleEndPadding),
                                                )
                                            },
                                            rightComposable = {
                                                BasicTextField(
                                                    value = currentSubmitObPerson.value,
                                                    onValueChange = {
                                                        currentSubmitObPerson.value = it
                                                        currentSubmitObj?.obPerson = it
                                                    },
                                                    singleLine = true,
                                                )
                                            },
                                            showIcon = false,
                                            tabPadding = mediaSelectorRowPadding,
                                            rightSpecialAlign = true,
                                        )
                                        // The divider between the person and phone rows.
                                        SepLine(padding = editBaseTabPadding)
                                        // The phone number is kept as plain text; this input does
                                        // not check its format.
                                        EditItemTab(
                                            leftComposable = { Text(text = "联系电话", style = sectionTitleStyle, modifier = Modifier.padding(end = titleEndPadding)) },
                                            rightComposable = {
                                                BasicTextField(
                                                    value = currentSubmitObPhone.value,
                                                    onValueChange = {
                                                        currentSubmitObPhone.value = it
                                                        currentSubmitObj?.obPhone = it
                                                    },
                                                    singleLine = true,
                                                )
                                            },
                                            showIcon = false,
                                            tabPadding = mediaSelectorRowPadding,
                                            rightSpecialAlign = true,
                                        )
                                        // The divider between the phone and industry rows.
                                        SepLine(padding = editBaseTabPadding)
                                        // The label changes with the account type, but the value
                                        // always goes to obIndustry and its mirror.
                                        EditItemTab(
                                            leftComposable = {
                                                Text(
                                                    text = if (currentSubmitObj?.accountType == AccountType.Organization) "组织类型" else "行业",
                                                    style = sectionTitleStyle,
                                                    modifier = Modifier.padding(end = titleEndPadding),
                                                )
                                            },
                                            rightComposable = {
                                                BasicTextField(
                                                    value = currentSubmitObIndustry.value,
                                                    onValueChange = {
                                                        currentSubmitObIndustry.value = it
                                                        currentSubmitObj?.obIndustry = it
                                                    },
                                                    singleLine = true,
                                                )
                                            },
                                            showIcon = false,
                                            tabPadding = mediaSelectorRowPadding,
                                            rightSpecialAlign = true,
                                        )
                                        // The divider before the last row, which differs by type.
                                        SepLine(padding = editBaseTabPadding)
                                        // An Organization picks a school through the College
                                        // editor and a Business picks a city through the Position
                                        // editor. Both return through the same launcher.
                                        if (currentSubmitObj!!.accountType == AccountType.Organization) {
                                            // Shares the college display text and launcher with
                                            // the normal-user form.
                                            EditItemTab(
                                                leftComposable = { Text(text = "学校", style = sectionTitleStyle, modifier = Modifier.padding(end = titleEndPadding)) },
                                                rightComposable = { Text(text = college.value) },
                                                onTabClick = {
                                                    launchAccountDetailInfoItemEditorActivity(context, launcher, DetailInfoType.College, "", null, false)
                                                },
                                                showIcon = true,
                                                tabPadding = mediaSelectorRowPadding,
                                                rightSpecialAlign = true,
                                            )
                                        } else {
                                            // Opens the Position editor with doUpdate false. The
                                            // City it returns fills obCity and its display text.
                                            EditItemTab(
                                                leftComposable = { Text(text = "城市", style = sectionTitleStyle, modifier = Modifier.padding(end = titleEndPadding)) },
                                                rightComposable = { Text(text = obCity.value) },
                                                onTabClick = {
                                                    launchAccountDetailInfoItemEditorActivity(context, launcher, DetailInfoType.Position, "", null, false)
                                                },
                                                showIcon = true,
                                                tabPadding = mediaSelectorRowPadding,
                                                rightSpecialAlign = true,
                                            )
                                        }
                                    }
                                    // The section gap before the materials card.
                                    Spacer(modifier = Modifier.height(commonTabSpacerPadding))
                                    // The materials card, laid out like the normal-user form but
                                    // without the asterisk.
                                    Column(
                                        modifier = Modifier.background(Color.White),
                                        horizontalAlignment = Alignment.Start,
                                        verticalArrangement = Arrangement.Top,
                                    ) {
                                        // A title row only; the images are picked in the selector
                                        // below.
                                        EditItemTab(
                                            leftComposable = { Text(text = "材料", style = sectionTitleStyle, modifier = Modifier.padding(end = titleEndPadding)) },
                                            rightComposable = {},
                                            showIcon = false,
                                            tabPadding = mediaSelectorRowPadding,
                                        )
                                        // Half a section gap, as in the normal-user form.
                                        Spacer(modifier = Modifier.height(0.5f * commonTabSpacerPadding))
                                        // As in the normal-user form, both the object and
                                        // currentSubmitUriList are updated.
                                        MultipleImgSelector(currentSubmitObj!!.materialUris, 2, onUriListUpdated = { uris ->
                                            currentSubmitObj?.materialUris = uris
                                            currentSubmitUriList.value = uris
                                        })
                                        // The same fixed reserve under the selector as the
                                        // normal-user form.
                                        Spacer(modifier = Modifier.height(15.dp + getImgSelectorBaseSize() + commonTabSpacerPadding))
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}

// Small state readers and writers used by the account detail info item editor screen,
// one for each state holder it reads or updates.
internal fun AccountDetailInfoItemEditorScreenLambda1(state: MutableState<String>): String =
    state.value

/**
 * Reading .value while composing records the read, so the caller recomposes when the holder is
 * given a new object; writing the object's fields is not tracked that way.
 */
internal fun AccountDetailInfoItemEditorScreenLambda4(state: MutableState<CertificationSubmitObj>): CertificationSubmitObj =
    state.value

/**
 * Returns the current string as held by the state; reading it inside a composable subscribes that
 * scope to later writes.
 */
internal fun AccountDetailInfoItemEditorScreenLambda6(state: MutableState<String>): String =
    state.value

/**
 * MutableState is invariant in its type, so only a holder declared as MutableState<College> fits
 * here; a MutableState<College?> is a different type.
 */
internal fun AccountDetailInfoItemEditorScreenLambda9(state: MutableState<College>): College =
    state.value

/**
 * Returns the list the state holds. Replacing the list through a write is what readers observe.
 */
internal fun AccountDetailInfoItemEditorScreenLambda12(state: MutableState<List<Uri>>): List<Uri> =
    state.value

/**
 * A plain read of a String holder; it has no side effects and can be called outside composition.
 */
internal fun AccountDetailInfoItemEditorScreenLambda15(state: MutableState<String>): String =
    state.value

/**
 * A plain read of a String holder; it subscribes only when called during composition.
 */
internal fun AccountDetailInfoItemEditorScreenLambda18(state: MutableState<String>): String =
    state.value

/**
 * A plain read of a String holder.
 */
internal fun AccountDetailInfoItemEditorScreenLambda21(state: MutableState<String>): String =
    state.value

/**
 * A plain read of a String holder.
 */
internal fun AccountDetailInfoItemEditorScreenLambda24(state: MutableState<String>): String =
    state.value

/**
 * Takes a non-null City holder; the invariance noted for College applies here too.
 */
internal fun AccountDetailInfoItemEditorScreenLambda27(state: MutableState<City>): City =
    state.value

/**
 * Private, so only code in this file can read a Boolean holder through it.
 */
private fun AccountDetailInfoItemEditorScreenLambda30(state: MutableState<Boolean>): Boolean =
    state.value

/**
 * Writes the flag. A scope that read the old value recomposes when the value actually changes.
 */
internal fun AccountDetailInfoItemEditorScreenLambda31(state: MutableState<Boolean>, newValue: Boolean) {
    state.value = newValue
}

/**
 * A plain read of a String holder.
 */
internal fun AccountDetailInfoItemEditorScreenLambda33(state: MutableState<String>): String =
    state.value

/**
 * Takes a non-null Country holder, so a MutableState<Country?> does not fit.
 */
internal fun AccountDetailInfoItemEditorScreenLambda36(state: MutableState<Country>): Country =
    state.value

/**
 * A plain read of a String holder.
 */
internal fun AccountDetailInfoItemEditorScreenLambda39(state: MutableState<String>): String =
    state.value

/**
 * Takes a non-null Region holder, so a MutableState<Region?> does not fit.
 */
internal fun AccountDetailInfoItemEditorScreenLambda42(state: MutableState<Region>): Region =
    state.value

/**
 * A plain read of a String holder.
 */
internal fun AccountDetailInfoItemEditorScreenLambda45(state: MutableState<String>): String =
    state.value

/**
 * A plain read of a non-null City holder, the same shape as the earlier City reader.
 */
internal fun AccountDetailInfoItemEditorScreenLambda48(state: MutableState<City>): City =
    state.value

/**
 * A plain read of a String holder.
 */
internal fun AccountDetailInfoItemEditorScreenLambda51(state: MutableState<String>): String =
    state.value

/**
 * A plain read of a non-null College holder, the same shape as the earlier College reader.
 */
internal fun AccountDetailInfoItemEditorScreenLambda54(state: MutableState<College>): College =
    state.value

/**
 * Private like the Boolean reader, and it needs a non-null CertificationStatus holder.
 */
private fun AccountDetailInfoItemEditorScreenLambda57(state: MutableState<CertificationStatus>): CertificationStatus =
    state.value

/**
 * With mutableStateOf's default structural policy, writing a string equal to the current one
 * causes no recomposition; a different string recomposes every scope that read it.
 */
internal fun AccountDetailInfoItemEditorScreenLambda2(state: MutableState<String>, newValue: String) {
    state.value = newValue
}

/**
 * The same write contract as the String writer above.
 */
internal fun AccountDetailInfoItemEditorScreenLambda7(state: MutableState<String>, newValue: String) {
    state.value = newValue
}

/**
 * Accepts only a non-null College, so no null can be written through it.
 */
internal fun AccountDetailInfoItemEditorScreenLambda10(state: MutableState<College>, newValue: College) {
    state.value = newValue
}

/**
 * Replaces the whole list; readers see the new list only after this assignment, not when an old
 * list's contents change.
 */
internal fun AccountDetailInfoItemEditorScreenLambda13(state: MutableState<List<Uri>>, newValue: List<Uri>) {
    state.value = newValue
}

/**
 * A String write; an equal value leaves readers unchanged under the default policy.
 */
internal fun AccountDetailInfoItemEditorScreenLambda16(state: MutableState<String>, newValue: String) {
    state.value = newValue
}

/**
 * A String write with the same contract.
 */
internal fun AccountDetailInfoItemEditorScreenLambda19(state: MutableState<String>, newValue: String) {
    state.value = newValue
}

/**
 * A String write with the same contract.
 */
internal fun AccountDetailInfoItemEditorScreenLambda22(state: MutableState<String>, newValue: String) {
    state.value = newValue
}

/**
 * A String write with the same contract.
 */
internal fun AccountDetailInfoItemEditorScreenLambda25(state: MutableState<String>, newValue: String) {
    state.value = newValue
}

/**
 * Accepts only a non-null City.
 */
internal fun AccountDetailInfoItemEditorScreenLambda28(state: MutableState<City>, newValue: City) {
    state.value = newValue
}

/**
 * A String write with the same contract.
 */
internal fun AccountDetailInfoItemEditorScreenLambda34(state: MutableState<String>, newValue: String) {
    state.value = newValue
}

/**
 * Accepts only a non-null Country.
 */
internal fun AccountDetailInfoItemEditorScreenLambda37(state: MutableState<Country>, newValue: Country) {
    state.value = newValue
}

/**
 * A String write with the same contract.
 */
internal fun AccountDetailInfoItemEditorScreenLambda40(state: MutableState<String>, newValue: String) {
    state.value = newValue
}

/**
 * Accepts only a non-null Region.
 */
internal fun AccountDetailInfoItemEditorScreenLambda43(state: MutableState<Region>, newValue: Region) {
    state.value = newValue
}

/**
 * A String write with the same contract.
 */
internal fun AccountDetailInfoItemEditorScreenLambda46(state: MutableState<String>, newValue: String) {
    state.value = newValue
}

/**
 * A non-null City write, like the earlier City writer.
 */
internal fun AccountDetailInfoItemEditorScreenLambda49(state: MutableState<City>, newValue: City) {
    state.value = newValue
}

/**
 * A String write with the same contract.
 */
internal fun AccountDetailInfoItemEditorScreenLambda52(state: MutableState<String>, newValue: String) {
    state.value = newValue
}

/**
 * A non-null College write, like the earlier College writer.
 */
internal fun AccountDetailInfoItemEditorScreenLambda55(state: MutableState<College>, newValue: College) {
    state.value = newValue
}

/**
 * Writing a new status recomposes whatever read it. For a status holder like the screen's
 * selfAccountCertStatus, a value of CertificationInProcess would switch that screen to its waiting
 * view.
 */
internal fun AccountDetailInfoItemEditorScreenLambda58(state: MutableState<CertificationStatus>, newValue: CertificationStatus) {
    state.value = newValue
}
