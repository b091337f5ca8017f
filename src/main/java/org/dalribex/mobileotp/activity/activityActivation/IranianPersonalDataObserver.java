/*
 * Handles the Iranian personal-data result on EnterPersonalDataActivity. On success, it reads the
 * customer id, full name, birth date, national code and father name, passes them as strings to a
 * ShowInfoActivity intent tagged "iranian_user", hides the keyboard and starts that screen. On
 * failure, it builds an error dialog from the message's number and description, stores it on the
 * activity and shows it.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import android.content.Intent;

import androidx.lifecycle.Observer;

import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.dialog.ErrorDialog;
import org.dalribex.mobileotp.network.response.IranianPersonalData;
import org.dalribex.mobileotp.utils.KeyboardUtils;

final class IranianPersonalDataObserver implements Observer<IranianPersonalData> {
    final EnterPersonalDataActivity activity;

    IranianPersonalDataObserver(EnterPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(IranianPersonalData response) {
        if (response.getSuccess()) {
            int cId = response.getRealCustomer().getCId();
            // First name and last name are joined with one space.
            String fullName = response.getRealCustomer().getFirstname() + " " + response.getRealCustomer().getLastname();
            String birthDate = response.getRealCustomer().getBirthDate();
            // The national code is a long and reaches the intent as its decimal text through
            // String.valueOf.
            long nationalCode = response.getRealCustomer().getNationalCode();
            String fathername = response.getRealCustomer().getFathername();

            Intent intent = ShowInfoActivity.Companion.createIntentWithDetails(activity,
                    "iranian_user",
                    String.valueOf(cId),
                    fullName,
                    birthDate,
                    String.valueOf(nationalCode),
                    fathername
            );

            KeyboardUtils.hideKeyboard(activity);
            activity.startActivity(intent);
            // The early return keeps a successful response from also showing the error dialog.
            return;
        }

        // Storing the dialog through setErrorDialog makes it the activity's current error dialog,
        // and getErrorDialog reads back that instance to show it.
        EnterPersonalDataActivity.setErrorDialog(activity, new ErrorDialog(activity,
                activity.getResources().getString(R.string.error_in_dialog),
                activity.getResources().getString(R.string.an_error) + response.getMessage().getErrorNumber() + ":" + response.getMessage().getDescription()));
        EnterPersonalDataActivity.getErrorDialog(activity).show();
    }
}
