/*
 * Logs to standard output each time an instance is put into or taken out of an HTTP session, with
 * the attribute name, session id and time.
 */
package com.ibm.shop.servlets;

import java.util.Date;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

public class ListenerClass implements HttpSessionBindingListener{

	public void valueBound(HttpSessionBindingEvent event){
		System.out.println("Listener event "+event.getName()+" was "+
		"bound into session "+event.getSession().getId()+" at "+new Date());
	}
	/**
	 * The container calls this when the attribute is removed or the session ends.
	 */
	public void valueUnbound(HttpSessionBindingEvent event){
		System.out.println("Listener event "+event.getName()+" was "+
		"unbound from session "+event.getSession().getId()+" at "+
		new Date());
	}
}
