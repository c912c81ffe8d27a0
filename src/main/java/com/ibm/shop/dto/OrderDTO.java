/*
 * Carries an order between layers: customer, dates, status, payment card details and the list of
 * LineItemDTO objects that make up the order. The list is stored by reference, so changes a caller
 * makes to it after construction or setLineItemList show through getLineItemList. The two filled
 * constructors differ in whether orderID is supplied, and the no-argument one leaves every field
 * null.
 */
package com.ibm.shop.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Class that is used to carry order values from one part of the code to another
 *
 */

public class OrderDTO implements Serializable{
	
	private Integer orderID;
	private Integer customerID;
	private Date    orderDate;
	private String  orderStatus;
	private Date    dispatchDate;
	private String  cardNumber;
	private Date    expiryDate;
	/**
	 * Line items of the order; null unless supplied through a constructor or setLineItemList.
	 */
	private List<LineItemDTO> lineItemList;
	
	private static final long serialVersionUID = -1053216868065184657L;

	public Integer getCustomerID() {
		return customerID;
	}

	/**
	 * Copies every argument as given, including orderID and orderDate.
	 */
	public OrderDTO(Integer orderID, Integer customerID, Date orderDate,
			String orderStatus, Date dispatchDate, String cardNumber,
			Date expiryDate, List<LineItemDTO> lineItemList) {
		super();
		this.orderID = orderID;
		this.customerID = customerID;
		this.orderDate = orderDate;
		this.orderStatus = orderStatus;
		this.dispatchDate = dispatchDate;
		this.cardNumber = cardNumber;
		this.expiryDate = expiryDate;
		this.lineItemList = lineItemList;
	}
	
	/**
	 * Leaves orderID null and sets orderDate to the current time at construction; the orderDate
	 * argument is not used.
	 */
	public OrderDTO(Integer customerID, Date orderDate,
			String orderStatus, Date dispatchDate, String cardNumber,
			Date expiryDate, List<LineItemDTO> lineItemList) {
		super();		
		this.customerID = customerID;
		this.orderDate = new Date();
		this.orderStatus = orderStatus;
		this.dispatchDate = dispatchDate;
		this.cardNumber = cardNumber;
		this.expiryDate = expiryDate;
		this.lineItemList = lineItemList;
	}
	
	public OrderDTO() {
		super();
	}
	
	public void setOrderID(Integer orderID) {
		this.orderID = orderID;
	}

	public void setCustomerID(Integer customerID) {
		this.customerID = customerID;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setDispatchDate(Date dispatchDate) {
		this.dispatchDate = dispatchDate;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setLineItemList(List<LineItemDTO> lineItemList) {
		this.lineItemList = lineItemList;
	}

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

	/**
	 * Writes the customer ID, card number and expiry date on one line, then the line item list on
	 * the next, each element through LineItemDTO.toString; a null list prints as null.
	 */
	@Override
	public String toString(){
		StringBuilder tostring = new StringBuilder("Customer: ");
		tostring.append(customerID);
		tostring.append(" ");
		tostring.append(cardNumber);
		tostring.append(" ");
		tostring.append(expiryDate);
		tostring.append("\n");
		tostring.append(lineItemList);
		return tostring.toString();
	}

	}
