package com.ibm.shop.servlets;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SampleBindingSessionListener extends HttpServlet {
	private static final long serialVersionUID = 1L;

    public SampleBindingSessionListener() {
        super();
    }

	@Override
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		HttpSession session = request.getSession(true);
		ListenerClass lc = (ListenerClass)session.getAttribute("ListenerClass");
		//If the listenerClass object deosn't exist.. create it and "set" the attribute on the HttpSession which will
		//automatically call the listenerclass.valueBound method.
		if(lc==null) {
			lc = new ListenerClass();
			synchronized(session) {
				session.setAttribute("ListenerClass", lc);
			}
		}else {
			//If the listerclass object dost exist.. remove it from the session and this will
			//automatically call the listener class valueUnbound method
			synchronized(session) {
				session.removeAttribute("ListenerClass");
			}
		}
	}

	@Override
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {}

}
