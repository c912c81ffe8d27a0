/*
 * Response carrying one CustomerDTO, null when no customer matched; it declares no
 * serialVersionUID.
 */
package com.ibm.shop.command;

import com.ibm.shop.dto.CustomerDTO;

public class FindCustomerResponse implements Response {

	private CustomerDTO customer;
		
	public FindCustomerResponse(CustomerDTO customer){
		
		this.customer = customer;
	}
	
	public CustomerDTO getCustomer() {
		
		return customer;
	}
	
	
}
