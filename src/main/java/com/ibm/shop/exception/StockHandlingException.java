/*
 * Checked exception that carries only a message, for stock handling.
 */
package com.ibm.shop.exception;

public class StockHandlingException extends Exception {

	public StockHandlingException(String message) {
		super(message);
	}

}
