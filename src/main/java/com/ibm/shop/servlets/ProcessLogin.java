/*
 * Logs a customer in from the customerID request parameter. The text is parsed to an Integer and
 * the injected WebManagerBeanLocal looks the customer up. With no customer the request goes to
 * error.jsp with a message; otherwise the CustomerDTO is stored in the session as "customer" and
 * the request goes to welcome.jsp. doGet and doPost run the same steps, so a change to one must go
 * into both.
 */
package com.ibm.shop.servlets;

import com.ibm.shop.dto.CustomerDTO;
import com.ibm.shop.session.WebManagerBeanLocal;

import java.io.IOException;

import javax.ejb.EJB;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class ProcessLogin
 */
public class ProcessLogin extends HttpServlet implements Servlet {

	@EJB
	WebManagerBeanLocal wmbl;

	@Override
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		CustomerDTO customer = null;
		try {
			// A missing parameter, an empty string or text such as "abc" makes Integer.valueOf
			// throw NumberFormatException, which leaves customer null.
			Integer customerID = Integer.valueOf(request
					.getParameter("customerID"));
			customer = wmbl.findCustomer(customerID);
		} catch (NumberFormatException e) {
			// not a number, so no customer has it
		}
		// Null here covers both an ID that could not be parsed and an ID the bean did not find.
		if (customer == null) {
			request.setAttribute("message", "Customer ID not recognised");
			request.getRequestDispatcher("error.jsp").forward(request,
					response);
		} else {
			request.getSession().setAttribute("customer", customer);
			request.getRequestDispatcher("welcome.jsp").forward(request,
					response);
		}
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		CustomerDTO customer = null;
		try {
			Integer customerID = Integer.valueOf(request
					.getParameter("customerID"));
			customer = wmbl.findCustomer(customerID);
		} catch (NumberFormatException e) {
			// not a number, so no customer has it
		}
		if (customer == null) {
			request.setAttribute("message", "Customer ID not recognised");
			request.getRequestDispatcher("error.jsp").forward(request,
					response);
		} else {
			request.getSession().setAttribute("customer", customer);
			request.getRequestDispatcher("welcome.jsp").forward(request,
					response);
		}
	}
}
