/*
 * Acts as a no-argument callback that reports the view model's detail type and original value to
 * onFinish, with null as the new value.
 */
package com.seltevo.youni.activities.personInfoEditor

import android.os.Parcelable

class AccountDetailInfoItemEditorFinishAction(
    private val onFinish: (detailInfoType:DetailInfoType, oriInfo:String, newInfo: Parcelable?) -> Unit,
    private val viewModel: AccountDetailInfoItemEditorViewModel
    ) : (() -> Unit){
    override fun invoke() {
        onFinish(viewModel.detailInfoType,viewModel.oriInfo,null)
    }
}
