package com.ibm.shop.session;

import com.ibm.shop.dto.ProductDTO;

import java.util.Collection;

import javax.ejb.Local;

/**
 * A Local Interface for a Stateful Session Bean 
 */
@Local
public interface CartLocal {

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
 	 * Get Methods
 	 * 
 	 */
 	
 	
 	int getCustomerid(); 	
}
