/*
 * Robolectric tests that log a user in, open the contact-us and help tabs from the bottom
 * navigation, and check what those screens show and send. The contact test submits the form first
 * with a bad e-mail and then with a good one, and reads what server.advices() received each time.
 * The help test compares the view's text with the help string rendered from HTML.
 */
package org.dalribex.mobileotp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;

import java.util.Map;

import org.dalribex.mobileotp.AppTestBase;
import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.activity.MainActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J16 contact us and J17 help, reached through the bottom navigation. */
public class ContactAndHelpTest extends AppTestBase {

    @Test
    public void contactFormIsCheckedAndSentAndCallButtonDials() {
        createUser("alice", "secret1");
        MainActivity main = login("alice", "secret1");
        tab(main, R.id.contactUsFragment);
        assertTrue(text(main, R.id.versionAndDate).startsWith(main.getString(R.string.version)));
        type(main, R.id.subject, "Token");
        type(main, R.id.email, "alice@bank");
        type(main, R.id.phoneNumber, "09121234567");
        type(main, R.id.messageBody, "The code works.");
        main.findViewById(R.id.btnSendingAdvice).performClick();
        // The address "alice@bank" brings up the e-mail format error, and server.advices() must
        // stay empty, so nothing was sent for it.
        waitFor(() -> snackbar(main, R.string.email_format_error));
        assertTrue(server.advices().isEmpty());

        type(main, R.id.email, "alice@bank.example");
        main.findViewById(R.id.btnSendingAdvice).performClick();
        waitFor(() -> !server.advices().isEmpty());
        Map<String, String> advice = server.advices().get(0);
        assertEquals("Token", advice.get("title"));
        assertEquals("alice@bank.example", advice.get("email"));
        // The number is sent with 98 in place of its leading 0, so 09121234567 arrives as
        // 989121234567.
        assertEquals("989121234567", advice.get("mobile"));
        assertEquals("The code works.", advice.get("content"));
        waitFor(() -> main.getString(R.string.sending_advice).equals(dialogText(R.id.title)));
        // The four texts are joined, so the result equals "" only if every field was cleared after
        // sending.
        assertEquals("", text(main, R.id.subject) + text(main, R.id.email) + text(main, R.id.phoneNumber) + text(main, R.id.messageBody));

        main.findViewById(R.id.call_u).performClick();
        // The dial intent is read from the application's shadow, which records the activity the
        // call button tried to start.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
    }

    @Test
    public void helpShowsTheHelpText() {
        createUser("alice", "secret1");
        MainActivity main = login("alice", "secret1");
        tab(main, R.id.helpFragment);
        // Html.fromHtml turns the resource's markup into the plain text the view shows, so tags in
        // the string don't break the comparison.
        assertEquals(Html.fromHtml(main.getString(R.string.help_text)).toString(), text(main, R.id.Help));
    }
}
