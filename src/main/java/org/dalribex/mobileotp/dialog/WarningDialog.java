/*
 * Shows a yes/no warning in a dialog without a title bar, holding a title, a message, and Cancel
 * and ok buttons. It attaches no click listeners itself, so the public button fields are the way
 * to add them. Those fields stay null until onCreate runs on the first show.
 */
package org.dalribex.mobileotp.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import org.dalribex.mobileotp.R;

public class WarningDialog extends Dialog {

    public TextView titleView;
    public Button cancelButton;
    public Button okButton;
    public TextView messageView;
    int timeoutSeconds = 120;
    public Context context;
    String title;
    String message;

    public WarningDialog(Context context, String title, String message) {
        super(context);
        this.context = context;
        this.title = title;
        this.message = message;
    }

    @SuppressLint("CutPasteId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, because Android throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.warning_dialog_yn);

        cancelButton = findViewById(R.id.Cancel);
        okButton = findViewById(R.id.ok);

        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);

        // Title and message come from the constructor and are copied into the views only here, on
        // the first show.
        titleView.setText(title);
        messageView.setText(message);


    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        timeoutSeconds = 120;
    }

}
