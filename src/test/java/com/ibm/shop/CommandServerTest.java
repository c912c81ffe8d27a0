/*
 * Sends command objects to WebCommandServerBeanRemote.execute and casts each result to the
 * response type that matches its command.
 */
package com.ibm.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.shop.command.CreateCustomerCommand;
import com.ibm.shop.command.CreateCustomerResponse;
import com.ibm.shop.command.GetProductListCommand;
import com.ibm.shop.command.GetProductListResponse;
import com.ibm.shop.dto.CustomerDTO;
import com.ibm.shop.dto.ProductDTO;
import com.ibm.shop.session.WebCommandServerBeanRemote;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CommandServerTest extends Shop {

	@Test
	public void createsACustomerWhoCanLogIn() throws Exception {
		// In a fresh store the new customer gets ID 1.
		CreateCustomerResponse response = (CreateCustomerResponse) bean(WebCommandServerBeanRemote.class)
				.execute(new CreateCustomerCommand(new CustomerDTO("Bo", "Ray", "2 Lane", "FR")));
		assertEquals(Integer.valueOf(1), response.getCustomerID());
		// ProcessLogin is reached over HTTP, so the customer stored through the command must be
		// visible to the web layer and greeted by name.
		assertTrue(new Browser().get("ProcessLogin?customerID=1").contains("Welcome Bo Ray"));
	}

	@Test
	public void returnsTheProductList() throws Exception {
		List<ProductDTO> products = Arrays.asList(new ProductDTO(7, "tea", 5, 2.5));
		// The response hands back the products the command carried: one item, with ID 7 and
		// description tea unchanged.
		GetProductListResponse response = (GetProductListResponse) bean(WebCommandServerBeanRemote.class)
				.execute(new GetProductListCommand(products));
		assertEquals(1, response.getProductList().size());
		assertEquals(Integer.valueOf(7), response.getProductList().get(0).getProductID());
		assertEquals("tea", response.getProductList().get(0).getDescription());
	}
}
