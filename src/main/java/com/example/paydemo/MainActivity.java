/*
 * Runs a demo screen whose buttons drive the payment SDK through VivoUnionHelper and VivoSign:
 * login, paying with or without a login, querying missed orders, authentication, and opening two
 * other screens. onCreate binds the buttons and registers the account callback, whose login
 * handler stores the uid in mUid. Payment-after-login and authentication read mUid, and an empty
 * string means nobody is logged in. Each pay action builds a fresh OrderBean, signs it into a
 * VivoPayInfo and passes mVivoPayCallback to the helper. A result code of 0 runs completeOrder,
 * which checks payment, delivers goods and reports the transaction number back.
 */
package com.example.paydemo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.example.paydemo.bean.OrderBean;
import com.example.paydemo.bean.RoleInfoBean;
import com.example.paydemo.util.VivoUnionHelper;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 为了快速接入sdk，本页面所有操作均在主线程进行，请开发者自行优化处理。
 */
public class MainActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    /**
     * Pay-type codes that onClick passes to payWithoutLogin(int) and on to payNowV2, one per
     * direct-pay button.
     */
    private static final int WX_PAY = 1;
    private static final int AL_PAY = 2;
    private Button loginBt;
    private Button loginPayBt;
    private Button withoutLoginPayBt;
    private Button withoutLoginPayWeixinBt;
    private Button withoutLoginPayAliBt;
    private Button jumpExperienceBtn;
    private Button mAuthenticBt;
    private Button queryMissOrderBt;
    private Button otherFeaturesBt;
    /**
     * Holds the order number of the most recently built order, which the pay callback logs next to
     * the result code.
     */
    private String cpPayOrderNumber;
    private String cpOrderAmount;
    /**
     * Empty means logged out. It is set to the uid on login and reset to "" on logout, and it is
     * checked with TextUtils.isEmpty before login, pay-after-login and authentication.
     */
    private String mUid = "";

    /**
     * 判断是否支付成功
     * @return 支付成功返回true，否则false
     */
    private boolean isPaySuccess() {
        return true;
    }

    private void sendProduct() {
        //根据自己的实际情况处理发货的过程
    }

    /**
     * 判断是否成功收货
     */
    private boolean isReceiveProduct() {
        return true;
    }

    /**
     * 订单收货后需向vivo服务端上报
     */
    private void reportOrderComplete(String transNoId) {
        // A null or empty transaction number returns early, so nothing is reported.
        if (TextUtils.isEmpty(transNoId)) {
            return;
        }
        //虽然是批量上报的接口，但是为了保证每条订单同步的正确可靠，建议一次上报一个transNo
        List<String> transNoList = new ArrayList<>(1);
        transNoList.add(transNoId);
        VivoUnionHelper.reportOrderComplete(transNoList, false);
    }

    /**
     * 同步回调和异步回调需要根据transNo查询数据库，避免客户端爆炸导致的掉单。
     * 注意避免重复发货
     */
    public void completeOrder(OrderResultInfo orderResultInfo) {
        // Reporting happens only after both the payment check and the receipt check pass, so an
        // order is reported as received only after delivery has run.
        if (isPaySuccess()) {
            sendProduct();
            if (isReceiveProduct()) {
                reportOrderComplete(orderResultInfo.getTransNo());
            }
        }

    }
    private VivoAccountCallback mAccountCallback = new VivoAccountCallback() {

        // Stores the uid before querying missed orders, so the query runs for the user who just
        // logged in.
        public void onVivoAccountLogin(String userName, String uid, String authToken) {
            mUid = uid;
            VivoUnionHelper.reportRoleInfo(new VivoRoleInfo("角色ID", "角色等级", "角色名称", "区服ID", "区服名称"));
                Toast.makeText(MainActivity.this, "登录成功", Toast.LENGTH_SHORT).show();

            //查询支付订单结果
            VivoUnionHelper.queryMissOrderResult(mUid);
        }

        // Clearing mUid lets loginVivoAccount run again, and it blocks pay-after-login and
        // authentication until the next login.
        public void onVivoAccountLogout(int retCode) {
            mUid = "";
        }

        public void onVivoAccountLoginCancel() {
        }
    };

    /**
     * vivo支付【包含微信、支付宝支付】渠道账户同步sdk回调
     * 异步回调是服务对服务的通知，同步回调是手机对服务的通知，须结合两者确定发货状态。
     */
    private VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
        // According to the toasts, code 0 means paid, -1 means cancelled, and -100 means an
        // unknown state that should be queried; any other value means the payment failed.
        @Override
        public void onVivoPayResult(int i, OrderResultInfo orderResultInfo) {
            Log.i(TAG, "onVivoPayResult: " + orderResultInfo.getTransNo());
            Log.i(TAG, "CpOrderNumber: " + cpPayOrderNumber + " i = " + i);
            /**
             * 游戏方APP需轮训游戏服务器，检查订单CpOrderNumber完成发货情况，发货完成需要上报vivo接口进行订单收货，防止客户端直接爆炸、网络链接问题导致部分订单支付成功用户未收到游戏内货的情况。
             * 注意两种回调都需要走这个逻辑，最好放在VivoUnionHelper支付回调中。
             */
            if (i == 0) {
                // TOD0 查询订单号，并走完成发货逻辑
                Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                // Only the success branch delivers and reports. The unknown state leaves the order
                // to a later missed-order query.
                completeOrder(orderResultInfo);
                Log.i(TAG, "sendCompleteOrderNotification: " + orderResultInfo.getTransNo());
            } else if (i == -1) {
                Toast.makeText(MainActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
            } else if (i == -100) {
                Toast.makeText(MainActivity.this, "未知状态，请查询订单", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MainActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initView, because findViewById looks up views in the
        // inflated layout and would return null otherwise.
        setContentView(R.layout.activity_main);
        initView();
        // Registering in onCreate, before any button can be tapped, lets the login result reach
        // mAccountCallback.
        VivoUnionSDK.registerAccountCallback(this, mAccountCallback);
        // The channel info is only logged and is not stored.
        VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
            @Override
            public void onReadResult(String result) {
                Log.d(TAG, " result =" + result);
            }
        });
    }

    /**
     * 权限处理
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        //检查权限授予结果
        if (requestCode == 0) {
            // Request code 0 is treated as the permission request. An empty result array or a
            // denied first permission closes the activity, and any later permissions are not
            // checked.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //若拒绝授权，直接关闭应用
                finish();
            }
        }
    }

    private void initView() {
        loginBt = findViewById(R.id.login);
        loginPayBt = findViewById(R.id.login_pay);
        withoutLoginPayBt = findViewById(R.id.without_login_pay);
        withoutLoginPayWeixinBt = findViewById(R.id.without_login_pay_weiXin);
        withoutLoginPayAliBt = findViewById(R.id.without_login_pay_aliPay);
        queryMissOrderBt = findViewById(R.id.without_login_query_miss_order);
        jumpExperienceBtn = findViewById(R.id.jump_experience_page);
        otherFeaturesBt = findViewById(R.id.show_other_features);
        mAuthenticBt = findViewById(R.id.authentic);
        loginBt.setOnClickListener(this);
        loginPayBt.setOnClickListener(this);
        withoutLoginPayBt.setOnClickListener(this);
        withoutLoginPayWeixinBt.setOnClickListener(this);
        withoutLoginPayAliBt.setOnClickListener(this);
        queryMissOrderBt.setOnClickListener(this);
        jumpExperienceBtn.setOnClickListener(this);
        otherFeaturesBt.setOnClickListener(this);
        mAuthenticBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two no-argument pay methods use payV2, while the two direct-pay buttons pass a pay
        // type to payNowV2.
        switch (v.getId()) {
            case R.id.login:
                loginVivoAccount();
                break;
            case R.id.login_pay:
                payAfterLogin();
                break;
            case R.id.without_login_pay:
                payWithoutLogin();
                break;
            case R.id.without_login_pay_weiXin:
                payWithoutLogin(WX_PAY);
                break;
            case R.id.without_login_pay_aliPay:
                payWithoutLogin(AL_PAY);
                break;
            case R.id.without_login_query_miss_order:
                queryMissOrder();
                break;
            case R.id.jump_experience_page:
                jumpToExperiencePage();
                break;
            case R.id.show_other_features:
                showOtherFeatures();
                break;
            case R.id.authentic:
                launchAuthentic();
                break;
            case R.id.fill_real_name:
                fillRealName();
                break;
            default:
                break;
        }
    }

    private void launchAuthentic() {
        // Authentication needs a logged-in uid. Without one, the method stops with a toast and
        // never calls the SDK.
        if (TextUtils.isEmpty(mUid)) {
            Toast.makeText(this, "鉴权失败，请先登录", Toast.LENGTH_SHORT).show();
            return;
        }

        String extraInfo = "abcdefghijklmnopqrstuvwxyz";

        // The result arrives on this callback, which only shows a toast and includes the error
        // code on failure.
        VivoUnionSDK.doAuthentication(new AuthenticCallback() {

            public void verifyOk() {
                Toast.makeText(MainActivity.this, "鉴权成功", Toast.LENGTH_SHORT).show();
            }

            public void verifyFailed(int errCode) {
                Toast.makeText(MainActivity.this, "鉴权失败 code = " + errCode, Toast.LENGTH_SHORT).show();
            }
        }, this, extraInfo);
    }

    private void fillRealName() {
    }

    private void showOtherFeatures() {
        Intent intent = new Intent(this, OtherFeaturesActivity.class);
        startActivity(intent);
    }

    private void jumpToExperiencePage() {
        Intent intent = new Intent(this, ExperienceImprovementActivity.class);
        startActivity(intent);
    }

    /**
     * 调用sdk的登录接口，注册回调可以拿到uid和token用以自己的现有系统组成的用户体系进行关联
     */
    public void loginVivoAccount() {
        // A non-empty mUid means a login has already succeeded, so another login is refused until
        // logout clears it.
        if (!TextUtils.isEmpty(mUid)) {
            Toast.makeText(this, "已登录成功，禁止重复登录", Toast.LENGTH_SHORT).show();
            return;
        }
        VivoUnionHelper.login(this);
    }

    /**
     * 服务端加密推荐。并调用sdk支付渠道支付
     */
    public void payAfterLogin() {
        if (TextUtils.isEmpty(mUid)) {
            Toast.makeText(this, "支付失败，请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // VivoSign builds the pay info from the uid and a new order, so each tap gets a new order
        // number.
        VivoPayInfo vivoPayInfo = VivoSign.createPayInfo(mUid, getOrderBean());
        VivoUnionHelper.payV2(this, vivoPayInfo, mVivoPayCallback);
    }

    public void payAfterLogin(int payType) {
        if (TextUtils.isEmpty(mUid)) {
            Toast.makeText(this, "支付失败，请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        VivoPayInfo vivoPayInfo = VivoSign.createPayInfo(mUid, getOrderBean());
        // Same as payAfterLogin() except that payNowV2 also receives the chosen pay type.
        VivoUnionHelper.payNowV2(this, vivoPayInfo, mVivoPayCallback, payType);


    }

    /**
     * 服务端加密推荐。无需登录尝试支付
     */
    public void payWithoutLogin() {
        // mUid may be empty here, so the pay info can be built without a logged-in user.
        VivoPayInfo vivoPayInfo = VivoSign.createPayInfo(mUid, getOrderBean());
        VivoUnionHelper.payV2(this, vivoPayInfo, mVivoPayCallback);
    }

    public void payWithoutLogin(int payType) {
        VivoPayInfo vivoPayInfo = VivoSign.createPayInfo(mUid, getOrderBean());
        VivoUnionHelper.payNowV2(this, vivoPayInfo, mVivoPayCallback, payType);

    }

    public void queryMissOrder() {
        // Passing null instead of mUid queries missed orders without a user id, unlike the login
        // callback, which passes the uid.
        VivoUnionHelper.queryMissOrderResult(null);
    }

    /**
     * 创建订单实体
     */
    public OrderBean getOrderBean() {
        // One timestamp string feeds both cpPayOrderNumber and the order's number, so the number
        // logged in the callback matches the order that was sent.
        String nowString = String.valueOf(System.currentTimeMillis());
        cpPayOrderNumber = nowString;
        String cpOrderNumber = nowString;
        String extrasParams = "扩展参数";
        String notifyUrl = "http://urlurlurl";
        String orderAmount = "1";
        // The amount is kept as a string both in the field and in the bean.
        cpOrderAmount = orderAmount;
        String orderTitle = "商品名称";
        String orderDesc = "商品描述";
        // Every order carries a newly built role bean from getRoleInfoBean.
        return new OrderBean(cpOrderNumber, extrasParams, notifyUrl, orderAmount, orderTitle, orderDesc, getRoleInfoBean());
    }

    /**
     * 角色信息
     */
    public RoleInfoBean getRoleInfoBean() {
        String balance = "用户余额";
        String vip = "用户vip等级";
        String level = "用户角色等级";
        String party = "工会";
        String roleId = "角色ID";
        String roleName = "角色名";
        String serverName = "区服信息";
        return new RoleInfoBean(balance, vip, level, party, roleId, roleName, serverName);
    }

    /**
     * 退出回调
     */
    @Override
    public void onBackPressed() {
        // The activity finishes only when the SDK reports exit confirmation, and cancelling leaves
        // it open. super.onBackPressed is never called, so the SDK's callback alone decides
        // whether the screen closes.
        VivoUnionSDK.exit(this, new VivoExitCallback() {

            public void onExitCancel() {
            }

            public void onExitConfirm() {
                finish();
            }
        });
    }
}
