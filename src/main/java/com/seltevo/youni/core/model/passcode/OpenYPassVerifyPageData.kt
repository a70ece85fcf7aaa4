/*
 * Holds the data for a pass verification page, readable by Gson or kotlinx.serialization under
 * snake_case keys and passable between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the four fields in the same order: account info, coupon
 * activity name, code text and creation time.
 */
package com.seltevo.youni.core.model.passcode

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.seltevo.youni.core.net.resp.model.NetworkAccInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OpenYPassVerifyPageData(
    @SerializedName("account_info") @SerialName("account_info") val accountInfo: NetworkAccInfo = NetworkAccInfo(),
    @SerializedName("coupon_activity_name") @SerialName("coupon_activity_name") val couponActivityName: String = "",
    @SerializedName("code_text") @SerialName("code_text") var codeText: String = "",
    @SerializedName("created_at") @SerialName("created_at") val createdAt: String = "",
) : Parcelable {

    class Creator : Parcelable.Creator<OpenYPassVerifyPageData> {
        /**
         * Fields are read by position, so any field added or reordered in writeToParcel must
         * change here too; each !! throws if a null was read back.
         */
        override fun createFromParcel(parcel: Parcel): OpenYPassVerifyPageData {
            return with(parcel) {
                OpenYPassVerifyPageData(
                    readParcelable(OpenYPassVerifyPageData::class.java.classLoader)!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                )
            }
        }

        override fun newArray(size: Int): Array<OpenYPassVerifyPageData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenYPassVerifyPageData> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeParcelable(accountInfo, flags)
            writeString(couponActivityName)
            writeString(codeText)
            writeString(createdAt)
        }
    }
}
