package com.seltevo.youni.activities.personInfoEditor

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Intent extra keys for the account detail info item editor.
const val KEY_DETAIL_INFO_TYPE = "KEY_DETAIL_INFO_TYPE"
const val KEY_ORI_INFO = "KEY_ORI_INFO"
const val KEY_ORI_OBJ = "KEY_ORI_OBJ"
const val KEY_NEW_INFO = "KEY_NEW_INFO"
const val KEY_NEW_OBJ = "KEY_NEW_OBJ"
const val KEY_DO_UPDATE = "KEY_DO_UPDATE"

val editCommonPadding = 10.dp
/**
 * Padding comes before background, so the 10.dp margin stays outside the white area and the box
 * inside is 52.dp tall.
 */
private val singleLineInputModifier = Modifier
    .padding(editCommonPadding)
    .fillMaxWidth()
    .height(52.dp)
    .background(Color.White)

private val signatureInputModifier = Modifier
    .fillMaxWidth()
    .height(226.dp)
    .background(Color.White)

private val searchCommonPadding = 4.5.dp
/**
 * Same modifier order as the single-line input: 4.5.dp margin outside a 36.dp white box.
 */
private val singleSearchInputModifier = Modifier.padding(searchCommonPadding)
    .fillMaxWidth()
    .height(36.dp)
    .background(Color.White)

fun launchAccountDetailInfoItemEditorActivity(
    context: Context, launcher: ActivityResultLauncher<Intent>,
    detailInfoType: DetailInfoType, oriInfo: String,
    oriObj: Parcelable? = null, doUpdate: Boolean = true
) {
    // The editor's result arrives through the callback registered with this launcher.
    launcher.launch(createAccountDetailInfoItemEditorActivityIntent(
        context, detailInfoType, oriInfo,
        oriObj = oriObj, doUpdate = doUpdate
    ))
}

fun createAccountDetailInfoItemEditorActivityIntent(
    context: Context, detailInfoType: DetailInfoType, oriInfo: String,
    oriObj: Parcelable? = null, doUpdate: Boolean = true
): Intent {
    val intent = Intent(context, AccountDetailInfoItemEditorActivity::class.java)
    intent.putExtra(KEY_DETAIL_INFO_TYPE, detailInfoType)
    intent.putExtra(KEY_ORI_INFO, oriInfo)
    // A null oriObj is still stored under KEY_ORI_OBJ, so the key is present even when no object
    // is passed.
    intent.putExtra(KEY_ORI_OBJ, oriObj)
    intent.putExtra(KEY_DO_UPDATE, doUpdate)
    return intent
}
