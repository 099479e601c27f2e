package cn.cyroza.dabanjia.gomeauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyroza.ecmall.core.app.AppConfig;
import com.cyroza.ecmall.frame.http.internal.interceptor.LoggerInterceptor;
import com.cyroza.ecmall.login.auth.util.AuthLoginConstant;
import com.cyroza.ecmall.login.auth.util.AuthLoginUtils;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Opened with an auth callback URI; it has no layout and always finishes, either after a failure
 * toast or once the login request completes.
 */
public class GomeAuthResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Without a URI there is nothing to parse, so close at once.
        if(intent == null || intent.getData() == null){
            finish();
            return;
        }

        AuthLoginUtils.parseAuthCallbackUri(intent.getData(), (result, msg, authCode) -> {
            if(AuthLoginConstant.AUTH_RESULT_SUCCESS.equals(result)){
                MediaType APPLICATION_JSON = MediaType.parse("application/json");//数据类型为json格式，
                // The version is concatenated without escaping, so it must not contain quotes or
                // backslashes to keep the JSON valid.
                String data = "{\"platform\":\"android\",\"version\":\""+ AppConfig.getVersion()+"\"}";
                RequestBody body = RequestBody.create(APPLICATION_JSON, data);

                OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new LoggerInterceptor("testOkhttp",true)).build();

                // getBaseUrl() must end with "/" because the path is appended directly; the auth
                // code becomes one path segment.
                Request request = new Request.Builder()
                        .url(AppConfig.getBaseUrl()+"app/oauth/gome/" + authCode + "/authorizationLogin")
                        .post(body)
                        .build();
                Call call = okHttpClient.newCall(request);
                // Runs asynchronously; this activity stays open until the callback finishes it.
                call.enqueue(new AuthorizationLoginCallback(GomeAuthResultActivity.this));
            }else{
                // 授权失败，这里展示一个默认调用失败的提示信息
                if(!TextUtils.isEmpty(msg)){
                    Toast.makeText(GomeAuthResultActivity.this,msg,Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(GomeAuthResultActivity.this,"授权失败",Toast.LENGTH_LONG).show();
                }
                finish();
            }
        });
    }
}
