/*
 * Exercises the stock checker's local view via local.jsp after creating products through the
 * remote web manager, including the low-stock messages logged by the server.
 */
package com.ibm.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.shop.dto.ProductDTO;
import com.ibm.shop.session.WebManagerBeanRemote;

import org.junit.Test;

public class StockCheckerTest extends Shop {

	@Test
	public void checksTheStockOfAProduct() throws Exception {
		bean(WebManagerBeanRemote.class).createProduct(new ProductDTO("tea", 5, 2.5));
		assertEquals("5", local("stockChecker.performStockCheck('tea')"));
		// A product that does not exist reads as a stock of zero.
		assertEquals("0", local("stockChecker.performStockCheck('no such product')"));
	}

	@Test
	public void tellsTheMdbOfEachProductUnderTheStockLevel() throws Exception {
		WebManagerBeanRemote shop = bean(WebManagerBeanRemote.class);
		shop.createProduct(new ProductDTO("rum", 3, 12.0));
		shop.createProduct(new ProductDTO("gin", 10, 15.0));
		// Only log output after this point counts.
		int from = log().length();

		local("stockChecker.lowInventoryCheck(5)");
		String received = "LowStocking MDB has received the following message:" + System.lineSeparator();
		assertTrue(logShows(received + "rum has only 3 items in stock.", from));
		// The pause lets any second message appear; equal first and last indexes then mean only
		// rum's was sent, gin at 10 not being under 5.
		Thread.sleep(1000);
		String log = log().substring(from);
		assertEquals(log.indexOf(received), log.lastIndexOf(received));
		assertFalse(log.contains("gin has only"));
	}
}
