/*
 * Callback interface that is notified with the RmiServer that has come online.
 */
package com.lorrilio.im.rmi.client.event;

import com.lorrilio.im.rmi.client.conf.RmiServer;

public interface OnLineEvent {
	public void ServerOnlineEvent(RmiServer server);
}
