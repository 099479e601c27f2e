/*
 * Stand-in for Apache Cordova's CordovaInterface in the modified Cordova com.cyroza.mcp.wap is
 * written against (no registry serves it): what a plugin reaches of its host, a web fragment.
 */
package org.apache.cordova;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.cyroza.mcp.wap.base.BaseWapFragment;

public interface CordovaInterface {

    FragmentActivity getActivity();

    BaseWapFragment getFragment();

    void startActivty(Intent intent);

    /** Starts the activity from the fragment; its result goes to the plugin. */
    void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);

    /** The plugin that gets the next activity result the fragment receives. */
    void setActivityResultCallback(CordovaPlugin plugin);

    Object onMessage(String id, Object data);
}
