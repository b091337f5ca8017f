/*
 * Shows a waiting dialog without a title bar while a request runs, driven by changeLoadingStatus.
 * LOADING_STATUS shows the dialog and any other status dismisses it. Taps outside the dialog do
 * not close it, but the Cancel button does. Views are looked up in onCreate, on the first show.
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
import org.dalribex.mobileotp.network.LoadingStatus;

public class LoadingDialog extends Dialog implements View.OnClickListener {

    public Button cancelButton, secondCancelButton;
    int timeoutSeconds = 120;
    public Activity activity;
    public TextView waitingView;

    public LoadingDialog(Activity activity) {
        super(activity);
        this.activity = activity;

    }

    /**
     * Shows the dialog while a request is loading and dismisses it for any other status.
     */
    public void changeLoadingStatus(LoadingStatus status) {
        // Each status change calls show or dismiss, so the dialog's visibility follows the latest
        // status.
        if (status == LoadingStatus.LOADING_STATUS) {
            show();
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {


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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_dialog);


        cancelButton = findViewById(R.id.Cancel);
        // secondCancelButton resolves to the same R.id.Cancel view as cancelButton, so both fields
        // hold one button.
        secondCancelButton = findViewById(R.id.Cancel);
        waitingView = findViewById(R.id.waiting);

        // Sets the fixed waiting text shown under the progress view.
        waitingView.setText("\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637...");


        cancelButton.setOnClickListener(this);
        secondCancelButton.setOnClickListener(this);

        // Outside taps no longer cancel the dialog, though the back key still can, because the
        // dialog stays cancelable.
        setCanceledOnTouchOutside(false);

    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        timeoutSeconds = 120;
    }

}
