/*
 * A no-argument callback that reports the view model's detail info type to onFinish with an empty
 * string and no parcelable.
 */
package com.seltevo.youni.activities.personInfoEditor

import android.os.Parcelable

class EmptyResultFinishAction(
    private val onFinish: (DetailInfoType, String, Parcelable?) -> Unit,
    private val viewModel: AccountDetailInfoItemEditorViewModel
): () -> Unit {
    override fun invoke() {
        onFinish(
            viewModel.detailInfoType,
            "",
            null
        )
    }
}
