/*
 * Defines a post record that travels between Android components as a Parcelable, with hand-written
 * parceling for it and its nested image metadata. Author follow/block and like/collect state are
 * vars, so screens can update a held instance in place. writeToParcel and the Parcel constructor
 * encode fields positionally, so both must list them in the same order. Lists are written as a
 * size followed by their items, booleans as 1 or 0, the media type by enum name, and dates as
 * Serializable.
 */
package com.seltevo.youni.core.model.content

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.base.At
import com.seltevo.youni.core.model.base.ExternalReference
import com.seltevo.youni.core.model.base.IpInfo
import com.seltevo.youni.core.model.base.Lbs
import java.util.Date

data class Content(
    val id: Int,
    val author: AccountInfo,
    val authorInternal: Boolean,
    var authorFocus: Boolean,
    var authorFocused: Boolean,
    var authorBlack: Boolean,
    var authorBlacked: Boolean,
    val title: String,
    val content: String,
    val ats: List<At>,
    val mediaType: ContentMediaType,
    val videoCover: String,
    val videoRatio: Double,
    val video: String,
    val audios: List<String>,
    val audiosMapping: List<Int>,
    val firstImgMeta: ImgMeta,
    val firstImgFlowUrl: String,
    val firstImgThumbnailUrl: String,
    val pictures: List<String>,
    val ratio: Double,
    val displayRatio: Double,
    val originalRatio: Double,
    val collegeValid: Boolean,
    val collegeSharing: Boolean,
    val positionValid: Boolean,
    val positionDetail: String,
    val positionDescription: String,
    val longitude: Double,
    val latitude: Double,
    val tagStatus: Int,
    val createdAt: Date,
    val updatedAt: Date,
    var isLike: Boolean,
    var isCollected: Boolean,
    val forwardCount: Int,
    var likeCount: Int,
    val likedCount: Int,
    val cancelLikedCount: Int,
    var collectCount: Int,
    val collectedCount: Int,
    val cancelCollectedCount: Int,
    val commentCount: Int,
    val labels: List<Label>,
    val collectedLabels: List<Label>,
    val likers: List<Account>,
    val likerAccountInfos: List<AccountInfo>,
    val likerLogos: List<String>,
    val collectors: List<Account>,
    val isCommentAvailable: Boolean,
    val externalReference: ExternalReference,
    val ipInfo: IpInfo
    ): Parcelable {

    // Returns a lambda rather than the name, so author.name is read each time the function is
    // invoked.
    fun getAuthorNameFunc() = { author.name }

    fun getAuthorAvatarUrlFunc() = { author.logoUrl }

    // Turning focus on clears the block flag, but turning it off leaves the block flag alone. For
    // example, focus=false and black=true, then updateAuthorFocus(true), gives focus=true and
    // black=false.
    fun updateAuthorFocus(status: Boolean) {
        this.authorFocus = status
        if (status) authorBlack = false
    }

    // Mirrors updateAuthorFocus: setting block to true clears focus, while setting it to false
    // changes nothing else.
    fun updateAuthorBlack(status: Boolean) {
        this.authorBlack = status
        if (status) authorFocus = false
    }

    // Builds a log-style summary of the four mutable like and collect fields.
    fun getLikeAndCollectInfoStr(): String {
        return "[isLike]=$isLike" +
                " [isCollected]=$isCollected" +
                " [likeCount]=$likeCount" +
                " [collectCount]=$collectCount"
    }

    // Builds a new Lbs on each call from the stored position fields, without checking
    // positionValid.
    fun getLbs() = Lbs(positionDetail, positionDescription, longitude, latitude)

    // Clamps the original ratio to the range [3:4, 4:3].
    fun getContentDetailDisplayRatio(): Double {
        // For example, 1.6 gives 4/3 (about 1.333), 1.0 stays 1.0, and 0.5 gives 0.75. Exactly
        // 0.75 and NaN fail both comparisons and also give 0.75.
        return when {
            originalRatio > 4.0 / 3.0 -> 4.0 / 3.0
            originalRatio > 3.0 / 4.0 -> originalRatio
            else -> 3.0 / 4.0
        }
    }

    // Image size, type and length, parceled as three ints and a string in field order.
    data class ImgMeta (
        val width: Int,
        val height: Int,
        val type: String,
        val length: Int
    ): Parcelable{
        /**
         * Also used by Content's Parcel constructor to read firstImgMeta inline from the same
         * parcel.
         */
        companion object CREATOR : Parcelable.Creator<ImgMeta> {
            override fun createFromParcel(parcel: Parcel): ImgMeta {
                return ImgMeta(parcel)
            }

            override fun newArray(size: Int): Array<ImgMeta?> {
                return arrayOfNulls(size)
            }
        }

        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(width)
            parcel.writeInt(height)
            parcel.writeString(type)
            parcel.writeInt(length)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    // Android looks up this CREATOR to rebuild Content from a Parcel. newArray returns an array of
    // nulls for the framework to fill.
    companion object CREATOR : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content {
            return Content(parcel)
        }

        override fun newArray(size: Int): Array<Content?> {
            return arrayOfNulls(size)
        }
    }

    // Reads values in exactly the order writeToParcel writes them, so any field added, removed or
    // moved must change both methods together. Nested objects are read through their creators
    // directly because writeToParcel stores them without a class name.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcelableCreator<AccountInfo>().createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<At>().apply {
            // The int read first is the item count written by writeToParcel, and the next that
            // many At entries follow.
            repeat(parcel.readInt()) {
                add(At.CREATOR.createFromParcel(parcel))
            }
        },
        ContentMediaType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        mutableListOf<Int>().apply {
            // audiosMapping is stored as a count followed by raw ints, not through a list helper.
            repeat(parcel.readInt()) {
                add(parcel.readInt())
            }
        },
        ImgMeta.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        mutableListOf<Label>().apply {
            // labels and then collectedLabels are read as two separate count-prefixed runs, in the
            // same order they are written.
            repeat(parcel.readInt()) {
                add(Label.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<Label>().apply {
            repeat(parcel.readInt()) {
                add(Label.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<Account>().apply {
            // likers, likerAccountInfos, likerLogos and collectors follow in this order, matching
            // the write side.
            repeat(parcel.readInt()) {
                add(parcelableCreator<Account>().createFromParcel(parcel))
            }
        },
        mutableListOf<AccountInfo>().apply {
            repeat(parcel.readInt()) {
                add(parcelableCreator<AccountInfo>().createFromParcel(parcel))
            }
        },
        parcel.createStringArrayList()!!,
        mutableListOf<Account>().apply {
            repeat(parcel.readInt()) {
                add(parcelableCreator<Account>().createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        ExternalReference.CREATOR.createFromParcel(parcel),
        IpInfo.CREATOR.createFromParcel(parcel)
    )

    // Nested objects get the same flags and write their own fields inline, with no type tag, which
    // is what the constructor's creator calls expect.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        author.writeToParcel(parcel, flags)
        parcel.writeInt(if (authorInternal) 1 else 0)
        parcel.writeInt(if (authorFocus) 1 else 0)
        parcel.writeInt(if (authorFocused) 1 else 0)
        parcel.writeInt(if (authorBlack) 1 else 0)
        parcel.writeInt(if (authorBlacked) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(content)
        // The size goes before the items so the reading side's repeat knows how many to consume.
        parcel.writeInt(ats.size)
        ats.forEach{ it.writeToParcel(parcel, flags) }
        parcel.writeString(mediaType.name)
        parcel.writeString(videoCover)
        parcel.writeDouble(videoRatio)
        parcel.writeString(video)
        parcel.writeStringList(audios)
        parcel.writeInt(audiosMapping.size)
        audiosMapping.forEach{parcel.writeInt(it)}
        firstImgMeta.writeToParcel(parcel, flags)
        parcel.writeString(firstImgFlowUrl)
        parcel.writeString(firstImgThumbnailUrl)
        parcel.writeStringList(pictures)
        parcel.writeDouble(ratio)
        parcel.writeDouble(displayRatio)
        parcel.writeDouble(originalRatio)
        parcel.writeInt(if (collegeValid) 1 else 0)
        parcel.writeInt(if (collegeSharing) 1 else 0)
        parcel.writeInt(if (positionValid) 1 else 0)
        parcel.writeString(positionDetail)
        parcel.writeString(positionDescription)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeInt(tagStatus)
        // Dates go through Java serialization and are cast back to Date on read.
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        parcel.writeInt(if (isLike) 1 else 0)
        parcel.writeInt(if (isCollected) 1 else 0)
        parcel.writeInt(forwardCount)
        parcel.writeInt(likeCount)
        parcel.writeInt(likedCount)
        parcel.writeInt(cancelLikedCount)
        parcel.writeInt(collectCount)
        parcel.writeInt(collectedCount)
        parcel.writeInt(cancelCollectedCount)
        parcel.writeInt(commentCount)
        parcel.writeInt(labels.size)
        labels.forEach{it.writeToParcel(parcel, flags)}
        parcel.writeInt(collectedLabels.size)
        collectedLabels.forEach{it.writeToParcel(parcel, flags)}
        parcel.writeInt(likers.size)
        likers.forEach{it.writeToParcel(parcel, flags)}
        parcel.writeInt(likerAccountInfos.size)
        likerAccountInfos.forEach{it.writeToParcel(parcel, flags)}
        parcel.writeStringList(likerLogos)
        parcel.writeInt(collectors.size)
        collectors.forEach{it.writeToParcel(parcel, flags)}
        parcel.writeInt(if (isCommentAvailable) 1 else 0)
        externalReference.writeToParcel(parcel, flags)
        ipInfo.writeToParcel(parcel, flags)
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }
}
