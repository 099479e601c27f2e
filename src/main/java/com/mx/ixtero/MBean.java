/*
 * Deprecated empty subclass of MResponse that adds no fields or behaviour.
 */
package com.mx.ixtero;

import cn.com.cyroza.meixin.api.response.MResponse;

@Deprecated
public class MBean extends MResponse {

}
