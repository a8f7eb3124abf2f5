/*
 * Tests for the notification paths: NoteNotifier called directly, the unpin action in the shade,
 * the boot broadcast, the pinned list saved as JSON under "PinnedNotes", and the pinned-notes
 * reorder dialog. The QueuedWork shadow holds the work the services enqueue, so each test decides
 * when that work runs. As the assertions show, its jobs map and its run() result hold service
 * class names, and run() returns them in the order they ran.
 */
package com.pelrovan.notificationnotes

import android.app.Notification
import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelrovan.notificationnotes.services.CancelNotificationService
import com.pelrovan.notificationnotes.services.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// Posting, unpinning from the shade, boot and reordering, each from its own entry point.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [QueuedWork::class])
class NotificationsTest {

	/**
	 * The getter fetches the preferences on each use.
	 */
	private val preferences get() = PreferenceManager.getDefaultSharedPreferences(app)

	@Before
	fun clear() {
		// QueuedWork keeps its queue and jobs in static state, so work left by an earlier test
		// would otherwise run here.
		QueuedWork.queue.clear()
		QueuedWork.jobs.clear()
		NoteStore.selectedNotes.clear()
	}

	@Test
	fun notifierPostsTheNoteInTheStyleTheSettingsGive() {
		val notifier = NoteNotifier(app)
		// With the default settings, the text is plain, the colour is red's #F44336, the
		// notification is grouped under "notes" and it has no actions.
		notifier.showNotification(Notes(7, "Shopping", "milk\neggs", 0, true, "red"))
		var posted = posted(7)!!
		assertEquals("Shopping", posted.extras.getString(Notification.EXTRA_TITLE))
		assertEquals("milk\neggs", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
		assertEquals(Color.parseColor("#F44336"), posted.color)
		assertTrue(posted.flags and Notification.FLAG_ONGOING_EVENT != 0)
		assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
		assertEquals("notes", posted.group)
		assertNull(posted.actions)

		// With all three settings on, posting id 7 again replaces the notification: the text gets
		// bullets, there is no group, and there is an Unpin action.
		preferences.edit {
			putBoolean("bullets_preference", true)
			putBoolean("separateNotificationPreference", true)
			putBoolean("unpinButtonPreference", true)
		}
		notifier.showNotification(Notes(7, "Shopping", "milk\neggs", 0, true, "red"))
		posted = posted(7)!!
		assertEquals("\u2022 milk\n\u2022 eggs", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
		assertNull(posted.group)
		assertEquals("Unpin", posted.actions.single().title)
		val unpin = shadowOf(posted.actions.single().actionIntent).savedIntent
		assertEquals(CancelNotificationBroadcastReceiver::class.java.name, unpin.component!!.className)
		// The broadcast carries id 7, which the receiver needs to know which note to unpin.
		assertEquals(7, unpin.getIntExtra("notificationID", 0))

		// cancelNotification removes only id 7, and cancelAll then removes id 8 as well.
		notifier.showNotification(Notes(8, "Other", "x", 0, true, "blue"))
		notifier.cancelNotification(7)
		assertNull(posted(7))
		notifier.cancelAll()
		assertNull(posted(8))
	}

	@Test
	fun unpinFromTheShadeWithTheAppClosedUnpinsTheSavedNote() {
		preferences.edit { putBoolean("unpinButtonPreference", true) }
		val controller = startMain()
		controller.get().addNote("a", "1", pin = true)
		controller.get().addNote("b", "2", pin = true)
		// The activity is stopped, so only the receiver and the services act on the unpin.
		controller.pause().stop()

		// Boot work is still pending when the unpin comes; each service keeps its own job.
		app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
		// Sending the Unpin PendingIntent delivers the broadcast as a tap in the shade would.
		posted(1)!!.actions.single().actionIntent.send()
		idle()
		val services = listOf(NotificationService::class.java.name, CancelNotificationService::class.java.name)
		assertEquals(services.toSet(), QueuedWork.jobs.values.toSet())
		// The boot work runs first and the cancel work second. Notification 1 still ends up
		// removed, and the saved list keeps "b" but drops "a".
		assertEquals(services, QueuedWork.run())
		assertNull(posted(1))
		assertFalse(stored().first { it.notificationID == 1 }.pinned)
		assertTrue(preferences.getString("PinnedNotes", "")!!.contains("\"b\""))
		assertFalse(preferences.getString("PinnedNotes", "")!!.contains("\"a\""))
	}

	@Test
	fun unpinFromTheShadeWithTheAppShowingUnpinsItsRow() {
		preferences.edit { putBoolean("unpinButtonPreference", true) }
		val controller = startMain()
		val activity = controller.get()
		activity.addNote("a", "1", pin = true)

		posted(1)!!.actions.single().actionIntent.send()
		idle()
		QueuedWork.run()
		// With the activity showing, the unpin work starts MainActivity. Passing that intent to
		// newIntent updates the row and pinnedNotes.
		val intent = shadowOf(app as android.app.Application).nextStartedActivity
		controller.newIntent(intent)
		assertFalse((activity.list.adapter.getItem(0) as Notes).pinned)
		assertTrue(NoteStore.pinnedNotes.isEmpty())
		assertNull(posted(1))
	}

	@Test
	fun bootPostsTheSavedPinnedNotesAgain() {
		val controller = startMain()
		controller.get().addNote("a", "1", pin = true)
		controller.get().addNote("b", "2")
		controller.pause().stop()
		// The shade is emptied so that any notification after boot must come from the boot work.
		NoteNotifier(app).cancelAll()

		app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
		idle()
		// Only "a" was pinned, so boot posts it and nothing is posted for "b".
		assertEquals(listOf(NotificationService::class.java.name), QueuedWork.run())
		assertEquals("a", posted(1)!!.extras.getString(Notification.EXTRA_TITLE))
		assertNull(posted(2))
	}

	@Test
	fun aSavedPinnedListThatIsMalformedOrIncompleteIsIgnored() {
		// The two saved values are text that is not JSON, and an entry holding only an id. Both
		// are ignored: nothing is posted and pinnedNotes stays empty.
		for (saved in listOf("not json", "[{\"notificationID\":5}]")) {
			preferences.edit { putString("PinnedNotes", saved) }
			app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
			idle()
			QueuedWork.run()
			assertNull(posted(5))
			startMain()
			assertTrue(NoteStore.pinnedNotes.isEmpty())
		}
	}

	@Test
	fun withBootPreferenceOffTheNotesScreenPostsThemInstead() {
		val first = startMain()
		first.get().addNote("a", "1", pin = true)
		first.pause().stop()
		NoteNotifier(app).cancelAll()
		// With the boot setting off, opening the notes screen enqueues the same
		// NotificationService work that boot would.
		preferences.edit { putBoolean("boot_preference", false) }
		startMain()
		assertEquals(listOf(NotificationService::class.java.name), QueuedWork.run())
		assertEquals("a", posted(1)!!.extras.getString(Notification.EXTRA_TITLE))
	}

	@Test
	fun reorderMovesPinnedNotesAndRepostsThemOnSortOnly() {
		val activity = startMain().get()
		activity.clickMenu(R.id.sortNotificationMenu)
		// With no pinned notes, the reorder dialog is not opened and a toast is shown.
		assertEquals("No Pinned Notes", ShadowToast.getTextOfLatestToast())
		activity.addNote("a", "1", pin = true)
		activity.addNote("b", "2", pin = true)
		activity.addNote("c", "3", pin = true)

		// Opens the reorder dialog and lays the RecyclerView out so its rows exist. The dialog
		// lists pinnedNotes in reverse, so c, b, a. The private ItemTouchHelper callback is then
		// called to move row 0 to row 1, as a drag would.
		fun dragFirstDown(): android.app.AlertDialog {
			activity.clickMenu(R.id.sortNotificationMenu)
			val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
			val recycler = dialog.findViewById<RecyclerView>(R.id.recyclerView)
			recycler.measure(0, 0)
			recycler.layout(0, 0, 500, 1000)
			val titles = (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.noteTitle).text }
			assertEquals(listOf("c", "b", "a"), titles)
			val helper = recycler.getItemDecorationAt(0) as ItemTouchHelper
			val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
				.get(helper) as ItemTouchHelper.Callback
			callback.onMove(recycler, recycler.findViewHolderForAdapterPosition(0)!!, recycler.findViewHolderForAdapterPosition(1)!!)
			return dialog
		}

		// Cancel discards the move, so pinnedNotes keeps a, b, c.
		dragFirstDown().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
		idle()
		assertEquals(listOf("a", "b", "c"), NoteStore.pinnedNotes.map { it.title })

		// OK keeps the move. On screen the order becomes b, c, a, which is stored reversed as a,
		// c, b.
		dragFirstDown().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
		idle()
		assertEquals(listOf("a", "c", "b"), NoteStore.pinnedNotes.map { it.title })
		// The saved JSON is read back as an array of Notes and holds the same order.
		val saved = Gson().fromJson(preferences.getString("PinnedNotes", ""), Array<Notes>::class.java)
		assertEquals(listOf("a", "c", "b"), saved.map { it.title })
		// All three notes are still posted after the reorder.
		assertTrue(listOf(1, 2, 3).all { posted(it) != null })
	}
}
