/*
 * Stateful session bean that keeps one client's shopping cart as a list of ProductDTO objects and
 * turns it into an order at checkout. The container calls initialize after construction, and it
 * must run before any other method because it creates the list. addItem and removeItem change the
 * list and a running quantity counter. The cart uses each product's quantityInStock as the amount
 * held in the cart. checkout copies every entry into a LineItemDTO, wraps them in an OrderDTO with
 * the customer id, and hands that to wmb.createOrder.
 */
package com.ibm.shop.session;

import com.ibm.shop.dto.LineItemDTO;
import com.ibm.shop.dto.OrderDTO;
import com.ibm.shop.dto.ProductDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.PostActivate;
import javax.ejb.PrePassivate;
import javax.ejb.Stateful;

@Stateful
public class Cart implements CartRemote, CartLocal {
	
        /**
         * Injected by the container; only checkout uses it.
         */
        @EJB WebManagerBeanLocal wmb;
	
	private List<ProductDTO> items;
	
	/**
	 * Sum of quantities, not the list size: adding one product with quantity 3 and then removing
	 * it once leaves 2.
	 */
	private int counter;
        /**
         * Starts as 1 in initialize and is replaced by the argument each time checkout runs.
         */
        private int customerid;
	@PostConstruct
	public void initialize() {
		System.err.println("Cart SSB is initialized");
		// Without this list, the first addItem would throw a NullPointerException.
		items = new ArrayList<ProductDTO>();
		counter = 0;
                customerid = 1;
		System.err.println("Cart contains " + counter + " items" );
	}
	
	@PrePassivate
	public void notifyPassivate(){
		System.err.println("Cart SSB is going into passivate");
	}
	
	@PostActivate
	public void notifyActivate(){
		System.err.println("Cart SSB is returning from  activate");
	}
	
	@Override
	public void checkout(int onlinecustomerid) {
		customerid = onlinecustomerid; 
                List<LineItemDTO> lineItems = new ArrayList<LineItemDTO>();
                Iterator<LineItemDTO> lineItem = lineItems.iterator();
                ProductDTO tempProduct = new ProductDTO();
                LineItemDTO tempLineItem = new LineItemDTO();
                OrderDTO order = new OrderDTO();
                Iterator<ProductDTO> i = items.iterator();
                while (i.hasNext()) {
                    tempProduct = i.next();
                    // each product needs its own line item
                    tempLineItem = new LineItemDTO();
                    tempLineItem.setDescription(tempProduct.getDescription());
                    // The product's quantityInStock is taken as the ordered amount, matching how
                    // addItem counts it.
                    tempLineItem.setQuantity(tempProduct.getQuantityInStock());
                    System.err.println("Adding " + tempLineItem.getQuantity() + " "
					+ tempLineItem.getDescription() + " to order");
                    lineItems.add(tempLineItem);
                    }
                  
                order.setCustomerID(customerid);
                order.setLineItemList(lineItems); 
                // An empty cart still produces an order, with an empty line item list.
                wmb.createOrder(order);
	}

	@Override
	public void addItem(ProductDTO product) {
              items.add(product);
		// indexOf returns the first entry equal to product, so the description may come from an
		// earlier equal entry.
		String desc = items.get(items.indexOf(product)).getDescription();
		counter = counter + product.getQuantityInStock();
		System.err.println("Just added " + product.getQuantityInStock() + " " + desc);
                System.err.println("Cart contains " + counter + " items" );
	}
	
	@Override
	public void removeItem(String item) {
            Iterator<ProductDTO> i = items.iterator();
                while (i.hasNext()) {
                    ProductDTO product = new ProductDTO();
                    product = i.next();
                    // The match ignores case, and every matching entry is lowered by one on each
                    // call. An entry with quantity 1 drops to 0 and is removed through the
                    // iterator, which avoids a ConcurrentModificationException.
                    if (product.getDescription().equalsIgnoreCase(item)) {
				product.setQuantityInStock(product.getQuantityInStock()-1);
                                counter--;
				if (product.getQuantityInStock()<1) {
					i.remove();
				}
				System.out.println(product.getDescription() + " removed from shopping cart  ");
			}
                }

                System.err.println("Cart contains " + counter + " items" );
	}

	@Override
	public Collection getItems() {
    		System.out.println("List items in your cart: ");
		Iterator<ProductDTO> i = items.iterator();
			while (i.hasNext()) {
			ProductDTO product = i.next();
			System.out.println("\n  " + product.getQuantityInStock() + " " + product.getDescription());
			}
			
			// The field list itself is returned, so a local caller that changes it changes the
			// cart.
			return items;
	}

}
