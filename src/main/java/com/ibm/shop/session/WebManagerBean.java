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
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * WebManager implementing Facade session bean.
 * This class manages the creation of customers, products and orders.
 * <b>dummyOrderDTO()</b> This is a test method to test the createOrder method
 * <b>createOrder(OrderDTO order)</b> This method is used to create a new order in the persistence database. Customer ID and a list of line items must be supplied by the Order DTO. The method will check whether each line item can be supplied from stock, create a line item for each one that can, deplete the stock by the ordered quantity and generate a new order id. If no item can be supplied, the order is stored with a single empty line item.
 * <b>dummyDTOlist()</b>
 * Test method to test other methods
 * <b>listOrders(int customerID)</b>
 * Method to list all current orders for a particular customer
 */
@Stateless
public class WebManagerBean implements WebManagerBeanRemote, WebManagerBeanLocal {
	@PersistenceContext(unitName = "IBMShopJPAContainer")
	private EntityManager em;
	@EJB
	StockCheckerLocal scl;
	CustomerManager cm;
	ProductManager pm;
	LineitemManager lm;
	Order1Manager om;

	/**
	* Generates the current maximum id value for a customer.
	* The CustomerManager is used to provide the value
	* @return 		the maximum customer id, or 1 if none is available
	*/
	public int getMaxId() {
		cm = new CustomerManager();
		Customer aCustomer = cm.getNewCustomer();
		int id = 1;
		try {
			id = aCustomer.getMaxId();
		} catch (NullPointerException npe) {
			id = 1;
			return id;
		}
		System.out.println("max Id is " + aCustomer.getMaxId());
		return id;
	}
	
	/**
	* Generates the current quantity in stock for a particular product..
	* The ProductManager is used to provide the value
	* @return 		the quantity in stock, or 0 if none is available
	*/
	public int  getMaxQuantityInStock(String desc){
		pm = new ProductManager();
		Product aProduct = pm.getNewProduct();
		int id=0;
		try{
			id = aProduct.getMaxQuantityInStock(desc);		
		} catch(java.lang.NullPointerException npe){
			id=0;
			return id;
		}
		System.out.println("max quantity is " + id);
		return id;
	
	}
	public double selectUnshippedOrdersValue() {
		Order1 order = new Order1();
		return order.selectUnshippedOrdersValue();
		
	}
	
	public List<LineItemDTO> dummyDTOlist() {
		List<LineItemDTO> dumblist = new ArrayList<LineItemDTO>(1);
		LineItemDTO lineItemDTO = new LineItemDTO(2, 0, new Integer(
				getMaxLineitemId()), new Integer(getMaxOrderId()));
		dumblist.add(lineItemDTO);
		return dumblist;
	}
	
	@SuppressWarnings("unchecked")
	public List<OrderDTO> listOrders(int customerID) {
		cm = new CustomerManager();
		Customer customer = cm.findCustomerByCustomerid(customerID);
		if (customer == null) {
			// no customer with that id, so no orders
			return new ArrayList<OrderDTO>();
		}
		System.out.println("Found customer "+customer.getFirstname());
		List<OrderDTO> orderList = new ArrayList<OrderDTO>();
		Iterator<Order1> orders = null;
		if (customer.getOrders() == null) {
			System.out.println("No orders for "+customer.getFirstname());
			return orderList;
		}
		orders = customer.getOrders().iterator();
		while (orders.hasNext()) {
			Order1 order = orders.next();
			
			List<Lineitem> lineitems = (List<Lineitem>) order.getLineitems();
			if (lineitems==null){
				System.out.println("Order " + order.getOrderid() + " has no line items");
				lineitems = new ArrayList<Lineitem>();
			}
			
			OrderDTO orderDTO = new OrderDTO(new Integer(order.getOrderid()),
					new Integer(order.getCustomerid()), order.getOrderdate(),
					order.getOrderstatus(), order.getDispatchdate(), order
							.getCardnumber(), order.getExpirydate(),
					lineItem2lineItemDTO(lineitems));
			orderList.add(orderDTO);
		}
		return orderList;
	}
	
	
	/**
	* Generates the current maximum id value for a product.
	* The ProductManager is used to provide the value
	* @return 		the maximum product id, or 0 if none is available
	*/
	public int getMaxProductId() {
		pm = new ProductManager();
		Product aProduct = pm.getNewProduct();
		int id = 0;
		try {
			id = aProduct.getMaxProductId();
		} catch (NullPointerException npe) {
			id = 0;
			return id;
		}
		System.out.println("max quantity is " + id);
		return id;
	}

	/**
	* A dummy OrderDTO object for testing Order creation with
	* WebManagerBean.createOrder(OrderDTO orderDTO)
	* @return 		OrderDTO ....
	*/
	public OrderDTO dummyOrderDTO() {
		Integer dummyId = Integer.valueOf(1);
		Date orderDate = new Date();
		String orderStatus = "open";
		Date dispatchDate = new Date();
		String cardNumber = "ABC";
		Date expiryDate = new Date();
		LineItemDTO lineitem = new LineItemDTO(1, 1, null, null);
		lineitem.setDescription("java beans");
		List<LineItemDTO> lineItemList = new ArrayList<LineItemDTO>();
		lineItemList.add(lineitem);

		OrderDTO orderDTO = new OrderDTO(1, orderDate, orderStatus,
				dispatchDate, cardNumber, expiryDate, lineItemList);
		return orderDTO;
	}

	/**
	* Generates the current maximum id value for an order.
	* @return 		the maximum order id, or 0 if none is available
	*/
	public int getMaxOrderId() {
		om = new Order1Manager();
		Order1 anOrder = om.getNewOrder1();
		int id = 0;
		try {
			id = anOrder.getMaxOrderId();
		} catch (NullPointerException npe) {
			id = 0;
			return id;
		}
		System.out.println("max quantity is " + id);
		return id;
	}

	/**
	* Generates the current maximum id value for a 
* line item	
* Used to generate a new id for a newly created line item.
	* @return 		the maximum line item id, or 0 if none is available
	*/
	public int getMaxLineitemId() {
		lm = new LineitemManager();
		Lineitem aLineitem = lm.getNewLineitem();
		int id = 0;
		try {
			id = aLineitem.getMaxLineitemId();
		} catch (NullPointerException npe) {
			id = 0;
			return id;
		}
		System.out.println("max lineitem is " + id);
		return id;
	}

	/**
	* Generates a new customer. 
	* @param firstname 
	* @param lastname
	* @param address
	* @param country
	* @return 		the new customer id, or null if it could not be stored
	*/
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public Integer createCustomer(String firstname, String lastname,
			String address, String country) {
		System.out.println("In createCsutomer");
		Customer aCustomer = new Customer();
		aCustomer.setCustomerid(aCustomer.getMaxId() + 1);
		System.out.println("In Customer with customer id = " + aCustomer.getCustomerid());
		aCustomer.setFirstname(firstname);
		aCustomer.setLastname(lastname);
		aCustomer.setAddress(address);
		aCustomer.setCountry(country);
		try {
			em.persist(aCustomer);
			em.flush();
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Could not create a new customer");
			return null;
		}
	
		return aCustomer.getCustomerid();
	}

	/**
	* Creates a new customer from the details encapsulated in the CustomerDTO.
	* @param customerDTO
	* @return 		Integer
	*/
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public Integer createCustomer(CustomerDTO customerDTO) {
		System.out.println("In createCsutomer");
		cm = new CustomerManager();
		Customer aCustomer = cm.getNewCustomer();
		aCustomer.setCustomerid(aCustomer.getMaxId() + 1);
		System.out.println("In Customer with customer id = " + aCustomer.getCustomerid());
		aCustomer.setFirstname(customerDTO.getFirstName());
		aCustomer.setLastname(customerDTO.getLastName());
		aCustomer.setAddress(customerDTO.getAddress());
		aCustomer.setCountry(customerDTO.getCountry());
		try {
			cm.createCustomer(aCustomer, em);
			em.flush();
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Could not create a new customer");
			return null;
		}
		return aCustomer.getCustomerid();
	}

	/**
	* This method searches the persistent storage for a customer with a matching
	* customer id and returns its details as a CustomerDTO.
	* @param customerID 
	* @return 		CustomerDTO
	*/
	public CustomerDTO findCustomer(Integer customerID) {
		cm = new CustomerManager();
		int cid = customerID.intValue();
		Customer aCustomer = cm.findCustomerByCustomerid(cid);
		if (aCustomer == null) {
			// no customer with that id
			return null;
		}
		CustomerDTO aCustomerDTO = new CustomerDTO(aCustomer.getCustomerid(),
				aCustomer
				.getFirstname(), aCustomer.getLastname(),
				aCustomer.getAddress(), aCustomer.getCountry());
		return aCustomerDTO;
	}
	
	/**
	* This method is used to create a new product. It is passed a ProductDTO.
	* It creates an object of class Product and copies the 
	* details from the ProductDTO into it.
	* @param productDTO
	* @return 		Integer
	*/
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public Integer createProduct(ProductDTO productDTO) {
		
		pm = new ProductManager();
		Product aProduct = pm.getNewProduct();
		aProduct.setProductid(getMaxProductId()+1);
		
		System.err.println("Product ID is "+aProduct.getProductid());
		aProduct.setDescription(productDTO.getDescription());
		System.out.println("Product Description from ProductDTO is "+productDTO.getDescription());
		aProduct.setPrice(productDTO.getPrice());
		System.out.println("Product price from ProductDTO is "+productDTO.getPrice());
		aProduct.setQuantityinstock(productDTO.getQuantityInStock());
		System.out.println("Product Quantity from ProductDTO is "+productDTO.getQuantityInStock());
		
		try {
			pm.createProduct(aProduct,em);		
			em.flush();
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Could not create a new product");
			return null;
		}
	    return aProduct.getProductid();
	}
	
	/**
	* Handles the creation of a new product, although a ProductDTO
	* is preferred. 
	* @param description
	* @param initialQuantity
	* @param price
	* @return 		Integer
	*/
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public Integer createProduct(String description, int initialQuantity,
			double price) {
		Product aProduct = new Product();
		aProduct.setProductid(getMaxProductId()+1);
		aProduct.setDescription(description);
		aProduct.setPrice(price);
		aProduct.setQuantityinstock(initialQuantity);
		try {
			em.persist(aProduct);
			em.flush();
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Could not create a new product");
			return null;
		}
		return aProduct.getProductid();
	}
	
	/**
	* This method will create a new Order. The passed OrderDTO contains the customer id
	* and an arrayList of LineItemDTOs<br/>
	* A new order object will be created.
	* The method will create a new Order1 in the persistence storage, having taken
	* the order details received in the orderDTO and adjusting 
	* any stock levels to take account of the number ordered before updating the stored list.
	* Input parameters :
	* @param orderDTO
	* @return 		int
	*/
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public int createOrder(OrderDTO orderDTO) {
		/*
		 * An Order1 is our order object. Its fields are set as follows:
		 * customerid       An existing customerid. from orderDTO
		 * orderdate truncated date object (cast to java.sql.Date)..set to current date
		 * orderstatus   from orderDTO
		 * dispatchdate  set to the current date
		 * cardnumber sent in orderDTO
		 * expirydate set to the current date
		 * Collection lineitem (List) A collection of line items corresponding to products
		 */

		Order1 anOrder = new Order1();
		anOrder.setCardnumber(orderDTO.getCardNumber());
		anOrder.setCustomerid(orderDTO.getCustomerID());
		Date testdate = new Date();
		java.sql.Date orderdate = new java.sql.Date(testdate.getTime());
		
		
		try{
		anOrder.setDispatchdate(orderdate);
		anOrder.setExpirydate(orderdate);
		anOrder.setOrderdate(orderdate);
		System.err.println("Order date : "+anOrder.getOrderdate());
		System.err.println("expiry date : "+anOrder.getExpirydate());
		System.err.println("dispatch date : "+anOrder.getDispatchdate());
		}catch(Exception e){
			anOrder.setDispatchdate(orderdate);
			anOrder.setExpirydate(orderdate);
			anOrder.setOrderdate(orderdate);
			e.printStackTrace();
		}
		anOrder.setOrderstatus(orderDTO.getOrderStatus());
		anOrder.setOrderid(getMaxOrderId() + 1);

		Product aProduct = new Product();
		Product stock = new Product();
		LineItemDTO lineItemDTO = new LineItemDTO();
		Lineitem aLineitem = new Lineitem();
		Iterator<LineItemDTO> lineItemList = orderDTO.getLineItemList()
				.iterator();
		Collection<Lineitem> lineitems = new ArrayList<Lineitem>();
 
		while (lineItemList.hasNext()) {
			
			int numberOfItemsInStock = 0;
			int quantityOfItemsOrdered = 0;

			lineItemDTO = lineItemList.next();

			int pid = aProduct.getProductid(lineItemDTO.getDescription());
			aProduct.setProductid(pid);
			stock = aProduct.findProductById(pid);
			System.err.println("Product in inventory is "
					+ stock.getDescription());
			numberOfItemsInStock = scl.performStockCheck(stock.getDescription());
			aProduct.setDescription(stock.getDescription());

			System.err.println("The number of these product  in inventory is "
					+ numberOfItemsInStock);
			quantityOfItemsOrdered = lineItemDTO.getQuantity();
			System.err.println("The number of these product  ordered is "
					+ quantityOfItemsOrdered);

			if (quantityOfItemsOrdered >= 0
					&& numberOfItemsInStock >= quantityOfItemsOrdered) {

				// each supplied item needs its own line item entity
				aLineitem = new Lineitem();
				aLineitem.setLineitemid(getMaxLineitemId() + 1);
				aLineitem.setOrderid(anOrder.getOrderid());
				int newquantity = numberOfItemsInStock - quantityOfItemsOrdered;
				aLineitem.setProductid(aProduct.getProductid());
				aLineitem.setQuantity(lineItemDTO.getQuantity());
				try {
					System.out.println("Attempt to create LineItem");
					em.persist(aLineitem);
					em.flush();
				} catch (Exception e) {
					e.printStackTrace();
					System.err
							.println("Could not persist a line item for "
									+ lineItemDTO.getDescription());
					return 0;
				}
				lineitems.add(aLineitem);
				try {
					scl.updateQuantityInStock(stock, newquantity, em);
				} catch (Exception e) {
					e.printStackTrace();
					System.err
							.println("Could not update quantity for "
									+ lineItemDTO.getDescription());
					return 0;
				}
			}
		}
		
		if (lineitems.isEmpty()){
			System.err.println("No items in stock for this order!!!");
			aLineitem.setLineitemid(getMaxLineitemId() + 1);
			aLineitem.setOrderid(anOrder.getOrderid());
			
			lineitems.add(aLineitem);
		}	
			anOrder.setLineitems( lineitems);
			try {
				em.persist(anOrder);
				em.flush();
			} catch (Exception e) {
				e.printStackTrace();
				System.err.println("Could not create a new order");
				return 0;
			}
			return anOrder.getOrderid();
		}

	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public Lineitem createLineItem(Integer orderID, Integer quantity,
			Integer productID) {
		Lineitem aLineitem = new Lineitem();
		aLineitem.setLineitemid(getMaxLineitemId() + 1);
		aLineitem.setOrderid(orderID);
		aLineitem.setQuantity(quantity);
		aLineitem.setProductid(productID);
		try {
			System.out.println("Attempt to create LineItem");
			lm.createLineitem(aLineitem, em);
			em.flush();
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Could not create a new line item");
			return null;
		}
		return aLineitem;

	}

	public List<LineItemDTO> lineItem2lineItemDTO(List<Lineitem> lineItemList) {
		Iterator<Lineitem> lineitemlist = lineItemList.iterator();
		List<LineItemDTO> lineitemDTOlist = new ArrayList<LineItemDTO>();
		while (lineitemlist.hasNext()) {
			Lineitem li = lineitemlist.next();
			LineItemDTO lidto = new LineItemDTO(li.getQuantity(), li
					.getProductid(), li.getLineitemid(), li.getOrderid());
			lineitemDTOlist.add(lidto);
		}
		return lineitemDTOlist;
	}

	/**
	* Adds to the quantity in stock of a given product. 
	* Retrieves the product corresponding to the product id,
	* and then adds to the quantity in stock increasing this field.
	* The updated list will be committed to the persistence database
	* @param productId
	* @param quantity
	* @return 		Integer
	*/
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public Integer addProduct(int productId, int quantity) {
		pm = new ProductManager();
		Product aProduct = pm.findProductByProductid(productId);
		aProduct.setQuantityinstock(aProduct.getQuantityinstock() + quantity);
		try {
			pm.updateProduct(aProduct, em);
			em.flush();
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Could not add quantity to product");
			return null;
		}
		return aProduct.getProductid();
	}

	
	/**
	* Reduces the quantity in stock of a given product
	* Retrieves the product corresponding to the product id,
	* and then reduces the quantity in stock.
	* The updated list will be committed to the persistence database
	* @param productId
	* @param quantity
	* @return 		Integer
	*/
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public Integer reduceProduct(int productId, int quantity) {
		pm = new ProductManager();
		Product aProduct = pm.findProductByProductid(productId);
		aProduct.setQuantityinstock(aProduct.getQuantityinstock() - quantity);
		try {
			pm.updateProduct(aProduct, em);
			em.flush();
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Could not add quantity to product");
			return null;
		}
		return aProduct.getProductid();
	}

	/**
	* Returns the list of products.
	* Iterates through the persistent storage product table, and
	* creates a ProductDTO for each product record.
	* Each ProductDTO is then added to the vector.
	* @return 		Vector
	*/
	public Vector<ProductDTO> getProductList(){
		pm = new ProductManager();
		List<Product> productList = pm.getProducts();
		Vector<ProductDTO> productDTOlist = new Vector<ProductDTO>();
		Iterator<Product> products = productList.iterator();
		while (products.hasNext()) {
			Product product = products.next();
			ProductDTO productDTO = new ProductDTO(product.getProductid(),
					product.getDescription(), product.getQuantityinstock(),
					product.getPrice());
			productDTOlist.add(productDTO);
		}
		return productDTOlist;
	}

}
