package com.ibm.shop.dto;

import java.io.Serializable;

/**
 * Class that is used to carry customer values from one part of the code to another
 *
 */

public class CustomerDTO implements Serializable{
	
	/**
	 * customerID stays null when the constructor without a customer ID is used.
	 */
	private Integer customerID;
	private String firstName;
	private String lastName;
	private String address;
	private String country;
	
	private static final long serialVersionUID = 1L;
	
	public CustomerDTO(String firstName, String lastName, String address,
			String country) {
		super();
		this.firstName = firstName;
		this.lastName = lastName;
		this.address = address;
		this.country = country;
	}
	
	public CustomerDTO(Integer customerID, String firstName, String lastName,
			String address, String country) {
		this(firstName, lastName, address, country);
		this.customerID = customerID;
	}

	public Integer getCustomerID() {
		return customerID;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getAddress() {
		return address;
	}

	public String getCountry() {
		return country;
	}
}
