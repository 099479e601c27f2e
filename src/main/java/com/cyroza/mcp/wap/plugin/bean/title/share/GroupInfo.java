/*
 * Carries the group ID string that ShareInfo.groupInfo points to.
 */
package com.cyroza.mcp.wap.plugin.bean.title.share;

public class GroupInfo {

  public String groupID;

}
