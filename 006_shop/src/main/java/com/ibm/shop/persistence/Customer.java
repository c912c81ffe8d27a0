package com.ibm.shop.persistence;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Persistence;

/**
 * This JPA POJO class represents the table Customer in the database
 *  Each customer has a unique customerID, a first name, last name, address & country
 * @see EntityManagerFactory
 *
 */
@Entity
@NamedQueries({
	@NamedQuery(name="findMaxId", query="select max(c.customerid) FROM Customer c "),	
	@NamedQuery(name="findCustomer", query="select object(c) from Customer c where  c.customerid = ?1")
	})

public class Customer implements Serializable {
	// instance fields
	@Id
	private int customerid;
	private String firstname;
	private String lastname;
	private String address;
	private String country;
	private static final long serialVersionUID = 1L;
	// Entity Manager: one factory for all customers, a manager for each; neither is persistent
	static EntityManagerFactory emf = Persistence.createEntityManagerFactory("IBMShopJPA");
	transient EntityManager em = emf.createEntityManager();
    // default constructor for JPA
	public Customer() {
		
	}
	// Constructor with all fields initialised
	public Customer(String firstName, String lastName, String address, String country) {
		super();
		this.setCustomerid(getMaxId() + 1);
		this.setFirstname(firstName);
		this.setLastname(lastName);
		this.setAddress(address);
		this.setCountry(country);
	}
	
	
    // getters
    /**
     * << Get method >>
     * Will return the value of customerid
     * Will retun 0 if the value has not been set
     * @return int with the customerid
     */
	public int getCustomerid() {
		
    	try {
			return this.customerid;
			} catch (NullPointerException npe) {
				System.out.println("Caught NPE in customer ID");
				return 0;
			}
	}
	
    
	// Get method : Will return the max ID number in the table
	public int getMaxId() {
    	Integer max = new Integer(0);
		List<Integer> maxId = em.createNamedQuery("findMaxId").getResultList();
    	max = maxId.get(0);

    	if (max == null) {
    		max= new Integer(0);
    	}
    	return max;
    }   	
	// Setter
	public void setCustomerid(int customerid) {
			this.customerid = customerid;
	}
	
    // getters and setters
	public String getFirstname() {
		return this.firstname;
		}
	
	public void setFirstname(String firstname) {
		this.firstname = firstname;
		} 
	
	public String getLastname() {
		return this.lastname;
	} 
	
	public void setLastname(String lastname){
		this.lastname = lastname;
		}
	
	public String getAddress() {
		return this.address;
	} 
	
	public void setAddress(String address) {
		this.address = address;
		}
	
	public String getCountry() {
		return this.country;
	} 
	
	public void setCountry(String country) {
		this.country = country;
		}
	
}
