/*
 * Turns a submitted order form into cart items and a checkout. It needs the "customer" and
 * "productList" session attributes set by ProcessRegistration and ProcessCatalogue, and it reuses
 * or creates the "shoppingcart" cart the same way ProcessCatalogue does. Each positive PRODUCT<id>
 * quantity is priced from the session catalogue and added to the cart. A user in the customer role
 * is then checked out, and a text message naming the customer and the ordered descriptions goes to
 * the low stocking JMS queue. The order ID is shown on orderConfirmation.jsp, and the queue
 * objects are looked up again before every send.
 */
package com.ibm.shop.servlets;

import com.ibm.shop.dto.CustomerDTO;
import com.ibm.shop.dto.ProductDTO;
import com.ibm.shop.session.CartRemote;

import java.io.IOException;
import java.sql.Date;
import java.util.Enumeration;
import java.util.Vector;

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
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Servlet implementation class ProcessCreateOrder
 */
public class ProcessCreateOrder extends HttpServlet implements Servlet {

	// JMS objects for the low stocking queue
	private QueueConnectionFactory lowstockingQCF;
	/**
	 * Both JMS fields are servlet instance state shared by all requests, and each setJMSConnection
	 * call overwrites them.
	 */
	private Queue lowstockingQ;

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		HttpSession session = request.getSession();
		CustomerDTO customer = (CustomerDTO) session
				.getAttribute("customer");
		if (customer == null) {
			request.getRequestDispatcher("register.jsp").forward(request, response);
			return;
		}
		
		// each session has its own cart
		CartRemote myshoppingcart = null;
		Integer customerID = customer.getCustomerID();
		
		   // Check for a session shopping cart
	    if (session.getAttribute("shoppingcart") != null)
	    {
	        myshoppingcart = (CartRemote) session.getAttribute("shoppingcart"); 
	        customerID = myshoppingcart.getCustomerid(); 
	    }
	else
	{
		try {
			myshoppingcart = (CartRemote) new InitialContext().lookup("java:module/Cart!" + CartRemote.class.getName());
			myshoppingcart.setCustomerid( customerID );
			session.setAttribute("shoppingcart",myshoppingcart);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		String cardNumber = request.getParameter("cardNumber");
		// Date.valueOf accepts only yyyy-[m]m-[d]d text; anything else, or a missing parameter,
		// throws IllegalArgumentException.
		Date expiryDate = Date.valueOf(request.getParameter("expiryDate"));
		Vector productList = (Vector) session.getAttribute("productList");
		Enumeration<String> parameterNames=request.getParameterNames();
		String parameterName;
		Integer quantity;
		Integer productID;
		String description = "";
		Double pricePerItem;
		String shoppinglist ="\n";
		StringBuffer stringBuf = new StringBuffer();
		stringBuf.append(shoppinglist);	
		while(parameterNames.hasMoreElements()){
			parameterName=parameterNames.nextElement();
			// Only names longer than seven characters that start with PRODUCT count, so a bare
			// "PRODUCT" parameter is skipped.
			if((parameterName.length() > 7) && "PRODUCT".equals(parameterName.substring(0,7)) )
			{
				// A non-numeric quantity throws NumberFormatException, and zero or negative
				// quantities are ignored.
				quantity=Integer.valueOf(request.getParameter(parameterName));
				if(quantity.intValue() > 0) {
					// Integer.decode reads the suffix, so "PRODUCT12" gives 12, while "PRODUCT012"
					// is read as octal and gives 10.
					productID=Integer.decode(parameterName.substring(7));
					// the description and price are the catalogue's, not the form's
					ProductDTO listed = null;
					// The scan has no break, so if two catalogue products share an ID, the last
					// one wins.
					for (Object product : productList) {
						if (productID.equals(((ProductDTO) product).getProductID())) {
							listed = (ProductDTO) product;
						}
					}
					description = listed.getDescription();
					pricePerItem = listed.getPrice();

					ProductDTO productToOrder = new ProductDTO(
							description,
							quantity,
							pricePerItem
					);

					myshoppingcart.addItem(productToOrder);
					System.out.println("Customer " + customer + " just ordered " + quantity + " " + description + " at " + pricePerItem);
					// Each ordered description goes on its own line after the leading newline,
					// building the list that ends the queue message.
					stringBuf.append(description+"\n");
				}
			}
		}
		/* Make session EJB checkout. */
		if(request.isUserInRole("customer"))
		{
			// checkout receives the cart's stored customer ID, which comes from the cart rather
			// than the session customer whenever the cart already existed.
			int orderID = myshoppingcart.checkout(customerID);
			shoppinglist=stringBuf.toString();
			String messageString="Customer "+customer.getFirstName()+" "+customer.getLastName()+" has just finished ordering"+shoppinglist;

			createJMSConnectionAndSendMessage(messageString);
			
			request.setAttribute("orderID", orderID);
			request.getRequestDispatcher("orderConfirmation.jsp").forward(request, response);
		}
		else {
			request.getRequestDispatcher("register.jsp").forward(request, response);
		}
	}
	

		/* Here we look up the ConnectionFactory and Queue objects */
		public void setJMSConnection()  {
			InitialContext ctx=null;
			try {
				ctx = new InitialContext();
				lowstockingQ = (Queue)  ctx.lookup("openejb:Resource/jms/lowstockingQQ");
				lowstockingQCF = (QueueConnectionFactory) ctx.lookup("openejb:Resource/jms/lowstockingQCF");
			} catch (NamingException e1) {
				e1.printStackTrace();
			}
		}

		// Create the connection objects and invoke send message
		/* This method sends a message to the low stocking queue */
		public void createJMSConnectionAndSendMessage(String message) {

			setJMSConnection();
			QueueConnection queueCon = null;

			// The sender is created without a destination, so the queue has to be named in the
			// send call itself.
			try {
				/*create a connection*/
				queueCon = lowstockingQCF.createQueueConnection(); 
				/*create a session*/
				QueueSession queueSession = queueCon.createQueueSession(false,Session.AUTO_ACKNOWLEDGE);
				/*create a sender that produces the message and sends it off into the message queue.*/
				QueueSender queueSender = queueSession.createSender(null); 

				/* Create a text message to be sent. */
				TextMessage msg = queueSession.createTextMessage(message);

				/* Message sent to the queue. */
				queueSender.send(lowstockingQ, msg);

				//Close all connections.
				queueSession.close();

			} catch(JMSException e) {
				e.printStackTrace();
			} finally {
				try {
					// Closing the connection in finally also closes any session still open on it,
					// including after a JMSException.
					if (queueCon != null) queueCon.close();
				} catch(JMSException e) {
					e.printStackTrace();
				}
			}
		}

}
