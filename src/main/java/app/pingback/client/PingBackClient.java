/*
 * Base type for ping-back senders; each subclass decides how a string map is uploaded.
 */
package app.pingback.client;

import java.util.Map;

public abstract class PingBackClient {

  /*
   * 上传服务器的实现负责人可自行确定上传方式和协议
   */
  public abstract void send(Map<String, String> data);

}
