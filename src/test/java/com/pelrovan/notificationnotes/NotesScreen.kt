/*
 * Helpers shared by the notes-screen tests. They start MainActivity, write and read the database
 * directly, read notifications from the shadow NotificationManager, and act on menus, dialogs and
 * rows as a user would. Most actions end with idle(), so dialog callbacks, toasts and list updates
 * queued on the main looper have run before a test asserts.
 */
package com.pelrovan.notificationnotes

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.ActionMode
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.pelrovan.notificationnotes.database.NotesDatabase
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// What the tests do on the notes screen, as a user would: menus, dialogs, rows.

val app: Context get() = RuntimeEnvironment.getApplication()

/**
 * Runs every task queued on the main looper now, without moving the clock.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun startMain(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

/**
 * Writes through a new NotesDatabase, without going through the activity. Notes seeded this way
 * appear only in activities started afterwards.
 */
fun store(vararg notes: Notes) = notes.forEach { NotesDatabase(app).insertNote(it) }

/**
 * Returns all stored notes, sorted by title ascending.
 */
fun stored(): List<Notes> = NotesDatabase(app).queryNotes("TITLE", "asc", -1)

/**
 * Returns null when no notification with that id is currently posted.
 */
fun posted(id: Int): Notification? = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)

val MainActivity.list: ListView get() = findViewById(R.id.notesListView)

fun MainActivity.titles() = (0 until list.adapter.count).map { (list.adapter.getItem(it) as Notes).title }

/**
 * Builds a fresh row from the adapter instead of reading the one on screen, so it reflects the
 * current data.
 */
fun MainActivity.row(position: Int): View = list.adapter.getView(position, null, list)

fun MainActivity.clickMenu(id: Int) {
	shadowOf(this).clickMenuItem(id)
	idle()
}

/**
 * Finds the dialog shown by the DialogFragment with this tag. The !! fails the test if the dialog
 * was never shown.
 */
fun MainActivity.dialog(tag: String) = (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!

fun AlertDialog.field(id: Int) = findViewById<TextInputLayout>(id)!!

// Fills the note dialog and presses its Add or Save button.
fun AlertDialog.submit(title: String, note: String, pin: Boolean = false, colour: Int = 0) {
	field(R.id.titleEditText).editText!!.setText(title)
	field(R.id.noteEditText).editText!!.setText(note)
	findViewById<CheckBox>(R.id.pinCheckBox)!!.isChecked = pin
	// The colour argument is a position in the spinner, which follows ColourList's order.
	findViewById<Spinner>(R.id.colour_spinner)!!.setSelection(colour)
	getButton(AlertDialog.BUTTON_POSITIVE).performClick()
	idle()
}

fun MainActivity.addNote(title: String, note: String, pin: Boolean = false): AlertDialog {
	clickMenu(R.id.addNote)
	// The dialog is returned so a caller can check whether it stayed open with errors.
	return (dialog("AddNewNote") as AlertDialog).apply { submit(title, note, pin) }
}

// Checks the rows as a long press and taps do, which starts the selection mode.
fun MainActivity.select(vararg positions: Int) {
	positions.forEach { list.setItemChecked(it, true) }
	idle()
}

/**
 * Reads MainActivity's private actionMode field by reflection. It is null when no selection mode
 * is running.
 */
val MainActivity.selectionMode: ActionMode?
	get() = MainActivity::class.java.getDeclaredField("actionMode").apply { isAccessible = true }.get(this) as ActionMode?

// Clicks an item of the selection mode's menu.
fun MainActivity.clickMode(id: Int) {
	// Runs the menu item as if it had been tapped.
	selectionMode!!.menu.performIdentifierAction(id, 0)
	idle()
}
