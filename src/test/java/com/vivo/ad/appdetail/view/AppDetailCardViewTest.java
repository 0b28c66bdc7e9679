/*
 * Robolectric tests for AppDetailCardView: each test builds a resumed Activity, sets a new card as
 * its content, and reaches the card's parts by child index (0 icon, 1 title, 2 description, 3
 * score row, 4 button, and 5 permission row in landscape). Taps are sent as a down and up pair,
 * and then the main looper is idled so that posted click handling runs. Tab clicks are checked
 * through the dialogs they open and through log lines tagged ReportUtils.
 */
package com.vivo.ad.appdetail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppInfo;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.util.DensityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDetailCardViewTest {

    /**
     * The app that is shown, with fields in the order name, developer, version, privacy,
     * permission and intro. Tests pass new AdModel(null) to get the branch with no app.
     */
    private static final AdModel APP = new AdModel(new AppInfo("Game", "Dev Co", "1.2", "privacy text",
            "permission text", "intro text"));

    private Activity activity;
    private AppDetailCardView card;
    /**
     * Holds [view, ClickInfo] pairs in call order. JUnit makes a new test instance for each test,
     * so the list starts empty every time.
     */
    private final List<Object[]> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() drives the Activity to resumed, so the card is attached and can lay out and take
        // touches.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        card = new AppDetailCardView(activity);
        activity.setContentView(card);
    }

    private View child(int index) {
        return card.getChildAt(index);
    }

    private LinearLayout scoreRow() {
        return (LinearLayout) child(3);
    }

    /**
     * Both events carry the same time and point, so the view sees a tap at (x, y) in its own
     * coordinates. View posts its click on ACTION_UP, so idling the looper is what runs the
     * listener.
     */
    private static void tapAt(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheApp() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        card.setIcon(bitmap);
        assertSame(bitmap, ((BitmapDrawable) ((ImageView) child(0)).getDrawable()).getBitmap());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Passing bytes with a null file, and then a null array with a file at 88, shows which
        // source loadIcon decoded: the bitmaps are 3 px and 5 px wide.
        card.loadIcon(png.toByteArray(), null);
        assertEquals(3, ((ImageView) child(0)).getDrawable().getIntrinsicWidth());
        File file = File.createTempFile("icon", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        card.loadIcon(null, file);
        assertEquals(5, ((ImageView) child(0)).getDrawable().getIntrinsicWidth());

        card.setTitle("Game");
        card.setDesc("desc");
        card.setScore(4.5f);
        card.setDownloadCount("1000万");
        card.setBtnText(APP);
        assertEquals("Game", ((TextView) child(1)).getText().toString());
        assertEquals("desc", ((TextView) child(2)).getText().toString());
        assertNotNull(((ImageView) scoreRow().getChildAt(0)).getDrawable());
        assertEquals("4.5", ((TextView) scoreRow().getChildAt(1)).getText().toString());
        TextView downloads = (TextView) scoreRow().getChildAt(3);
        assertEquals("1000万", downloads.getText().toString());
        assertNotNull(downloads.getCompoundDrawables()[0]);
        assertEquals("立即下载", ((TextView) child(4)).getText().toString());
        // A model without app info switches the button label away from the one that
        // setBtnText(APP) gave.
        card.bindButtonAndDesc(new AdModel(null), "src");
        assertEquals("查看详情", ((TextView) child(4)).getText().toString());

        // The size slot at index 5 stays hidden until setAppSize is called.
        assertEquals(View.GONE, scoreRow().getChildAt(5).getVisibility());
        // 52480 / 1024 = 51.25, and the expected text is 51M, so the fraction does not show.
        card.setAppSize(52480);
        assertEquals("51M", ((TextView) scoreRow().getChildAt(5)).getText().toString());
        assertEquals(View.VISIBLE, scoreRow().getChildAt(4).getVisibility());
        assertEquals(View.VISIBLE, scoreRow().getChildAt(5).getVisibility());
        // Turning the score off hides the whole row, not only its children.
        card.setScoreState(false);
        assertEquals(View.GONE, scoreRow().getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void buttonMarginFollowsTheDescriptionLines() {
        card.setDesc("short");
        // Idling lets any posted layout work update the button margin before the test reads it.
        ShadowLooper.idleMainLooper();
        // With one description line the button sits 42dp below; with more than one line it sits
        // 23dp below.
        assertEquals(DensityUtils.dp2px(activity, 42), ((RelativeLayout.LayoutParams) child(4).getLayoutParams()).topMargin);
        StringBuilder longDesc = new StringBuilder();
        // Sixty words make 300 characters, which wrap at any screen width.
        for (int i = 0; i < 60; i++) {
            longDesc.append("word ");
        }
        card.setDesc(longDesc.toString());
        ShadowLooper.idleMainLooper();
        assertTrue(((TextView) child(2)).getLineCount() > 1);
        assertEquals(DensityUtils.dp2px(activity, 23), ((RelativeLayout.LayoutParams) child(4).getLayoutParams()).topMargin);
    }

    @Test
    public void cardIconAndButtonTapsCallTheListenerWithTheTouch() {
        // Both listeners append to the same list, so the list keeps the order of the taps,
        // whichever listener handled each one.
        card.setAdClickListener(APP, (view, clickInfo) -> clicks.add(new Object[]{view, clickInfo}));
        card.setBtnClick((view, clickInfo) -> clicks.add(new Object[]{view, clickInfo}));
        View[] targets = {card, child(0), child(4)};
        for (View target : targets) {
            tapAt(target, 1, 2);
        }
        assertEquals(3, clicks.size());
        for (int i = 0; i < targets.length; i++) {
            assertSame(targets[i], clicks.get(i)[0]);
            // ClickInfo carries the tap point that was passed to tapAt, here (1, 2).
            assertEquals(1, ((ClickInfo) clicks.get(i)[1]).getX());
            assertEquals(2, ((ClickInfo) clicks.get(i)[1]).getY());
        }
    }

    @Test
    public void portraitHasNoPermissionRow() {
        // The portrait layout has five children, and binding privacy adds none.
        assertEquals(5, card.getChildCount());
        card.bindPrivacyView(APP, "src");
        assertEquals(5, card.getChildCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsThePermissionRowOnlyForAnApp() {
        // Landscape adds a sixth child, the permission row.
        AppPermissionTabView row = (AppPermissionTabView) child(5);
        card.bindPrivacyView(new AdModel(null), "src");
        assertEquals(View.GONE, row.getVisibility());
        card.bindPrivacyView(APP, "src");
        assertEquals(View.VISIBLE, row.getVisibility());
        // texts reads the row depth-first: name, developer, the version with its prefix, and then
        // the three tab labels.
        assertEquals("[Game, Dev Co, 版本1.2, 隐私, 权限, 介绍]", texts(row, new ArrayList<>()).toString());
    }

    @Test
    @Config(qualifiers = "land")
    public void tabsReportAndOpenTheirPageAndTheRowCallsTheListener() {
        card.bindPrivacyView(APP, "src");
        card.setAdClickListener(APP, (view, clickInfo) -> clicks.add(new Object[]{view, clickInfo}));
        AppPermissionTabView row = (AppPermissionTabView) child(5);
        // The tabs sit at indexes 0, 2 and 4 of this group.
        LinearLayout tabs = (LinearLayout) row.getChildAt(1);
        String[] pages = {"privacy text", "permission text", "intro text"};
        for (int i = 0; i < 3; i++) {
            tabs.getChildAt(i * 2).performClick();
            // Each tab click opens a dialog whose content holds that tab's page text.
            View page = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
            assertTrue(texts(page, new ArrayList<>()).contains(pages[i]));
            ShadowDialog.getLatestDialog().dismiss();
        }
        // One log line for each tab click: three clicks give three reports.
        assertEquals(3, ShadowLog.getLogsForTag("ReportUtils").size());
        // Tab clicks do not reach the ad click listener, but a tap on the row itself does.
        assertTrue(clicks.isEmpty());
        tapAt(row, 3, 4);
        assertSame(row, clicks.get(0)[0]);
        assertEquals(3, ((ClickInfo) clicks.get(0)[1]).getX());
    }

    /**
     * Walks the tree depth-first and appends the text of every TextView, including subclasses, to
     * out. Views that are not text are skipped, and out is returned so that calls can nest.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
