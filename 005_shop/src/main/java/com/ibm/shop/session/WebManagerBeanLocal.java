/*
 * Local business view of WebManagerBean, looked up through JNDI by commands in the same module; it
 * declares every public bean method except lineItem2lineItemDTO. Integer-returning creates use
 * null for failure, while createOrder returns int and uses 0.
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

@Local
public interface WebManagerBeanLocal {
	
	public int getMaxId();
	public Integer createCustomer(CustomerDTO customerDTO);	
	public CustomerDTO findCustomer(Integer customerID) ;
	public Vector<ProductDTO> getProductList();
	public int getMaxQuantityInStock();
	public Integer createProduct(ProductDTO productDTO);
	public Integer addProduct(int productId, int quantity);
	public int getMaxProductId();
	public int getMaxOrderId();
	public int getMaxLineitemId();
	public int createOrder(OrderDTO orderDTO);
	public List<LineItemDTO> dummyDTOlist();
	public List<OrderDTO> listOrders(int customerID);
	public Lineitem createLineItem(Integer orderID, Integer quantity, Integer productID);
}
