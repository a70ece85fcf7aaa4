/*
 * Bundles one Huanxin account's uuid, username and password with an optional jPushAppId,
 * parcelable for passing between Android components.
 */
package com.seltevo.youni.core.model.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HuanxinAccount(val huanxinUuid: String,
                          val huanxinUsername: String,
                          val huanxinPassword: String,
                          val jPushAppId: String = "") : Parcelable
