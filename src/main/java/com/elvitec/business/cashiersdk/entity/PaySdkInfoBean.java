/*
 * Wraps a single key string, carried inside the SDK info response.
 */
package com.elvitec.business.cashiersdk.entity;

public class PaySdkInfoBean {

    public String key;

}
