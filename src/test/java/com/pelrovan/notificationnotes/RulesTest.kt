/*
 * Checks the notes screen's sort rules at two levels: NoteComparators sort in memory by
 * case-sensitive title or by date, while NotesDatabase orders titles without regard to case and
 * filters on the pinned flag. Both database tests insert the same three notes before they query,
 * update, pin or delete them.
 */
package com.pelrovan.notificationnotes

import com.pelrovan.notificationnotes.database.NotesDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The rules the notes screen rests on: its comparators and its database queries.
@RunWith(RobolectricTestRunner::class)
class RulesTest {

	/**
	 * Fields run id, title, note, creation time, pinned flag and colour. Two of the notes are
	 * pinned, and the one capitalised title sorts first by character code but last when case is
	 * ignored.
	 */
	private val notes = listOf(Notes(1, "apple", "", 3000, false, "red"), Notes(2, "Zebra", "", 1000, true, "red"),
		Notes(3, "mango", "", 2000, true, "blue"))

	private fun List<Notes>.ids() = map { it.notificationID }

	@Test
	fun comparatorsSortByCaseSensitiveTitleOrByDate() {
		// Uppercase letters precede lowercase by character code, so Zebra (2) comes before apple
		// (1) and mango (3). By date the order is 1000, 2000, 3000, which gives ids 2, 3, 1.
		assertEquals(listOf(2, 1, 3), notes.sortedWith(NoteComparators.getTitleAscComparator()).ids())
		assertEquals(listOf(3, 1, 2), notes.sortedWith(NoteComparators.getTitleDescComparator()).ids())
		assertEquals(listOf(2, 3, 1), notes.sortedWith(NoteComparators.getDateAscComparator()).ids())
		assertEquals(listOf(1, 3, 2), notes.sortedWith(NoteComparators.getDateDescComparator()).ids())
	}

	@Test
	fun queriesFilterByPinAndOrderTitlesWithoutCase() {
		val database = NotesDatabase(app)
		notes.forEach { database.insertNote(it) }
		// Ignoring case, apple, mango and Zebra give 1, 3, 2. A pin argument of -1 keeps every
		// row, 1 keeps the pinned rows (3, 2) and 0 keeps the unpinned row (1).
		assertEquals(listOf(1, 3, 2), database.queryNotes("TITLE", "asc", -1).ids())
		assertEquals(listOf(1, 3, 2), database.queryNotes("DATECREATED", "desc", -1).ids())
		assertEquals(listOf(3, 2), database.queryNotes("TITLE", "asc", 1).ids())
		assertEquals(listOf(1), database.queryNotes("TITLE", "asc", 0).ids())
		assertEquals(2, database.countPinned())
		assertTrue(database.titleExists("Zebra"))
		// titleExists matches case exactly.
		assertFalse(database.titleExists("zebra"))
	}

	@Test
	fun updatesAndDeletesReachOnlyTheirRows() {
		val database = NotesDatabase(app)
		notes.forEach { database.insertNote(it) }
		// updateNote returns the number of rows it changed. The row keeps its id 1 and its
		// creation time 3000, ignoring the new note's 9 and 0, while its title, text, pin and
		// colour are replaced.
		assertEquals(1, database.updateNote(1, Notes(9, "pear", "new", 0, true, "green")))
		assertEquals(0, database.updateNote(42, notes[0]))
		val pear = database.queryNotes("TITLE", "asc", -1).first { it.title == "pear" }
		assertEquals(listOf(1, 3000L, "new", true, "green"), listOf(pear.notificationID, pear.dateCreated, pear.note, pear.pinned, pear.colour))

		// Unpinning mango leaves pear and Zebra pinned, so the pinned query by title gives 1, 2.
		database.setPinned(3, 0)
		assertEquals(listOf(1, 2), database.queryNotes("TITLE", "asc", 1).ids())
		database.setAllPinned(false)
		assertEquals(0, database.countPinned())

		// Deleting by title removes one row; a null title with true removes the remaining two.
		assertEquals(1, database.deleteNote("Zebra", false))
		assertEquals(listOf(3, 1), database.queryNotes("TITLE", "asc", -1).ids())
		assertEquals(2, database.deleteNote(null, true))
		assertTrue(database.queryNotes("TITLE", "asc", -1).isEmpty())
	}
}
