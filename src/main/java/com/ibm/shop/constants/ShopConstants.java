/*
 * Holds MAX_STOCK, the constant 20, boxed as an Integer.
 */
package com.ibm.shop.constants;

public interface ShopConstants {

	public static final Integer MAX_STOCK = new Integer(20);

}
