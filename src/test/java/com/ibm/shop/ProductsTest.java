/*
 * Creates, restocks, reduces and lists products through the remote bean. It also evaluates
 * expressions on webManager through local, whose results are compared as strings.
 */
package com.ibm.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.shop.dto.ProductDTO;
import com.ibm.shop.session.WebManagerBeanRemote;

import java.util.List;

import org.junit.Test;

public class ProductsTest extends Shop {

	@Test
	public void createsAddsReducesAndListsProducts() throws Exception {
		WebManagerBeanRemote shop = bean(WebManagerBeanRemote.class);
		// Before any product exists the maximum product ID reads "0".
		assertEquals("0", local("webManager.getMaxProductId()"));
		assertEquals("1", local("webManager.createProduct('tea', 5, 2.5)"));
		assertEquals(Integer.valueOf(2), shop.createProduct(new ProductDTO("coffee", 3, 4.0)));
		// Tea goes 5 + 2 - 1 = 6, as checked below.
		shop.addProduct(1, 2);
		shop.reduceProduct(1, 1);

		List<ProductDTO> products = shop.getProductList();
		assertEquals(2, products.size());
		// Tea, created first with ID 1, is expected first in the list.
		assertEquals("tea", products.get(0).getDescription());
		assertEquals(Integer.valueOf(6), products.get(0).getQuantityInStock());
		assertEquals(Double.valueOf(2.5), products.get(0).getPrice());
		assertEquals("coffee", products.get(1).getDescription());
		assertEquals(Double.valueOf(4.0), products.get(1).getPrice());
		assertEquals("2", local("webManager.getMaxProductId()"));
		assertEquals(6, shop.getMaxQuantityInStock("tea"));

		// An over-long description yields null from both the remote and the local createProduct,
		// and the list stays at 2 products.
		assertNull(shop.createProduct(new ProductDTO(TOO_LONG, 3, 4.0)));
		assertEquals("null", local("webManager.createProduct('" + TOO_LONG + "', 5, 2.5)"));
		assertEquals(2, shop.getProductList().size());
	}

	@Test
	public void hasNoStockOfAnUnknownProduct() throws Exception {
		assertEquals(0, bean(WebManagerBeanRemote.class).getMaxQuantityInStock("no such product"));
	}
}
