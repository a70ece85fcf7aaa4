/*
 * Holds one activity listing with its owner, schedule, place, status and engagement counters, and
 * carries it between Android components through a hand-written Parcelable. writeToParcel writes
 * every field in declaration order, and the Parcel constructor reads them back in exactly that
 * order, so any added, removed or reordered field must change on both sides at once. Counters,
 * attenders and the owner focus and black flags are vars that are changed in place. The extraData
 * JSON string is decoded on demand with Gson into discount or subject objects, and a default
 * object is returned when decoding throws.
 */
package com.seltevo.youni.core.model.activity

import kotlinx.parcelize.parcelableCreator

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.google.gson.Gson
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.account.HuanxinAccount
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.base.ExternalReference
import com.seltevo.youni.core.model.base.IpInfo
import com.seltevo.youni.core.model.base.Lbs
import java.util.Date

/**
 * ratio and the last three parameters have defaults, but all of them are still written to and read
 * from the parcel, so local preview Uris survive the trip.
 */
data class YouniActivity(
    val id: Int, //id
    val account: Account, //account
    val activityName: String, //activityName
    val activityType: YouniActivityType, //activityType
    val participantLimit: Int, //participantLimit
    val cover: String, //cover
    val coverFlowUrl: String, //coverFlowUrl
    val coverThumbnailUrl: String, //coverThumbnailUrl
    val photos: List<String>, //photos
    val expectedStartTime: Date, //expectedStartTime
    val expectedEndTime: Date, //expectedEndTime
    val city: City, //city
    val college: College, //college
    val location: String, //location
    val locationDetail: String, //locationDetail
    val longitude: Double, //longitude
    val latitude: Double, //latitude
    val category: String, // category
    val description: String, //description
    var ratio: Double = 0.0, // ratio
    val actualParticipant: Int, // actualParticipant
    val actualStartTime: Date, // actualStartTime
    val actualEndTime: Date, // actualEndTime
    val actualCancelTime: Date, // actualCancelTime
    val processStatus: YouniActivityProcessStatus, // processStatus
    val activityStatus: Long, //activityStatus
    val extraData: String, // extraData
    val createdAt: Date, //createdAt
    val updatedAt: Date, //updatedAt

    //owner
    val ownerName: String, //ownerName
    val ownerLogo: String, //ownerLogo
    var ownerFocus: Boolean, //ownerFocus
    var ownerBlack: Boolean, //ownerBlack
    val ownerHuanxinUsername: String, //ownerHuanxinUsername

    var attendCount: Int, //attendCount
    var collectCount: Int, //collectCount
    val focusCount: Int, //focusCount
    var isAttend: Boolean, // isAttend
    var isCollected: Boolean, //isCollected
    val isFocus: Boolean, //isFocus
    var attenders: List<AccountInfo>, //attenders

    val externalReference: ExternalReference, //externalReference
    val ipInfo: IpInfo,  // ipInfo

    val isPreview: Boolean = false,
    val coverUri: Uri? = null,
    val photoUris: List<Uri> = listOf()
): Parcelable {
    // Each access builds a new AccountInfo from the flattened owner fields, so changing the
    // returned object does not touch ownerFocus or the other stored fields. Certification is fixed
    // at Certified, the other unnamed string and number slots get "" and 0, and the HuanxinAccount
    // carries only ownerHuanxinUsername.
    val ownerAccountInfo: AccountInfo
        get() {
            return AccountInfo(account, ownerName, CertificationStatus.Certified, ownerLogo, college, "", 0L,
                HuanxinAccount("", ownerHuanxinUsername, ""), ownerFocus, false, 0)
        }

    // Only NotStart and InProcess allow attending; every other process status gives false.
    val isAttendAvailable: Boolean
        get() {
            return processStatus == YouniActivityProcessStatus.InProcess || processStatus == YouniActivityProcessStatus.NotStart
        }

    // Setting focus to true clears black, so the two flags are not both true after this call.
    // Setting it to false leaves black as it was.
    fun updateAuthorFocus(status: Boolean) {
        this.ownerFocus = status
        if (status) {
            ownerBlack = false
        }
    }

    // This mirrors updateAuthorFocus: setting black to true clears focus, and setting it to false
    // leaves focus unchanged.
    fun updateAuthorBlack(status: Boolean) {
        this.ownerBlack = status
        if (status) {
            ownerFocus = false
        }
    }

    // The list is capped at ten logos. With 15 attenders, limitCount is 10 and the first ten logos
    // are returned; with 3 attenders, all 3 are returned. All logos are mapped first, and subList
    // is a view over that mapped list.
    fun getAttenderLogoList(): List<String> {
        val limitCount = if(attenders.size < 10) attenders.size else 10
        return attenders.map { it.logoUrl }.subList(0, limitCount)
    }

    // locationDetail fills both text arguments of Lbs, and location is not used.
    fun getLbs(): Lbs {
        return Lbs(locationDetail, locationDetail, longitude, latitude)
    }

    // The fallback object is built before parsing, so it is created even when Gson succeeds.
    // Malformed JSON makes Gson throw; the exception is logged at debug level and the
    // default-constructed object is returned instead of propagating.
    fun getDiscountExtraDataObj(): YouniDiscountActivityExtraData {
        val errObj = YouniDiscountActivityExtraData()
        return try {
            Gson().fromJson(
                this.extraData,
                YouniDiscountActivityExtraData::class.java
            )
        } catch (ex: Exception) {
            Log.d("YouniActivityModel", "getDiscountExtraDataObj got exception, ex=$ex")
            errObj
        }
    }

    // This uses the same parse-or-default pattern as getDiscountExtraDataObj, with the subject
    // extra-data type.
    fun getSubjectExtraDataObj(): YouniSubjectActivityExtraData {
        val errObj = YouniSubjectActivityExtraData()
        return try {
            Gson().fromJson(this.extraData, YouniSubjectActivityExtraData::class.java)
        } catch (ex: Exception) {
            Log.d("YouniActivityModel", "getSubjectExtraDataObj got exception, ex=$ex")
            errObj
        }
    }

    // The read order must match writeToParcel exactly. Each `!!` throws if the parcel holds a null
    // string. The enums are restored by name with valueOf, which throws IllegalArgumentException
    // if the name is not a constant. Account and AccountInfo are read with parcelableCreator, with
    // no class marker, because they are written directly rather than through writeParcelable.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcelableCreator<Account>().createFromParcel(parcel),
        parcel.readString()!!,
        YouniActivityType.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.readParcelable(YouniActivity::class.java.classLoader)!!,
        parcel.readParcelable(YouniActivity::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        YouniActivityProcessStatus.valueOf(parcel.readString()!!),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        ArrayList<AccountInfo>().apply {
            // The count written at the attenders size prefix tells how many AccountInfo records
            // follow. If the two sides disagree, every later field is read out of place.
            repeat(parcel.readInt()) {
                add(parcelableCreator<AccountInfo>().createFromParcel(parcel))
            }
        },
        parcel.readParcelable(YouniActivity::class.java.classLoader)!!,
        parcel.readParcelable(YouniActivity::class.java.classLoader)!!,
        parcel.readInt() != 0,
        parcel.readParcelable(YouniActivity::class.java.classLoader),
        ArrayList<Uri>().apply {
            // A null entry is dropped rather than added, so photoUris can come back shorter than
            // the written count.
            repeat(parcel.readInt()) {
                val uri = parcel.readParcelable<Uri>(YouniActivity::class.java.classLoader)
                uri?.let { add(it) }
            }
        }
    )

    // Booleans are stored as 1 or 0 and read back with != 0. Dates are stored as Serializable
    // objects.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Account is written inline without its class name, which is the form parcelableCreator
        // expects when reading.
        account.writeToParcel(parcel, flags)
        parcel.writeString(activityName)
        parcel.writeString(activityType.name)
        parcel.writeInt(participantLimit)
        parcel.writeString(cover)
        parcel.writeString(coverFlowUrl)
        parcel.writeString(coverThumbnailUrl)
        parcel.writeStringList(photos)
        parcel.writeSerializable(expectedStartTime)
        parcel.writeSerializable(expectedEndTime)
        parcel.writeParcelable(city, flags)
        parcel.writeParcelable(college, flags)
        parcel.writeString(location)
        parcel.writeString(locationDetail)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeString(category)
        parcel.writeString(description)
        parcel.writeDouble(ratio)
        parcel.writeInt(actualParticipant)
        parcel.writeSerializable(actualStartTime)
        parcel.writeSerializable(actualEndTime)
        parcel.writeSerializable(actualCancelTime)
        parcel.writeString(processStatus.name)
        parcel.writeLong(activityStatus)
        parcel.writeString(extraData)
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        parcel.writeString(ownerName)
        parcel.writeString(ownerLogo)
        parcel.writeInt(if (ownerFocus) 1 else 0)
        parcel.writeInt(if (ownerBlack) 1 else 0)
        parcel.writeString(ownerHuanxinUsername)
        parcel.writeInt(attendCount)
        parcel.writeInt(collectCount)
        parcel.writeInt(focusCount)
        parcel.writeInt(if (isAttend) 1 else 0)
        parcel.writeInt(if (isCollected) 1 else 0)
        parcel.writeInt(if (isFocus) 1 else 0)
        // This size prefix is written before the records so the reader knows how many AccountInfo
        // entries to loop over.
        parcel.writeInt(attenders.size)
        attenders.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(externalReference, flags)
        parcel.writeParcelable(ipInfo, flags)
        parcel.writeInt(if (isPreview) 1 else 0)
        // coverUri may be null; the reading side uses no `!!` here, so a null cover stays null.
        parcel.writeParcelable(coverUri, flags)
        parcel.writeInt(photoUris.size)
        photoUris.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android locates the creator through the CREATOR name, and createFromParcel delegates to the
    // Parcel constructor.
    companion object CREATOR : Parcelable.Creator<YouniActivity> {
        override fun createFromParcel(source: Parcel): YouniActivity {
            return YouniActivity(source)
        }

        /**
         * This returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<YouniActivity?> {
            return arrayOfNulls(size)
        }
    }
}
