/*
 * Creates customers through both createCustomer forms and reads one back field by field. A failed
 * create and an unknown ID must both give null.
 */
package com.ibm.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.shop.dto.CustomerDTO;
import com.ibm.shop.session.WebManagerBeanRemote;

import org.junit.Test;

public class CustomersTest extends Shop {

	@Test
	public void createsAndFindsCustomers() throws Exception {
		WebManagerBeanRemote shop = bean(WebManagerBeanRemote.class);
		// IDs count up from 1 across both forms.
		assertEquals(Integer.valueOf(1), shop.createCustomer("Ann", "Lee", "1 Road", "UK"));
		assertEquals(Integer.valueOf(2), shop.createCustomer(new CustomerDTO("Bo", "Ray", "2 Lane", "FR")));

		CustomerDTO bo = shop.findCustomer(2);
		assertEquals(Integer.valueOf(2), bo.getCustomerID());
		assertEquals("Bo", bo.getFirstName());
		assertEquals("Ray", bo.getLastName());
		assertEquals("2 Lane", bo.getAddress());
		assertEquals("FR", bo.getCountry());
		assertEquals(2, shop.getMaxId());

		// The over-long address makes createCustomer return null, and getMaxId staying at 2 shows
		// no row was kept.
		assertNull(shop.createCustomer("Cy", "Day", TOO_LONG, "UK"));
		assertEquals(2, shop.getMaxId());
	}

	@Test
	public void findsNoCustomerForAnUnknownId() throws Exception {
		assertNull(bean(WebManagerBeanRemote.class).findCustomer(99));
	}
}
