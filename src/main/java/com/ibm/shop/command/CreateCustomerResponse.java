/*
 * Serializable result of CreateCustomerCommand carrying the new customer id, null when creation
 * failed.
 */
package com.ibm.shop.command;

public class CreateCustomerResponse implements Response {

	private Integer customerID;
	
	private static final long serialVersionUID = 1076834934543526916L;
	
	
	public CreateCustomerResponse(Integer customerID){
		this.customerID = customerID;
	}
	
	public Integer getCustomerID() {
		
		return customerID;
	}
	
}
