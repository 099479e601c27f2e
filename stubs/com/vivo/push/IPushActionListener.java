package com.vivo.push;

/**
 * Stand-in for the vivo push action listener (vivo push is not served): state 0 when the action
 * succeeded.
 */
public interface IPushActionListener {
    void onStateChanged(int state);
}
