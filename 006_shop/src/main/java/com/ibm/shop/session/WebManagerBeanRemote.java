/*
 * Remote view of the customer bean, exposing only customer creation, not lookup.
 */
package com.ibm.shop.session;

import javax.ejb.Remote;

/**
 * Remote interface for WebManagerBean
 * 
 */
@Remote
public interface WebManagerBeanRemote {
	
	Integer createCustomer(String firstName, String lastName, String address, String country);

}
