/*
 * Posts a note as an ongoing, low-importance notification under its notificationID, and cancels
 * one or all of them. showNotification reads the default shared preferences on every call, so a
 * settings change takes effect the next time a note is posted. It then builds the body text,
 * colour, tap target, grouping and optional unpin action from those settings. Posting again with
 * the same id replaces the notification already shown for that note.
 */
package com.pelrovan.notificationnotes

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import com.pelrovan.notificationnotes.dialog.ColourList

/**
 * Pins notes as ongoing notifications, each under its notificationID, in the style the settings
 * screen sets: bullets_preference, separateNotificationPreference and unpinButtonPreference.
 */
class NoteNotifier(private val context: Context) {

	private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
	private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

	fun showNotification(note: Notes) {
		// Channels exist only from API 26. Creating a channel whose id already exists does not add
		// a second one, so this can run on every post.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			notificationManager.createNotificationChannel(NotificationChannel(CHANNEL, "Pinned Notes", NotificationManager.IMPORTANCE_LOW))
		// With bullets on, each line gets its own bullet. For example, "milk\neggs" becomes "•
		// milk\n• eggs". The same text feeds both the collapsed line and the expanded
		// BigTextStyle.
		val text = if (preferences.getBoolean("bullets_preference", false))
			note.note.lines().joinToString("\n") { "\u2022 $it" } else note.note
		val openApp = PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
		// The colour is found by looking up the note's colour name in ColourList's names and
		// taking the code at the same index. For example, "red" is at index 1, which gives
		// #F44336.
		val builder = NotificationCompat.Builder(context, CHANNEL)
			.setSmallIcon(R.drawable.ic_note)
			.setContentTitle(note.title)
			.setContentText(text)
			.setStyle(NotificationCompat.BigTextStyle().bigText(text))
			.setColor(Color.parseColor(ColourList.getColourCodes()[ColourList.getColourNames().indexOf(note.colour)]))
			.setOngoing(true)
			.setContentIntent(openApp)
		// Unless the separate-notification setting is on, every note shares the group "notes",
		// which lets the system bundle them.
		if (!preferences.getBoolean("separateNotificationPreference", false))
			builder.setGroup(GROUP)
		if (preferences.getBoolean("unpinButtonPreference", false)) {
			// The note's id is used as the request code, so each note gets its own broadcast
			// PendingIntent. The extra carries the id, which tells the receiver which notification
			// to cancel.
			val unpin = Intent(context, CancelNotificationBroadcastReceiver::class.java).putExtra("notificationID", note.notificationID)
			builder.addAction(0, "Unpin", PendingIntent.getBroadcast(context, note.notificationID, unpin,
				PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
		}
		// The note's id is the notification id, so a repost replaces the note's notification and
		// cancelNotification can remove it.
		notificationManager.notify(note.notificationID, builder.build())
	}

	fun cancelNotification(notificationID: Int) = notificationManager.cancel(notificationID)

	fun cancelAll() = notificationManager.cancelAll()

	private companion object {
		const val CHANNEL = "pinned_notes"
		const val GROUP = "notes"
	}
}
