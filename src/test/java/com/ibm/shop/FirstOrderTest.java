package com.ibm.shop;

import static org.junit.Assert.assertEquals;

import com.ibm.shop.dto.LineItemDTO;
import com.ibm.shop.dto.OrderDTO;
import com.ibm.shop.dto.ProductDTO;
import com.ibm.shop.session.WebManagerBeanRemote;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class FirstOrderTest extends Shop {

	/** An order of quantity of each description, by the customer, at the status. */
	static OrderDTO order(int customer, String status, Object... quantityAndDescription) {
		LineItemDTO[] lines = new LineItemDTO[quantityAndDescription.length / 2];
		for (int i = 0; i < lines.length; i++) {
			lines[i] = new LineItemDTO((Integer) quantityAndDescription[2 * i], null, null, null);
			lines[i].setDescription((String) quantityAndDescription[2 * i + 1]);
		}
		List<LineItemDTO> lineItems = Arrays.asList(lines);
		return new OrderDTO(customer, new Date(), status, new Date(), "4111", new Date(), lineItems);
	}

	@Test
	public void storesTheFirstOrderOfANewShop() throws Exception {
		WebManagerBeanRemote shop = bean(WebManagerBeanRemote.class);
		int customer = shop.createCustomer("Ann", "Lee", "1 Road", "UK");
		shop.createProduct(new ProductDTO("tea", 5, 2.5));

		assertEquals(0, shop.getMaxOrderId());
		assertEquals(1, shop.createOrder(order(customer, "Dispatched", 2, "tea")));
		assertEquals(1, shop.getMaxOrderId());
		assertEquals(1, shop.listOrders(customer).size());
	}
}
