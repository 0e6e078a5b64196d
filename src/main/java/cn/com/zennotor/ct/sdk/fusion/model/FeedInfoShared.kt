/*
 * Carries the article fields of a feed row across a Parcel so they fit in a Bundle. writeToParcel
 * writes them in declaration order, and CREATOR rebuilds the object by reading them back in that
 * same order.
 */
package cn.com.zennotor.ct.sdk.fusion.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The article part of a feed row; handed to CtWebActivity in a Bundle.
 */
data class FeedInfoShared(
    val outId: String,
    val title: String,
    val source: String,
    val original: Boolean,
    val type: Int,
    val publishTime: Long,
    val url: String,
    val ocId: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(outId)
        dest.writeString(title)
        dest.writeString(source)
        dest.writeInt(if (original) 1 else 0)
        dest.writeInt(type)
        dest.writeLong(publishTime)
        dest.writeString(url)
        dest.writeString(ocId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedInfoShared> {
            // Reads must mirror the write order exactly. A null string comes back as empty, and
            // any int other than 1 reads as not original.
            override fun createFromParcel(src: Parcel) = FeedInfoShared(
                src.readString() ?: "", src.readString() ?: "", src.readString() ?: "",
                src.readInt() == 1, src.readInt(), src.readLong(),
                src.readString() ?: "", src.readString() ?: ""
            )

            override fun newArray(size: Int) = arrayOfNulls<FeedInfoShared>(size)
        }
    }
}
