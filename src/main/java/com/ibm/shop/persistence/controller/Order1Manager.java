/*
 * Handles JPA access for Order1 entities, built like LineitemManager. An injected instance factory
 * serves the methods that open their own EntityManager. createOrder1 persists into the caller's
 * manager, so an order can share one transaction with its line items, as
 * WebManagerBean.createOrder does.
 */
package com.ibm.shop.persistence.controller;

import com.ibm.shop.persistence.Order1;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.PersistenceUnit;
import javax.persistence.Query;

public class Order1Manager {
	
	@PersistenceUnit
	 private EntityManagerFactory emf;
	
	private EntityManager getEntityManager() {
		return emf.createEntityManager();
	}
	
	// Persists with the caller's entity manager so the caller controls the transaction.
	public String createOrder1(Order1 order1, EntityManager emRef) throws Exception {			

		 EntityManager em = emRef;
		 
		 try {
			   // A persist exception passes through after the log line, letting createOrder roll
			   // back and return 0.
			   em.persist(order1);
			 } finally {
		      
				 System.out.println("Leaving createOrder");
			 }

		   return "";
				
	}
	
	public String deleteOrder1(Order1 order1) throws Exception {
		
		EntityManager em = getEntityManager();
		
			order1 = em.merge(order1);
			
			em.remove(order1);
					
		return "";
	}
							
    
	public String updateOrder1(Order1 order1) throws Exception {	
    	

		EntityManager em = getEntityManager();
		
		    order1 = em.merge(order1);
		
		return "";
	}
							
    
	/**
	 * Returns null when no order has that id.
	 */
	public Order1 findOrder1ByOrderid(int orderid) { 	
    	
    Order1 order1 = null;
        		
		EntityManager em = getEntityManager();
		
			order1 = em.find(Order1.class, orderid);

		return order1;
	}
	
	
	public Order1 getNewOrder1() {
	
		Order1 order1 = new Order1();   			
       		    	
		return order1;
	}
	
    public List<Order1> getOrder() {
    	
    EntityManager em = getEntityManager();
		
		List<Order1> results = null;     	
    	
     
		Query query = em.createNamedQuery("getOrder");
		results = query.getResultList();
     

    return results;	
    }
	
}
