/*
 * Serializable Response holding an order id as an Integer, which may be null.
 */
package com.ibm.shop.command;

public class CreateOrderResponse implements Response {

	private Integer orderID;
	
	
	private static final long serialVersionUID = 1627112090512477425L;
	
	
	public CreateOrderResponse(Integer orderID){
		this.orderID = orderID;
	}
	

	public Integer getOrderID() {		
		
		return orderID;
	}
	
}
