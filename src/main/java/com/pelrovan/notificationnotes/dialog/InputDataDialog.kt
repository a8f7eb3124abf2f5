/*
 * A dialog fragment that collects a note's title, body, pin flag and colour, either to add a new
 * note or to edit one passed in its arguments. onCreateDialog reads the edit flag, builds and
 * prefills the form, and installs a ShowListener that takes over the positive button once the
 * dialog is on screen. That button runs checkTitleField and checkNoteField, which put error text
 * on the fields. Only when both pass does it send the data to the hosting activity's
 * NoteEventListener, captured in onAttach, and close the dialog.
 */
package com.pelrovan.notificationnotes.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.pelrovan.notificationnotes.ColourSpinnerAdapter
import com.pelrovan.notificationnotes.Notes
import com.pelrovan.notificationnotes.R
import com.pelrovan.notificationnotes.callbacks.NoteEventListener

class InputDataDialog : AppCompatDialogFragment()
{
    private lateinit var activityCommunicator: NoteEventListener
    private var editing : Boolean = false

    private lateinit var selectedNote : Notes

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // With no arguments, as from newInstance, this falls back to false and the dialog runs in
        // add mode.
        editing = arguments?.getBoolean("editStatus", false) ?: false

        if(editing)
        {
            // In edit mode a note is required under this key; newEditInstance stores it next to
            // the flag.
            selectedNote = arguments?.getParcelable("selectedNote")!!
        }

        val dialogLayout : View = requireActivity().layoutInflater.inflate(R.layout.input_data_layout, null)

        val titleEditText = dialogLayout.findViewById<TextInputLayout>(R.id.titleEditText)
        val noteEditText = dialogLayout.findViewById<TextInputLayout>(R.id.noteEditText)
        val pinCheckBox = dialogLayout.findViewById<CheckBox>(R.id.pinCheckBox)
        val colourSpinner = dialogLayout.findViewById<Spinner>(R.id.colour_spinner)

        colourSpinner.adapter = ColourSpinnerAdapter(requireContext(), R.layout.colour_spinner_layout,
            getColours())

        if(editing)
        {
            titleEditText.editText?.setText(selectedNote.title)
            noteEditText.editText?.setText(selectedNote.note)
            // The spinner position comes from where the note's stored colour name sits in
            // getColours, so that stored name has to be one of the listed names.
            colourSpinner.setSelection(getColours().indexOf(selectedNote.colour))
            pinCheckBox.isChecked = selectedNote.pinned
        }

        // Back presses and taps outside do nothing, so the dialog closes only through Cancel or a
        // successful save.
        isCancelable = false

        val builder = AlertDialog.Builder(requireContext())

        builder.setView(dialogLayout)

        // The listener is left null here because AlertDialog's own button handling dismisses the
        // dialog after any click; the real handler is set in onShow.
        builder.setPositiveButton(if(editing) "Save" else "Add", null)

        builder.setNegativeButton("Cancel",
            DialogInterface.OnClickListener {dialog, _ -> dialog.dismiss()})

        val dialog = builder.create()

        // getButton returns the positive button only once the dialog has been shown, which is why
        // the click handler is attached from an OnShowListener.
        dialog.setOnShowListener(ShowListener(dialog, this, titleEditText, noteEditText, pinCheckBox, colourSpinner))

        return dialog
    }

    private class ShowListener(private val dialog: AlertDialog, private val fragment: InputDataDialog,
        private val titleEditText: TextInputLayout, private val noteEditText: TextInputLayout,
        private val pinCheckBox: CheckBox, private val colourSpinner: Spinner): DialogInterface.OnShowListener
    {
        override fun onShow(dialogInterface: DialogInterface)
        {
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setOnClickListener {

                // Both checks run before their results are combined, so a single click can flag
                // the title and the note at the same time.
                val titleValid = fragment.checkTitleField(titleEditText)
                val noteValid = fragment.checkNoteField(noteEditText)

                if (titleValid and noteValid)
                {
                    val title = titleEditText.editText!!.text.toString().trim()
                    val note = noteEditText.editText!!.text.toString().trim()
                    val pinned = pinCheckBox.isChecked
                    val backgroundColour = colourSpinner.selectedItem.toString()

                    if(fragment.editing)
                    {
                        // An edit keeps the original notificationID and dateCreated and replaces
                        // only the user-editable fields.
                        fragment.activityCommunicator.onNoteUpdated(fragment.selectedNote.notificationID, title,
                            note, fragment.selectedNote.dateCreated, pinned, backgroundColour)
                    }

                    else
                    {
                        fragment.activityCommunicator.onNoteInserted(title, note, pinned, backgroundColour)
                    }

                    dialog.dismiss()
                }
            }
        }
    }

    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        // If the host context does not implement NoteEventListener, this cast throws and the
        // dialog cannot attach.
        activityCommunicator = context as NoteEventListener
    }

    private fun checkTitleField(titleTextField: TextInputLayout): Boolean
    {
        val title = titleTextField.editText!!.text.toString().trim()

        // Empty or over-30-character titles map to an error string that is set below; otherwise
        // the else branch returns directly. A duplicate title is still allowed when editing and it
        // equals the note's own title. For example, saving "Shopping" unchanged passes, while
        // renaming it to another note's title fails with titleAlreadyExist.
        val defaultError = when {
            title.isEmpty() -> R.string.emptyStringError
            title.length > 30 -> R.string.titleTooLong
            else -> return if (!activityCommunicator.containsTitle(title))
            {
                //title is -NOT- already present in list
                titleTextField.error = null
                true
            }

            else
            {
                if(editing)
                {
                    if (selectedNote.title == title)
                    {
                        titleTextField.error = null
                        return true
                    }
                }

                titleTextField.error = resources.getString(R.string.titleAlreadyExist)
                false
            }
        }

        titleTextField.error = resources.getString(defaultError)
        return false
    }

    private fun checkNoteField(noteTextField : TextInputLayout) : Boolean
    {
        val note = noteTextField.editText!!.text.toString().trim()

        // The line count is the number of newlines plus one, taken after trim, so trailing blank
        // lines don't count. For example, "a\nb" gives 2.
        val lines : Int = 1 + note.count{ it == '\n' }

        // Checks run in order, so eleven short lines under 100 characters in total are rejected
        // with tootManyLines.
        val defaultError = when
        {
            note.isEmpty() -> R.string.emptyStringError
            note.length > 100 -> R.string.noteTooLong
            lines > 10 -> R.string.tootManyLines
            else -> {
                noteTextField.error = null
                return true
            }
        }

        noteTextField.error = resources.getString(defaultError)
        return false
    }

    // The names the colour spinner lists; a note stores the chosen name
    private fun getColours(): Array<String> = ColourList.getColourNames()

    override fun onDestroyView()
    {
        super.onDestroyView()
    }

    companion object Factory
    {
        fun newInstance() : InputDataDialog
        {
            return InputDataDialog()
        }

        // Stores the edit flag and the note under the keys that onCreateDialog reads back.
        fun newEditInstance(editing : Boolean, selectedNote: Notes) : InputDataDialog
        {
            val dialog = InputDataDialog()
            val args = Bundle()
            args.putBoolean("editStatus", editing)
            args.putParcelable("selectedNote", selectedNote)
            dialog.arguments = args

            return dialog
        }
    }
}
