/*
 * Maps a customer row (id, names, address, country) as a JPA entity with property access, since
 * @Id sits on getCustomerid, so the provider reads and writes state through the getters and
 * setters. Its named queries list customers by last name, fetch one by id through positional
 * parameter 1, and take the largest id. getMaxId runs the last of these through the instance's own
 * entity manager, so a caller needs a Customer object, even an empty one, to read the highest id.
 * A customer's orders load with it and every operation cascades to them.
 */
package com.ibm.shop.persistence;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Persistence;

/**
 * Entity implementation class for Entity: Customer
 *
 */
@Entity
@NamedQueries( {
	// getCustomer sorts the Customers by last name
		@NamedQuery(name = "getCustomer", query = "SELECT c FROM Customer c " +
		  		  									 "order by c.lastname"), 	   						
		@NamedQuery (name="findMaxId", query="select max(c.customerid) FROM Customer c ") ,
		@NamedQuery (name="findCustomer", query="select object(c) from Customer c where  c.customerid = ?1")	
		
})
public class Customer implements Serializable {

    
    private int customerid;
    private String firstname;
    private String lastname;
    private String address;
    private String country;



	public Customer() {
		super();
	}
   
	public Customer(
			final int customerId, 
			final String firstName, 
			final String lastName,
			final String address, 
			final String country) {
		this.setCustomerid(customerId);
		this.setFirstname(firstName);
		this.setLastname(lastName);
		this.setAddress(address);
		this.setCountry(country);
		
	}
    // Placing @Id on the getter fixes property access for the whole entity; em and emf have no
    // getters, so they are not mapped.
    @Id
    public int getCustomerid() {
		return customerid;
	}
	public void setCustomerid(int customerid) {
		
		this.customerid = customerid;
	}


	// Get the orders for the customer
	private Collection<Order1> orders;
    // Order1.getCustomer owns this link, so the collection is filled from each order's customer
    // and not written from here; EAGER loads all orders with the customer, and ALL also cascades
    // removal, which the order-to-customer side does not.
    @OneToMany (cascade={CascadeType.ALL}, fetch=FetchType.EAGER, mappedBy="customer")
    public Collection<Order1> getOrders() {
		return orders;
	}
	public void setOrders(final Collection<Order1> orders) {
		this.orders = orders;
	}

	// All customers share one factory; each Customer instance builds its own entity manager when
	// constructed, including instances created when loading.
	static EntityManagerFactory emf = Persistence.createEntityManagerFactory("IBMShopJPA");
	 EntityManager em = emf.createEntityManager();
	 
	 //method for maximum Id determination
	 public int getMaxId() {
		 Integer max = new Integer(0);
		 System.out.println("In getMaxId with max = " + max);
		    // max() without grouping yields one row even on an empty table, so index 0 exists; its
		    // value is then null.
		    List<Integer> maxId = em.createNamedQuery("findMaxId").getResultList();
		    System.out.println("In getMaxId with maxId = " + maxId.size());
		    max = maxId.get(0);
			// Example: with no customers the query gives null and 0 is returned; with ids 3 and 7
			// it returns 7.
			if ( max == null )
				max = new Integer(0);
			System.out.println("In getMaxId  max= " + max );
			System.out.println("No excpetion from getMaxId.  max  = " + max.intValue() );
		    return max;
	 }
   
    
    
	private static final long serialVersionUID = 1L;


	public String getFirstname() {
		return this.firstname;
	}

	public void setFirstname(final String firstname) {
		this.firstname = firstname;
	}

	public String getLastname() {
		return this.lastname;
	}

	public void setLastname(final String lastname) {
		this.lastname = lastname;
	}

	public String getAddress() {
		return this.address;
	}

	public void setAddress(final String address) {
		this.address = address;
	}


	public String getCountry() {
		return this.country;
	}

	public void setCountry(final String country) {
		this.country = country;
	}
	
   
}
