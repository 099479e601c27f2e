/*
 * Supplies a custom icon view for a context and layout id.
 */
package com.cyroza.mcp.wap.base;

import android.content.Context;
import android.view.View;

public interface TitleIconAdapter {
	
	/**
	 * 获取自定义的图标
	 * 
	 * @return
	 */
	public View getCustomImageView(Context context, String layoutId);
}
