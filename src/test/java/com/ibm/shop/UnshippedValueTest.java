/*
 * Checks that the unshipped value sums quantity times price over the line items of Open orders
 * only.
 */
package com.ibm.shop;

import static org.junit.Assert.assertEquals;

import com.ibm.shop.dto.ProductDTO;
import com.ibm.shop.session.WebManagerBeanRemote;

import org.junit.Test;

public class UnshippedValueTest extends Shop {

	@Test
	public void sumsTheLineItemsOfOpenOrders() throws Exception {
		WebManagerBeanRemote shop = bean(WebManagerBeanRemote.class);
		int customer = shop.createCustomer("Ann", "Lee", "1 Road", "UK");
		int tea = shop.createProduct(new ProductDTO("tea", 10, 2.5));
		shop.createProduct(new ProductDTO("coffee", 10, 4.0));
		shop.createOrder(order(customer, "Dispatched", 3, "tea"));
		assertEquals(0.0, shop.selectUnshippedOrdersValue(), 0);

		int open = shop.createOrder(order(customer, "Open", 2, "tea", 1, "coffee"));
		// 2 tea at 2.5 plus 1 coffee at 4.0 gives 9.0; the dispatched order adds nothing.
		assertEquals(9.0, shop.selectUnshippedOrdersValue(), 0);
		shop.createLineItem(open, 2, tea);
		// Two more tea on the open order add 5.0.
		assertEquals(14.0, shop.selectUnshippedOrdersValue(), 0);
	}
}
