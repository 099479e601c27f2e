/*
 * Base for GTask requests that adds a loading dialog, failure toasts, empty-view state and common
 * request headers. onExecStart shows the dialog when isShowProgress is set and then calls onPre;
 * onExecPost sorts the result and hands it to onPost, except that an expired session in an
 * Activity triggers the login-state change instead; onExecStop and onCancelled dismiss the dialog.
 * Cancelling the dialog cancels the task, shows the failure layout and can finish the page. The
 * dialog flags are read in onExecStart, so set them before execution.
 */
package com.cyroza.ecmall.core.task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cyroza.ecmall.core.R;
import com.cyroza.ecmall.core.http.GHeaderInfo;
import com.cyroza.ecmall.core.http.HttpBuilder;
import com.cyroza.ecmall.core.task.response.BaseResponse;
import com.cyroza.ecmall.core.ui.activity.BaseCommonActivity;
import com.cyroza.ecmall.core.util.view.LoadingDialog;
import com.cyroza.ecmall.core.util.view.LoadingDialogWithMessage;
import com.cyroza.ecmall.core.widget.EmptyViewListener;
import com.cyroza.ecmall.frame.http.task.GTask;
import com.cyroza.mobile.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description 请求任务基类
 */

public abstract class BaseTask<T> extends GTask<T> {

    /**
     * Assigned in onExecStart when isShowProgress is true, so otherwise it stays null.
     */
    protected LoadingDialog progressDialog;
    public boolean isShowProgress;
    /**
     * Set by the three-argument constructor or directly; when true, a failed onPost shows a toast.
     */
    public boolean isShowErrorMessage = false;
    public boolean isGoGome = false;
    /**
     * Passed as the cancelable flag of the loading dialog.
     */
    public boolean canCancelTask = true;
    /**
     * Honoured only when the context is a BaseCommonActivity.
     */
    public boolean isCanFinishPage = false;// 手动取消加载，是否finishactivity
    private EmptyViewListener emptyViewListener;

    /**
     * Shows the loading dialog by default.
     */
    public BaseTask(Context mContext) {
        super(mContext);
        inits(true);
    }

    public BaseTask(Context mContext, boolean isShowProgress) {
        super(mContext);
        inits(isShowProgress);
    }

    public BaseTask(Context mContext, boolean isShowProgress, boolean isShowErrorMessage) {
        super(mContext);
        inits(isShowProgress);
        this.isShowErrorMessage = isShowErrorMessage;
    }

    private void inits(boolean isShowProgress) {
        this.isShowProgress = isShowProgress;
    }

    public String gABtestCaseId() {
        return "";
    }

    public String getGParams() {
        GHeaderInfo gHeaderInfo = new GHeaderInfo(mContext);
        return gHeaderInfo.getGParams();
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        // Holds at most two entries: gparams always, and abtestcase only when gABtestCaseId is
        // non-empty, which the default empty string is not.
        Map<String, String> headers = new HashMap<>(2);
        headers.put("gparams", getGParams());
        String gABtestCaseId = gABtestCaseId();
        if (!TextUtils.isEmpty(gABtestCaseId)) {
            headers.put("abtestcase", gABtestCaseId);
        }
        return headers;
    }

    @Override
    public void noNetError() {
        super.noNetError();
        // The no-network toast appears only for tasks that show progress, so background requests
        // fail without a message.
        if (isShowProgress) {
            ToastUtils.showToast(mContext.getString(R.string.can_not_conntect_network_please_check_network_settings));
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Dismissal is skipped when the Activity is already finishing; any exception from dismiss
        // is ignored.
        if (progressDialog != null && mContext != null) {
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                if (!activity.isFinishing()) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            } else {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 加载完成后处理
     */
    public void onPost(boolean success, T result, String failReason) {
        // Success hides every empty-view layer and failure shows the load-failed layout; the toast
        // falls back to a default string when failReason is null or empty.
        if (emptyViewListener != null) {
            if (success) {
                emptyViewListener.hideAll();
            } else {
                emptyViewListener.showLoadFailedLayout();
            }
        }
        if (isShowErrorMessage && !success) {
            ToastUtils.showToast(TextUtils.isEmpty(failReason) ?
                    mContext.getString(R.string.data_load_fail_exception) : failReason);
        }
    }

    @Deprecated
    public void onPre() {
    }

    public void onCancelDialog() {
        if (emptyViewListener != null) {
            emptyViewListener.showLoadFailedLayout();
        }
    }

    @Override
    protected void onExecStart() {
        if (isShowProgress) {
            progressDialog = showLoadingDialog(mContext, getLoadingMessage(), canCancelTask,
                    new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancels this task, then reports failure to the empty view through
                            // onCancelDialog.
                            BaseTask.this.cancel(true);
                            onCancelDialog();
                            if (isCanFinishPage) {
                                // With isCanFinishPage set, only BaseCommonActivity contexts are
                                // finished; any other context is left open.
                                if (mContext instanceof BaseCommonActivity) {
                                    ((Activity) mContext).finish();
                                }
                            }
                        }
                    });
        }
        onPre();
    }

    public String getLoadingMessage() {
        return null;
    }

    /**
     * A null or empty message gives the plain LoadingDialog, and any text selects the variant that
     * displays it; getLoadingMessage returns null by default, so the plain one is used.
     */
    public static LoadingDialog showLoadingDialog(Context context, String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        if (TextUtils.isEmpty(message)) {
            return LoadingDialog.show(context, message, cancelable, cancelListener);
        } else {
            return LoadingDialogWithMessage.show(context, message, cancelable, cancelListener);
        }
    }

    @Override
    protected void onExecPost(T result) {
        super.onExecPost(result);
        // A null result becomes onPost(false, null, mMessage); a BaseResponse supplies its own
        // success flag and fail reason; any other non-null result counts as success with an empty
        // reason. An expired BaseResponse with an Activity context calls
        // HttpBuilder.modifyLoginState and skips onPost, while with a non-Activity context it
        // still reaches onPost.
        if (result != null) {
            if (result instanceof BaseResponse) {
                BaseResponse base = (BaseResponse) result;
                if (mContext != null && mContext instanceof Activity
                        && base.isExpired()) {
                    HttpBuilder.modifyLoginState();
                } else {
                    onPost(base.isSuccess(), result, base.getFailReason());
                }
            } else {
                onPost(true, result, "");
            }
        } else {
            onPost(false, null, mMessage);
        }

    }

    @Override
    protected void onExecStop() {
        // Unlike onCancelled, this also requires isShowProgress before dismissing.
        if (isShowProgress && progressDialog != null && mContext != null) {
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                if (!activity.isFinishing()) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            } else {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
            }
        }
    }

    public void setEmptyViewListener(EmptyViewListener emptyViewListener) {
        this.emptyViewListener = emptyViewListener;
    }

}
