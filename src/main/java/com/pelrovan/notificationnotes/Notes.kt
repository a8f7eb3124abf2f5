package com.pelrovan.notificationnotes

import android.os.Parcel
import android.os.Parcelable

/**
 * One note. Its notificationID is also its key in the database, and two notes are the same note
 * when their ids match, whatever their text or pin.
 */
class Notes(val notificationID: Int, val title: String, val note: String, val dateCreated: Long,
            var pinned: Boolean, val colour: String) : Parcelable {

	override fun equals(other: Any?) = other is Notes && other.notificationID == notificationID

	override fun hashCode() = notificationID

	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(notificationID)
		parcel.writeString(title)
		parcel.writeString(note)
		parcel.writeLong(dateCreated)
		parcel.writeInt(if (pinned) 1 else 0)
		parcel.writeString(colour)
	}

	companion object CREATOR : Parcelable.Creator<Notes> {
		override fun createFromParcel(parcel: Parcel) = Notes(parcel.readInt(), parcel.readString()!!,
			parcel.readString()!!, parcel.readLong(), parcel.readInt() != 0, parcel.readString()!!)

		override fun newArray(size: Int) = arrayOfNulls<Notes>(size)
	}
}
