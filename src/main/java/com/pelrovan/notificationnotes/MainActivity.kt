/*
 * Hosts the notes list screen. It loads notes from NotesDatabase into the notes list that
 * NotesAdapter shows, and keeps three records of pin state in step: the database pinned flag, the
 * shared NoteStore.pinnedNotes set and the notifications posted through NoteNotifier. Dialogs
 * report back through the SortListener and NoteEventListener callbacks. A tap on a list item
 * toggles pinning, and long-press multi-select drives an action mode whose selection lives in
 * NoteStore.selectedNotes. Pinned notes are saved as JSON in default shared preferences in onStop
 * and read back in onResume, which also reloads the list unless onNewIntent has just handled a
 * notification cancel.
 */
package com.pelrovan.notificationnotes

import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelrovan.notificationnotes.callbacks.NoteEventListener
import com.pelrovan.notificationnotes.callbacks.SortListener
import com.pelrovan.notificationnotes.database.NotesDatabase
import com.pelrovan.notificationnotes.dialog.InputDataDialog
import com.pelrovan.notificationnotes.dialog.PinnedSortDialogFragment
import com.pelrovan.notificationnotes.dialog.SortDialogFragment
import com.pelrovan.notificationnotes.preference.AppPreferences
import com.pelrovan.notificationnotes.services.NotificationService
import java.lang.reflect.Type
import java.util.Calendar

class MainActivity : AppCompatActivity(), AdapterView.OnItemClickListener, AbsListView.MultiChoiceModeListener, SortListener, NoteEventListener {

	/**
	 * Holds the id most recently taken from settings.nextNotificationId() for an inserted note;
	 * that id is also the note's notification id.
	 */
	private var noteId: Int = 0
	private lateinit var sortBy: String
	private lateinit var sortByMode: String

	private var actionMode: ActionMode? = null
	/**
	 * Set by onNewIntent when a notification cancel brings the activity forward, so the next
	 * onResume skips reloading; onResume then resets it.
	 */
	private var cancelledFromNotification = false
	/**
	 * True when every note in the list is selected; the delete dialog then takes the bulk-delete
	 * path instead of deleting note by note.
	 */
	private var allSelected = false
	private lateinit var preferences: SharedPreferences
	private val notesDatabase by lazy { NotesDatabase(this) }
	private val settings by lazy { AppPreferences(this) }
	private lateinit var listAdapter: NotesAdapter
	/**
	 * The same list instance is handed to NotesAdapter, so every change here must be followed by
	 * notifyDataSetChanged for the list to redraw.
	 */
	private val notes = ArrayList<Notes>()
	private val noteNotifier by lazy { NoteNotifier(this) }

	private val notificationManager by lazy { 
		getSystemService(NOTIFICATION_SERVICE) as NotificationManager
	}
	private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
	private val notesListView by lazy { findViewById<ListView>(R.id.notesListView) }
	private val noNotesTextView by lazy { findViewById<TextView>(R.id.noNotesTextView) }
	private val gson = Gson()
	/**
	 * Captures the generic ArrayList<Notes> type so Gson can rebuild the element type when
	 * decoding the pinned-notes JSON.
	 */
	private val notesType: Type = object : TypeToken<ArrayList<Notes>>() {}.type
	/**
	 * Shows the list when there is at least one note and the placeholder text otherwise; call it
	 * after any change to the note count.
	 */
	private fun updateEmptyView() {
		if (notes.size > 0) {
			noNotesTextView.visibility =  View.GONE
			notesListView.visibility = View.VISIBLE
		} else {
			notesListView.visibility = View.GONE
			noNotesTextView.visibility = View.VISIBLE
		}
	}
	private fun showDeleteConfirmDialog() {
		val builder = AlertDialog.Builder(this)
		builder.setTitle("Delete Confirm")
		builder.setMessage("Are You Sure to Delete ${NoteStore.selectedNotes.size} Notes")
		builder.setCancelable(false)
		builder.setPositiveButton("Yes") { _, _ ->
			if (allSelected) {
				// Bulk path: one database call removes every row, and all of this app's
				// notifications are cancelled at once rather than one per pinned note.
				notesDatabase.deleteNote(null, true)
				notificationManager.cancelAll()
				NoteStore.pinnedNotes.clear()
				notes.clear()
			} else { 
				// Rows are deleted by title, and a note's notification is cancelled only if that
				// note was pinned.
				for (note in NoteStore.selectedNotes) { 
					notesDatabase.deleteNote(note.title, false)
					notes.remove(note)
					if (note.pinned) {
						NoteStore.pinnedNotes.remove(note)
						noteNotifier.cancelNotification(note.notificationID)
					}
				}
			}
			updateEmptyView()
			listAdapter.notifyDataSetChanged()
			// This toast must come before actionMode.finish(), which empties NoteStore.selectedNotes
			// and would make the count 0.
			Toast.makeText(this, "${NoteStore.selectedNotes.size} Notes Deleted", Toast.LENGTH_SHORT).show()
			actionMode?.finish()
		}
		builder.setNegativeButton("No", DismissListener)
		builder.create().show()
	}

	/**
	 * Replaces the list contents from the database in the saved sort order, passing -1 through to
	 * queryNotes. allSelected is recomputed because the note count may have changed.
	 */
	private fun reloadNotes() {
		notes.clear()
		notes += notesDatabase.queryNotes(sortBy, sortByMode, -1)
		listAdapter.notifyDataSetChanged()
		allSelected = NoteStore.selectedNotes.size == notes.size
	}
	/**
	 * Decodes the pinned-notes JSON from preferences, giving an empty set when the key is missing
	 * or empty and ignoring any parse error. Gson can fill non-null Kotlin fields with null, so
	 * entries lacking a title, colour or note are dropped. LinkedHashSet keeps the stored order.
	 */
	private fun loadPinnedNotes(): LinkedHashSet<Notes> {
		val set = LinkedHashSet<Notes>()
		val json = preferences.getString("PinnedNotes", "")!!
		try {
			if (json.isNotEmpty()) {
				set.addAll(gson.fromJson(json, notesType))
			}
		} catch (ex: Exception) { }
		
		set.removeAll { note -> note.title == null || note.colour == null || note.note == null }
		return set
	} 
	
	private fun initPreferences() {
		sortBy = settings.sortBy
		sortByMode = settings.sortByMode
		preferences = PreferenceManager.getDefaultSharedPreferences(this)
	}

	private fun openEditNote() {
		// Uses the first element of the selection; the menu item that leads here is visible only
		// when exactly one note is selected.
		InputDataDialog.newEditInstance(true, NoteStore.selectedNotes.toList()[0]).show(supportFragmentManager, "Edit Note")
	}

	private fun openAddNote() {
		InputDataDialog.newInstance().show(supportFragmentManager, "AddNewNote")
	}
	
	// Pin All Notes
	private fun pinAll() {
		// Compares the database's pinned count with the list size. With zero notes, 0 == 0 takes
		// this branch, and the check below adds its own toast.
		if (notesDatabase.countPinned() == notes.size)
			Toast.makeText(this, "All Notes Are Already Pinned", Toast.LENGTH_SHORT).show()
		else {
			notesDatabase.setAllPinned(true)
			NoteStore.pinnedNotes.clear()
			// pinnedNotes is rebuilt from the list in list order, and a notification is posted for
			// each note.
			NoteStore.pinnedNotes.addAll(notes)	
			for (note in notes) {
				note.pinned = true
				noteNotifier.showNotification(note)
			}
			listAdapter.notifyDataSetChanged()
			updateEmptyView()
		}
		if (notes.size == 0) 
			Toast.makeText(this, "No Notes to Pin", Toast.LENGTH_SHORT).show()
	}

	/**
	 * Serialises the whole pinned set to JSON under the same key that loadPinnedNotes reads.
	 */
	private fun savePinnedNotes() {
		val json = gson.toJson(NoteStore.pinnedNotes)
		preferences.edit().putString("PinnedNotes", json).apply()
	}

	/**
	 * Turning it on selects every note and retitles the action mode. Turning it off finishes the
	 * action mode, whose onDestroyActionMode clears the selection and resets the flag.
	 */
	private fun toggleSelectAll() {
		allSelected = !allSelected
		NoteStore.selectedNotes.clear()
		if (allSelected) {
			NoteStore.selectedNotes.addAll(notes)
			actionMode?.title = "${NoteStore.selectedNotes.size} Selected"
			actionMode?.menu!!.getItem(1).isVisible = NoteStore.selectedNotes.size == 1
		}
		else {
			actionMode?.finish()
		}
		listAdapter.notifyDataSetChanged()
	} 
	
	// Sort Notes
	private fun sortNotes() {
		// TITLE/asc and DATECREATED/asc pick the ascending comparators, and TITLE/desc picks title
		// descending. Every other pair falls back to date descending: for example,
		// DATECREATED/desc, or TITLE with an unknown mode, both sort by date descending.
		if (sortBy == "TITLE" && sortByMode == "asc") notes.sortWith(NoteComparators.getTitleAscComparator())
		else if (sortBy == "DATECREATED" && sortByMode == "asc") notes.sortWith(NoteComparators.getDateAscComparator())  
		else notes.sortWith(if (sortBy == "TITLE") if (sortByMode == "desc") NoteComparators.getTitleDescComparator() else NoteComparators.getDateDescComparator() else NoteComparators.getDateDescComparator())
	}
	
	// Unpin All Notes
	private fun unpinAll() {
		if (notesDatabase.countPinned() == 0)
			Toast.makeText(this, "All Notes Are Already Unpinned", Toast.LENGTH_SHORT).show()
		else {
			notesDatabase.setAllPinned(false)
			for (note in notes)
				note.pinned = false 
			NoteStore.pinnedNotes.clear()
			noteNotifier.cancelAll()
			listAdapter.notifyDataSetChanged()
			updateEmptyView()
		}
		if (notes.size == 0)
			Toast.makeText(this, "No Notes to Unpin", Toast.LENGTH_SHORT).show()
	}
	
	
	
	/*************************  CALLBACKS ************************************/
	

	// Callbacks After Adding New Note from Dialog
	override fun onNoteInserted(title: String, noteData: String, pinned: Boolean, colour: String) {
		
		// Each new note takes a fresh id from settings; the same id keys later database updates
		// and pin changes and identifies its notification.
		noteId = settings.nextNotificationId()
		val note = Notes(noteId, title, noteData, Calendar.getInstance().timeInMillis, pinned, colour)

		// A positive insert result counts as success. The note is then appended and the list
		// re-sorted in memory rather than reloaded from the database.
		if(notesDatabase.insertNote(note) > 0) {
			Toast.makeText(this, "Insert Successful", Toast.LENGTH_SHORT).show()
			notes += note
			sortNotes()
			updateEmptyView()
			listAdapter.notifyDataSetChanged()
			if (pinned) {
				NoteStore.pinnedNotes.add(note)
				noteNotifier.showNotification(note)
			}
		} else {
			Toast.makeText(this, "Insert Failed", Toast.LENGTH_SHORT).show()
		}
	}

	// On Sort Changed
	override fun onSortChanged(sortBy: String, sortByMode: String) {
		// Both the activity fields and the stored settings are updated, so the chosen order
		// survives the reload in onResume.
		this.sortBy = sortBy
		this.sortByMode = sortByMode
		settings.sortBy = sortBy
		settings.sortByMode = sortByMode
		sortNotes()
		listAdapter.notifyDataSetChanged()
		Toast.makeText(this, "Sorted", Toast.LENGTH_SHORT).show()
	}
	/**
	 * Checks the loaded list first and queries the database only when no loaded note matches.
	 */
	override fun containsTitle(title: String): Boolean {
		for (note in notes) {
			if (note.title == title)
				return true
		}
		return notesDatabase.titleExists(title)
	}

	// Re-posts the pinned notifications in the given order
	fun onPinnedNotesSorted(notificationsList: ArrayList<Notes>) {
		NoteStore.pinnedNotes.clear()
		notificationsList.reverse()
		NoteStore.pinnedNotes.addAll(notificationsList)
		noteNotifier.cancelAll()
		NoteStore.pinnedNotes.forEach {
			noteNotifier.showNotification(it)
		}
		savePinnedNotes()
	}

	/* Called When Note is Updated From Dialog */
	override fun onNoteUpdated(notificationId: Int, title: String, noteData: String, dateCreated: Long, pinned: Boolean, colour: String) {
		// Rebuilds the note from the dialog's values, keeping its original id and creation time.
		val note = Notes(notificationId, title, noteData, dateCreated, pinned, colour)
		notesDatabase.updateNote(note.notificationID, note)
		Toast.makeText(this, "Note Updated", Toast.LENGTH_SHORT).show()
		val set = NoteStore.pinnedNotes
		if (pinned) {
			// Set.add keeps an existing equal element, so removing first makes the set hold the
			// updated object instead of the old one.
			if (set.contains(note)) {
				NoteStore.pinnedNotes.remove(note)
			}
			NoteStore.pinnedNotes.add(note)
			noteNotifier.showNotification(note)
		} else {
			set.remove(note)
			noteNotifier.cancelNotification(notificationId)
		}
		// Finds the old entry by equality with the rebuilt note, then re-sorts because edited
		// fields can change the order.
		notes[notes.indexOf(note)] = note
		sortNotes()
		listAdapter.notifyDataSetChanged()
	}
	override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
		// Edit passes a copy of the selection (toList) before finishing the mode, because
		// onDestroyActionMode clears NoteStore.selectedNotes.
		return when (item.itemId) {
			R.id.deleteMenu -> {
				showDeleteConfirmDialog()
				true
			}
			R.id.editMenu -> {
				openEditNote()
				mode.finish()
				true
			}
			R.id.selectAll -> {
				toggleSelectAll()
				true
			}
			else -> false
		}
	}

	/********************************* CALLBACKS END **********************************/
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_main)
		setSupportActionBar(toolbar)
		initPreferences()
		
		listAdapter = NotesAdapter(this, R.layout.custom_list_layout, notes, noteNotifier)
		notesListView.adapter = listAdapter
		notesListView.onItemClickListener = this
		// For Multiple Selects/Deletion Etc
		notesListView.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE_MODAL
		notesListView.setMultiChoiceModeListener(this)
		// Start the notification service when boot_preference is off
		if (!preferences.getBoolean("boot_preference", true))
			NotificationService.Companion.enqueue(this, Intent())
	}
	// Context Menu Action Mode
	override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
		// Keeps the mode so toggleSelectAll and the delete dialog can retitle or finish it; the
		// second menu item is shown only for a single selection.
		mode.menuInflater.inflate(R.menu.context_menu, menu)
		actionMode = mode
		mode.title = "${NoteStore.selectedNotes.size} Selected"
		mode.menu.getItem(1).isVisible = NoteStore.selectedNotes.size == 1
		return true
	}
	// Options Menu
	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		menuInflater.inflate(R.menu.menu, menu)
		return super.onCreateOptionsMenu(menu)
	}

	override fun onDestroy() {
		super.onDestroy()
		notesDatabase.close()
	}
	/**
	 * Clears the shared selection whenever the mode ends, whether through finish() in code or
	 * because the user backs out.
	 */
	override fun onDestroyActionMode(mode: ActionMode) {
		NoteStore.selectedNotes.clear()
		allSelected = false
		listAdapter.notifyDataSetChanged()
		actionMode = null
	}
	override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) { 
		// Membership is toggled by whether the note is already selected, not by the checked flag.
		// For example, with 4 notes, checking the fourth gives "4 Selected" and sets allSelected.
		if (!NoteStore.selectedNotes.contains(notes[position]))
			NoteStore.selectedNotes.add(notes[position])
		else
			NoteStore.selectedNotes.remove(notes[position])
		mode.title = "${NoteStore.selectedNotes.size} Selected"
		listAdapter.notifyDataSetChanged()
		allSelected = NoteStore.selectedNotes.size == notes.size
		mode.menu.getItem(1).isVisible = NoteStore.selectedNotes.size == 1
	}
	// List Item Clicked
	override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
		// A plain tap toggles pinning, and the set, the notification and the database flag are all
		// moved to the new state.
		val note = listAdapter.getItem(position)!!
		note.pinned = !note.pinned
		if (note.pinned) { 
			NoteStore.pinnedNotes.add(note)
			noteNotifier.showNotification(note)
		}
		else {
			NoteStore.pinnedNotes.remove(note)
			noteNotifier.cancelNotification(note.notificationID)
		}
		notesDatabase.setPinned(note.notificationID, if (note.pinned) 1 else 0)				
		listAdapter.notifyDataSetChanged()
	}
	// Notification Cancelled via intent 
	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
		// Only intents carrying CancelService=true are handled. The note is found in the pinned
		// set by notificationID and unpinned in the list and the set.
		if (intent!!.hasExtra("CancelService") && intent.extras!!.getBoolean("CancelService", false)) {
			cancelledFromNotification = true
			val notificationId = intent.extras!!.getInt("notificationID")
			val note = NoteStore.pinnedNotes.find { it.notificationID == notificationId } 
			if (note != null) {
				notes[notes.indexOf(note)].pinned = false
				NoteStore.pinnedNotes.remove(note)
			}
		} 
		listAdapter.notifyDataSetChanged()
	}
	
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.addNote -> openAddNote()
			R.id.sortByMenu -> {
				// Sort List
				SortDialogFragment.companion.newInstance(sortBy, sortByMode).show(supportFragmentManager, "SortBy")
			}
			R.id.settingMenu -> {
				// Open Settings
				startActivity(Intent(this, PreferenceActivity::class.java))
			}
			R.id.pinAllMenu -> pinAll()
			R.id.unpinAll -> unpinAll()
			R.id.sortNotificationMenu -> {
				// Sort Pinned Notifications
				if (NoteStore.pinnedNotes.isEmpty())
					Toast.makeText(this, "No Pinned Notes", Toast.LENGTH_SHORT).show()
				else PinnedSortDialogFragment.companion.newInstance(ArrayList(NoteStore.pinnedNotes)).show(supportFragmentManager, "SortNotification")
			}
		}

		return super.onOptionsItemSelected(item)
	}

	/**
	 * Returning false tells the framework that the menu needs no update on each prepare.
	 */
	override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false
	override fun onResume() {
		super.onResume()
		// MainActivityStatus is true from onResume until onStop and marks this screen as active.
		preferences.edit {
			putBoolean("MainActivityStatus", true)
		}
		// onNewIntent runs before onResume, so after a notification cancel the reload is skipped.
		// Reloading would restore pinnedNotes from the preferences last saved in onStop, which
		// still list the cancelled note.
		if (!cancelledFromNotification) {
			reloadNotes()
			updateEmptyView()
			NoteStore.pinnedNotes = loadPinnedNotes()
		}
		cancelledFromNotification = false
	}
	override fun onStop() {
		super.onStop()
		// Saves the pinned set so that loadPinnedNotes in the next onResume sees its current
		// contents and order.
		savePinnedNotes()
		preferences.edit {
			putBoolean("MainActivityStatus", false)
		}
	}
	/**
	 * A stateless singleton used as the No button's listener; it only dismisses the dialog.
	 */
	private object DismissListener : DialogInterface.OnClickListener {
		override fun onClick(di: DialogInterface, i: Int) {
			di.dismiss()
		}

	}
}
