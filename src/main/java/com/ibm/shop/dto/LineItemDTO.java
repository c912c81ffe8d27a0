/*
 * Carries one order line between layers: quantity, unit price, total, product, order and
 * description, with a four-argument constructor for the identifying fields and plain accessors for
 * the rest. The price fields are stored as given, and nothing here computes totalPrice from
 * quantity and pricePerItem.
 */
package com.ibm.shop.dto;

import java.io.Serializable;

/**
 * Class that is used to carry lineItem values from one part of the code to another
 *
 */

public class LineItemDTO implements Serializable{	
		
	private Integer lineitemID;
	private Integer quantity; 
	private Double pricePerItem;
	private Double totalPrice;
	private Integer productID;
	private Integer orderID;
	private String description;
	
	private static final long serialVersionUID = -2563587193834408566L;

	public Integer getProductID() {
		return productID;
	}
	
	public Integer getOrderID() {
		return orderID;
	}

	public void setOrderID(Integer orderID) {
		this.orderID = orderID;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * Leaves pricePerItem, totalPrice and description null, so set them afterwards if toString or
	 * callers need them.
	 */
	public LineItemDTO(Integer quantity, Integer productID, Integer lineitemID, Integer orderID) {
		super();
		this.quantity = quantity;
		this.productID = productID;
		this.lineitemID = lineitemID;
		this.orderID = orderID;
	}
	
	
	public LineItemDTO() {
		super();
	}
	
	public Integer getLineitemID() {
		return lineitemID;
	}

	public void setLineitemID(Integer lineitemID) {
		this.lineitemID = lineitemID;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public void setPricePerItem(Double pricePerItem) {
		this.pricePerItem = pricePerItem;
	}

	public void setTotalPrice(Double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setProductID(Integer productID) {
		this.productID = productID;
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
	
	/**
	 * Renders price times quantity equals total: pricePerItem 2.5, quantity 4 and totalPrice 10.0
	 * give LineItem:  (2.5*4=10.0), and unset fields print as null.
	 */
	@Override	
	public String toString(){
		StringBuilder theString = new StringBuilder("LineItem:  (");
		theString.append(pricePerItem);
		theString.append("*");
		theString.append(quantity);
		theString.append("=");
		theString.append(totalPrice);
		theString.append(")");
		return theString.toString();
	}
}
