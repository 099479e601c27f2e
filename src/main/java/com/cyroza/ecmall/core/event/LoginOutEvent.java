/*
 * Event subclass adding no state; its no-argument constructor leaves the inherited type at 0.
 */
package com.cyroza.ecmall.core.event;

public class LoginOutEvent extends BaseEvent {
    public LoginOutEvent() {
    }
}
