/*
 * Shows a dialog without a title bar, holding a title text and a day-limited Persian date picker,
 * and closes it through its Cancel button. Views are found in onCreate, so the public view fields
 * stay null until the dialog is first shown. Only Cancel gets a click listener here.
 */
package org.dalribex.mobileotp.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.utils.persianCalender.PersianDatePickerWithDayLimited;

public class CalendarDialog extends Dialog implements View.OnClickListener {

    public TextView titleView;
    public PersianDatePickerWithDayLimited datePicker;
    public Button okButton, cancelButton;
    int timeoutSeconds = 120;
    public Activity activity;
    String title;
    String message;

    public CalendarDialog(Activity activity, String title, String message) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void onClick(View v) {


        // Whichever view is clicked, the dialog ends up dismissed.
        switch (v.getId()) {
            case R.id.Cancel: {
                dismiss();
                break;
            }
            default:
                break;
        }

        dismiss();
    }

    @SuppressLint("CutPasteId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, because Android throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.calendar_with_day_limited);

        okButton = findViewById(R.id.bt_ok);
        cancelButton = findViewById(R.id.Cancel);

        titleView = findViewById(R.id.dialog_title_tv);
        datePicker = findViewById(R.id.date_picker_limited);

        // The title comes from the constructor and is copied into the view only here, on the first
        // show.
        titleView.setText(title);


        cancelButton.setOnClickListener(this);


    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        timeoutSeconds = 120;
    }

}
