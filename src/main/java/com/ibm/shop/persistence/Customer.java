/*
 * Maps a customer with a name, address, country and a collection of orders to a JPA entity, and
 * declares named queries that list customers by last name, find one by id and find the largest id.
 * A static factory for the "IBMShopJPA" unit is created when the class loads. Each instance opens
 * its own entity manager from that factory, and getMaxId uses this manager to run its query.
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

@Entity
@NamedQueries({ @NamedQuery(name = "getCustomer", query = "SELECT c FROM Customer c order by c.lastname"),
		@NamedQuery(name = "findMaxId", query = "select max(c.customerid) FROM Customer c "),
		@NamedQuery(name = "findCustomer", query = "select object(c) from Customer c where  c.customerid = ?1"),
		@NamedQuery(name = "listCustomerByLastName", query = "select object(c) from Customer c where c.lastname is not null ORDER BY c.lastname") })

public class Customer implements Serializable {

	private int customerid;

	private String firstname;

	private String lastname;

	private String address;

	private String country;

	private Collection<Order1> orders;

	private static final long serialVersionUID = 1L;

	
	// Putting the id annotation on this getter makes the provider reach the mapped properties
	// through their getter and setter pairs.
	@Id
	public int getCustomerid() {
		return customerid;
	}

	public void setCustomerid(int customerid) {
		this.customerid = customerid;
	}


	// Cascading all operations makes persisting, merging or removing a customer do the same to its
	// orders. Eager fetch loads the orders along with the customer, and the customer property of
	// Order1 owns the link.
	@OneToMany(cascade = { CascadeType.ALL }, fetch = FetchType.EAGER, mappedBy = "customer")
	public Collection<Order1> getOrders() {
		return orders;
	}

	public void setOrders(Collection<Order1> orders) {
		this.orders = orders;
	}

	// All instances share one factory for the "IBMShopJPA" unit. Every instance, including those
	// the provider builds through the no-arg constructor, creates its own manager.
	static EntityManagerFactory emf = Persistence.createEntityManagerFactory("IBMShopJPA");
	EntityManager em = emf.createEntityManager();

	public Customer() {
	}

	

	public Customer(int customerId, String firstName, String lastName, String address, String country) {
		this.setCustomerid(customerId);
		this.setFirstname(firstName);
		this.setLastname(lastName);
		this.setAddress(address);
		this.setCountry(country);
	}

	// The max aggregate yields one row, whose value is null when no customer exists. That null
	// becomes 0, so ids 3 and 7 give 7 and an empty table gives 0.
	public int getMaxId() {
		Integer max = new Integer(0);
		System.out.println("In getMaxId with max = " + max);
		List<Integer> maxId = em.createNamedQuery("findMaxId").getResultList();
		System.out.println("In getMaxId with maxId = " + maxId.size());
		max = maxId.get(0);
		if (max == null) {
			max = new Integer(0);
		}
		System.out.println("In getMaxId  max= " + max);
		System.out.println("No excpetion from getMaxId.  max  = " + max.intValue());
		
		return max;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

}
