/*
 * Contract for a header provider. It supplies a header map and a parameter string, a user agent, a
 * boolean flag, and cookie storage that can be set, removed, merged from a map or saved from
 * response cookie lines.
 */
package com.cyroza.ecmall.frame.http.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配置header信息
 */
public interface IHeaderInfo {
    public HashMap<String, String> getGHeader();

    public String getGParams();

    public void setGHeader(HashMap<String, String> mHeader);

    public void setGParams(HashMap<String, String> mParams);

    public String getUserAgent();

    public boolean isGomeSign();

    public String getSCN();

    public String getCookieInfo();

    public void setCookieMap(String jSessionIDStr);

    public void removeCookie(String jSessionIDStr);

    public void addCookieMap(Map<String, String> cookieMap);

    public void storeCookies(List<String> cookies);
}
