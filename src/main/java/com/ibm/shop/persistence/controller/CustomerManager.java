/*
 * Handles JPA access for Customer entities through one static EntityManagerFactory shared by all
 * instances. The read, merge and remove methods open a private EntityManager and close it in
 * finally. createCustomer instead persists into the caller's manager and leaves flush and commit
 * to the caller. Entities returned from reads are detached, because their manager is already
 * closed.
 */
package com.ibm.shop.persistence.controller;

import com.ibm.shop.persistence.Customer;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

public class CustomerManager {
	
	// one factory for all managers
	static EntityManagerFactory emf = Persistence.createEntityManagerFactory("IBMShopJPA");
	
	
	private EntityManager getEntityManager() {
		return emf.createEntityManager();
	}
	
    
	// Persists with the caller's entity manager so the caller controls the transaction.
	public String createCustomer(Customer customer, EntityManager emRef) throws Exception {			
		
			EntityManager em = emRef;
			em.persist(customer);
			// Unlike the create methods of the other managers, this one returns a status message
			// naming the customer id.
			return "Customer " + customer.getCustomerid() + " persisted";
	}
	
	public String deleteCustomer(Customer customer) throws Exception {
		
		EntityManager em = getEntityManager();
		
		try {
		
			customer = em.merge(customer);
			
			em.remove(customer);
        }
		
        finally {
		
        	em.close();
        }
					
		return "";
	}
							
    
	public String updateCustomer(Customer customer) throws Exception {	
    	
        		
         EntityManager em = getEntityManager();
		
		try {			
			
		    customer = em.merge(customer);
        }
		
        finally {
		
        			em.close();
        }	
		
		return "";
	}
							
    
	/**
	 * Returns null when no customer has that id, which findCustomer and listOrders check before
	 * using the result.
	 */
	public Customer findCustomerByCustomerid(int customerid) { 	
    	
    Customer customer = null;
        		
		EntityManager em = getEntityManager();
		
		try {			
			
			customer = em.find(Customer.class, customerid);
        }
		
        finally {
		
        	em.close();
        }	

		return customer;
	}
	
	
	public Customer getNewCustomer() {
	
		Customer customer = new Customer();   			
       		    	
		return customer;
	}

	
    /**
     * Returns the full result of the named query getCustomer, read before the manager is closed.
     */
    public List<Customer> getCustomer() {
    	
    EntityManager em = getEntityManager();
		
		List<Customer> results = null;     	
    	
    	
     try {
    	
		Query query = em.createNamedQuery("getCustomer");
	 	results = query.getResultList();
     } finally {			
			em.close();
	 }

    return results;	
    }
	
}
