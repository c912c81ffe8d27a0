/*
 * A stateless bean that reads, updates and reports product stock levels. performStockCheck and
 * lowInventoryCheck each build a fresh ProductManager and use the Product it hands out to run
 * finder queries. updateQuantityInStock writes a quantity through a caller-supplied entity manager
 * in a required transaction. lowInventoryCheck looks up the queue and factory by JNDI, then sends
 * one 'guiness' text message per product below the threshold, which LowStockingMessenger selects
 * and prints.
 */
package com.ibm.shop.session;

import com.ibm.shop.persistence.Product;
import com.ibm.shop.persistence.controller.ProductManager;

import java.util.Iterator;
import java.util.List;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Session Bean implementation class StockCheckerBean
 */

@Stateless


public class StockCheckerBean implements StockCheckerLocal {
	/*
	 * Entity Managers 
	 */
	ProductManager pm;
	
	/**
	 * This is the injected context, which updateQuantityInStock replaces with the caller's entity
	 * manager before merging.
	 */
	@PersistenceContext(unitName="IBMShopJPAContainer")
    private EntityManager em;

	/*
	 * JMS Resources
	 * 
	 */
	
	private static Queue lowstockingQ;
	/**
	 * This is set by each lowInventoryCheck lookup, while the queue sits in a static field shared
	 * by every instance.
	 */
	QueueConnectionFactory lowstockingQCF;
	
	
    /**
     * Default constructor. 
     */
    public StockCheckerBean() {
 
    }

	/*  
	 * This method synchronously performs stock check
	 */
	@Override
	public int performStockCheck(String desc) {
		
		pm = new ProductManager();
		int numberInStock = 0;
		
		Product aProduct = pm.getNewProduct();
		// The finder's result replaces the placeholder product, and the stock count is then
		// queried by the same description.
		aProduct = aProduct.findProductByName(desc);
		numberInStock = aProduct.getMaxQuantityInStock(desc);
		
        System.out.println(aProduct.getDescription() + " has  " + numberInStock + " items in stock.");
        return numberInStock;
	}



	/* (non-Javadoc) This method updates quantity in stock for a product
	 * 
	 */
  @TransactionAttribute( TransactionAttributeType.REQUIRED )
public void updateQuantityInStock(Product aProduct, int newquantity, EntityManager emRef) {
	 em = emRef;
	 	 
	 String desc = aProduct.getDescription();
	 int updatedquantity = 0;
	 	  
     System.out.println("Attempt to update quantity of " + desc + " in the database" );
     aProduct.setQuantityinstock(newquantity);
     // merge returns the managed copy, so the quantity is read back from it after flush writes the
     // update.
     aProduct = em.merge(aProduct);
     em.flush();
     updatedquantity = aProduct.getQuantityinstock();
     System.out.println("There are now " + updatedquantity +" " + desc + " in stock");     
}   
	
  /**
	 * lowInventoryCheck - method to take inventory of items in database and check for low stock
	 * when stock level is below a passed in threshold
	 * use JMS to send a message to JMS message driven bean for further processing
	 * asynchronous and fire and forget
	 * 
	 * @param stockLevel threshold integer
	 */
    
	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public void lowInventoryCheck(Integer stockLevel) {
		
    InitialContext ctx = null;
 	
 	try {
		ctx = new InitialContext();
	    lowstockingQ = (Queue) ctx.lookup("openejb:Resource/jms/lowstockingQQ");
		lowstockingQCF = (QueueConnectionFactory)  ctx.lookup("openejb:Resource/jms/lowstockingQCF");

	} catch (NamingException e1) {
		e1.printStackTrace();
	}
 	
 	
		pm = new ProductManager();
		Product aProduct = pm.getNewProduct();
		
		List<Product> lowStockProducts = aProduct.findLowStockProducts(stockLevel);
		
		Iterator<Product> products = lowStockProducts.iterator();

		QueueConnection queueCon;
		try {
			queueCon = lowstockingQCF.createQueueConnection();

			// The session is not transacted, so each message is sent as soon as send is called.
			QueueSession queueSession =
				queueCon.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			// The sender has no fixed destination, so each send names the queue explicitly.
			QueueSender queueSender = queueSession.createSender(null);
		
			while (products.hasNext()) {
		     
		     aProduct = products.next();
		   
		     TextMessage msg = queueSession.createTextMessage(aProduct.getDescription() + " has only " + aProduct.getQuantityinstock() + " items in stock."
		    		 );
		     // This JMSType matches the listener's message selector, so the message-driven bean
		     // receives the message.
		     msg.setJMSType("guiness");
		     queueSender.send(lowstockingQ,msg);
			 System.out.println("Sent message to MDB");
		     System.out.println(aProduct.getDescription() + " has only " + aProduct.getQuantityinstock() + " items in stock.");

		}
			 // The sender, session and connection are closed only after the loop ends without a
			 // JMSException.
			 queueSender.close();
			 queueSession.close();
			 queueCon.close();

			
		} catch (JMSException e) {
			e.printStackTrace();
		}


	}
}
