/*
 * Robolectric run that builds an AppDetailCardView once per orientation qualifier and fills it
 * from one AdModel. It prints the text of every visible TextView, then sends a down/up pair to
 * three targets and prints each ClickInfo the listener receives. When the card has more than five
 * children, it also taps every other view in a tab row, prints the text of each dialog that opens
 * and dismisses it before the next. texts collects text depth-first and skips hidden views along
 * with their children.
 */
package com.vivo.ad.appdetail.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppInfo;
import com.vivo.mobilead.unified.base.callback.AdClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The ad view library's example: a card built in portrait and in landscape, every field filled,
 * then the card, icon, button and each tab tapped, printing what each showed.
 * Run: mvn -q test -Dtest=AppDetailCardExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppDetailCardExample {

    @Test
    public void example() {
        // Routes log output to stdout, alongside the printed lines.
        ShadowLog.stream = System.out;
        AdModel model = new AdModel(new AppInfo("Star Farm", "Example Games Ltd.", "2.4.1",
                "We keep your nickname and scores only.", "Storage, network access.",
                "Grow crops and trade with friends."));
        // Each orientation gets a new activity and card, so nothing carries over between the two
        // passes.
        for (String orientation : new String[]{"port", "land"}) {
            // Set before the activity is built, so its resources resolve for that orientation.
            RuntimeEnvironment.setQualifiers(orientation);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AppDetailCardView card = new AppDetailCardView(activity);
            activity.setContentView(card);
            // A blank 60x60 ARGB bitmap fills the icon.
            card.setIcon(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
            card.setTitle("Star Farm");
            card.setDesc("A relaxing farm game.");
            card.setScore(4.6f);
            card.setDownloadCount("1200万");
            card.setAppSize(52480);
            card.setBtnText(model);
            card.bindButtonAndDesc(model, "example");
            card.bindPrivacyView(model, "example");
            // The same listener serves card and button, so each printed line names the clicked
            // view's class.
            AdClickListener listener = (view, clickInfo) ->
                    System.out.println("   clicked " + view.getClass().getSimpleName() + " " + clickInfo);
            card.setAdClickListener(model, listener);
            card.setBtnClick(listener);
            // Lets posted layout work run before the texts are read.
            ShadowLooper.idleMainLooper();
            System.out.println("== " + orientation + ": " + texts(card, new StringBuilder()));

            // The targets are the card itself, its first child and its button view.
            for (View target : new View[]{card, card.getChildAt(0), card.getButtonView()}) {
                long now = SystemClock.uptimeMillis();
                // Down then up at view point 10,20 with the same timestamps, so the views see a
                // tap; touch handling is what supplies the ClickInfo coordinates.
                target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
                target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 20, 0));
                ShadowLooper.idleMainLooper();
            }
            // The tab row is only looked up when a sixth child exists; a layout without it skips
            // this step.
            if (card.getChildCount() > 5) {
                ViewGroup tabs = (ViewGroup) ((ViewGroup) card.getChildAt(5)).getChildAt(1);
                // Stepping by 2 taps children 0, 2, 4 and so on; views at odd indexes are not
                // tapped.
                for (int i = 0; i < tabs.getChildCount(); i += 2) {
                    tabs.getChildAt(i).performClick();
                    System.out.println("   tab " + ((TextView) tabs.getChildAt(i)).getText() + " -> dialog: "
                            + texts(ShadowDialog.getLatestDialog().findViewById(android.R.id.content),
                            new StringBuilder()));
                    // Dismissed so that the next tab's dialog becomes the latest one and dialogs
                    // do not stack.
                    ShadowDialog.getLatestDialog().dismiss();
                }
            }
        }
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // A hidden group is skipped along with all its children, even visible ones.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            // Buttons are TextViews, so their labels are included in the output.
            out.append('[').append(((TextView) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
