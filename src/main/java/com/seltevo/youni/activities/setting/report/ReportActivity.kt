/*
 * Builds the screen for reporting an account, content, activity or comment, and the Intent that
 * opens it. A caller uses launchReportActivity, which packs the entity type and the optional
 * entity objects into extras under the key constants. ReportActivity shows ReportScreen inside the
 * app theme and hands it a lambda that finishes the activity. ReportScreen holds the form state
 * and passes it, with the view model and style values, to the app bar and content composables.
 * ReportTypeBox draws one selectable reason chip and labels it through getReportTypeResId.
 */
package com.seltevo.youni.activities.setting.report

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.seltevo.youni.R
import com.seltevo.youni.common.compose.baseGreyColor
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.activity.YouniActivityComment
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.model.content.ContentComment
import com.seltevo.youni.core.model.sys.EntityType
import com.seltevo.youni.core.model.sys.ReportType

@AndroidEntryPoint
class ReportActivity : Hilt_ReportActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    // The lambda is remembered with the activity as key, so recomposition keeps
                    // the same instance and ReportScreen gets no new onFinish argument.
                    ReportScreen(
                        remember(this@ReportActivity) { { finish() } }
                    )
                }
            }
        }
    }
}

/**
 * These extra keys are the contract between createReportActivityIntent and any reader of the
 * launched Intent, so renaming one here changes what readers must look up.
 */
internal const val KEY_REPORT_ENTITY_ACCOUNT = "KEY_REPORT_ENTITY_ACCOUNT"
internal const val KEY_REPORT_ENTITY_CONTENT = "KEY_REPORT_ENTITY_CONTENT"
internal const val KEY_REPORT_ENTITY_ACTIVITY = "KEY_REPORT_ENTITY_ACTIVITY"
internal const val KEY_REPORT_ENTITY_TYPE = "KEY_REPORT_ENTITY_TYPE"
internal const val KEY_REPORT_ENTITY_CONTENT_COMMENT = "KEY_REPORT_ENTITY_CONTENT_COMMENT"
internal const val KEY_REPORT_ENTITY_ACTIVITY_COMMENT = "KEY_REPORT_ENTITY_ACTIVITY_COMMENT"

/**
 * Every entity argument defaults to null, so a caller passes only the object that fits entityType.
 */
fun launchReportActivity(
	context: Context,
	entityType: EntityType,
	account: Account? = null,
	content: Content? = null,
	activity: YouniActivity? = null,
	contentComment: ContentComment? = null,
	activityComment: YouniActivityComment? = null
) {
	context.startActivity(
		createReportActivityIntent(
			context,
			entityType,
			account,
			content,
			activity,
			contentComment,
			activityComment
		)
	)
}

internal fun createReportActivityIntent(
	context: Context,
	entityType: EntityType,
	account: Account? = null,
	content: Content? = null,
	activity: YouniActivity? = null,
	contentComment: ContentComment? = null,
	activityComment: YouniActivityComment? = null
): Intent {
	return Intent(
		context,
		ReportActivity::class.java
	).apply {
		// Each extra is written on every call, including the null ones, so all six keys are
		// present in the Intent whatever the caller supplied.
		putExtra(KEY_REPORT_ENTITY_TYPE, entityType)
		putExtra(KEY_REPORT_ENTITY_ACCOUNT, account)
		putExtra(KEY_REPORT_ENTITY_CONTENT, content)
		putExtra(KEY_REPORT_ENTITY_ACTIVITY, activity)
		putExtra(KEY_REPORT_ENTITY_CONTENT_COMMENT, contentComment)
		putExtra(KEY_REPORT_ENTITY_ACTIVITY_COMMENT, activityComment)
	}
}

@Composable
fun ReportScreen(
	onFinish: () -> Unit,
	modifier: Modifier = Modifier,
	model: ReportViewModel = viewModel()
) {
	val scaffoldState = rememberScaffoldState()
	val context = LocalContext.current

	// The form state lives here and reaches ReportScreenContent as MutableState objects, so the
	// content can both read and change it. remember keeps the values across recomposition but not
	// across activity recreation.
	val reportContent = remember {
		mutableStateOf("")
	}
	val reportUriList = remember {
		mutableStateOf(listOf<Uri>())
	}
	// Unknown is the starting value, before any reason chip has been tapped.
	val reportType = remember {
		mutableStateOf(ReportType.Unknown)
	}
	// Swipe is disabled further down, so this state only drives the progress indicator shown over
	// the Scaffold while isRefreshing is true. The empty onRefresh never runs.
	var showProgressBar = rememberSwipeRefreshState(isRefreshing = false)
	val reportSubmitSuccess = remember {
		mutableStateOf(false)
	}
	val hintStartPadding = 15.5f.dp
	val hintPadding = 15.5f.dp
	val reportContentModifier = Modifier
		.fillMaxWidth()
		.height(height = 160.dp)
		.padding(horizontal = 12.dp, vertical = 6.5f.dp)
		.background(
			color = Color(0X10808080),
			shape = RoundedCornerShape(10.5f.dp)
		)
	val inputFontSize = 14.sp
	val inputTextStyle = TextStyle(fontSize = inputFontSize)
	val colors = TextFieldDefaults.textFieldColors(
		textColor = Color.Black,
		backgroundColor = Color(0X10808080),
		focusedIndicatorColor = Color.White,
		unfocusedIndicatorColor = Color.White
	)
	val inputHintFontSize = 12.sp
	val inputHintFontColor = baseGreyColor
	val necessaryHintBoxStartPadding = 4.dp
	val necessaryHintBoxYOffset = 2.dp
	val inputFieldNecessaryHintTextStyle = TextStyle(
		color = Color.Red,
		fontSize = 15.5f.sp,
	)

	SwipeRefresh(
		state = showProgressBar,
		onRefresh = {},
		swipeEnabled = false,
		content = {
			Scaffold(
				modifier = modifier,
				scaffoldState = scaffoldState,
				topBar = {
					ReportAppBar(model, onFinish)
				},
				content = {
					ReportScreenContent(
						it,
						hintStartPadding,
						hintPadding,
						necessaryHintBoxStartPadding,
						necessaryHintBoxYOffset,
						inputFontSize,
						inputHintFontColor,
						inputHintFontSize,
						inputTextStyle,
						colors,
						inputFieldNecessaryHintTextStyle,
						reportType,
						reportContent,
						200,
						reportContentModifier,
						reportUriList,
						showProgressBar,
						model,
						context,
						onFinish,
						reportSubmitSuccess
					)
				}
			)
		}
	)
}

@Composable
fun ReportTypeBox(
	type: ReportType,
	selected: Boolean,
	clicked: (ReportType) -> Unit = {},
) {
	val background = Color(0X18808080)
	val border = Color(0X38808080)
	val radius = 5.5f.dp

	// Selection changes background, border and text colour together, so a selected chip is tinted
	// red on all three.
	val backgroundColor = if (selected) {
		Color.Red.copy(alpha = 0.1f)
	} else {
		background
	}
	val borderColor = if (selected) {
		Color.Red
	} else {
		border
	}
	val boxHeight = 28.dp
	val configuration = LocalConfiguration.current
	val screenWidthPx = configuration.screenWidthDp.dp

	// two boxes per row, separated and surrounded by the base padding
	val boxWidth = (screenWidthPx - reportBoxBasePadding * 3) / 2
	val textSize = 12.sp
	val textColor = if (selected) {
		Color.Red
	} else {
		Color.Black
	}
	// Passing indication = null turns off the ripple, so a tap shows only through the colour
	// change after the parent updates selected.
	val interactionSource = remember { MutableInteractionSource() }

	Box(
		modifier = Modifier
			.width(boxWidth)
			.height(boxHeight)
			.background(backgroundColor, RoundedCornerShape(radius))
			.border(1.dp, borderColor, RoundedCornerShape(radius))
			.clickable(
				interactionSource = interactionSource,
				indication = null
			) {
				clicked(type)
			},
		contentAlignment = Alignment.Center
	) {
		Text(
			text = stringResource(getReportTypeResId(type = type)),
			color = textColor,
			fontSize = textSize
		)
	}
}

/**
 * Any other type, including Unknown, maps to 0, which is not a string resource id. ReportTypeBox
 * hands this value to stringResource, so it should only be drawn for the eleven listed types.
 */
fun getReportTypeResId(type: ReportType) = when (type) {
	ReportType.ReportOther -> R.string.setting_report_type_1
	ReportType.ReportPornographic -> R.string.setting_report_type_2
	ReportType.ReportIllegalityAndSwindle -> R.string.setting_report_type_3
	ReportType.ReportTerribleAdv -> R.string.setting_report_type_4
	ReportType.ReportFake -> R.string.setting_report_type_5
	ReportType.ReportCopy -> R.string.setting_report_type_6
	ReportType.ReportAbuse -> R.string.setting_report_type_7
	ReportType.ReportUnsuitableForTeens -> R.string.setting_report_type_8
	ReportType.ReportDiscomfort -> R.string.setting_report_type_9
	ReportType.ReportGuideFollow -> R.string.setting_report_type_10
	ReportType.ReportInfringement -> R.string.setting_report_type_11
	else -> 0
}

/**
 * There is no else branch, so this when only compiles while it covers every EntityType constant.
 * Adding a constant forces a title to be chosen here. Both comment types share one title.
 */
fun getEntityTypeTitleResId(type: EntityType) = when (type) {
	EntityType.Person -> R.string.setting_report_person_title
	EntityType.Content -> R.string.setting_report_content_title
	EntityType.Activity -> R.string.setting_report_activity_title
	EntityType.ContentComment -> R.string.setting_report_comment_title
	EntityType.ActivityComment -> R.string.setting_report_comment_title
}

/**
 * This value sets the space between and around the two chips in a row, which is where
 * ReportTypeBox's width formula gets it. Changing it resizes every chip.
 */
val reportBoxBasePadding = 24.dp
