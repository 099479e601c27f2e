/*
 * Stand-in for China Telecom's one-key auth SDK's request settings (cn.com.chinatelecom.account.api),
 * which no registry here serves: connect, read and total timeouts in milliseconds.
 */
package cn.com.chinatelecom.account.api;

public class CtSetting {
    /**
     * The stand-in answers at once, inside any timeout.
     */
    public CtSetting(int connectTimeout, int readTimeout, int totalTimeout) {
    }
}
