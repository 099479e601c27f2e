package com.cyroza.ecmall.frame.common.receiver;

/**
 * 网络状态变化事件
 */
public class EventNetStatus {
	
	public int netType;
	public boolean isConnect;// 网络连接状态变化  	true  网络连接；false 网络断开
	
	public EventNetStatus() {
		super();
		// -1 marks a network type that has not been set yet.
		netType = -1;
	}
}
