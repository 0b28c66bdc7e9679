/*
 * Robolectric tests that drive MainActivity through its buttons and check the resulting toasts,
 * log lines and started pages. The SDK on the test classpath logs its calls under the VivoUnionSDK
 * tag and lets a test set the next pay result. Each test gets a fresh activity. tearDown resets
 * the pay result and drains the missed-order list, because SDK state outlives the activity.
 */
package com.example.paydemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.paydemo.util.VivoUnionHelper;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the buttons exist and start-up logging has
        // happened before each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Restores the failing result and reports every leftover missed order, so one test's paid
        // orders cannot leak into the next.
        VivoUnionSDK.setPayResult(VivoUnionSDK.PAY_FAILED);
        VivoUnionHelper.queryMissOrderResult(null);
    }

    private void tap(int id) {
        // performClick fires the click listener with no touch event.
        activity.findViewById(id).performClick();
    }

    private static boolean logged(String tag, String text) {
        // Matches a substring of any message logged under the tag so far in the test.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void startShowsTheNineButtonsAndReadsTheChannel() {
        // All nine buttons must have non-empty labels.
        int[] ids = {R.id.login, R.id.login_pay, R.id.without_login_pay, R.id.without_login_pay_weiXin,
                R.id.without_login_pay_aliPay, R.id.without_login_query_miss_order, R.id.authentic,
                R.id.jump_experience_page, R.id.show_other_features};
        for (int id : ids) {
            assertFalse(((Button) activity.findViewById(id)).getText().toString().isEmpty());
        }
        // Start-up must log the channel value under the MainActivity tag.
        assertTrue(logged("MainActivity", " result =standin-channel"));
    }

    @Test
    public void loginReportsTheRoleDeliversMissedOrdersAndRefusesASecondLogin() {
        // Leaves a paid but undelivered order for this uid, which the login path must then report
        // complete.
        String transNo = undeliveredOrder("standin-uid");
        tap(R.id.login);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("VivoUnionSDK", "reportRoleInfo: 角色ID"));
        assertTrue(logged("VivoUnionSDK", "reportOrderComplete: " + transNo));
        // A second login is refused with its own toast instead of being repeated.
        tap(R.id.login);
        assertEquals("已登录成功，禁止重复登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payAfterLoginNeedsLoginThenAnswersUnpaid() {
        // Before any login, the pay button is rejected outright.
        tap(R.id.login_pay);
        assertEquals("支付失败，请先登录", ShadowToast.getTextOfLatestToast());
        tap(R.id.login);
        // After login the pay runs, but the default pay result is failure; the result callback and
        // the order number are both logged.
        tap(R.id.login_pay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("MainActivity", "onVivoPayResult: "));
        assertTrue(logged("MainActivity", "CpOrderNumber: "));
    }

    @Test
    public void payWithoutLoginAnswersUnpaidForEachPayType() {
        tap(R.id.without_login_pay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        tap(R.id.without_login_pay_weiXin);
        // The two pay-now buttons pass payType 1 and 2 to the SDK.
        assertTrue(logged("VivoUnionSDK", "payType=1"));
        tap(R.id.without_login_pay_aliPay);
        assertTrue(logged("VivoUnionSDK", "payType=2"));
        // Three taps give three toasts, and the last one is again a failure.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidOrderIsCompletedAndNoLongerMissing() {
        // A result of 0 makes the next pay succeed.
        VivoUnionSDK.setPayResult(0);
        tap(R.id.without_login_pay);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A successful pay is reported complete at once, so nothing is left for the missed-order
        // query.
        assertTrue(logged("VivoUnionSDK", "reportOrderComplete: "));
        assertTrue(VivoUnionSDK.queryMissOrderResult(null).isEmpty());
    }

    @Test
    public void queryMissOrderReportsEveryUndeliveredOrder() {
        // Orders under an empty uid and under another uid must both be reported by the button's
        // query.
        String first = undeliveredOrder("");
        String second = undeliveredOrder("another-uid");
        tap(R.id.without_login_query_miss_order);
        assertTrue(logged("VivoUnionSDK", "reportOrderComplete: " + first));
        assertTrue(logged("VivoUnionSDK", "reportOrderComplete: " + second));
        assertTrue(VivoUnionSDK.queryMissOrderResult(null).isEmpty());
    }

    @Test
    public void authenticNeedsLoginAndIsRefused() {
        // Auth without login is rejected; after login the SDK answers with its AUTH_REFUSED code,
        // which appears in the toast.
        tap(R.id.authentic);
        assertEquals("鉴权失败，请先登录", ShadowToast.getTextOfLatestToast());
        tap(R.id.login);
        tap(R.id.authentic);
        assertEquals("鉴权失败 code = " + VivoUnionSDK.AUTH_REFUSED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonsOpenTheTwoPages() {
        // Each button must start the named activity; the intent is then launched to check the
        // page's title and content.
        tap(R.id.jump_experience_page);
        assertPageOpens(ExperienceImprovementActivity.class, "体验改进");
        tap(R.id.show_other_features);
        assertPageOpens(OtherFeaturesActivity.class, "其他功能");
    }

    private void assertPageOpens(Class<? extends Activity> page, String title) {
        // getNextStartedActivity consumes the recorded intent, so each call sees the next one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(page, intent).setup().get();
        assertEquals(title, opened.getTitle().toString());
        // Exactly one child in the content frame shows that the page set its layout.
        assertEquals(1, ((ViewGroup) opened.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void backAsksBeforeExiting() {
        // Back opens a confirm dialog; cancel keeps the activity open, and OK finishes it.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs anything the button posted before isFinishing is read.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedPermissionClosesTheApp() {
        // Grants, and a denial under request code 1, keep the app open; only a denial under
        // request code 0 finishes it.
        activity.onRequestPermissionsResult(0, new String[]{"p"}, new int[]{PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(1, new String[]{"p"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(activity.isFinishing());
        activity.onRequestPermissionsResult(0, new String[]{"p"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    /** An order paid whose pay callback never delivered it, as when the app dies mid-payment. */
    private String undeliveredOrder(String uid) {
        // A bare VivoPayInfo with only extUid and an empty signature is enough for this pay.
        Map<String, String> params = new HashMap<>();
        params.put("extUid", uid);
        // An array, so the lambda can write the transNo back.
        String[] transNo = new String[1];
        // Success for this one pay only; the callback does not deliver the order, so it stays in
        // the missed list.
        VivoUnionSDK.setPayResult(0);
        VivoUnionSDK.payV2(activity, new VivoPayInfo(params, ""), (code, info) -> transNo[0] = info.getTransNo());
        VivoUnionSDK.setPayResult(VivoUnionSDK.PAY_FAILED);
        // Read right after payV2 returns, which relies on the callback having run synchronously.
        return transNo[0];
    }
}
