/*
 * Shows a login web page. The activity builds a full-screen FrameLayout with a fixed id, then adds
 * a LoginWapFragment into it, passing the "activityHtmlUrl" intent extra under "KEY_URL". The
 * nested fragment supplies the login manager's web view user agent, the default title bar and
 * Fresco-backed image views. Any further page opens in a new instance of this activity, so each
 * navigation stacks another activity.
 */
package com.cyroza.ecmall.business.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.cyroza.analysis.AnalysisManager;
import com.cyroza.ecmall.business.login.LoginBaseActivity;
import com.cyroza.ecmall.frame.image.FrescoDraweeView;
import com.cyroza.ecmall.frame.image.imageload.GImageLoader;
import com.cyroza.mcp.wap.GWapFragment;
import com.cyroza.mobile.login.LoginManager;

public class GomeLoginWapActivity extends LoginBaseActivity {

    /**
     * Serves both as the container's view id and as the transaction target, so setId must run
     * before showWapFragment adds the fragment.
     */
    private final int layout_id = 10001;

    private void showWapFragment(final String endUrl) {
        LoginWapFragment fragment = new LoginWapFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_URL", endUrl);
        fragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(layout_id, fragment);

        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout content = new FrameLayout(this);
        content.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        content.setId(layout_id);
        setContentView(content);

        // If the extra is missing, null is passed on as the URL.
        showWapFragment(getIntent().getStringExtra("activityHtmlUrl"));
    }

    public static class LoginWapFragment extends GWapFragment {
        @Override
        public String createUserAgent() {
            return LoginManager.getLoginManager().getWebViewUa();
        }

        @Override
        protected void loadUrl(String url) {
            try {
                // The analytics hook is attached only inside the host app, and any exception is
                // swallowed so the page still loads.
                if(LoginManager.getLoginManager().isGomeApp()){
                    AnalysisManager.getInstance().initWebView(this.getWebView());
                }
            }catch (Exception e){}
            super.loadUrl(url);
        }

        @Override
        public boolean isShowDefaultTitleBar() {
            return true;
        }

        @Override
        public void startPageForUrl(String url) {
            // A followed URL opens in a new activity rather than in this web view.
            Intent intent = new Intent(activity(), GomeLoginWapActivity.class);
            intent.putExtra("activityHtmlUrl", url);
            startActivity(intent);
        }

        @Override
        public View createCustomImageView(Context context, String imgUrl, int defaultResource) {
            FrescoDraweeView view = new FrescoDraweeView(context);
            // defaultResource is shown as the placeholder until the image at imgUrl has loaded.
            view.getHierarchy().setPlaceholderImage(defaultResource);
            GImageLoader.displayUrl(context, view, imgUrl);
            return view;
        }
    }
}
