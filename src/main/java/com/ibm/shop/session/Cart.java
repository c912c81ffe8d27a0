package com.ibm.shop.session;

import com.ibm.shop.dto.LineItemDTO;
import com.ibm.shop.dto.OrderDTO;
import com.ibm.shop.dto.ProductDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.PostActivate;
import javax.ejb.PrePassivate;
import javax.ejb.Stateful;

/* Cart contains the List of the Items the user added while shopping
	
**/
@Stateful 

public class Cart implements CartRemote, CartLocal {
	/*
	 * wmb - Local Session Bean Reference
	 * 
	 */
	
	@EJB WebManagerBeanLocal wmb;

    /*
     * The products
     */
	private List<ProductDTO> items;

	/*
	 * number of items in cart 
	 * includes each item in cart for multiple item purchase
	 */
	private int counter; 
	/*
	 * customerid 
	 * 
	 */
	private int customerid;

	/*
	 * get customer id
	 * 
	 */
	public int getCustomerid() {
		return customerid;
	}
	/*
	 * set customer id
	 * 
	 */
	public void setCustomerid(int customerid) {
		this.customerid = customerid;
	}
    /**
     * The container invokes this method after the session object has been created.
     */
	
//  init 
 @PostConstruct
 public void initialize(  ){
    System.err.println("Cart SSB is initialized");
    items = new ArrayList<ProductDTO>() ;
	counter = 0;
	customerid = 1;
    System.err.println("Cart contains " + counter + " items");
}


// notify passivate
 
 @PrePassivate
 public void notifyPassivate() { 	
 	System.err.println("Cart SSB is going into passivate");	
 }
 
 // notify activate
 
 @PostActivate
 public void notifyActivate() { 	
 	System.err.println("Cart SSB is returning from  activate");	
 }

	/**
	 * checkout - places order from cart, returns its order id
	 */	
	@RolesAllowed("customer")	
	@Override
	public int checkout(int onlinecustomerid) {
		customerid = onlinecustomerid;
		
		// list of line items to create order
		List<LineItemDTO> lineItems = new ArrayList<LineItemDTO>();
		
		ProductDTO tempProduct;
		
		LineItemDTO tempLineItem;
		
		OrderDTO order = new OrderDTO();
		
		Iterator<ProductDTO> i = items.iterator();
        while (i.hasNext()) {
           tempProduct = i.next();
           tempLineItem = new LineItemDTO();
           tempLineItem.setDescription(tempProduct.getDescription());
           tempLineItem.setQuantity(tempProduct.getQuantityInStock());
           System.err.println("Adding " + tempLineItem.getQuantity() + " " + tempLineItem.getDescription() + " to order");  
           lineItems.add(tempLineItem); 
        }
        
        order.setCustomerID(customerid);
        order.setLineItemList(lineItems);
        return wmb.createOrder(order);
	}

	/**
	 * addItem operation adds an product to the shopping cart
	 */
	@RolesAllowed("cartuser")	
	public void addItem(ProductDTO product) {
	    items.add(product);
	    String desc = product.getDescription(); 
	    counter+=product.getQuantityInStock();
	    System.err.println("Just added " + product.getQuantityInStock() + " " + desc );
	    System.err.println("Cart contains " + counter + " items"); 
	}


	/**
	 * removeItem operation removes an item from the shopping cart
	 */
	@RolesAllowed("cartuser")	
	public void removeItem(String item) {

		Iterator<ProductDTO> i = items.iterator();
		ProductDTO product;
        while (i.hasNext()) {
        	product = i.next();
             if((product.getDescription()).equalsIgnoreCase(item)) {
            	product.setQuantityInStock((product.getQuantityInStock())-1); 	 
            	counter--;
                if(product.getQuantityInStock() < 1){
            		i.remove();
            	}
                System.out.println(product.getDescription() + " removed from shopping cart  ");
             }
        }
        System.err.println("Cart contains " + counter + " items");  
	}


	@Override
	public Collection getItems() {
        System.out.println("List items in your cart: ");
		Iterator<ProductDTO> i = items.iterator();
		ProductDTO product;
		while (i.hasNext()) {
			product= i.next();
			System.out.println("\n  " + product.getQuantityInStock()  + " " +	product.getDescription());
		}
		return items;
	}
}
