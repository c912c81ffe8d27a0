/*
 * Scans the server log for the start of all five beans, both persistence units and the shop
 * application, and for the absence of deployment or validation errors.
 */
package com.ibm.shop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DeploymentTest extends Shop {

	@Test
	public void deploysEveryBeanAndBothPersistenceUnits() throws Exception {
		String log = log();
		for (String bean : new String[] { "WebManagerBean", "StockCheckerBean", "WebCommandServerBean", "Cart",
				"LowStockingMessenger" }) {
			// The trailing comma keeps a short name such as Cart from matching a longer deployment
			// id.
			assertTrue(bean, log.contains("Started Ejb(deployment-id=" + bean + ","));
		}
		assertTrue(log.contains("PersistenceUnit(name=IBMShopJPAContainer, provider="));
		assertTrue(log.contains("PersistenceUnit(name=IBMShopJPA, provider="));
		assertTrue(log.contains("Deployed Application(path=" + System.getProperty("tomee.home") + "/webapps/shop)"));
		assertFalse(log.contains("Error deploying"));
		assertFalse(log.contains("failed validation"));
	}
}
