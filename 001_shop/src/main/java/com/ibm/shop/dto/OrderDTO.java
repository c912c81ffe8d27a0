/*
 * Serializable holder for one order: its ID, customer ID, order and dispatch dates, status, card
 * number and expiry date, and its line items as LineItemDTO objects. Values enter only through the
 * eight-argument constructor and leave only through getters, because the class has no setters. The
 * no-argument constructor leaves every field null. Dates use java.sql.Date, the type JDBC maps to
 * SQL DATE columns.
 */
package com.ibm.shop.dto;

import java.io.Serializable;
import java.sql.Date;
import java.util.List;

/**
 * This value object is largely dependent on the business need.
 * It will have the different business tier objects as properties.
 *
 */
public class OrderDTO implements Serializable {
	
	// ===================================================================================================================
	// Properties
	// ===================================================================================================================
	
	private Integer orderID;
	private Integer customerID;
	private Date orderDate;
	private String orderStatus;
	private Date dispatchDate;
	private String cardNumber;
	private Date expiryDate;
	/**
	 * The getter hands back this same list reference, not a copy, so changes a caller makes to the
	 * list show up in this object.
	 */
	private List<LineItemDTO> lineItemList;
	
	// ===================================================================================================================
	// Constructors
	// ===================================================================================================================
	
	public OrderDTO() { }

	/**
	 * Arguments are stored exactly as given, with no checks, so any of them may be null.
	 */
	public OrderDTO(				
			Integer orderID,
			Integer customerID,
			Date orderDate,
			String orderStatus,
			Date dispatchDate,
			String cardNumber,
			Date expiryDate,
			List<LineItemDTO> lineItemList
	) {
		this.orderID = orderID;
		this.customerID = customerID;
		this.orderDate=orderDate;
		this.orderStatus=orderStatus;
		this.dispatchDate=dispatchDate;
		this.cardNumber=cardNumber;
		this.expiryDate=expiryDate;
		this.lineItemList=lineItemList;
	}

	// ===================================================================================================================
	// Getters
	// ===================================================================================================================
	
	public String getCardNumber() {
		return cardNumber;
	}

	public Date getDispatchDate() {
		return dispatchDate;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public List<LineItemDTO> getLineItemList() {
		return lineItemList;
	}

	public Date getOrderDate() {
		return orderDate;
	}

	public Integer getOrderID() {
		return orderID;
	}

	public String getOrderStatus() {
		return orderStatus;
	}
	public Integer getCustomerID() {
		return customerID;
	}
	// ===================================================================================================================
	// Properties
	// ===================================================================================================================

	/**
	 * Serialized unique identifier
	 */
	private static final long serialVersionUID = -1053216868065184657L;
	/**
	 * Prints only the customer ID, card number, expiry date and, on a new line, the list's own
	 * toString; the order ID, status, order date and dispatch date are left out. For example,
	 * customer 5 with an empty list prints "Customer: 5" followed by the card and expiry, then
	 * "[]" on the next line.
	 */
	@Override
	public String toString() {
		return "Customer: "+ customerID+ " "+ cardNumber+ " "+ expiryDate+"\n"+ lineItemList;
	}
	
}
