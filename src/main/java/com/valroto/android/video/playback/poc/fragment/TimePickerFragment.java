/*
 * Shows a time-of-day picker dialog and reports the chosen time as a Date. A caller builds the
 * fragment through newInstance, which stores the starting hour and minute in the fragment
 * arguments. onCreateDialog reads them back to build the dialog, with this fragment as its
 * callback. onTimeSet then turns the picked hour and minute into a Date for the listener
 * registered with setTimePickerEventListener.
 */
package com.valroto.android.video.playback.poc.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@Instrumented
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener, TraceFieldInterface
{
    private static final String ARG_HOUR_OF_DAY = "hourOfDay";
    private static final String ARG_MINUTE_OF_DAY = "minute";
    /**
     * Held only in this field and not in the arguments, so a fragment recreated by the system has
     * no listener until one is set again, and picks made before then are dropped.
     */
    private TimePickerListener onTimePickerEventListener = null;

    /**
     * Hour and minute go into the arguments bundle so they are still there when the system
     * recreates the fragment and calls onCreateDialog again.
     */
    public static TimePickerFragment newInstance(int hourOfDay, int minuteOfDay) {
        TimePickerFragment fragment = new TimePickerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_HOUR_OF_DAY, hourOfDay);
        args.putInt(ARG_MINUTE_OF_DAY, minuteOfDay);
        fragment.setArguments(args);
        return fragment;
    }

    public void setTimePickerEventListener(TimePickerListener timePickerEventListener)
    {
        this.onTimePickerEventListener = timePickerEventListener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context themedDialogContext = getActivity();
        // The activity serves as the dialog context, and the clock uses the 24-hour or AM/PM
        // layout that the device setting selects.
        return new TimePickerDialog(themedDialogContext, this, getArguments().getInt(ARG_HOUR_OF_DAY), getArguments().getInt(ARG_MINUTE_OF_DAY), DateFormat.is24HourFormat(getContext()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {

        if (onTimePickerEventListener == null) {
            return;
        }
        // Starts from the current date and time, so only hour and minute change: picking 14:30 at
        // 09:12:45 yields today at 14:30:45 in the default time zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        Date time = calendar.getTime();
        onTimePickerEventListener.onTimePicked(time);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    public interface TimePickerListener
    {
        void onTimePicked(Date date);
    }

    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        this._nr_trace = trace;
    }
}
