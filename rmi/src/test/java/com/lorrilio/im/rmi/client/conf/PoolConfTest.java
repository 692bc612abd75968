/*
 * Reads the client configuration keyed k1 from rmi-clients.xml and checks its run type and the
 * second server's address, port and pool bounds.
 */
package com.lorrilio.im.rmi.client.conf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PoolConfTest {

	@Test
	public void keyedClientConfig() {
		PoolConf pc = new PoolConf("k1", "/rmi-clients.xml");
		assertEquals(0, pc.getClientRunType());
		assertEquals(2, pc.getServers().size());
		RmiServer rs = pc.getServers().get(1);
		assertEquals("127.0.0.2", rs.getIp());
		assertEquals(18992, rs.getPort());
		assertEquals(2, rs.getMinPoolsize());
		assertEquals(4, rs.getMaxPoolsize());
	}
}
