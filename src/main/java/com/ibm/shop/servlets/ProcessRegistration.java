/*
 * Registers a customer from the posted firstName, lastName, address and country. The manager
 * bean's createCustomer returns the new ID, or null on failure. On success, a CustomerDTO carrying
 * that ID is stored in the session as "customer", the attribute the catalogue and order servlets
 * require, and welcome.jsp is shown. On failure, error.jsp is shown with a "Registration failed!"
 * message.
 */
package com.ibm.shop.servlets;

import com.ibm.shop.dto.CustomerDTO;
import com.ibm.shop.session.WebManagerBeanRemote;

import java.io.IOException;

import javax.ejb.EJB;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class ProcessRegistration
 */
public class ProcessRegistration extends HttpServlet implements Servlet {
	
	/**
	 * @see HttpServlet#HttpServlet()
	 */
	public ProcessRegistration() {
		super();

	}

	@EJB 
	WebManagerBeanRemote wmbr;
	
	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		String firstName= request.getParameter("firstName");
		String lastName= request.getParameter("lastName");
		String address=request.getParameter("address");
		String country=request.getParameter("country");
		// This first DTO has no ID; it only carries the form values to createCustomer.
		CustomerDTO customer = new CustomerDTO(
				firstName,
				lastName,
				address,
				country
				);
		Integer customerID = wmbr.createCustomer(customer);
		if(customerID != null) {
			// A second DTO is built so the session copy carries the ID returned by createCustomer.
			customer = new CustomerDTO(
					customerID,
					firstName,
					lastName,
					address,
					country
					);

			request.getSession().setAttribute("customer", customer);
			request.getRequestDispatcher("welcome.jsp").forward(request, response);
		}
		else {
			request.setAttribute("message", "Registration failed!");
			request.getRequestDispatcher("error.jsp").forward(request, response);
		}
	}

}
