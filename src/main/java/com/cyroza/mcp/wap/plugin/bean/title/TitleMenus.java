/*
 * Holds the close-menu flag string and the list of RightMenu buttons for one TitleInfo.
 */
package com.cyroza.mcp.wap.plugin.bean.title;

import java.util.List;

public class TitleMenus {

  public String isShowCloseMenu;
  public List<RightMenu> rightMenus;

}
