/*
 * Output for each tap is gathered after idling the main looper. It includes the latest toast, any
 * started activity (launched so its title can be read), a dialog that is new since the tap, and
 * whether MainActivity is finishing. Toasts are reset and the previous dialog is remembered before
 * each tap, so each report shows only what that tap caused.
 */
package com.example.paydemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under its host: starts MainActivity, prints its buttons, then does each tap of
 * -Dtaps=a,b,... (a button's id name, back, ok or cancel) and prints what the screen showed.
 * Run: mvn -q test -Dtest=PayDemoLauncher -Dtaps=login,login_pay,back,ok
 */
@RunWith(RobolectricTestRunner.class)
public class PayDemoLauncher {

    @Test
    public void start() throws Exception {
        // Sends Android log output to the console, so SDK and activity logs appear between the
        // lines printed here.
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== " + activity.getTitle());
        printButtons(activity.findViewById(android.R.id.content), activity);
        String taps = System.getProperty("taps", "");
        // With no taps property, the split yields one empty string, which is skipped.
        for (String tap : taps.split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            // Remembered so that a dialog still showing from an earlier tap is not printed again.
            Dialog dialogBefore = ShadowDialog.getLatestDialog();
            ShadowToast.reset();
            System.out.println("== tap " + tap);
            // back calls onBackPressed directly; ok and cancel press the positive or negative
            // button of the latest dialog, which must be an AlertDialog.
            if (tap.equals("back")) {
                activity.onBackPressed();
            } else if (tap.equals("ok") || tap.equals("cancel")) {
                ((AlertDialog) ShadowDialog.getLatestDialog())
                        .getButton(tap.equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE)
                        .performClick();
            } else {
                // Looks the name up as an id resource in the app package; an unknown name gives 0.
                int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
                // An id that exists but is not in this layout also gives null, so both cases print
                // "no button" and move on to the next tap.
                View view = id == 0 ? null : activity.findViewById(id);
                if (view == null) {
                    System.out.println("   no button " + tap);
                    continue;
                }
                view.performClick();
            }
            // Runs posted work, such as a finish triggered by a dialog button, before the results
            // are read.
            ShadowLooper.idleMainLooper();
            if (ShadowToast.shownToastCount() > 0) {
                System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Consumes the started intent, so it is reported only once.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                String name = started.getComponent().getClassName();
                // The page is created and resumed so that its title can be printed.
                Activity page = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), started)
                        .setup().get();
                System.out.println("   started: " + name + " (" + page.getTitle() + ")");
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a dialog that is new since the tap and still showing is printed; the cast
            // requires it to be an AlertDialog.
            if (dialog != null && dialog != dialogBefore && dialog.isShowing()) {
                System.out.println("   dialog: " + shadowOf((AlertDialog) dialog).getMessage());
            }
            System.out.println("   finishing: " + activity.isFinishing());
        }
    }

    /**
     * Walks the view tree depth-first and prints each Button's id entry name and label; every
     * Button reached must have a resource id, as getResourceEntryName needs one.
     */
    private static void printButtons(View view, MainActivity activity) {
        if (view instanceof Button) {
            System.out.println("   [" + activity.getResources().getResourceEntryName(view.getId()) + "] "
                    + ((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printButtons(group.getChildAt(i), activity);
            }
        }
    }
}
