/*
 * Receives WeChat SDK callbacks. onCreate hands the intent to the API held by WxSDK with this
 * activity as handler, then finishes. onResp maps each response to a status code and passes it to
 * WxSDK.handleResult.
 */
package com.ynjkeji.box.mhnn.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.template.android.third.wx.WxSDK;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调界面：把结果交给 WxSDK 后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxSDK.getApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Success sends 1 with the auth code for login responses, or with the response's errStr
        // for any other response type.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // 登录成功返回授权code
            WxSDK.handleResult("1", baseResp instanceof SendAuth.Resp ? ((SendAuth.Resp) baseResp).code : baseResp.errStr);
        } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            WxSDK.handleResult("-2", baseResp.errStr);
        } else {
            // Any other error sends -9 with the numeric code and message joined by a space.
            WxSDK.handleResult("-9", baseResp.errCode + " " + baseResp.errStr);
        }
    }
}
