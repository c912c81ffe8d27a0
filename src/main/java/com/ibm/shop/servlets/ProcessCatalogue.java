/*
 * Prepares the product catalogue page for a registered customer. A GET without the "customer"
 * session attribute, which ProcessRegistration sets, is forwarded to register.jsp. Otherwise the
 * session's cart is reused, or a Cart bean is looked up and stored under "shoppingcart". The
 * product list from the injected manager bean is then saved in the session as "productList" before
 * forwarding to catalogue.jsp. ProcessCreateOrder reads both session attributes, so this page must
 * run before an order is placed.
 */
package com.ibm.shop.servlets;

import com.ibm.shop.dto.CustomerDTO;
import com.ibm.shop.session.CartRemote;
import com.ibm.shop.session.WebManagerBeanRemote;

import java.io.IOException;
import java.util.Vector;

import javax.annotation.security.DeclareRoles;
import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Servlet implementation class ProcessCatalogue
 */
@DeclareRoles("cartuser")
public class ProcessCatalogue extends HttpServlet implements Servlet {

    @EJB
    WebManagerBeanRemote wmbr;

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,
            IOException {
        HttpSession session = request.getSession();
        CustomerDTO customer = (CustomerDTO) session.getAttribute("customer");
        if (customer == null) {
            request.getRequestDispatcher("register.jsp").forward(request, response);
            return;
        }

        // each session has its own cart
        CartRemote myshoppingcart;
        Integer customerID = customer.getCustomerID();

        if (session.getAttribute("shoppingcart") != null) {
            myshoppingcart = (CartRemote) session.getAttribute("shoppingcart");
            customerID = myshoppingcart.getCustomerid();
        } else {
            try {
                // Storing the looked-up bean in the session lets later requests, including
                // ProcessCreateOrder, find it instead of looking up another. If the lookup throws,
                // the trace is printed and no cart is stored.
                myshoppingcart = (CartRemote) new InitialContext().lookup("java:module/Cart!" + CartRemote.class.getName());
                myshoppingcart.setCustomerid(customerID);
                session.setAttribute("shoppingcart", myshoppingcart);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The list is fetched on every request and replaces any earlier copy in the session.
        Vector productList = wmbr.getProductList();
        session.setAttribute("productList", productList);
        request.getRequestDispatcher("catalogue.jsp").forward(request, response);
    }

}
