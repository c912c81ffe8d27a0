package com.ibm.shop.servlet;

import com.ibm.shop.dto.CustomerDTO;
import com.ibm.shop.session.WebManagerBeanLocal;

import java.io.IOException;

import javax.ejb.EJB;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class ProcessLogin
 */

public class ProcessLogin extends HttpServlet {
	private static final long serialVersionUID = 1L;
	
	@EJB
	WebManagerBeanLocal wmbl;
   
    /**
     * @see HttpServlet#HttpServlet()
     */
    public ProcessLogin() {
        super();
    }

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		CustomerDTO customer = null;
		
		try {
			Integer customerID = Integer.valueOf(request.getParameter("customerID"));
			customer =  wmbl.findCustomer(customerID);
		} catch (NumberFormatException e) {
			// not a number, so no customer has it
		}
		if (customer == null){
			// the customer was not found
			request.setAttribute("message", "Customer ID not recognised");
			RequestDispatcher rd = request.getRequestDispatcher("error.jsp");
			rd.forward(request, response);
		} else {
		// store the customer in the session
		request.getSession().setAttribute("customer", customer);
		// forward to the welcome page
			RequestDispatcher rd = request.getRequestDispatcher("welcome.jsp");
			rd.forward(request,response);
		}	
	}
}
