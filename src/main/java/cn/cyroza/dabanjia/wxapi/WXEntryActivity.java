package cn.cyroza.dabanjia.wxapi;

import android.widget.Toast;

import com.cyroza.mobile.login.GomeWXBaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Receives WeChat SDK results; only successful SendAuth responses with a matching state reach
 * handleLoginResult.
 */
public class WXEntryActivity extends GomeWXBaseActivity {

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if(resp instanceof SendAuth.Resp){
                    SendAuth.Resp _resp =   (SendAuth.Resp)resp;
                    // A response with a different state is ignored: no login, no toast and no
                    // finish.
                    if (!"wechat_sdk_demo_test".equals(_resp.state)) break;
                    handleLoginResult(_resp);
                    break;
                }
                // A successful response that is not SendAuth does nothing and leaves the activity
                // open.
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "用户取消", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "用户拒绝", Toast.LENGTH_LONG).show();
                finish();
                break;
            // Every other error code gets the generic toast and closes the screen.
            default:
                Toast.makeText(this, "用户返回", Toast.LENGTH_LONG).show();
                finish();
                break;
        }
    }
}
