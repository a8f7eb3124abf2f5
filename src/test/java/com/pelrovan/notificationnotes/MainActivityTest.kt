/*
 * Robolectric tests for the notes screen, driven only through the helpers in NotesScreen: menus,
 * the add, edit and sort dialogs, and list rows. Each test checks three places: the list, the
 * database read back through stored(), and the notification shade read through posted().
 */
package com.pelrovan.notificationnotes

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// The jobs of the notes screen, run from MainActivity's menus, dialogs and rows.
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

	/**
	 * selectedNotes lives in NoteStore, not in the activity. A selection left over from one test
	 * would otherwise be marked or deleted in the next.
	 */
	@Before
	fun clearSelection() = NoteStore.selectedNotes.clear()

	@Test
	fun listShowsStoredNotesInSavedOrderOrTheEmptyText() {
		// With an empty database, the empty-list text is shown and the list is hidden.
		var activity = startMain().get()
		assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noNotesTextView).visibility)
		assertEquals(View.GONE, activity.list.visibility)

		// The notes are stored with "b" first, but the default sort is title ascending, so "a" is
		// listed first.
		store(Notes(1, "b", "two", 2000, true, "red"), Notes(2, "a", "one", 1000, false, "blue"))
		activity = startMain().get()
		assertEquals(View.VISIBLE, activity.list.visibility)
		assertEquals(listOf("a", "b"), activity.titles())
		// Row 1 is "b": pinned, and created at 2000, which is formatted with the same date format
		// the adapter uses.
		val row = activity.row(1)
		assertEquals("b", row.findViewById<TextView>(R.id.titleTextView).text)
		assertEquals("two", row.findViewById<TextView>(R.id.noteTextView).text)
		assertEquals(NoteStore.getDateFormat().format(2000L), row.findViewById<TextView>(R.id.dateTextView).text)
		assertEquals(View.VISIBLE, row.findViewById<View>(R.id.pinnedTextView).visibility)
		assertEquals(View.GONE, activity.row(0).findViewById<View>(R.id.pinnedTextView).visibility)
	}

	@Test
	fun addInsertsTheNoteInSortOrderAndPinsIt() {
		val activity = startMain().get()
		// Ids are given in insert order, so "zeta" gets 1 and "alpha" gets 2. Only "zeta" was
		// pinned, so only notification 1 is posted.
		val dialog = activity.addNote("zeta", "last", pin = true)
		activity.addNote("alpha", "first")
		assertFalse(dialog.isShowing)
		assertEquals(listOf("alpha", "zeta"), activity.titles())
		assertEquals(listOf(2 to "alpha", 1 to "zeta"), stored().map { it.notificationID to it.title })
		assertEquals("zeta", posted(1)!!.extras.getString("android.title"))
		assertNull(posted(2))
		assertEquals(View.GONE, activity.findViewById<View>(R.id.noNotesTextView).visibility)
	}

	@Test
	fun addDialogStaysOpenWithAnErrorForEachInvalidField() {
		val activity = startMain().get()
		activity.addNote("taken", "note")
		// Each case gives a title, a note and the expected title and note errors, with null where
		// that field has no error. The cases are: both fields empty; a 31-character title; an
		// existing title with a 101-character note; and a note of 11 lines.
		val cases = listOf(
			Triple("", "", listOf(R.string.emptyStringError, R.string.emptyStringError)),
			Triple("t".repeat(31), "note", listOf(R.string.titleTooLong, null)),
			Triple("taken", "n".repeat(101), listOf(R.string.titleAlreadyExist, R.string.noteTooLong)),
			Triple("fresh", (1..11).joinToString("\n"), listOf(null, R.string.tootManyLines)))
		for ((title, note, errors) in cases) {
			val dialog = activity.addNote(title, note)
			assertTrue(dialog.isShowing)
			// The expected string resources are turned into text and compared with the errors
			// shown on the two TextInputLayouts.
			assertEquals(errors.map { it?.let(activity::getString) },
				listOf(dialog.field(R.id.titleEditText).error, dialog.field(R.id.noteEditText).error).map { it?.toString() })
			dialog.dismiss()
		}
		// Only the first valid note was saved; every invalid submit left the database unchanged.
		assertEquals(listOf("taken"), stored().map { it.title })
	}

	@Test
	fun editUpdatesTheSelectedNoteAndItsNotification() {
		val activity = startMain().get()
		activity.addNote("keep", "old text", pin = true)
		activity.addNote("other", "text")
		// With two rows checked, Edit is hidden. Tapping row 1 during the mode unchecks it, which
		// leaves one note selected, and Edit appears.
		activity.select(0, 1)
		assertFalse(activity.selectionMode!!.menu.findItem(R.id.editMenu).isVisible)
		activity.list.performItemClick(activity.row(1), 1, 1)
		assertTrue(activity.selectionMode!!.menu.findItem(R.id.editMenu).isVisible)
		activity.clickMode(R.id.editMenu)

		val dialog = activity.dialog("Edit Note") as AlertDialog
		assertEquals("keep", dialog.field(R.id.titleEditText).editText!!.text.toString())
		assertTrue(dialog.findViewById<CheckBox>(R.id.pinCheckBox)!!.isChecked)
		// The note is unpinned and gets colour position 2, which is "green" in ColourList. Because
		// the note was pinned before, notification 1 is cancelled.
		dialog.submit("keep", "new text", pin = false, colour = 2)
		assertFalse(dialog.isShowing)
		assertEquals(listOf("keep", "other"), activity.titles())
		val note = stored().first()
		assertEquals(listOf("new text", "green", false), listOf(note.note, note.colour, note.pinned))
		assertNull(posted(1))
	}

	@Test
	fun deleteRemovesTheSelectedNotesOnYesOnly() {
		val activity = startMain().get()
		activity.addNote("a", "1")
		activity.addNote("b", "2", pin = true)
		activity.addNote("c", "3")
		activity.select(0, 1)
		// Pressing No keeps all three notes, and the selection mode stays open for the second
		// delete.
		activity.clickMode(R.id.deleteMenu)
		(ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
		assertEquals(3, stored().size)

		activity.clickMode(R.id.deleteMenu)
		(ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
		idle()
		// The selected "a" and "b" are gone. "b" was pinned, so notification 2 is cancelled, and
		// the selection mode ends.
		assertEquals("2 Notes Deleted", ShadowToast.getTextOfLatestToast())
		assertEquals(listOf("c"), activity.titles())
		assertEquals(listOf("c"), stored().map { it.title })
		assertNull(posted(2))
		assertNull(activity.selectionMode)
	}

	@Test
	fun selectAllThenDeleteEmptiesTheListAndTheShade() {
		val activity = startMain().get()
		activity.addNote("a", "1", pin = true)
		activity.addNote("b", "2")
		activity.select(0)
		// Select All widens a one-row selection to every note.
		activity.clickMode(R.id.selectAll)
		assertEquals(2, NoteStore.selectedNotes.size)
		activity.clickMode(R.id.deleteMenu)
		(ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
		idle()
		assertTrue(stored().isEmpty())
		assertNull(posted(1))
		assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noNotesTextView).visibility)
	}

	@Test
	fun tappingARowTogglesItsPin() {
		val activity = startMain().get()
		activity.addNote("a", "1")
		// Outside the selection mode, a tap toggles the pin: the first tap posts the notification
		// and the second cancels it.
		activity.list.performItemClick(activity.row(0), 0, 0)
		assertNotNull(posted(1))
		assertTrue(stored().single().pinned)
		activity.list.performItemClick(activity.row(0), 0, 0)
		assertNull(posted(1))
		assertFalse(stored().single().pinned)
	}

	@Test
	fun pinAllAndUnpinAllChangeEveryNote() {
		val activity = startMain().get()
		// With no notes, Pin All only shows a toast.
		activity.clickMenu(R.id.pinAllMenu)
		assertEquals("No Notes to Pin", ShadowToast.getTextOfLatestToast())
		activity.addNote("a", "1", pin = true)
		activity.addNote("b", "2")
		activity.clickMenu(R.id.pinAllMenu)
		assertTrue(stored().all { it.pinned })
		assertNotNull(posted(1))
		assertNotNull(posted(2))
		// Once every note is pinned, a second Pin All shows a toast instead of posting again.
		activity.clickMenu(R.id.pinAllMenu)
		assertEquals("All Notes Are Already Pinned", ShadowToast.getTextOfLatestToast())

		activity.clickMenu(R.id.unpinAll)
		assertTrue(stored().none { it.pinned })
		assertNull(posted(1))
		assertNull(posted(2))
		activity.clickMenu(R.id.unpinAll)
		assertEquals("All Notes Are Already Unpinned", ShadowToast.getTextOfLatestToast())
	}

	@Test
	fun sortReordersTheListAndIsKeptAfterRecreation() {
		// The creation dates are b=1000, a=3000 and c=2000. Date descending gives a, c, b, and
		// date ascending gives b, c, a.
		store(Notes(1, "b", "x", 1000, false, "red"), Notes(2, "a", "x", 3000, false, "red"), Notes(3, "c", "x", 2000, false, "red"))
		val activity = startMain().get()
		activity.clickMenu(R.id.sortByMenu)
		var dialog = activity.dialog("SortBy") as AlertDialog
		// The sort dialog first shows the default sort, title ascending.
		assertTrue(dialog.findViewById<RadioButton>(R.id.titleRadioButton)!!.isChecked)
		assertTrue(dialog.findViewById<RadioButton>(R.id.byAscendingRadioButton)!!.isChecked)
		dialog.findViewById<RadioButton>(R.id.dateRadioButton)!!.isChecked = true
		dialog.findViewById<RadioButton>(R.id.byDescendingRadioButton)!!.isChecked = true
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
		idle()
		assertEquals(listOf("a", "c", "b"), activity.titles())

		// A new activity lists the notes by date descending, so the chosen sort was saved and not
		// only applied to the list.
		val again = startMain().get()
		assertEquals(listOf("a", "c", "b"), again.titles())
		again.clickMenu(R.id.sortByMenu)
		dialog = again.dialog("SortBy") as AlertDialog
		assertTrue(dialog.findViewById<RadioButton>(R.id.dateRadioButton)!!.isChecked)
		dialog.findViewById<RadioButton>(R.id.byAscendingRadioButton)!!.isChecked = true
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
		idle()
		assertEquals(listOf("b", "c", "a"), again.titles())
	}

	@Test
	fun pinnedNotesAndTheirOrderSurviveStopAndResume() {
		val controller = startMain()
		val activity = controller.get()
		activity.addNote("b", "2", pin = true)
		activity.addNote("a", "1", pin = true)
		// Clearing pinnedNotes while the activity is stopped shows that resume reloads it. The
		// expected order b, a is the order in which the notes were pinned, not title order.
		controller.pause().stop()
		NoteStore.pinnedNotes.clear()
		controller.restart().start().resume()
		assertEquals(listOf("b", "a"), NoteStore.pinnedNotes.map { it.title })
	}
}
