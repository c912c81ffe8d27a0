/*
 * Drives the web pages through Browser: registration, login, the catalogue and order form, a
 * session binding listener and two filters. Side effects are checked through the remote bean, the
 * server log and the low-stock JMS queue. Browsers made with credentials act as callers in the
 * customer or cartuser role.
 */
package com.ibm.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.shop.dto.OrderDTO;
import com.ibm.shop.dto.ProductDTO;
import com.ibm.shop.session.WebManagerBeanRemote;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.Test;

public class ScreensTest extends Shop {

	/**
	 * Returns the first "Customer ID: n" number on a page; when there is none, the page itself
	 * becomes the failure message.
	 */
	private static int customerId(String page) {
		Matcher id = Pattern.compile("Customer ID: (\\d+)").matcher(page);
		assertTrue(page, id.find());
		return Integer.parseInt(id.group(1));
	}

	/**
	 * Every registration uses the same address and country, so only the names tell customers
	 * apart.
	 */
	private static String register(Browser browser, String firstName, String lastName) throws Exception {
		return browser.post("ProcessRegistration", "firstName", firstName, "lastName", lastName, "address",
				"1 Road", "country", "UK");
	}

	/** The texts of the messages waiting on the low-stock queue. */
	private static String queued() throws Exception {
		Connection connection = new ActiveMQConnectionFactory("tcp://localhost:61616").createConnection();
		try {
			connection.start();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			StringBuilder texts = new StringBuilder();
			// A queue browser reads the messages without consuming them, so later reads still see
			// them.
			for (Object message : Collections.list(session.createBrowser(session.createQueue("jms/lowstockingQQ"))
					.getEnumeration())) {
				// Each message adds its text, a '|' and its JMS type, with nothing between
				// messages.
				texts.append(((TextMessage) message).getText()).append('|').append(((Message) message).getJMSType());
			}
			return texts.toString();
		} finally {
			// Closing in finally releases the connection even when a message is not a TextMessage
			// and the cast throws.
			connection.close();
		}
	}

	@Test
	public void registersCustomers() throws Exception {
		String ann = register(new Browser(), "Ann", "Lee");
		assertTrue(ann, ann.contains("Welcome Ann Lee"));
		String bo = register(new Browser(), "Bo", "Ray");
		assertTrue(bo.contains("Welcome Bo Ray"));
		// Two registrations in a row get consecutive IDs.
		assertEquals(customerId(ann) + 1, customerId(bo));
		String failed = new Browser().post("ProcessRegistration", "firstName", "Cy", "lastName", "Day", "address",
				TOO_LONG, "country", "UK");
		assertTrue(failed, failed.contains("Registration failed!"));
		// The ID after Bo's is unknown, so the failed registration kept no customer.
		assertTrue(new Browser().get("ProcessLogin?customerID=" + (customerId(bo) + 1)).contains("not recognised"));
	}

	@Test
	public void logsInAKnownCustomerOnly() throws Exception {
		int id = customerId(register(new Browser(), "Cy", "Day"));
		String welcome = new Browser().get("ProcessLogin?customerID=" + id);
		assertTrue(welcome, welcome.contains("Welcome Cy Day"));
		// A POST with an unknown ID, a GET with letters and a POST with an empty value all end on
		// the same error text.
		String error = new Browser().post("ProcessLogin", "customerID", "99");
		assertTrue(error, error.contains("Customer ID not recognised"));
		assertTrue(new Browser().get("ProcessLogin?customerID=abc").contains("Customer ID not recognised"));
		assertTrue(new Browser().post("ProcessLogin", "customerID", "").contains("Customer ID not recognised"));
	}

	@Test
	public void listsTheCatalogueAndOrdersFromIt() throws Exception {
		WebManagerBeanRemote shop = bean(WebManagerBeanRemote.class);
		int tea = shop.createProduct(new ProductDTO("tea", 5, 2.5));
		int coffee = shop.createProduct(new ProductDTO("coffee", 3, 4.0));
		Browser customer = new Browser("customer", "customer");
		register(customer, "Ann", "Lee");

		String catalogue = customer.get("ProcessCatalogue");
		assertTrue(catalogue, catalogue.contains("<td>tea</td>"));
		assertTrue(catalogue.contains("<td>2.5</td>"));
		assertTrue(catalogue.contains("<td>5</td>"));
		// Quantity fields are named PRODUCT followed by the product ID; the order form below posts
		// DESCRIPTION and PRICE fields keyed the same way.
		assertTrue(catalogue.contains("name=\"PRODUCT" + coffee + "\""));

		String confirmation = customer.post("ProcessCreateOrder", "PRODUCT" + tea, "2", "DESCRIPTION" + tea, "tea",
				"PRICE" + tea, "2.5", "PRODUCT" + coffee, "1", "DESCRIPTION" + coffee, "coffee", "PRICE" + coffee,
				"4.0", "cardNumber", "4111", "expiryDate", "2027-01-31");
		assertTrue(confirmation, confirmation.contains("Order ID: " + shop.getMaxOrderId()));
		// Stock drops by the ordered amounts: tea 5 - 2 = 3, coffee 3 - 1 = 2.
		assertEquals(3, shop.getMaxQuantityInStock("tea"));
		assertEquals(2, shop.getMaxQuantityInStock("coffee"));
		String queued = queued();
		// The message lists the customer's name and each ordered description on its own line; its
		// JMS type is unset, which appends "null".
		assertTrue(queued, queued.contains("Customer Ann Lee has just finished ordering\ntea\ncoffee\n|null"));
	}

	@Test
	public void ordersFromEachSessionsOwnCartAtTheCatalogue() throws Exception {
		WebManagerBeanRemote shop = bean(WebManagerBeanRemote.class);
		int rice = shop.createProduct(new ProductDTO("rice", 5, 2.0));
		int caviar = shop.createProduct(new ProductDTO("caviar", 5, 90.0));
		Browser ann = new Browser("customer", "customer");
		Browser bo = new Browser("customer", "customer");
		int annId = customerId(register(ann, "Ann", "Lee"));
		int boId = customerId(register(bo, "Bo", "Ray"));
		ann.get("ProcessCatalogue");
		bo.get("ProcessCatalogue");

		// Ann posts rice's ID with the description caviar and a price of 0.01. The stored line and
		// the logged price of 2.0 show that the order follows the product ID and the stored price,
		// not the posted text.
		String confirmation = ann.post("ProcessCreateOrder", "PRODUCT" + rice, "1", "DESCRIPTION" + rice, "caviar",
				"PRICE" + rice, "0.01", "cardNumber", "4111", "expiryDate", "2027-01-31");
		bo.post("ProcessCreateOrder", "PRODUCT" + caviar, "2", "DESCRIPTION" + caviar, "caviar", "PRICE" + caviar,
				"90.0", "cardNumber", "4111", "expiryDate", "2027-01-31");
		List<OrderDTO> annOrders = shop.listOrders(annId);
		assertEquals(1, annOrders.size());
		assertTrue(confirmation, confirmation.contains("Order ID: " + annOrders.get(0).getOrderID()));
		assertEquals(Integer.valueOf(rice), annOrders.get(0).getLineItemList().get(0).getProductID());
		assertEquals(1, shop.listOrders(boId).size());
		// Each browser ordered from its own cart: rice 5 - 1 = 4, caviar 5 - 2 = 3.
		assertEquals(4, shop.getMaxQuantityInStock("rice"));
		assertEquals(3, shop.getMaxQuantityInStock("caviar"));
		assertTrue(log().contains(" just ordered 1 rice at 2.0"));
	}

	@Test
	public void sendsACartuserWhoIsNoCustomerToRegister() throws Exception {
		int salt = bean(WebManagerBeanRemote.class).createProduct(new ProductDTO("salt", 5, 0.5));
		Browser cartuser = new Browser("cartuser", "cartuser");
		register(cartuser, "Bo", "Ray");
		cartuser.get("ProcessCatalogue");
		String page = cartuser.post("ProcessCreateOrder", "PRODUCT" + salt, "1", "DESCRIPTION" + salt, "salt",
				"PRICE" + salt, "0.5", "cardNumber", "4111", "expiryDate", "2027-01-31");
		// A cartuser without the customer role is shown the registration form, and no stock is
		// taken.
		assertTrue(page, page.contains("action=\"ProcessRegistration\""));
		assertEquals(5, bean(WebManagerBeanRemote.class).getMaxQuantityInStock("salt"));
	}

	@Test
	public void bindsAndUnbindsTheListenerInTheSession() throws Exception {
		Browser browser = new Browser();
		// Log checks start at this offset, so entries from earlier requests cannot satisfy them.
		int from = log().length();
		browser.get("SampleBindingSessionListener");
		assertTrue(logShows("Listener event ListenerClass was bound into session", from));
		// The first request binds the listener into the session, and the second, from the same
		// browser, unbinds it.
		browser.get("SampleBindingSessionListener");
		assertTrue(logShows("Listener event ListenerClass was unbound from session", from));
	}

	@Test
	public void countsEveryRequest() throws Exception {
		new Browser().get("index.jsp");
		// index.jsp is fetched first, so a counter has been logged before the baseline is read.
		int before = lastCounter();
		new Browser().get("register.jsp");
		assertEquals(before + 1, lastCounter());
	}

	/** The request counter that MySampleFilter logged last. */
	private static int lastCounter() throws Exception {
		Matcher counter = Pattern.compile(">>> Before calling the chain:counter=(\\d+)").matcher(log());
		// Stays -1 when no counter line is in the log; otherwise the last match wins.
		int last = -1;
		while (counter.find()) {
			last = Integer.parseInt(counter.group(1));
		}
		return last;
	}

	@Test
	public void filtersTheLoginServletByName() throws Exception {
		int from = log().length();
		new Browser().get("ProcessLogin?customerID=99");
		String around = ">>> In ServletNameFilter doFilter" + System.lineSeparator() + ">>> Before calling the chain";
		assertTrue(logShows(around, from));
		assertTrue(logShows(">>> After returning from chain", from));
		new Browser().get("index.jsp");
		// The first match after from is also the last in the whole log, so the index.jsp request
		// did not pass through the servlet name filter.
		assertEquals(log().indexOf(around, from), log().lastIndexOf(around));
	}
}
