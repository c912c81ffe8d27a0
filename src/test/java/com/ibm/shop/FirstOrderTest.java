/*
 * Places the first order in an empty order table and checks the maximum ID before and after.
 */
package com.ibm.shop;

import static org.junit.Assert.assertEquals;

import com.ibm.shop.dto.ProductDTO;
import com.ibm.shop.session.WebManagerBeanRemote;

import org.junit.Test;

public class FirstOrderTest extends Shop {

	@Test
	public void storesTheFirstOrderOfANewShop() throws Exception {
		WebManagerBeanRemote shop = bean(WebManagerBeanRemote.class);
		int customer = shop.createCustomer("Ann", "Lee", "1 Road", "UK");
		shop.createProduct(new ProductDTO("tea", 5, 2.5));

		// With no orders yet the maximum ID reads 0, and the first order gets 1.
		assertEquals(0, shop.getMaxOrderId());
		assertEquals(1, shop.createOrder(order(customer, "Dispatched", 2, "tea")));
		assertEquals(1, shop.getMaxOrderId());
		assertEquals(1, shop.listOrders(customer).size());
	}
}
