/*
 * Receives WeChat SDK callbacks and routes them. onCreate and onNewIntent pass each delivered
 * intent to the IWXAPI, which calls onReq for requests that start in WeChat and onResp for results
 * of calls this app made. A show-message request's extension string is wrapped into an intent for
 * BrowsableEntranceActivity. The stored token then decides between opening the login screen, the
 * main screen, or that entrance. Every response is logged and closes the activity.
 */
package com.seltevo.youni.wxapi;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.seltevo.youni.activities.browsableEntrance.BrowsableEntranceActivity;
import com.seltevo.youni.activities.browsableEntrance.BrowsableEntranceIntentKt;
import com.seltevo.youni.activities.browsableEntrance.BrowsableEntranceIntentObj;
import com.seltevo.youni.activities.login.LoginActivityKt;
import com.seltevo.youni.activities.main.MainActivityKt;
import com.seltevo.youni.core.local.AccountUtil;

import java.util.List;
import java.util.Objects;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static String TAG = "WXEntryActivity";
    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
     * first.
     */
    private IWXAPI api;

    // region Inherit
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        try {
            Intent intent = getIntent();
            // Exceptions from handling the launch intent are only printed, and no callback follows
            // them.
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest delivery instead of the intent
        // that created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
    // endregion

    // region IWXAPIEventHandler
    @Override
    public void onReq(BaseReq baseReq) {
        // 4: show-message request coming from WeChat
        if (baseReq.getType() == 4 && baseReq instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req req2 = (ShowMessageFromWX.Req) baseReq;
            String extInfo = req2.message.messageExt;

            // The extension string goes into an intent first because the parsing helper reads from
            // an intent. The same intent is started unchanged when the parsed object is valid.
            Intent intent = new Intent(getApplicationContext(), BrowsableEntranceActivity.class);
            intent.putExtra("BROWSABLE_EXT_INFO_FROM_WX", extInfo);

            BrowsableEntranceIntentObj browsableEntranceIntentObj = BrowsableEntranceIntentKt.getBrowsableEntranceIntentObjFromIntent(intent);
            final String token = AccountUtil.INSTANCE.getToken();

            Log.d(TAG, "WxInfo: extInfo: " + extInfo);
            Log.d(TAG, "token present: " + !token.isEmpty());
            Log.d(TAG, "browsableEntranceIntentObj: " + browsableEntranceIntentObj);

            if (token.isEmpty()) {
                // The parsed object is handed to the login screen along with the mode string.
                LoginActivityKt.launchLoginActivity(getApplicationContext(), "USER_LOGIN_MODE", browsableEntranceIntentObj);
                finish();
                return;
            }

            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);

            // Detects a cold start from WeChat: a top task holding one activity whose top class is
            // this one means no screen lies beneath. In that case the main activity is launched
            // with the parsed object.
            if (runningTaskInfo.get(0).numActivities == 1
                    && Objects.equals(runningTaskInfo.get(0).topActivity.getClassName(), this.getClass().getName())) {
                Log.d(TAG, "This is last activity in the stack");
                MainActivityKt.launchMainActivity(getApplicationContext(), browsableEntranceIntentObj);
            } else {
                // With other screens already present, an invalid object just closes this activity
                // and returns to the screen beneath.
                if (!browsableEntranceIntentObj.isValid()) {
                    Log.d(TAG, "invalid finish");
                    finish();
                } else {
                    Log.d(TAG, "valid launch");
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onResp: " + baseResp.errStr);
        Log.d(TAG, "onResp: 错误码" + baseResp.errCode);

        // Denial and cancel each show a toast before closing. Every other code, success included,
        // falls to default, which only logs the code of a SendAuth response.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "用户拒绝授权登录", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "用户取消授权登录", Toast.LENGTH_SHORT).show();
                finish();
                break;
            default:
                if (baseResp instanceof SendAuth.Resp) {
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    String code = resp.code;
                    Log.d(TAG, "code: " + code);
                }
                finish();
                break;
        }

        // 19: response from a launched mini program
        if (baseResp.getType() == 19) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extMsg = launchMiniProgramResp.extMsg;
            Log.d(TAG, "wx resp from mini program: " + extMsg);
        }
    }
    // endregion
}
