/*
 * A bottom popup with a date picker and a 24-hour time picker that hands the chosen minute to a
 * listener as epoch milliseconds. Building it also shows it. setOnDateTimeSetListener is therefore
 * called after the constructor, and it has to come before the OK tap or the pick is dropped.
 */
package calraro.com.leopaardapp.ui.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import java.util.Calendar;

import calraro.com.leopaardapp.R;

/**
 * 选择时间：日期和时分选择器，点确定后以毫秒时间戳回调。
 * The constructor shows the popup at the bottom of the anchor's window, set to now. A touch
 * outside closes it without a callback.
 */
public class SelectTimePop extends PopupWindow {

    private DatePicker datePicker;
    private TimePicker timePicker;
    private OnDateTimeSetListener onDateTimeSetListener;

    public interface OnDateTimeSetListener {
        void OnDateTimeSet(long date);
    }

    public SelectTimePop(Activity activity, View anchor) {
        // The popup is as wide as the screen and as tall as the pickers; focusable is true so the
        // pickers take input.
        super(View.inflate(activity, R.layout.pop_select_time, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        datePicker = (DatePicker) view.findViewById(R.id.dp_pop_select_time);
        timePicker = (TimePicker) view.findViewById(R.id.tp_pop_select_time);
        timePicker.setIs24HourView(true);
        Button btnOk = (Button) view.findViewById(R.id.btn_pop_select_time_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from now and overwrites every field down to the second; DatePicker months
                // are 0-based, like Calendar's. Example: picking 09:05 at 14:37:52.481 gives
                // 09:05:00.000 on the chosen day.
                Calendar cal = Calendar.getInstance();
                cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                cal.set(Calendar.MILLISECOND, 0);
                if (onDateTimeSetListener != null) {
                    onDateTimeSetListener.OnDateTimeSet(cal.getTimeInMillis());
                }
                // Dismissed whether or not a listener is set.
                dismiss();
            }
        });
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setOnDateTimeSetListener(OnDateTimeSetListener onDateTimeSetListener) {
        this.onDateTimeSetListener = onDateTimeSetListener;
    }
}
