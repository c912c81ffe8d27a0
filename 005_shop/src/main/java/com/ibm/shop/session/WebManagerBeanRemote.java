/*
 * Declares the remote business interface of a session bean that clients use to create and look up
 * customers, products, orders and line items, exchanging data as DTOs except for createLineItem,
 * which returns a persistence entity.
 */
package com.ibm.shop.session;

import com.ibm.shop.dto.CustomerDTO;
import com.ibm.shop.dto.OrderDTO;
import com.ibm.shop.dto.ProductDTO;
import com.ibm.shop.persistence.Lineitem;

import java.util.List;
import java.util.Vector;

import javax.ejb.Remote;

/**
 * Marking the interface remote lets EJB clients outside this bean's module call these methods
 * through the container.
 */
@Remote
public interface WebManagerBeanRemote {

	public int getMaxId();

	public Integer createCustomer(CustomerDTO customerDTO);

	public CustomerDTO findCustomer(Integer customerID);

	public Vector<ProductDTO> getProductList();

	public int getMaxQuantityInStock();

	public Integer createProduct(ProductDTO productDTO);

	public Integer addProduct(int productId, int quantity);

	public int getMaxOrderId();

	public int getMaxLineitemId();

	public int createOrder(OrderDTO orderDTO);

	public List<OrderDTO> listOrders(int customerID);

	/**
	 * Unlike the other create methods, this one returns the Lineitem entity type rather than a DTO
	 * or an id.
	 */
	public Lineitem createLineItem(Integer orderID, Integer quantity,
			Integer productID);

}
