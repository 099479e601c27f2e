/*
 * Stand-in for China Telecom's one-key auth SDK's result listener (cn.com.chinatelecom.account.api),
 * which no registry here serves: the answer is a JSON string.
 */
package cn.com.chinatelecom.account.api;

public interface ResultListener {
    void onResult(String result);
}
