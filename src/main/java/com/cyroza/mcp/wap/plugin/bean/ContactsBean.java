/*
 * Holds one contact's name and mobile number, both set together by the constructor.
 */
package com.cyroza.mcp.wap.plugin.bean;

public class ContactsBean {

  /**
   * 姓名
   */
  public String name;

  /**
   * 手机号
   */
  public String mobile;

  public ContactsBean(final String name, final String mobile) {
    this.name = name;
    this.mobile = mobile;
  }

}
