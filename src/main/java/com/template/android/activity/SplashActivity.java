/*
 * Runs at app start: onInit switches to full screen, drops a duplicate launcher start, then initRN
 * asks RNInstanceManager to set up React Native on the UI thread. If setup fails the screen
 * closes; otherwise a stored preference decides between showing the consent dialog and going
 * straight to the main route. Agreeing stores that preference and joins the same gotoMainActivity
 * path. Refusing, pressing back or failed setup all end in finish, which always plays the fade
 * animation.
 */
package com.template.android.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.template.android.base.BaseActivity;
import com.template.android.base.Config;
import com.template.android.common.Constant;
import com.template.android.rnbase.RNEventManager;
import com.template.android.rnbase.RNInstanceManager;
import com.template.android.util.SPUtil;
import com.template.android.util.SystemUtil;
import com.template.android.util.router.RouterUtil;
import com.template.android.util.task.UIThread;
import com.template.android.widget.dialog.CommonDialog;
import com.ynjkeji.box.mhnn.R;

/**
 * 启动页Activity
 * <pre>
 *     1.初始化RN
 *     2.判断是否同意协议
 * </pre>
 */
public class SplashActivity extends BaseActivity {

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so it can be started from a non-activity context. Optional
     * extras are copied in and later forwarded to the main route, and any failure to start is only
     * printed.
     */
    public static void startActivity(Context context, Bundle bundle) {
        try {
            Intent intent = new Intent(context, SplashActivity.class);
            if (bundle != null) intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before a content view is set, so it comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isNeedSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SystemUtil.forceToFullScreen(getWindow());

        if (!isTaskRoot()                               //如果当前activity不是任务栈的最底层 activity
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) //查看intent category是不是有categroy_launcher
                && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            finish(); // 从启动器重复启动时直接结束当前 activity
            return;
        }

        initRN();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current, so gotoMainActivity forwards the extras of the latest launch
        // rather than the first one.
        setIntent(intent);
    }

    @Override
    public void onBackPressed() {
        //返回时直接关闭
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so every exit path fades out, including back, refusing the
        // agreement and failed RN setup.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 创建RN实例
     */
    private void initRN() {
        UIThread.runOnUiThread(() -> {
            RNInstanceManager.init(result -> {
                // A false result from RN setup leaves nothing to show, so the splash closes.
                if (!result) {
                    finish();
                    return;
                }

                // The flag is only written when the user agrees, so the dialog appears on each
                // launch until then.
                if (!SPUtil.getBoolean("sp_hasConsentAgreement_v5", false)) {
                    showAgreementDialog();
                } else {
                    gotoMainActivity();
                }
            });
        });
    }

    /**
     * 同意协议后的初始化并跳转主页
     */
    private void gotoMainActivity() {
        // Runs first, since everything after it assumes the user has agreed; the JS side is then
        // told before the main route opens.
        Config.initAfterAgreement();
        RNEventManager.sendEvent("SplashWillGotoMainEvent", null);

        //跳转Home页面
        RouterUtil.router(this, "main", getIntent().getExtras());
        // Finishes after routing so the splash is not left underneath the main screen.
        finish();
    }

    /**
     * 显示同意协议Dialog
     */
    private void showAgreementDialog() {
        // No dialog is built or shown once the activity is already closing.
        if (isFinishing()) return;

        final String userAgreement = "用户协议";
        final String privacyPolicy = "隐私政策";
        String msgText = "\t\t\t\t感谢您信任并使用盲盒牛牛！我们依据最新法律法规及监管政策要求，特此向您推送本提示。\n" +
                "\t\t\t\t请您务必仔细阅读并透彻理解相关条款内容，在确认充分理解并同意后使用盲盒牛牛相关产品或服务。点击同意即代表您已阅读并同意《" + userAgreement + "》《" + privacyPolicy + "》，如果您不同意，将可能影响使用盲盒牛牛的产品和服务。我们将按法律法规要求，采取相应安全保护措施，尽力保护您的个人信息安全可控。";

        SpannableString spannableString = new SpannableString(msgText);
        // 可点击范围包含书名号
        int index = 109;
        // The start offset is fixed, so any change to the text before the links must update it.
        // Each span is the word plus its two brackets: 4 + 2 = 6 characters, so the first covers
        // 109 to 115, and index then moves to 115 for the second, which covers 115 to 121.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RouterUtil.router(SplashActivity.this, Constant.H5Url.agreement_register());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Both links use the same colour with no underline instead of the default link
                // style.
                ds.setColor(Color.parseColor("#FA6A3A"));
                ds.setUnderlineText(false);
            }
        }, index, index + userAgreement.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        index += (userAgreement.length() + 2);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RouterUtil.router(SplashActivity.this, Constant.H5Url.agreement_privacy());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FA6A3A"));
                ds.setUnderlineText(false);
            }
        }, index, index + privacyPolicy.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        CommonDialog commonDialog = new CommonDialog(SplashActivity.this);
        commonDialog.setTitle("温馨提示");
        commonDialog.setMessageSS(spannableString);
        commonDialog.setIsMessageCenter(false);
        commonDialog.setLeftBtn("不同意");
        commonDialog.setRightBtn("同意");
        // Only the positive button saves consent and proceeds; any other button closes the splash,
        // so the app cannot be entered without agreeing.
        commonDialog.setOnClickListener((dialog, btn) -> {
            if (btn == DialogInterface.BUTTON_POSITIVE) {
                dialog.dismiss();

                // Saved before navigation so later launches skip the dialog.
                SPUtil.putBoolean("sp_hasConsentAgreement_v5", true);
                RNEventManager.sendEvent("splashAgreementEvent", btn == DialogInterface.BUTTON_NEGATIVE ? "0" : "1");

                gotoMainActivity();
            } else {
                finish();
            }
        });
        commonDialog.show();
    }
}
