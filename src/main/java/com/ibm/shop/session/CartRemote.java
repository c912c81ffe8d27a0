package com.ibm.shop.session;

import com.ibm.shop.dto.ProductDTO;

import java.util.Collection;

import javax.ejb.Remote;

/**
 * A Remote Interface for a Stateful Session Bean 
 */
@Remote
public interface CartRemote {

	/* 
	 * removeItem operation removes the item from the Cart
	 */
	 
	void removeItem(String item);

	/* 
	 * getItems operation enumerates the Collection Cart Items
	 * 
	 */
	Collection getItems();

	/* 
	 * addItem operation adds the item to the Cart object
	 * 
	 */
	void addItem(ProductDTO product);

	/* 
	 * checkout - pass in the customer ID, get the order ID
	 * 
	 */
	int checkout(int onlinecustomerid);
 	
 	/*
 	 * Set Methods
 	 * 
 	 */
 	
 	
 	void setCustomerid(int customerid);
 	
 	
 	/*
 	 * Get Methods
 	 * 
 	 */
 	
 	
 	int getCustomerid(); 	
}
