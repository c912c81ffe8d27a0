package com.ibm.shop.session;

import com.ibm.shop.dto.CustomerDTO;
import com.ibm.shop.dto.OrderDTO;
import com.ibm.shop.dto.ProductDTO;
import com.ibm.shop.persistence.Lineitem;

import java.util.List;
import java.util.Vector;

import javax.ejb.Remote;

/**
 * Remote EJB view: arguments and results are passed by value, so the DTOs, Lineitem and returned
 * collections must be serializable.
 */
@Remote
public interface WebManagerBeanRemote {

	public int getMaxId();

	public Integer createCustomer(CustomerDTO cdto);

	public CustomerDTO findCustomer(Integer customerId);

	public Vector<ProductDTO> getProductList();

	public int getMaxQuantityInStock();

	public Integer createProduct(ProductDTO product);

	public Integer addProduct(int i, int getS);

	public int getMaxOrderId();

	public int getMaxLineitemId();

	public int createOrder(OrderDTO odto);

	public abstract List<OrderDTO> listOrders(int i);

	public Lineitem createLineItem(Integer orderID, Integer quantity,
			Integer productID);

}
