// Stand-in for the loper7 date-time picker view (com.github.loper7:DateTimePicker, not served here): Android's own
// DatePicker.
package com.loper7.date_time_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

public class DateTimePicker extends DatePicker {
    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
