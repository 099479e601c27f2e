/*
 * Picks the payment backend by writing the environment code and the matching base URL into
 * PayConfig's static fields, which are shared.
 */
package com.elvitec.business.cashiersdk.util;

import cashier.pay.PayConfig;

public class EnvUtil {

    public static final String cashierSdkVersion = "1.0.13";
    public static void switchUrl(int environment) {
        PayConfig.environment = environment;
        // Only 0 and 1 set a URL; any other value is stored as the environment but leaves baseUrl
        // unchanged.
        switch (environment) {
            case 0:
                PayConfig.baseUrl = PayConfig.host("https://cashier-api.example/");    // 正式环境
                break;
            case 1:
                PayConfig.baseUrl = PayConfig.host("http://10.112.179.23:50206/");
                break;
        }
    }


}
