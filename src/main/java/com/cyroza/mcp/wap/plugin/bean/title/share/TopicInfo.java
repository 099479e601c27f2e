/*
 * Carries the topic ID string that ShareInfo.topicInfo points to.
 */
package com.cyroza.mcp.wap.plugin.bean.title.share;

public class TopicInfo {

  public String topicID;

}
