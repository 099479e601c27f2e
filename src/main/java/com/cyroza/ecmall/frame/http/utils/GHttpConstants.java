/*
 * Shared constant values for the HTTP helpers: a timeout, a debug flag, a failure marker, header,
 * form and cookie names, a JSON content type, a cache size and a fixed JSON reply that marks an
 * expired session. Every field is public static final, so the same values hold for every caller.
 */
package com.cyroza.ecmall.frame.http.utils;

public class GHttpConstants {

	public static final long TIMEOUT = 30;
	public static final Boolean DEBUG = true;
	public static final String NO_CONN = "FAIL";
	public static final String HTTP_USER_AGENT = "User-Agent";
	public static final String HTTP_POST_BODY = "body";
	public static final String HTTP_POST_INTCMP = "intcmp";
	public static final String JSON_CHARSET = "application/json;charset=utf-8";
    public static final long  CACHE_SIZE = 1024*1024*5;//5mb
	public static final String HTTP_HEADER_TSP = "tsp";
	public static final String HTTP_HEADER_TPK = "tpk";
    public static final String G_PARAMS = "gparams";
    public static final String G_ABTESTCASE = "abtestcase";
    public static final String HTTP_FORM_SN = "sn";
    public static final String CODE_401_JSON = "{\"isSessionExpired\" : \"Y\"}";

    public static final String SET_COOKIE = "Set-Cookie";
    public static final String HTTP_COOKIE = "Cookie";
}
