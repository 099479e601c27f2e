/*
 * Lets a Cordova page pick one contact and receive its name and phone number. execute stores the
 * callback and, once READ_CONTACTS is granted, opens the system contact picker through
 * cordova.startActivityForResult. The picker's result comes back to onActivityResult, which looks
 * up the contact and replies as JSON. Replies use key result: 0 with data, 1 when cancelled, 2
 * when nothing is found and 3 when permission is denied.
 */
package com.cyroza.mcp.wap.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.cyroza.ecmall.gpermission.GomePermissionListener;
import com.cyroza.mcp.wap.plugin.bean.ContactsBean;
import com.cyroza.mcp.wap.plugin.bean.ContactsResult;
import com.cyroza.mcp.wap.util.GWapJsonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

/**
 * 通讯录插件
 */
public class Contacts extends CordovaPlugin {

    public static final String RESULT_CODE_FAILED_PERMISSION_CONTACTS = "3";
    /**
     * Request code that onActivityResult matches to recognize the picker's result.
     */
    private final static int REQUEST_CODE = 8888;

    /**
     * Callback of the latest chooseContacts call; both the permission denial and the picker result
     * reply through it.
     */
    private CallbackContext mCallbackContext;

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        if ("chooseContacts".equals(action)) {
            this.mCallbackContext = callbackContext;
            checkPermissions(new GomePermissionListener() {
                                 @Override
                                 public void onGomePermission(String[] permissions, int[] grantResults) {
                                     boolean isGrant = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                                     if (isGrant) {
                                         // cordova.startActivityForResult registers this plugin,
                                         // so the picker's result is delivered to its
                                         // onActivityResult.
                                         cordova.startActivityForResult(Contacts.this,
                                                 new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                                                 REQUEST_CODE);
                                     } else {
                                         mCallbackContext.successJsonString(GWapJsonUtils.stringToJson("result", RESULT_CODE_FAILED_PERMISSION_CONTACTS));
                                     }
                                 }
                             }
                    , Manifest.permission.READ_CONTACTS);

            return true;
        }

        // Other actions return false, which Cordova reports as an invalid action.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && mCallbackContext != null) {
            if (resultCode == Activity.RESULT_OK) {
                String name = "";
                String phone = "";
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        try {
                            ContentResolver resolver = this.cordova.getActivity().getContentResolver();
                            // Only the first row of the picked URI is read, for its display name
                            // and _ID. The ID then selects that contact's phone rows.
                            Cursor cursor = resolver.query(uri,
                                    null, null, null, null);
                            if (cursor != null && cursor.getCount() > 0) {
                                cursor.moveToFirst();
                                name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                                cursor.close();
                                Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                                        null, null);
                                if (phoneCursor != null) {
                                    // Each phone row overwrites phone, so a contact with several
                                    // numbers yields the last row's number.
                                    while (phoneCursor.moveToNext()) {
                                        phone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    }
                                    phoneCursor.close();
                                }
                            }
                        } catch (Exception e) {
                            // Any failure during the lookups is only logged, and whatever name and
                            // phone were read before it are still used.
                            e.printStackTrace();
                        }
                    }
                }
                String content;
                // The reply is result 2 only when both name and phone are empty. A contact with a
                // name but no number is still returned as result 0 with an empty phone.
                if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone)) {
                    mCallbackContext.successJsonString(GWapJsonUtils.stringToJson("result", "2"));
                    return;
                } else {
                    List<ContactsBean> beans = new ArrayList<>();
                    beans.add(new ContactsBean(name, phone));
                    // The reply is a ContactsResult with code 0 and a one-element list, serialized
                    // by Gson.
                    ContactsResult result = new ContactsResult("0", beans);
                    content = new Gson().toJson(result);
                }
                mCallbackContext.successJsonString(content);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                mCallbackContext.successJsonString(GWapJsonUtils.stringToJson("result", "1"));
            }
        }
    }
}
