/*
 * Callback that receives an Alipay result as an Intent together with an integer code.
 */
package com.elvitec.business.cashiersdk.util;

import android.content.Intent;

public interface IAlipayListener {
    void onAlipayResult(Intent data, int code);
}
