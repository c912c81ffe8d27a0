/*
 * Stateless session bean that serves customer, product, order and line-item operations, turning
 * DTOs into JPA entities and back. Each write opens its own EntityManager from this bean's
 * factory. It then runs begin, a persist or merge through one of the manager classes, flush and
 * commit, and closes the manager. New ids are the current maximum plus one, read through methods
 * on a fresh unsaved entity, so every create depends on the max-id helpers. The manager fields are
 * reassigned with new instances in each method that uses them and carry nothing between calls.
 */
package com.ibm.shop.session;

import com.ibm.shop.dto.CustomerDTO;
import com.ibm.shop.dto.LineItemDTO;
import com.ibm.shop.dto.OrderDTO;
import com.ibm.shop.dto.ProductDTO;
import com.ibm.shop.persistence.Customer;
import com.ibm.shop.persistence.Lineitem;
import com.ibm.shop.persistence.Order1;
import com.ibm.shop.persistence.Product;
import com.ibm.shop.persistence.controller.CustomerManager;
import com.ibm.shop.persistence.controller.LineitemManager;
import com.ibm.shop.persistence.controller.Order1Manager;
import com.ibm.shop.persistence.controller.ProductManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.Persistence;

@Stateless
public class WebManagerBean implements WebManagerBeanRemote, WebManagerBeanLocal {
	
	
	/**
	 * Each bean instance builds its own factory from the same named persistence unit that
	 * ProductManager and CustomerManager load, separate from their static one.
	 */
	EntityManagerFactory emf = Persistence.createEntityManagerFactory("IBMShopJPA");
	EntityManager em;
	
	CustomerManager cm;
	ProductManager pm;
	LineitemManager lm;
	Order1Manager om;
	
	/**
	 * Asks a fresh, unsaved Customer for the highest customer id; a NullPointerException from that
	 * lookup is turned into a result of 1 instead of propagating.
	 */
	public int getMaxId(){
			cm = new CustomerManager();
			Customer aCustomer = cm.getNewCustomer();	
		
			int id = 1;
			
			try {			
				id = aCustomer.getMaxId();
			} catch (NullPointerException npe) {
				id = 1;
				return 1;
			}
				
			// The log line calls the entity's getMaxId a second time instead of printing id.
			System.out.println("max Id is "+ aCustomer.getMaxId());
			return id;
	}
	
	/**
	 * Same pattern for stock: a NullPointerException gives 0.
	 */
	public int getMaxQuantityInStock() {
		pm = new ProductManager();
		Product aProduct = pm.getNewProduct();	
	
		int id = 0;
		
		try {			
			id = aProduct.getMaxQuantityInStock();
		} catch (NullPointerException npe) {
			id = 0;
			return 0;
		}
			
		System.out.println("max quantity is "+ id);
		return id;
}
	
	/**
	 * Builds a one-element list whose line item has quantity 2, product id 0, and the current
	 * maximum line-item and order ids; the database is read only through those two lookups.
	 */
	@Override
	public List<LineItemDTO> dummyDTOlist() {
		List<LineItemDTO> dumblist = new ArrayList<LineItemDTO>(1);
		LineItemDTO lineItemDTO = new LineItemDTO(2,0,new Integer(getMaxLineitemId()),new Integer(getMaxOrderId()));
		dumblist.add(lineItemDTO);
		return dumblist;
	}
	
	/**
	 * Maps each order of the customer, with its line items, to an OrderDTO; an unknown customer or
	 * a null order collection gives an empty list, never null.
	 */
	@Override
	public List<OrderDTO> listOrders(int customerID){
		
		cm = new CustomerManager();		  
		Customer customer = cm.findCustomerByCustomerid(customerID);
		if (customer == null) {
			// no customer with that id, so no orders
			return new ArrayList<OrderDTO>();
		}
		
		System.out.println("Found customer " + customer.getFirstname());

		List<OrderDTO> orderList =  new ArrayList<OrderDTO>();
		
		Iterator<Order1> orders = null;
		
		if (customer.getOrders() == null) {
			
			System.out.println("No orders for " + customer.getFirstname());
			return orderList;
		} else {
			orders = customer.getOrders().iterator();
		}
			
		while (orders.hasNext()) {
			
			Order1 order = orders.next();

			// A null line-item collection becomes an empty list, so each OrderDTO gets a list from
			// lineItem2lineItemDTO rather than a NullPointerException.
			List<Lineitem> lineitems = (List) order.getLineitems();
			
			if (lineitems == null) {

			   	System.out.println("Order "+ order.getOrderid() + " has not line items");
				
			   	lineitems = new ArrayList<Lineitem>();
			}
				
									
			OrderDTO orderDTO = new OrderDTO(new Integer(order.getOrderid()),
                           new Integer(order.getCustomerid()), order.getOrderdate(), order.getOrderstatus(), 
                           order.getDispatchdate(), order.getCardnumber(), order.getExpirydate(), 
                           this.lineItem2lineItemDTO(lineitems));			
			
			orderList.add(orderDTO);	

		}

		
		return orderList;
	}		
	
	 /**
	  * Falls back to 0 on NullPointerException, so with that fallback the first product created
	  * gets id 0 + 1 = 1.
	  */
	 public int getMaxProductId() {
			pm = new ProductManager();
			Product aProduct = pm.getNewProduct();	
		
			int id = 0;
			
			try {			
				id = aProduct.getMaxProductId();
			} catch (NullPointerException npe) {
				id = 0;
				return 0;
			}
				
			System.out.println("max quantity is "+ id);
			return id;
	}
	 
	 /**
	  * Same fallback for orders: 0, so createOrder then assigns order id 1.
	  */
	 public int getMaxOrderId() {
			om = new Order1Manager();
			Order1 anOrder = om.getNewOrder1();	
		
			int id = 0;
			
			try {			
				id = anOrder.getMaxOrderId();
			} catch (NullPointerException npe) {
				id = 0;
				return 0;
			}
				
			System.out.println("max quantity is "+ id);
			return id;
	}	
	 
	 /**
	  * Same fallback for line items; createOrder and createLineItem add 1 to this value for each
	  * new row.
	  */
	 public int getMaxLineitemId() {
			lm = new LineitemManager();
			Lineitem aLineitem = lm.getNewLineitem();	
		
			int id = 0;
			
			try {			
				id = aLineitem.getMaxLineitemId();
			} catch (NullPointerException npe) {
				id = 0;
				return 0;
			}
				
			System.out.println("max lineitem is "+ id);
			return id;
	}
	 
	
    /**
     * Each call opens a new EntityManager, which the caller must close.
     */
    private EntityManager getEntityManager() {
		return emf.createEntityManager();
	}	
	
	/**
	 * Fills a new Customer from the DTO and persists it in one resource-local transaction. It
	 * returns the new id, or null if persist, flush or commit throws.
	 */
	public Integer createCustomer(CustomerDTO customerDTO ){
		System.out.println("In Webmanager");
		EntityManager em = getEntityManager();	
	    EntityTransaction entityTransaction = em.getTransaction();
		

		cm = new CustomerManager();
		Customer aCustomer = cm.getNewCustomer();
		// Calls the entity's getMaxId directly rather than this bean's getMaxId, so the fallback
		// to 1 does not apply here; a max of 41 gives id 42.
		aCustomer.setCustomerid(aCustomer.getMaxId() + 1);
		System.out.println("In Customer with customer id = " + aCustomer.getCustomerid());
		aCustomer.setFirstname(customerDTO.getFirstName());
		aCustomer.setLastname(customerDTO.getLastName());
		aCustomer.setAddress(customerDTO.getAddress());
		aCustomer.setCountry(customerDTO.getCountry());
		
		try {	      
		    	entityTransaction.begin();
		    	cm.createCustomer(aCustomer,em);
		    	// Flushing forces the insert to run now, so database errors are raised inside the
		    	// try and caught there.
		    	em.flush();
		    	entityTransaction.commit();			
		
		} catch (Exception e){		
			e.printStackTrace();      
			System.err.println("Could not create a new customer");
			return null;
		} finally {
			// The transaction is still active only if commit was not reached, so a failure is
			// rolled back before the manager is closed.
			if (entityTransaction.isActive()) entityTransaction.rollback();
			em.close();
		}
		
		return aCustomer.getCustomerid();
	}
	
	/**
	 * Returns null for an unknown id; customerID is unboxed first, so a null argument throws
	 * NullPointerException.
	 */
	public CustomerDTO findCustomer(Integer customerID) {
		
		cm = new CustomerManager();		  
		int cid = customerID.intValue();
		
		Customer aCustomer = cm.findCustomerByCustomerid(cid);
		if (aCustomer == null) {
			// no customer with that id
			return null;
		}
		
		CustomerDTO aCustomerDTO = new CustomerDTO(Integer.valueOf(aCustomer.getCustomerid()),
				aCustomer.getFirstname(), aCustomer.getLastname(),
				aCustomer.getAddress(), aCustomer.getCountry());
		
		return aCustomerDTO;
		
	}
	
	
	/**
	 * Uses this bean's getMaxProductId, so an empty lookup gives product id 1. It returns the new
	 * id, or null on any persistence failure.
	 */
	public Integer createProduct(ProductDTO productDTO){
		
	    EntityManager em = getEntityManager();	
	    EntityTransaction entityTransaction = em.getTransaction();
		

	    pm = new ProductManager();
		Product aProduct = pm.getNewProduct();
		aProduct.setProductid(getMaxProductId() + 1);
		
		aProduct.setDescription(productDTO.getDescription());
		aProduct.setPrice(productDTO.getPrice());
		aProduct.setQuantityinstock(productDTO.getQuantityInStock());
	
		try{
				entityTransaction.begin();
				pm.createProduct(aProduct, em);
				em.flush();
				entityTransaction.commit();	
			
		} catch (Exception e){		
			e.printStackTrace();      
			System.err.println("Could not create a new product");
			return null;
		} finally {
			if (entityTransaction.isActive()) entityTransaction.rollback();
			em.close();
		}
		
		return aProduct.getProductid();
	}
	
	/**
	 * Persists the order and all its line items in one transaction and commits only after every
	 * line item is flushed. On a persist or flush failure it rolls back, closes the manager and
	 * returns 0, because the return type is int and cannot be null.
	 */
	public int createOrder(OrderDTO orderDTO) {
	    EntityManager em = getEntityManager();	
	    EntityTransaction entityTransaction = em.getTransaction();
		

	    om = new Order1Manager();
		Order1 anOrder = om.getNewOrder1();
		anOrder.setCardnumber(orderDTO.getCardNumber());
		anOrder.setCustomerid(orderDTO.getCustomerID());
		anOrder.setDispatchdate(orderDTO.getDispatchDate());
		anOrder.setExpirydate(orderDTO.getExpiryDate());
		anOrder.setOrderdate(orderDTO.getOrderDate());
		anOrder.setOrderstatus(orderDTO.getOrderStatus());
		anOrder.setOrderid(getMaxOrderId() + 1);
		
			try { 
				entityTransaction.begin();
				om.createOrder1(anOrder, em);
				em.flush();
				}	catch (Exception e){		
				e.printStackTrace();      
				System.err.println("Could not create a new product");
				if (entityTransaction.isActive()) entityTransaction.rollback();
				em.close();
				return 0;
				}			
			
			// The DTO's line-item list must not be null; an empty list commits an order with no
			// line items.
			Iterator<LineItemDTO> lineItemList = orderDTO.getLineItemList().iterator(); 
			lm = new LineitemManager();
						
			while (lineItemList.hasNext()) {

				LineItemDTO lineItemDTO = lineItemList.next();
				Lineitem aLineitem = lm.getNewLineitem();
				aLineitem.setLineitemid(getMaxLineitemId() + 1);
				// Each line item takes the order id assigned above, which is why the order is
				// persisted first in the same transaction.
				aLineitem.setOrderid(anOrder.getOrderid());
				aLineitem.setProductid(lineItemDTO.getProductID());
				aLineitem.setQuantity(lineItemDTO.getQuantity());
				    
				try {	
							System.out.println("Attempt to create LineItem");
							lm.createLineitem(aLineitem,em);
							em.flush();
				} catch (Exception e){		
							e.printStackTrace();      
							System.err.println("Could not create a new product");
							if (entityTransaction.isActive()) entityTransaction.rollback();
							em.close();
							return 0;
				}
			}
			
			// Commit sits after the loop, so the order and its line items are saved together or,
			// through the rollbacks above, not at all.
			entityTransaction.commit();
			em.close();
			return anOrder.getOrderid();			
	}
	
	/**
	 * Persists one line item in its own transaction and returns the entity itself rather than a
	 * DTO, or null if persisting fails. The arguments are stored as given, without checks.
	 */
	public Lineitem createLineItem(Integer orderID,Integer quantity, Integer productID){


		   EntityManager em = getEntityManager();	
		   EntityTransaction entityTransaction = em.getTransaction();
		   lm = new LineitemManager();
		   Lineitem aLineitem = lm.getNewLineitem();
		   aLineitem.setLineitemid(getMaxLineitemId() + 1);
		   aLineitem.setOrderid(orderID);
		   aLineitem.setQuantity(quantity);
		   aLineitem.setProductid(productID);
		    
		  try{
				
				entityTransaction.begin();
		  
					System.out.println("Attempt to create LineItem");
					lm.createLineitem(aLineitem,em);
				
					em.flush();
					entityTransaction.commit();
					
			   } catch (Exception e){		
					e.printStackTrace();      
					System.err.println("Could not create a new line item");
					return null;
			   } finally {
					if (entityTransaction.isActive()) entityTransaction.rollback();
					em.close();
			   }
		  
		  return aLineitem;
	}
	
	/**
	 * Copies each entity into a LineItemDTO in iteration order, passing quantity, product id,
	 * line-item id and order id in that order; a null list throws.
	 */
	public List<LineItemDTO> lineItem2lineItemDTO(List<Lineitem> lineItemList) {
		
		Iterator<Lineitem> lineitemlist = lineItemList.iterator();
		List<LineItemDTO> lineitemDTOlist = new ArrayList<LineItemDTO>();
		
		while (lineitemlist.hasNext()){
			Lineitem li = lineitemlist.next();
			LineItemDTO lidto = new LineItemDTO(li.getQuantity(),li.getProductid(),li.getLineitemid(),li.getOrderid());
			lineitemDTOlist.add(lidto); 
			
		}
		
		
		return lineitemDTOlist;
	}
	
	/**
	 * Adds quantity to an existing product's stock, so 5 in stock plus 3 gives 8, and a negative
	 * quantity lowers it with no bound check. An unknown id makes find return null, which throws
	 * at the next line before any transaction starts. It returns the product id, or null if the
	 * merge or commit fails.
	 */
	public Integer addProduct(int productId, int quantity) {
		
	    EntityManager em = getEntityManager();	
	    EntityTransaction entityTransaction = em.getTransaction();
		

	    pm = new ProductManager();
		Product aProduct = pm.findProductByProductid(productId);
		
		aProduct.setQuantityinstock(aProduct.getQuantityinstock() + quantity);
		
				
		try { 
				entityTransaction.begin();
				pm.updateProduct(aProduct, em);
				em.flush();
				entityTransaction.commit();	
			}	catch (Exception e){		
				e.printStackTrace();      
				System.err.println("Could not add quantity to product");
				return null;
			} finally {
				if (entityTransaction.isActive()) entityTransaction.rollback();
				em.close();
		}
			
			return aProduct.getProductid();
	}
	
	/**
	 * Boxes each product's id, stock and price into a ProductDTO in query order, collected in a
	 * Vector to match GetProductListResponse.
	 */
	public Vector<ProductDTO> getProductList() {
		
		  pm = new ProductManager();		  
		  List<Product> productList = pm.getProduct();
		  
		  Vector<ProductDTO> productDTOlist = new Vector<ProductDTO>();		  
		  Iterator<Product> products = productList.iterator();
		  		  		  
		  while (products.hasNext()) {
			  
			Product product = products.next();
		     
		    ProductDTO productDTO = new ProductDTO(Integer.valueOf(product.getProductid()),
		    		product.getDescription(), Integer.valueOf(product.getQuantityinstock()),
		    		Double.valueOf(product.getPrice()));
				  
		    productDTOlist.add(productDTO);
		
		  }
		
		return productDTOlist;
	}

}
