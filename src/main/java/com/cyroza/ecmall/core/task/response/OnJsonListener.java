/*
 * Builds a request string from parts and parses the reply into T.
 */
package com.cyroza.ecmall.core.task.response;

public interface OnJsonListener<T> {

	String builder(String... strings);

	T parser(String strings);
}
