/*
 * Parcelable comment on an activity, holding its author, its mentions and a nested list of
 * second-level replies. writeToParcel and Creator.createFromParcel must handle the fields in
 * exactly the same order, with each list preceded by its size, and nested replies are written and
 * read through this same pair recursively.
 */
package com.seltevo.youni.core.model.activity

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.base.At
import java.util.Date

data class YouniActivityComment(
    val id: Int,
    val commentAuthor: AccountInfo,
    val activityId: Int,
    val ats: List<At>,
    val replyCommentId: Int,
    val parentCommentId: Int,
    val comment: String,
    val isLike: Boolean,
    val totalLike: Int,
    val secondLevelComments: List<YouniActivityComment>,
    val createdAt: Date,
    val publishIp: String,
    val publishIpDescription: String,
) : Parcelable {
    /**
     * Counts this comment plus its direct replies: two replies give 3. Replies nested deeper are
     * not counted.
     */
    val count: Int
        get() = secondLevelComments.size + 1

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The author is written without a class-name header, so the reading side must call
     * AccountInfo's creator directly instead of readParcelable.
     */
    override fun writeToParcel(out: Parcel, flags: Int){
        out.let {
            it.writeInt(id)
            commentAuthor.writeToParcel(out, flags)
            it.writeInt(activityId)
            // The size prefix tells createFromParcel how many At entries to read back.
            it.writeInt(ats.size)
            ats.forEach { at -> at.writeToParcel(out, flags) }
            it.writeInt(replyCommentId)
            it.writeInt(parentCommentId)
            it.writeString(comment)
            // The boolean is stored as 1 or 0, and any non-zero value reads back as true.
            it.writeInt(if (isLike) 1 else 0)
            it.writeInt(totalLike)
            it.writeInt(secondLevelComments.size)
            secondLevelComments.forEach { comment -> comment.writeToParcel(out, flags) }
            // The Date goes through Java serialization, so the reader casts readSerializable back
            // to Date.
            it.writeSerializable(createdAt)
            it.writeString(publishIp)
            it.writeString(publishIpDescription)
        }
    }

    class Creator : Parcelable.Creator<YouniActivityComment> {
        /**
         * Reads the fields in writeToParcel's order; each readString()!! throws if the stored
         * string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): YouniActivityComment {
            return parcel.run {
                YouniActivityComment(
                    id = readInt(),
                    commentAuthor = parcelableCreator<AccountInfo>().createFromParcel(parcel),
                    activityId = readInt(),
                    ats = mutableListOf<At>().also{
                        val size = readInt()
                        repeat(size) { _ ->
                            it.add(At.CREATOR.createFromParcel(parcel))
                        }
                    },
                    replyCommentId = readInt(),
                    parentCommentId = readInt(),
                    comment = readString()!!,
                    isLike = readInt() != 0,
                    totalLike = readInt(),
                    secondLevelComments = mutableListOf<YouniActivityComment>().also {
                        val size = readInt()
                        // Each reply is rebuilt through CREATOR, which recurses into that reply's
                        // own replies.
                        repeat(size) { _ ->
                            it.add(CREATOR.createFromParcel(parcel))
                        }
                    },
                    createdAt = readSerializable() as Date,
                    publishIp = readString()!!,
                    publishIpDescription = readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<YouniActivityComment?> {
            return arrayOfNulls(size)
        }
    }

    companion object  {
        /**
         * JvmField exposes CREATOR as a static field, the name under which Android's Parcelable
         * mechanism looks up the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<YouniActivityComment> = Creator()
    }

}
