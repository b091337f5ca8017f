/*
 * Handles the foreign personal-data result on EnterPersonalDataActivity. On success, it puts the
 * customer id, full Latin name and universal id into a ShowInfoActivity intent tagged
 * "international_user", hides the keyboard and starts that screen. On failure, it stores a new
 * error dialog on the activity and shows it.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import android.content.Intent;

import androidx.lifecycle.Observer;

import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.dialog.ErrorDialog;
import org.dalribex.mobileotp.network.response.ForeignPersonalData;
import org.dalribex.mobileotp.utils.KeyboardUtils;

final class ForeignPersonalDataObserver implements Observer<ForeignPersonalData> {
    final EnterPersonalDataActivity activity;

    ForeignPersonalDataObserver(EnterPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(ForeignPersonalData response) {
        if (response.getSuccess()) {
            int cId = response.getForeignRealCustomer().getCId();
            // The Latin first and last names are joined with one space, so A and B give "A B".
            String fullName = response.getForeignRealCustomer().getLatinFirstName() + " " + response.getForeignRealCustomer().getLatinLastName();
            long universalId = response.getForeignRealCustomer().getUniversalId();

            Intent intent = ShowInfoActivity.Companion.createIntent(activity,
                    "international_user",
                    String.valueOf(cId),
                    fullName,
                    String.valueOf(universalId)
            );

            // The keyboard is hidden before the next activity starts.
            KeyboardUtils.hideKeyboard(activity);
            activity.startActivity(intent);
            // Returning here keeps a successful response from reaching the error-dialog branch.
            return;
        }

        // The new dialog replaces the activity's stored one through setErrorDialog, and
        // getErrorDialog then shows that same instance.
        EnterPersonalDataActivity.setErrorDialog(activity, new ErrorDialog(activity,
                activity.getResources().getString(R.string.error_in_dialog),
                activity.getResources().getString(R.string.an_error) + response.getMessage().getErrorNumber() + ":" + response.getMessage().getDescription()));
        EnterPersonalDataActivity.getErrorDialog(activity).show();
    }
}
