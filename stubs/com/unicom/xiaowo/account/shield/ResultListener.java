/*
 * Stand-in for China Unicom's "Wo" account SDK's result listener
 * (com.unicom.xiaowo.account.shield), which no registry here serves: the answer is a JSON string.
 */
package com.unicom.xiaowo.account.shield;

public interface ResultListener {
    void onResult(String result);
}
