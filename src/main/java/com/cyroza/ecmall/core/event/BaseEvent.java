/*
 * Base event type holding a public integer type field that subclasses inherit.
 */
package com.cyroza.ecmall.core.event;

public class BaseEvent {

    public int type;

}
