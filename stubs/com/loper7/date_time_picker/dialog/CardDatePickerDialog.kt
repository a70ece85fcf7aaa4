// Stand-in for the loper7 date-time picker dialog (com.github.loper7:DateTimePicker, not served here): it hands on
// to Android's own DatePickerDialog, then its TimePickerDialog when hours are shown, starting at now, and reports the
// picked time in epoch milliseconds. Android's pickers label their own fields.
package com.loper7.date_time_picker.dialog

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import java.util.Calendar

class CardDatePickerDialog private constructor(private val builder: Builder) {

    companion object {
        private const val HOUR = 3

        fun builder(context: Context) = Builder(context)
    }

    class Builder(internal val context: Context) {
        internal var title = ""
        internal var displayTypes = intArrayOf()
        internal var chooseText = ""
        internal var onChoose: (Long) -> Unit = {}
        internal var cancelText = ""
        internal var onCancel: () -> Unit = {}

        fun setTitle(title: String) = apply { this.title = title }
        fun setDisplayType(vararg types: Int) = apply { displayTypes = types }
        /**
         * Ignored here, whereas the library shows a button that jumps back to now.
         */
        fun showBackNow(show: Boolean) = this
        fun showDateLabel(show: Boolean) = this
        /**
         * Ignored here, so no line showing the focused date appears.
         */
        fun showFocusDateInfo(show: Boolean) = this
        fun setLabelText(year: String, month: String, day: String, hour: String, min: String) = this
        fun setOnChoose(text: String, listener: (Long) -> Unit) = apply { chooseText = text; onChoose = listener }
        fun setOnCancel(text: String, listener: () -> Unit) = apply { cancelText = text; onCancel = listener }
        fun build() = CardDatePickerDialog(this)
    }

    fun show() {
        val picked = Calendar.getInstance()
        val dialog = DatePickerDialog(builder.context, { _, year, month, day ->
            picked.set(year, month, day)
            // Of the display types only HOUR matters here: it adds hours and minutes together, and
            // the date fields always show.
            if (HOUR in builder.displayTypes) {
                TimePickerDialog(builder.context, { _, hour, minute ->
                    picked.set(Calendar.HOUR_OF_DAY, hour)
                    picked.set(Calendar.MINUTE, minute)
                    builder.onChoose(picked.timeInMillis)
                }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true).show()
            } else {
                builder.onChoose(picked.timeInMillis)
            }
        }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH))
        dialog.setTitle(builder.title)
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, builder.chooseText, dialog)
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, builder.cancelText) { _, _ -> builder.onCancel() }
        dialog.show()
    }
}
