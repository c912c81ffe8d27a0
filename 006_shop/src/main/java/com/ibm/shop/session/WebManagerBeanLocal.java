package com.ibm.shop.session;

import com.ibm.shop.dto.CustomerDTO;

import javax.ejb.Local;

/**
 * Local interface of WebManagerBean
 * With two methods.
 * One to create a customer and another to find a customer
 * 
 */

@Local
public interface WebManagerBeanLocal {
	
	Integer createCustomer(String firstName, String lastName, String address, String country);
	
	CustomerDTO findCustomer(Integer customerID);
	
}
