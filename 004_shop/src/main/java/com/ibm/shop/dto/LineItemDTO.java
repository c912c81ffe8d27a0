/*
 * Carries one order line as a serializable value: quantity plus product, line-item and order ids,
 * with per-item and total price read through getters and printed by toString as price times
 * quantity equals total.
 */
package com.ibm.shop.dto;

import java.io.Serializable;

public class LineItemDTO implements Serializable {
	private Integer quantity;
	private Double pricePerItem;
	private Double totalPrice;
    private Integer productID;
	private Integer lineitemID;
	private Integer orderID;
	private static final long serialVersionUID = -2563587193834408566L;
	
	public Integer getProductID() {
		return productID;
	}

	public LineItemDTO(final Integer quantity,  final Integer productID, final Integer lineitemID, Integer orderID) {
		this.quantity = quantity;
		this.productID = productID;
		this.lineitemID = lineitemID;
		this.orderID = orderID;
	}
	public Double getPricePerItem() {
		return pricePerItem;
	}

	
	public Integer getQuantity() {
		return quantity;
	}
	public Double getTotalPrice() {
		return totalPrice;
	}


	@Override
	public String toString()
	{
		// With price 2.5, quantity 4 and total 10.0 this yields "LineItem:  (2.5*4=10.0)".
		return "LineItem:  (" + pricePerItem + "*" + quantity + "=" + totalPrice + ")"  ;
	}
}
