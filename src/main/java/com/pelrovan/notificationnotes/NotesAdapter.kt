/*
 * Fills each row of the notes list from the Notes item at that position, reusing a recycled row
 * when the list passes one in. Every field, the pin marker and the background are set again on
 * each call, because a reused row still shows the values of the note it held before.
 */
package com.pelrovan.notificationnotes

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.pelrovan.notificationnotes.dialog.ColourList

/**
 * Rows of the notes list: title, text, date, colour and pin. Notes selected in the action mode
 * (NoteStore.selectedNotes) are marked.
 */
class NotesAdapter(context: Context, private val layout: Int, notes: List<Notes>, noteNotifier: NoteNotifier) :
	ArrayAdapter<Notes>(context, layout, notes) {

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		// The row is inflated without being attached, because the list adds the returned view
		// itself.
		val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
		val note = getItem(position)!!
		view.findViewById<TextView>(R.id.titleTextView).text = note.title
		view.findViewById<TextView>(R.id.noteTextView).text = note.note
		view.findViewById<TextView>(R.id.dateTextView).text = NoteStore.getDateFormat().format(note.dateCreated)
		view.findViewById<View>(R.id.colourView).setBackgroundColor(
			Color.parseColor(ColourList.getColourCodes()[ColourList.getColourNames().indexOf(note.colour)]))
		view.findViewById<View>(R.id.pinnedTextView).visibility = if (note.pinned) View.VISIBLE else View.GONE
		// contains matches through Notes.equals, which compares only notificationID. A selected
		// note is therefore still marked after the list is reloaded with new Notes objects.
		view.setBackgroundColor(if (NoteStore.selectedNotes.contains(note)) Color.LTGRAY else Color.TRANSPARENT)
		return view
	}
}
