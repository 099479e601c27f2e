package cn.cyroza.dabanjia.gomeauth;

import com.cyroza.ecmall.business.login.authorization.util.LoginAuthorizationUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AuthorizationLoginCallback implements Callback {

    final GomeAuthResultActivity activity;

    AuthorizationLoginCallback(GomeAuthResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.finish();
    }

    @Override
    public void onResponse(Call call, Response response) {
        String body = null;
        try {
            if(response.body() != null){
                body = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        final String r = body;
        activity.runOnUiThread(() -> {
            if(r == null){
                activity.finish();
                return;
            }
            try {
                JSONObject data = new JSONObject(r).getJSONObject("data");
                String loginName = data.getString("loginName");
                String memberIcon = data.getString("memberIcon");
                String mobile = data.getString("mobile");
                String nickName = data.getString("nickName");
                String profileID = data.getString("profileID");
                String token = data.getString("token");
                LoginAuthorizationUtils.setAuthLoginType(activity,token,profileID,loginName,mobile,memberIcon,nickName,"N");
            } catch (JSONException e) {
                activity.finish();
                e.printStackTrace();
            }
            activity.finish();
        });
    }
}
