/*
 * Declares the in-process view of the stateless WebManagerBean. It covers creating customers,
 * products, orders and line items, looking up customers and their orders, and adjusting stock. It
 * also reads the current highest ids, to which the bean adds one when assigning a new id.
 */
package com.ibm.shop.session;

import com.ibm.shop.dto.CustomerDTO;
import com.ibm.shop.dto.LineItemDTO;
import com.ibm.shop.dto.OrderDTO;
import com.ibm.shop.dto.ProductDTO;
import com.ibm.shop.persistence.Lineitem;

import java.util.List;
import java.util.Vector;

import javax.ejb.Local;

/**
 * WebManager implementing Facade session bean
 * Local interface 
 */

@Local
public interface WebManagerBeanLocal {
	int getMaxId();
	
	public Integer createCustomer(CustomerDTO customerDTO);

	public CustomerDTO findCustomer(Integer customerID);

	public Vector<ProductDTO> getProductList();

	public Integer createProduct(ProductDTO productDTO);

	public Integer createProduct(String description, int initialQuantity, double price);

	public Integer addProduct(int productId, int quantity);
	
	int getMaxProductId();

	int getMaxOrderId();

	int getMaxLineitemId();

	/**
	 * Returns the new order id, or 0 if a line item, stock update or the order cannot be stored.
	 * Lines ordering more than is in stock are skipped.
	 */
	int createOrder(OrderDTO orderDTO);

	List<LineItemDTO> dummyDTOlist();
	
	List<OrderDTO> listOrders(int customerID);

	Lineitem createLineItem(Integer orderID, Integer quantity, Integer productID);

	Integer createCustomer(String firstName, String lastName, String address, String country);

	OrderDTO dummyOrderDTO();

	Integer reduceProduct(int productId, int quantity);

	int getMaxQuantityInStock(String desc);
	
	public double selectUnshippedOrdersValue();
	
}
