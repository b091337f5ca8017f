/*
 * Drives the app from its launcher screen under Robolectric. It starts ActivationInitActivity,
 * then keeps building whichever activity the current one started until one starts nothing. Finally
 * it prints the server URL, the class of that last screen and its visible texts, relying on
 * AppTestBase for the per-test server and base-URL setup.
 */
package org.dalribex.mobileotp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.dalribex.mobileotp.activity.activityActivation.ActivationInitActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start (README's run command, not part of the test run): launches the launcher activity against the
 * stand-in server, follows the screen it routes to, and prints what that screen shows.
 */
public class AppStart extends AppTestBase {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(ActivationInitActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null) {
            activity = Robolectric.buildActivity(classOf(next), next).setup().get();
            // An always-true condition makes waitFor run the main looper once, so network answers
            // already back are handled before the next started activity is read.
            waitFor(() -> true);
            next = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Stand-in bank server: " + server.baseUrl());
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so none of its children are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText shows its hint instead, while other TextViews keep their text even
            // when empty, which the next check then skips.
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println((view instanceof EditText ? "  [field] " : "  ") + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
