/*
 * Tests creating and listing orders through WebManagerBeanRemote. Each test sets up a customer and
 * products and places an order built by order(...) from a customer, a status and
 * quantity-description pairs. It then reads back the order ID, the line items and the remaining
 * stock.
 */
package com.ibm.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.shop.dto.LineItemDTO;
import com.ibm.shop.dto.OrderDTO;
import com.ibm.shop.dto.ProductDTO;
import com.ibm.shop.persistence.Lineitem;
import com.ibm.shop.session.WebManagerBeanRemote;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class OrdersTest extends Shop {

	private WebManagerBeanRemote shop;

	@Before
	public void lookUp() throws Exception {
		shop = bean(WebManagerBeanRemote.class);
	}

	/**
	 * Finds the price by scanning the whole product list; an unknown ID fails the test with
	 * AssertionError instead of returning a default.
	 */
	private double price(int productId) {
		for (ProductDTO product : shop.getProductList()) {
			if (product.getProductID() == productId) {
				return product.getPrice();
			}
		}
		throw new AssertionError("no product " + productId);
	}

	@Test
	public void storesAndListsAnOrderWithALineItemPerProduct() throws Exception {
		int customer = shop.createCustomer("Ann", "Lee", "1 Road", "UK");
		int tea = shop.createProduct(new ProductDTO("tea", 5, 2.5));
		int coffee = shop.createProduct(new ProductDTO("coffee", 3, 4.0));

		int orderId = shop.createOrder(order(customer, "Dispatched", 2, "tea", 1, "coffee"));
		assertEquals(orderId, shop.getMaxOrderId());
		// Stock falls by the ordered amounts: tea 5 - 2 = 3, coffee 3 - 1 = 2.
		assertEquals(3, shop.getMaxQuantityInStock("tea"));
		assertEquals(2, shop.getMaxQuantityInStock("coffee"));

		List<OrderDTO> orders = shop.listOrders(customer);
		assertEquals(1, orders.size());
		assertEquals(Integer.valueOf(orderId), orders.get(0).getOrderID());
		List<LineItemDTO> lines = orders.get(0).getLineItemList();
		assertEquals(2, lines.size());
		assertNotEquals(lines.get(0).getLineitemID(), lines.get(1).getLineitemID());
		// The line items come back in no fixed order, so the tea line is picked by product ID and
		// the other line is taken as coffee.
		LineItemDTO teaLine = lines.get(0).getProductID() == tea ? lines.get(0) : lines.get(1);
		LineItemDTO coffeeLine = lines.get(0).getProductID() == tea ? lines.get(1) : lines.get(0);
		assertEquals(Integer.valueOf(2), teaLine.getQuantity());
		assertEquals(Integer.valueOf(coffee), coffeeLine.getProductID());
		assertEquals(Integer.valueOf(1), coffeeLine.getQuantity());
	}

	@Test
	public void storesNoOrderThatDoesNotFit() throws Exception {
		int customer = shop.createCustomer("Ann", "Lee", "1 Road", "UK");
		shop.createProduct(new ProductDTO("oats", 5, 1.0));
		int maxOrderId = shop.getMaxOrderId();

		// A status too long to store makes createOrder return 0 and leaves nothing behind: the
		// maximum ID, the oats stock of 5 and the empty order list are unchanged.
		assertEquals(0, shop.createOrder(order(customer, TOO_LONG, 2, "oats")));
		assertEquals(maxOrderId, shop.getMaxOrderId());
		assertEquals(5, shop.getMaxQuantityInStock("oats"));
		assertTrue(shop.listOrders(customer).isEmpty());
	}

	@Test
	public void listsNoOrdersOfAnUnknownCustomer() throws Exception {
		// An unknown customer yields an empty list, not null.
		assertTrue(shop.listOrders(99).isEmpty());
	}

	@Test
	public void keepsThePriceOfAnOrderedProduct() throws Exception {
		int customer = shop.createCustomer("Ann", "Lee", "1 Road", "UK");
		int milk = shop.createProduct(new ProductDTO("milk", 5, 1.5));
		shop.createOrder(order(customer, "Dispatched", 2, "milk"));
		assertEquals(3, shop.getMaxQuantityInStock("milk"));
		// Ordering 2 of 5 lowers the stock to 3 but leaves the stored price at 1.5.
		assertEquals(1.5, price(milk), 0);
	}

	@Test
	public void leavesOutALineOverTheStock() throws Exception {
		int customer = shop.createCustomer("Ann", "Lee", "1 Road", "UK");
		shop.createProduct(new ProductDTO("sugar", 5, 1.0));
		int salt = shop.createProduct(new ProductDTO("salt", 5, 0.5));

		// Sugar asks for 6 with only 5 in stock, so its line is left out and its stock stays 5,
		// while the salt line is kept.
		shop.createOrder(order(customer, "Dispatched", 6, "sugar", 1, "salt"));
		List<LineItemDTO> lines = shop.listOrders(customer).get(0).getLineItemList();
		assertEquals(1, lines.size());
		assertEquals(Integer.valueOf(salt), lines.get(0).getProductID());
		assertEquals(5, shop.getMaxQuantityInStock("sugar"));
	}

	@Test
	public void storesAnOrderOfNothingInStockWithOneEmptyLineItem() throws Exception {
		int customer = shop.createCustomer("Ann", "Lee", "1 Road", "UK");
		shop.createProduct(new ProductDTO("flour", 1, 1.0));

		// When the only line exceeds the stock (2 of 1), the order is still stored with one line
		// of quantity 0, and the flour stock stays 1.
		int orderId = shop.createOrder(order(customer, "Dispatched", 2, "flour"));
		List<LineItemDTO> lines = shop.listOrders(customer).get(0).getLineItemList();
		assertEquals(1, lines.size());
		assertEquals(Integer.valueOf(orderId), lines.get(0).getOrderID());
		assertEquals(Integer.valueOf(0), lines.get(0).getQuantity());
		assertEquals(1, shop.getMaxQuantityInStock("flour"));
	}

	@Test
	public void createsLineItemsAndTheDummyOrder() throws Exception {
		int beans = shop.createProduct(new ProductDTO("java beans", 5, 3.0));
		shop.createCustomer("Ann", "Lee", "1 Road", "UK");
		// The dummy order takes one of the 5 java beans, leaving 4.
		int orderId = shop.createOrder(shop.dummyOrderDTO());
		assertEquals(orderId, shop.getMaxOrderId());
		assertEquals(4, shop.getMaxQuantityInStock("java beans"));

		int maxLineitemId = shop.getMaxLineitemId();
		// createLineItem adds a line of 3 beans to that order with the next line item ID, max + 1,
		// so the order now lists two lines.
		Lineitem lineitem = shop.createLineItem(orderId, 3, beans);
		assertEquals(maxLineitemId + 1, lineitem.getLineitemid());
		assertEquals(maxLineitemId + 1, shop.getMaxLineitemId());
		List<LineItemDTO> lines = null;
		// Keeps the line items of the order with ID orderId among the orders of customer 1.
		for (OrderDTO order : shop.listOrders(1)) {
			lines = order.getOrderID() == orderId ? order.getLineItemList() : lines;
		}
		assertEquals(2, lines.size());
		LineItemDTO added = lines.get(0).getQuantity() == 3 ? lines.get(0) : lines.get(1);
		assertEquals(Integer.valueOf(lineitem.getLineitemid()), added.getLineitemID());
		assertEquals(Integer.valueOf(beans), added.getProductID());
		assertEquals("[LineItem:  (null*2=null)]", local("webManager.dummyDTOlist()"));
	}
}
