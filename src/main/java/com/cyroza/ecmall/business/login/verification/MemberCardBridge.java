/*
 * Static helpers that open the member card pages: each gets an Intent for a string resource from
 * JumpUtils, adds extras under the keys declared here, and launches it. Every method except
 * jumpResetPwd uses one launch rule, kept in the private startActivity and written out inline in
 * jumpCreateCard.
 */
package com.cyroza.ecmall.business.login.verification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cyroza.ecmall.core.util.JumpUtils;
import com.cyroza.ecmall.login.R;

/**
 * member跳转
 *
 */
public class MemberCardBridge {

    /**
     * Extra keys shared with the receiving pages; PAGE_TYPE holds the caller's type, such as
     * PAGE_TYPE_CREATE_CARD (0) or PAGE_TYPE_MODIFY_NAME (3).
     */
    public static final String NAME_TIPS = "name_tips";
    public static final String PAGE_TYPE = "page_type";
    public static final int PAGE_TYPE_CREATE_CARD = 0;
    public static final int PAGE_TYPE_MODIFY_NAME = 3;
    public static final String CODE = "code";

    //修改姓名
    public static void jumpModifyNameCard(Context context, Fragment fragment, String title,String code, int type, String hint,int request){
        Intent intent = JumpUtils.jumpIntent(context, R.string.member_card_modify_name_activity);
        intent.putExtra(PAGE_TYPE, type);
        intent.putExtra(NAME_TIPS, hint);
        intent.putExtra(CODE,code);
        startActivity(context,fragment,request,intent);
    }

    //已有会员卡
    public static void jumpMemberCard(Context context, Fragment fragment, String title, int request){
        Intent intent = JumpUtils.jumpIntentFixedProcessName(context,R.string.member_card_already_activity);
        startActivity(context,fragment,request,intent);
    }

    //创建会员卡
    public static void jumpCreateCard(Context context, Fragment fragment, String title,int type, String hint, int request){
        Intent intent = JumpUtils.jumpIntent(context, R.string.member_card_create_activity);
        intent.putExtra(PAGE_TYPE, type);
        intent.putExtra(NAME_TIPS, hint);
        // Same launch rule as startActivity, written inline.
        if (request > 0) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, request);
            } else if (context instanceof Activity){
                ((Activity) context).startActivityForResult(intent, request);
            }
        } else {
            context.startActivity(intent);
        }
    }

    //绑定会员卡
    public static void jumpBindCard(Context context, Fragment fragment, String title,int request){
        Intent intent = JumpUtils.jumpIntent(context, R.string.member_card_bind_activity);
        startActivity(context,fragment,request,intent);
    }

    public static void jumpResetPwd(Context context, int requestCode){
        Intent intent = JumpUtils.jumpIntent(context, R.string.mygome_VerifyMobileActivity);
        // requestCode only travels as the flag extra; the launch always uses request code 1000,
        // and context must be an Activity because it is cast directly.
        intent.putExtra("flag", requestCode);
        ((Activity)context).startActivityForResult(intent, 1000);
    }

    /**
     * Request 0 or below starts the intent from context with no result; a positive request, say 5,
     * goes to the fragment if given, else to context when it is an Activity, and otherwise nothing
     * starts.
     */
    private static void startActivity(Context context, Fragment fragment, int request, Intent intent){
        if (request > 0) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, request);
            } else if (context instanceof Activity){
                ((Activity) context).startActivityForResult(intent, request);
            }
        } else {
            context.startActivity(intent);
        }
    }
}
