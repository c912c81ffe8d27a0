package com.ibm.shop.session;

import com.ibm.shop.dto.CustomerDTO;
import com.ibm.shop.persistence.Customer;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.Persistence;

/**
 * Session Bean implementation class WebManagerBean.
 * This session bean contains the methods to create a customer and find customer.
 * Can build this as a stateless session bean
 */
 
@Stateless
public class WebManagerBean implements WebManagerBeanRemote, WebManagerBeanLocal {
	/*
	 * This would be used to persist objects to the database or to perform queries 
	 * on the object 
	 */
	// The emf is literally an Entity Manager Factory
	EntityManagerFactory emf = Persistence.createEntityManagerFactory("IBMShopJPA");
	//The em creates a set of entities (our tables) and associates them with the persistence context
	EntityManager em;
	

	/**
	 * The following method will create a customer object and attempt to 
	 * write the values to the Customer table
	 * @param fName -> first name of the customer
	 * @param lName -> last name of the customer
	 * @param add -> address of the customer
	 * @param count -> country the customer lives in
	 * @return the id of the new customer
	 */
    @Override
    public Integer createCustomer(String fName, String lName, String add, String count) {
		// create an entity manager for this call
	    EntityManager em = emf.createEntityManager();
	    EntityTransaction tx = em.getTransaction();
	    // create an instance
	    Customer aCustomer = new Customer(fName, lName, add, count);
        try {
		    tx.begin();
		    em.persist(aCustomer);
		    em.flush(); // push the pending insert to the database
		    tx.commit();
	    } catch (Exception e) {
	    e.printStackTrace();
	    System.err.println("Could not create a new customer");
	    return null;
	    } finally {
	    if (tx.isActive()) tx.rollback();
	    em.close();
	    }
        return aCustomer.getCustomerid();
    }
    @Override
    public CustomerDTO findCustomer(Integer customerID){
    	
    	Customer aCustomer = null;
    	EntityManager em = (EntityManager) emf.createEntityManager();
  	
    	try {
    		aCustomer = em.find(Customer.class, customerID);	
    		} finally {
    			em.close();
    			}
    	if (aCustomer == null) {
    		// no customer with that id
    		return null;
    	}
		CustomerDTO aCustomerDTO = new CustomerDTO (aCustomer.getCustomerid(), aCustomer.getFirstname(), 
				aCustomer.getLastname(), aCustomer.getAddress(), aCustomer.getCountry());
		return aCustomerDTO;
    }
}
