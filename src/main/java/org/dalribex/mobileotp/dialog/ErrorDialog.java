/*
 * Shows an error in a dialog without a title bar, holding a title, a message and a Cancel button
 * that dismisses it. Title and message come from a constructor or from showDialog. They are copied
 * into the views in onCreate, which runs on the first show, so they must be set before that point.
 */
package org.dalribex.mobileotp.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.network.ResponseStatus;

public class ErrorDialog extends Dialog implements View.OnClickListener {

    public TextView titleView;
    public Button cancelButton;
    public TextView messageView;
    int timeoutSeconds = 120;
    public Activity activity;
    String title;
    String message;

    public ErrorDialog(Activity activity, String title, String message) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    /**
     * Callers that hold only a Context (a fragment's context); activity stays null unless it is
     * one.
     */
    public ErrorDialog(Context context, String title, String message) {
        super(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        this.title = title;
        this.message = message;
    }

    /**
     * Title and message are given later through showDialog.
     */
    public ErrorDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Shows the dialog for a failed request: the title, and as message the status followed by the
     * message and detail where given.
     */
    public void showDialog(String title, ResponseStatus code, String message, String detail, boolean cancelable) {
        this.title = title;
        // message and detail must not be null because isEmpty is called on both. For example,
        // message "timeout" with detail "retry" gives the status text followed by ": timeout
        // retry", while two empty strings give the status text alone.
        this.message = code + (message.isEmpty() ? "" : ": " + message) + (detail.isEmpty() ? "" : " " + detail);
        // cancelable decides whether the back key can close the dialog.
        setCancelable(cancelable);
        show();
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
        setContentView(R.layout.error_dialog);

        cancelButton = findViewById(R.id.Cancel);

        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);

        titleView.setText(title);
        messageView.setText(message);


        cancelButton.setOnClickListener(this);


    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        timeoutSeconds = 120;
    }

}
