/*
 * Response wrapping a raw Vector of orders; its element type is unchecked, so readers must cast.
 */
package com.ibm.shop.command;

import java.util.Vector;

public class GetOrderStatusResponse implements Response {

	private Vector orderList;
	
	private static final long serialVersionUID = 2499623611173786375L;
	
	
	public GetOrderStatusResponse(Vector orderList){
		this.orderList = orderList;
	}
	
	public Vector getOrderList() {
		
		return orderList;
	}
	
}
