package com.elvitec.business.cashiersdk.entity;

import java.util.Map;

/**
 * The Alipay SDK's answer to payV2; a null answer leaves every field null.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            // A key missing from the map leaves its field null.
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
