/*
 * Builds the intent for PassInfoActivity, carrying a boolean certification flag, and draws its
 * Compose screen. PassInfoScreen takes the account detail info from PassInfoViewModel once and
 * keeps it in local state. Through an activity-result launcher it opens the detail-info editor for
 * certification. When the editor returns OK with a non-empty certification value, the local copy
 * is marked as in process. The bottom button is shown only while model.isCert is false, and the
 * body is a single scrollable image under the app bar.
 */
package com.seltevo.youni.activities.passInfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.seltevo.youni.R
import com.seltevo.youni.activities.personInfoEditor.launchAccountDetailInfoItemEditorActivity
import com.seltevo.youni.activities.personInfoEditor.CertificationSubmitObj
import com.seltevo.youni.activities.personInfoEditor.DetailInfoType
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.compose.YPassButton
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.base.CertificationStatus

/**
 * Intent extra key that createPassInfoActivityIntent uses to store the isCert flag.
 */
const val KEY_IS_CERT = "KEY_IS_CERT"

/**
 * Goes through createPassInfoActivityIntent, so this path and callers that build the intent
 * themselves set the same extra.
 */
fun launchPassInfoActivity(context: Context, isCert: Boolean) {
    context.startActivity(createPassInfoActivityIntent(context = context, isCert = isCert))
}

fun createPassInfoActivityIntent(context: Context, isCert: Boolean) =
    Intent(context, PassInfoActivity::class.java).apply { putExtra(KEY_IS_CERT, isCert) }

@Composable
fun PassInfoScreen(
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
    model: PassInfoViewModel = viewModel(),
) {
    // Captured here because the editor launch lambda below runs outside composition and needs a
    // Context.
    val context = LocalContext.current
    val scaffoldState: ScaffoldState = rememberScaffoldState()
    // remember reads the view model only on first composition, so later updates reach the UI only
    // by assigning to this state, as the result callback does. The value may be null, which the
    // code below checks.
    val selfAccountDetailInfoState =
        remember { mutableStateOf(model.getSelfAccountDetailInfo()) }
    // rememberLauncherForActivityResult keeps one registration across recompositions, so a result
    // that arrives after recomposition still reaches this callback.
    val certificationLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    val detailInfoTypeObj = data.getSerializableExtra("KEY_DETAIL_INFO_TYPE")
                    val newInfoValue = data.getStringExtra("KEY_NEW_INFO")
                    // Position and College results are not handled on this screen
                    if (detailInfoTypeObj != null && detailInfoTypeObj != DetailInfoType.Position
                        && detailInfoTypeObj != DetailInfoType.College && newInfoValue != null
                    ) {
                        Log.d("Edit Result", newInfoValue)
                        // For example, a Certification result with value "abc" and loaded info
                        // sets the status to CertificationInProcess. An empty value or a null
                        // state leaves everything unchanged.
                        if (detailInfoTypeObj == DetailInfoType.Certification
                            && newInfoValue != "" && selfAccountDetailInfoState.value != null
                        ) {
                            // A new object is assigned to the state instead of changing the
                            // current one, so the MutableState receives a different value and
                            // recomposes.
                            selfAccountDetailInfoState.value =
                                selfAccountDetailInfoState.value!!.copy().apply {
                                    certificationStatus = CertificationStatus.CertificationInProcess
                                }
                        }
                    }
                }
            }
        }
    // Builds the editor's starting object from the current state. If the info is null, it falls
    // back to NormalUser, Uncertified and an empty profession; college may stay null. The editor
    // starts with empty text.
    val launchCertificationActivity: () -> Unit = {
        launchAccountDetailInfoItemEditorActivity(
            context = context,
            launcher = certificationLauncher,
            detailInfoType = DetailInfoType.Certification,
            oriInfo = "",
            oriObj = CertificationSubmitObj(
                accountType = selfAccountDetailInfoState.value?.account?.accType
                    ?: AccountType.NormalUser,
                certificationStatus = selfAccountDetailInfoState.value?.certificationStatus
                    ?: CertificationStatus.Uncertified,
                college = selfAccountDetailInfoState.value?.college,
                profession = selfAccountDetailInfoState.value?.profession ?: "",
            )
        )
    }
    // The bottom bar holds the certification button only when model.isCert is false at composition
    // time; otherwise the bar is empty.
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            AppBar(
                title = "YPASS卡权益",
                leftIcon = Icons.Default.ArrowBackIos,
                onLeftClick = { onFinish() }
            )
        },
        bottomBar = {
            if (!model.isCert)
                Box(
                    modifier = Modifier
                        .height(60.dp)
                        .fillMaxWidth(), contentAlignment = Alignment.TopCenter
                ) {
                    YPassButton(buttonText = "认证领取") {
                        // isCert is checked again at click time. If it has become true while the
                        // button is still shown, the screen closes instead of reopening
                        // certification.
                        if (model.isCert)
                            onFinish()
                        else launchCertificationActivity()
                    }
                }
        }
    ) { scaffoldPaddings ->
        Column(
            modifier = Modifier
                .padding(scaffoldPaddings)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // The 12dp start and end padding insets the image from the screen edges inside the
            // full-width column.
            Box(
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp)
                    .fillMaxWidth()
            ) {
                // The same drawable is shown whatever the certification state. A null
                // contentDescription makes accessibility services treat the image as decorative.
                Image(
                    painter = painterResource(id = R.drawable.uncertificated_pass_info),
                    contentDescription = null
                )
            }
        }
    }
}
