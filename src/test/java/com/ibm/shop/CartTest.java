/*
 * Checks the cart bean end to end. A customer and two products are made through
 * WebManagerBeanRemote, then a CartRemote is filled and checked out, and stock and order counts
 * are read back. A second test expects EJBAccessException for callers without the needed role.
 */
package com.ibm.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.shop.dto.ProductDTO;
import com.ibm.shop.session.CartRemote;
import com.ibm.shop.session.WebManagerBeanRemote;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJBAccessException;

import org.junit.Test;

public class CartTest extends Shop {

	@Test
	@SuppressWarnings("unchecked")
	public void fillsTheCartAndChecksOut() throws Exception {
		WebManagerBeanRemote shop = bean(WebManagerBeanRemote.class);
		int customer = shop.createCustomer("Ann", "Lee", "1 Road", "UK");
		shop.createProduct(new ProductDTO("tea", 10, 2.5));
		shop.createProduct(new ProductDTO("coffee", 10, 4.0));

		CartRemote cart = bean(CartRemote.class, "customer", "customer");
		cart.addItem(new ProductDTO("tea", 3, 2.5));
		cart.addItem(new ProductDTO("coffee", 2, 4.0));
		// Afterwards tea still appears, with quantity 2 instead of 3, so this call matched "tea"
		// despite the case and took one away.
		cart.removeItem("TEA");
		List<ProductDTO> items = new ArrayList<ProductDTO>(cart.getItems());
		assertEquals(2, items.size());
		assertEquals("tea", items.get(0).getDescription());
		assertEquals(Integer.valueOf(2), items.get(0).getQuantityInStock());
		assertEquals(Integer.valueOf(2), items.get(1).getQuantityInStock());
		cart.setCustomerid(customer);
		assertEquals(customer, cart.getCustomerid());

		cart.checkout(customer);
		assertEquals(1, shop.listOrders(customer).size());
		// Stock started at 10 and 2 of each were checked out, so 10 - 2 = 8.
		assertEquals(8, shop.getMaxQuantityInStock("tea"));
		assertEquals(8, shop.getMaxQuantityInStock("coffee"));
	}

	@Test
	public void refusesCallersWithoutTheirRoles() throws Exception {
		try {
			bean(CartRemote.class).addItem(new ProductDTO("tea", 1, 2.5));
			fail("addItem without role cartuser");
		} catch (EJBAccessException expected) {
		}
		try {
			// Checkout needs the customer role, which the cartuser caller lacks.
			bean(CartRemote.class, "cartuser", "cartuser").checkout(1);
			fail("checkout without role customer");
		} catch (EJBAccessException expected) {
		}
	}
}
