/*
 * Pairs a result string with a list of ContactsBean entries, both stored by reference from the
 * constructor.
 */
package com.cyroza.mcp.wap.plugin.bean;

import java.util.List;

public class ContactsResult {

  public String result;

  public List<ContactsBean> contacts;

  public ContactsResult(final String result, final List<ContactsBean> contacts) {
    this.result = result;
    this.contacts = contacts;
  }

}
