/*
 * Lists the six HTTP verbs that request sending can switch on.
 */
package net.jalvovia.method;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    HEAD,
    PATCH
}
