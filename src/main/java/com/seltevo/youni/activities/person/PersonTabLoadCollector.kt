/*
 * Turns emitted pager page indices into tab loads. Each handled index marks the matching tab as
 * selected and bumps its load counter, which other code can observe. Which tab an index means
 * depends on whether the profile is the viewer's own and, for other profiles, on the account type.
 * The selected flags are only ever set to true here, and a counter rises on every emission,
 * including a repeated one.
 */
package com.seltevo.youni.activities.person

import android.content.Context

import androidx.compose.runtime.MutableState

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.widget.toastCenter

import kotlinx.coroutines.flow.FlowCollector

internal class PersonTabLoadCollector(private val viewModel: PersonViewModel,
                                      private val context: Context,
                                      private val account: Account,
                                      private val publishTabLoadCount: MutableState<Int>,
                                      private val likedTabSelected: MutableState<Boolean>,
                                      private val likedTabTabLoadCount: MutableState<Int>,
                                      private val collectedTabSelected: MutableState<Boolean>,
                                      private val collectedTabTabLoadCount: MutableState<Int>,
                                      private val collectNotPublicHint: MutableState<Boolean>,
                                      private val accountDetailInfo: MutableState<AccountDetailInfo>,
                                      private val activityTabSelected: MutableState<Boolean>,
                                      private val activityTabLoadCount: MutableState<Int>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        when (value) {
            0 -> {
                publishTabLoadCount.value += 1
            }
            1 -> {
                // On the viewer's own profile, page 1 is the liked tab. On another user's profile,
                // page 1 is the collected tab.
                if (viewModel.isSelf) {
                    likedTabSelected.value = true
                    likedTabTabLoadCount.value += 1
                } else {
                    collectedTabSelected.value = true
                    collectedTabTabLoadCount.value += 1
                    // collectNotPublicHint makes the hint appear at most once for as long as that
                    // state lives. commonSetting!! throws if commonSetting is null.
                    if (!collectNotPublicHint.value && !accountDetailInfo.value.commonSetting!!.isCollectionSharing) {
                        toastCenter(context, "该用户未公开收藏")
                        collectNotPublicHint.value = true
                    }
                }
            }
            2 -> {
                if (viewModel.isSelf) {
                    collectedTabSelected.value = true
                    collectedTabTabLoadCount.value += 1
                } else if (account.isOrg || account.isBus) {
                    activityTabSelected.value = true
                    activityTabLoadCount.value += 1
                }
            }
            // Page 3 always selects the activity tab. Any other index is ignored.
            3 -> {
                activityTabSelected.value = true
                activityTabLoadCount.value += 1
            }
            else -> {}
        }
    }

}
