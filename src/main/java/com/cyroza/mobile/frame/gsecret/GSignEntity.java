package com.cyroza.mobile.frame.gsecret;

/**
 * The parts of a request that its signature covers.
 */
public class GSignEntity {
    /**
     * Any field may be null; signing then takes it as empty.
     */
    public String body;
    public String timeStamp;
    public String jspFile;
    public String scn;
    public String tpk;
}
