/*
 * Wraps Umeng common-library startup and one-key phone-number login for the React Native layer.
 * init configures UMConfigure once per instance. startAuth lazily creates the verify helper with
 * this package's secret, builds the auth page through initUI and asks for a login token. Results
 * come back through mUMTokenResultListener, which maps SDK codes to the app codes taken by
 * handleResult. handleResult closes the page on failure and posts oneKeyLoginConfirmEvent on the
 * UI thread. The static flags are read again each time the page is built.
 */
package com.template.android.third.umeng;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.template.android.base.Config;
import com.template.android.common.Constant;
import com.template.android.rnbase.RNEventManager;
import com.template.android.util.AppUtil;
import com.template.android.util.L;
import com.template.android.util.LogCatHelper;
import com.template.android.util.SystemUtil;
import com.template.android.util.ToastUtil;
import com.template.android.util.task.UIThread;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.ynjkeji.box.mhnn.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UMSDKUtil {
    /**
     * Created lazily by getInstance with double-checked locking; all of the login state below
     * lives on this one object.
     */
    private static UMSDKUtil instance;
    /**
     * Read each time initUI builds the page, as the starting checked state of the privacy
     * checkbox.
     */
    public static boolean isConsentAgreement = true;
    /**
     * Read by createOtherLoginView on each build; false hides the WX login entry.
     */
    public static boolean isShowWX = true;
    /**
     * Set before configuring, so a second call to init returns without configuring again.
     */
    private boolean hasInit = false;

    public static UMSDKUtil getInstance() {
        if (instance == null) {
            synchronized (UMSDKUtil.class) {
                if (instance == null) {
                    instance = new UMSDKUtil();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        if (hasInit) {
            return;
        }
        hasInit = true;
        /*初始化common库
         * 参数1:上下文，必须的参数，不能为空
         * 参数2:【友盟+】 AppKey
         * 参数3:【友盟+】 Channel
         * 参数4:设备类型，必须参数，传参数为UMConfigure.DEVICE_TYPE_PHONE则表示手机；传参数为UMConfigure.DEVICE_TYPE_BOX则表示盒子；默认为手机
         * 参数5:Push推送业务的secret 填充Umeng Message Secret对应信息*/
        UMConfigure.setLogEnabled(Config.isDebug);
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", AppUtil.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

        L.v("UMSDKUtil=====>init");
    }

    /**
     * Stays null until initUMVerifyHelper finds a secret. accelerateLoginPage, startAuth and
     * quitLoginPage each check it before use.
     */
    private UMVerifyHelper uMVerifyHelper;
    /**
     * Maps a package name to its auth secret. A package with no entry leaves the helper null, so
     * one-key login is unavailable for it.
     */
    private static final Map<String, String> APP_SECRET_MAP = new HashMap<String, String>() {{
        put("com.ynjkeji.box.mhnn", "YOUR_UMVERIFY_AUTH_SECRET");
    }};

    /**
     * Builds the helper only once, and while it stays null each call tries again. The token
     * listener is bound here, so every token result for this helper goes to
     * mUMTokenResultListener.
     */
    private void initUMVerifyHelper(Context context) {
        if (uMVerifyHelper != null) {
            return;
        }
        try {
            String appSecret = APP_SECRET_MAP.get(AppUtil.getPackageName());
            if (TextUtils.isEmpty(appSecret)) {
                return;
            }
            uMVerifyHelper = UMVerifyHelper.getInstance(context, mUMTokenResultListener);
            uMVerifyHelper.setAuthSDKInfo(appSecret);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the SDK to preload the login page with a 5000 timeout. Both preload outcomes are
     * ignored, and without a secret for this package the call does nothing.
     */
    public void accelerateLoginPage(Context context) {
        initUMVerifyHelper(context);
        if (uMVerifyHelper == null) return;
        uMVerifyHelper.accelerateLoginPage(5000, new UMPreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {

            }

            @Override
            public void onTokenFailed(String vendor, String ret) {

            }
        });
    }

    /**
     * Reports its outcome only through handleResult: directly with code -1 when setup fails, or
     * later through mUMTokenResultListener.
     */
    public void startAuth(Context context) {
        try {
            initUMVerifyHelper(context);
            if (uMVerifyHelper == null) {
                handleResult("-1", "一键登录初始化失败");
                return;
            }
            // initUI runs before getLoginToken so the page opens with this layout. It runs again
            // on every call, picking up the current values of the static flags.
            initUI(context);
            uMVerifyHelper.getLoginToken(context, 5000);
        } catch (Exception e) {
            e.printStackTrace();
            handleResult("-1", "一键登录初始化失败\te: " + e.toString());
        }
    }

    public void quitLoginPage() {
        if (uMVerifyHelper != null) {
            uMVerifyHelper.quitLoginPage();
        }
    }

    /**
     * Both callbacks turn an unparsable result or an unknown code into -9, and codes 700000 and
     * 700001 into -2.
     */
    private UMTokenResultListener mUMTokenResultListener = new UMTokenResultListener() {
        @Override
        public void onTokenSuccess(String ret) {
            L.v("UMSDKUtil=====>onTokenSuccess: " + ret);
            try {
                UMTokenRet umTokenRet = UMTokenRet.fromJson(ret);
                if (umTokenRet == null) {
                    handleResult("-9", ret);
                    return;
                }
                String resultCode = umTokenRet.getCode();
                // Code 600001 only sends the page-opened event and skips handleResult, so the page
                // stays open and the caller keeps waiting for a final result.
                if (("600001").equals(resultCode)) {
                    // 唤起授权页成功
                    RNEventManager.sendEvent("oneKeyLoginOpenedEvent", null);
                } else if (("600000").equals(resultCode)) {
                    // 获取token成功
                    handleResult("1", umTokenRet.getToken());
                } else if (("700000").equals(resultCode) || ("700001").equals(resultCode)) {
                    // 点击返回按钮
                    handleResult("-2", ret);
                } else {
                    handleResult("-9", ret);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handleResult("-9", ret + "\te: " + e.toString());
            }
        }

        @Override
        public void onTokenFailed(String ret) {
            L.v("UMSDKUtil=====>onTokenFailed: " + ret);
            try {
                UMTokenRet umTokenRet = UMTokenRet.fromJson(ret);
                if (umTokenRet == null) {
                    handleResult("-9", ret);
                    return;
                }
                String resultCode = umTokenRet.getCode();
                if (("700000").equals(resultCode) || ("700001").equals(resultCode)) {
                    // 点击返回按钮
                    handleResult("-2", ret);
                } else {
                    handleResult("-9", ret);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handleResult("-9", ret + "\te: " + e.toString());
            }
        }
    };

    /**
     * code: 1 获取token成功   -1 一键登录初始化失败   -2 点击返回按钮   -9 异常或者未知错误
     * @param code
     * @param result
     */
    private void handleResult(String code, String result) {
        // 成功时result为登录token，不写入日志
        String logResult = "1".equals(code) ? "***" : result;
        // For code 1 with a token t, both logs show ***, while the event below still carries t.
        L.v("UMSDKUtil=====>handleResult: " + "\tcode: " + code + "\tresult: " + logResult);
        LogCatHelper.writeToFile("UMSDKUtil", "handleResult: " + "\tcode: " + code + "\tresult: " + logResult);
        // Only non-success codes close the page here. After a token is delivered with code 1, the
        // page stays open until quitLoginPage is called.
        if (!"1".equals(code)) {
            quitLoginPage();
        }
        // The loading view is hidden and the event is sent on the UI thread, carrying the app code
        // under code and the unmasked result under result.
        UIThread.runOnUiThread(() -> {
            if (uMVerifyHelper != null) {
                uMVerifyHelper.hideLoginLoading();
            }
            Map<String, String> map = new HashMap<>();
            map.put("code", code);
            map.put("result", result);
            RNEventManager.sendEvent("oneKeyLoginConfirmEvent", map);
        });
    }

    private void initUI(Context context) {
        // Sizes below are worked out in dp, so the pixel screen width is converted first.
        int mWidth = SystemUtil.getScreenWidth();
        int screenWidth = AppUtil.px2dp(mWidth);
        int marginHorizontal = 20;
        int marginTop = 135;

        // 登录按钮宽度 设计的是335
        int logBtnWidth = screenWidth - marginHorizontal * 2; //按钮最终宽度dp  根据设计稿比例计算宽高
        int logBtnOriginalHeight = 62;
        int logBtnOriginalWidth = 335;
        // 登录按钮高度
        int logBtnHeight = (int) (logBtnWidth * 1.0 / logBtnOriginalWidth * logBtnOriginalHeight);

        // A fixed offset from the top: 135 + 87 - 48 - 20 + 23 = 177, the same on every screen
        // size.
        int logBtnMarginTop = marginTop + 87 - 48 - marginHorizontal + 23;

        int gray999 = 0xFF9B9B9B;
        int gray666 = 0xFF666666;
        int white = 0xFFFFFFFF;

        // Vertical offsets all derive from marginTop. The logo sits at 135 - 120 = 15, the number
        // field at 135, the hidden slogan at 180 and the button at 177. The privacy text sits at
        // 177 + button height + 5, which is 241 on a 360 dp screen.
        UMAuthUIConfig.Builder builder = new UMAuthUIConfig.Builder()
                /**导航栏**/
                //设置授权页面的activity进入和退出动画
                .setAuthPageActIn("right_in", "fade_out")
                .setAuthPageActOut("fade_in", "right_out")
                //系统状态栏颜色
                .setStatusBarColor(white)
                .setLightColor(true)
                .setNavColor(white)
                .setNavText(" ")
                .setNavTextColor(0xFF1A1A1A)
                //导航栏返回按钮不隐藏
                .setNavReturnHidden(false)
                //导航栏返回按钮
                .setNavReturnImgPath("um_back") //图片路径
                .setNavReturnImgWidth(20)
                .setNavReturnImgHeight(13)
                .setNavReturnScaleType(ImageView.ScaleType.FIT_CENTER)
                /**web页面**/
                //web导航栏颜色
                .setWebNavColor(white)
                //web导航栏标题颜色
                .setWebNavTextColor(0xFF111111)
                //web导航栏字体大小
                .setWebNavTextSize(18)
                //底部导航栏颜色
                .setBottomNavColor(white)
                /**logo图标**/
                .setLogoImgPath("app_logo_login")
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogoOffsetY(marginTop - 120)
                .setLogoHidden(false)
                /**号码**/
                .setNumberColor(0xFF262626)
                .setNumberSize(20)
                .setNumFieldOffsetY(marginTop)
                /**slogan**/
                .setSloganHidden(true)
                .setSloganTextColor(0xFF9B9B9B)
                .setSloganTextSize(13)
                .setSloganOffsetY(marginTop + 45)
                /**登录按钮**/
                .setLogBtnText(" ")
                .setLogBtnTextSize(17)
                .setLogBtnTextColor(white)
                .setLogBtnBackgroundPath("btn_onekeylogin")
                .setLogBtnWidth(logBtnWidth)
                .setLogBtnHeight(logBtnHeight)
                .setLogBtnMarginLeftAndRight(marginHorizontal)
                .setLogBtnOffsetY(logBtnMarginTop)
                /**隐私栏**/
                .setPrivacyBefore("\n" + "我已阅读并同意") //设置隐私栏开始部分文字
                .setAppPrivacyOne("《用户协议》", Constant.H5Url.agreement_register())
                .setAppPrivacyTwo("《隐私政策》", Constant.H5Url.agreement_privacy())
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setAppPrivacyColor(gray999, gray666)
                .setPrivacyTextSize(12)
                .setPrivacyMargin(13)
                .setPrivacyOffsetX(-11)
                .setPrivacyOffsetY(logBtnMarginTop + logBtnHeight + 5)
                .setPrivacyState(isConsentAgreement)
                .setCheckedImgPath("um_checkbox_selected")
                .setUncheckedImgPath("um_checkbox_normal")
                .setCheckBoxWidth(36)
                .setCheckBoxHeight(60)
                .setCheckboxHidden(false)
                .setProtocolGravity(Gravity.LEFT)

                .setWebSupportedJavascript(true)
                .setLogBtnToastHidden(true) //隐藏登录按钮的提示
                .setSwitchAccHidden(true) //隐藏一键登录页的切换按钮

                ;
        // After this config is applied, custom view and XML configs from earlier builds are
        // cleared before the bottom view is added. initUI runs again on every startAuth against
        // the same helper.
        uMVerifyHelper.setAuthUIConfig(builder.create());

        //            自定义控件  其他登录方式
        uMVerifyHelper.removeAuthRegisterViewConfig();
        uMVerifyHelper.removeAuthRegisterXmlConfig();
        uMVerifyHelper.addAuthRegistViewConfig("switch_msg", new UMAuthRegisterViewConfig.Builder()
                .setView(createOtherLoginView(context))
                .setRootViewId(UMAuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .build());

        // The toast uses the context passed to initUI, not the one the listener receives. JSON
        // errors or a missing isChecked key are swallowed, and codes other than the two handled
        // are ignored.
        uMVerifyHelper.setUIClickListener((code, context1, jsonObj) -> {

            try {
                JSONObject object = new JSONObject(jsonObj);
                switch (code) {
                    case "700003":
                        // checkbox状态变化
                        L.v("UMSDKUtil=====>", "checkbox状态变为" + object.getBoolean("isChecked"));
                        break;
                    case "700002":
                        // 点击登录按钮时未勾选协议则提示
                        boolean isChecked = object.getBoolean("isChecked");
                        if (!isChecked) {
                            ToastUtil.showCustom(context, "请阅读并同意相关协议");
                        }
                        break;

                }


            } catch (Exception e) {
            }
        });
    }

    private View createOtherLoginView(Context context) {
        // Inflated with no parent, so the XML root's layout params are not applied. The params set
        // below give full width, wrap height, bottom alignment and a 30 dp bottom margin.
        View otherLoginView = LayoutInflater.from(context).inflate(R.layout.layout_umeng_custom, null, false);

        RelativeLayout.LayoutParams relativeParamsOther = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParamsOther.setMargins(0, 0, 0, AppUtil.dp2px(30));
        relativeParamsOther.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        otherLoginView.setLayoutParams(relativeParamsOther);
        if (!UMSDKUtil.isShowWX) {
            otherLoginView.findViewById(R.id.loginWXLayout).setVisibility(View.GONE);
        }
        // Each entry only sends oneKeyLoginOpenOtherEvent with loginKey wx or sms; this code does
        // not close the auth page.
        otherLoginView.findViewById(R.id.loginWXLayout).setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("loginKey", "wx");
            RNEventManager.sendEvent("oneKeyLoginOpenOtherEvent", map);
        });
        otherLoginView.findViewById(R.id.loginSMSLayout).setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("loginKey", "sms");
            RNEventManager.sendEvent("oneKeyLoginOpenOtherEvent", map);
        });
        return otherLoginView;
    }
}
