/*
 * Renders the save or submit button of the detail-info editor and decides from the editor's
 * current state whether it can be tapped. Each recomposition reads the MutableState fields it
 * shares with the editor screen, so an edit anywhere re-runs the rules below and swaps between a
 * disabled and a clickable SaveButton. A tap raises the shared progress flag and starts
 * submitAccountDetailInfo in the view model's scope. That call gets the same state holders,
 * onFinish and context, so the submit step can read the edited values and report back. Because
 * invoke is composable, the class must be called from inside composition.
 */
package com.seltevo.youni.activities.personInfoEditor

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import android.util.Log

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import androidx.lifecycle.viewModelScope

import com.seltevo.youni.R
import com.seltevo.youni.common.compose.SaveButton
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.util.CharacterUtil

import kotlinx.coroutines.launch

class AccountDetailInfoItemEditorSaveButton(
    private val viewModel: AccountDetailInfoItemEditorViewModel,
    private val selfAccountDetailInfo: AccountDetailInfo?,
    private val currentInfo: MutableState<String>,
    private val currentCollege: MutableState<College?>,
    private val currentCity: MutableState<City?>,

    private val currentSubmitName: MutableState<String>,
    private val currentSubmitCollege : MutableState<College?>,
    private val currentSubmitUriList : MutableState<List<Uri>>,

    private val currentSubmitObName : MutableState<String>,
    private val currentSubmitObPerson : MutableState<String>,
    private val currentSubmitObPhone : MutableState<String>,
    private val currentSubmitObIndustry : MutableState<String>,
    private val currentSubmitObCity : MutableState<City?>,
    private val currentSubmitShowProgressBar: MutableState<Boolean>,

    private val onFinish: (detailInfoType:DetailInfoType, oriInfo:String, newInfo: Parcelable?) -> Unit,
    private val context: Context,
    private val currentSubmitObj : MutableState<CertificationSubmitObj?>,

    private val selfAccountCertStatus : MutableState<CertificationStatus?>,
    ) {
    @Composable
    operator fun invoke() {
            // Starts false and is only ever set to true, never reset, so any single matching rule
            // below is enough to enable the button.
            var saveButtonClickable = false
            // Name, Profession and YCode share one rule: the value must differ from oriInfo and
            // CharacterUtil.count must give at least 2. For example, a changed value that counts
            // as 1 keeps the button disabled.
            if (viewModel.detailInfoType == DetailInfoType.Name &&
                currentInfo.value != viewModel.oriInfo &&
                CharacterUtil.count(currentInfo.value) >=2){

                saveButtonClickable = true
            }
            if (viewModel.detailInfoType == DetailInfoType.Profession &&
                currentInfo.value != viewModel.oriInfo &&
                CharacterUtil.count(currentInfo.value) >=2){

                saveButtonClickable = true
            }
            if (viewModel.detailInfoType == DetailInfoType.YCode &&
                currentInfo.value != viewModel.oriInfo &&
                CharacterUtil.count(currentInfo.value) >=2){

                saveButtonClickable = true
            }
            // Any other type only needs a changed value
            if (viewModel.detailInfoType != DetailInfoType.College &&
                viewModel.detailInfoType != DetailInfoType.Position &&
                viewModel.detailInfoType != DetailInfoType.Certification &&
                viewModel.detailInfoType != DetailInfoType.Name &&
                viewModel.detailInfoType != DetailInfoType.Profession &&
                viewModel.detailInfoType != DetailInfoType.YCode &&
                currentInfo.value != viewModel.oriInfo) {
                saveButtonClickable = true
            }


            // College and Position ignore currentInfo and only need a selection, so choosing the
            // same college as before still enables the button.
            if (viewModel.detailInfoType == DetailInfoType.College) {
                if (currentCollege.value != null) {
                    saveButtonClickable = true
                }
            }
            if (viewModel.detailInfoType == DetailInfoType.Position) {
                if (currentCity.value != null) {
                    saveButtonClickable = true
                }
            }

            // Certification needs every submit field required for the account kind
            if (viewModel.detailInfoType == DetailInfoType.Certification) {
                // Certification requires selfAccountDetailInfo to be non-null. Normal users need a
                // non-blank name, a college and at least one Uri.
                if (selfAccountDetailInfo!!.account.isNormalUser &&
                    currentSubmitName.value.isNotBlank() && currentSubmitCollege.value != null && currentSubmitUriList.value.isNotEmpty()) {
                    saveButtonClickable = true
                }

                // Bus accounts need the four Ob text fields non-blank, an Ob city and at least one
                // Uri, and no personal name.
                if (selfAccountDetailInfo!!.account.isBus &&
                    currentSubmitObName.value.isNotBlank() &&
                    currentSubmitObPerson.value.isNotBlank() &&
                    currentSubmitObPhone.value.isNotBlank() &&
                    currentSubmitObIndustry.value.isNotBlank() &&
                    currentSubmitObCity.value != null &&
                    currentSubmitUriList.value.isNotEmpty()
                            ) {
                    saveButtonClickable = true
                }

                // Org accounts need the same four Ob text fields, but a college in place of the
                // city, and at least one Uri.
                if (selfAccountDetailInfo!!.account.isOrg &&
                            currentSubmitObName.value.isNotBlank() &&
                            currentSubmitObPerson.value.isNotBlank() &&
                            currentSubmitObPhone.value.isNotBlank() &&
                            currentSubmitObIndustry.value.isNotBlank() &&
                            currentSubmitCollege.value != null &&
                            currentSubmitUriList.value.isNotEmpty()
                            ) {
                    saveButtonClickable = true
                }
            }

            // Logs the result on every recomposition, under the tag "saveButtonClickable".
            Log.d("saveButtonClickable",saveButtonClickable.toString())

            // Certification shows the submit label and every other type shows the save label. The
            // same id feeds both button branches.
            var saveButtonName = if (viewModel.detailInfoType == DetailInfoType.Certification) R.string.submit_button else R.string.save_button
            if (saveButtonClickable == false) {
                // In the disabled branch no clickable modifier is attached, so taps have no
                // effect.
                SaveButton(Modifier, false, buttonTextId = saveButtonName)
           } else {
                SaveButton(
                    buttonTextId = saveButtonName,
                    modifier = Modifier
                        .clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ) {
                            // Set before the coroutine starts, so the progress bar is already
                            // showing while the save runs. This state is also handed to
                            // submitAccountDetailInfo.
                            currentSubmitShowProgressBar.value = true
                            viewModel.viewModelScope.launch {
                                // The save runs inside viewModelScope, so clearing the view model
                                // cancels it. The requests leave the main thread themselves, and
                                // the toasts and onFinish stay on it.
                                submitAccountDetailInfo(
                                    viewModel,
                                    onFinish,
                                    context,
                                    selfAccountDetailInfo,
                                    currentInfo,
                                    currentCollege,
                                    currentCity,
                                    currentSubmitObj,
                                    currentSubmitShowProgressBar,
                                    selfAccountCertStatus
                                )
                            }
                        }
                )
            }
        }
}
