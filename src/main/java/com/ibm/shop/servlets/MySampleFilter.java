/*
 * Counts requests in a servlet-context attribute named counter, which every request through this
 * filter shares, and logs the count before and after the rest of the chain runs. init must run
 * before doFilter, because doFilter reaches the context through the stored config.
 */
package com.ibm.shop.servlets;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class MySampleFilter implements Filter {

    /**
     * Set by init; null until then.
     */
    private FilterConfig fc;
    
    public MySampleFilter() {
        
    }

    public void destroy() {
        System.out.println(">>> In MySampleFilter destroy");
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException 
    {
        Integer counter = null;
        ServletContext sc = fc.getServletContext();
        // read and increment under one lock, so that no concurrent request is lost
        synchronized(sc) {
            counter = (Integer)sc.getAttribute("counter");
            // The first request finds no attribute and starts from zero, so it logs 0 and stores
            // 1.
            if (counter == null) {
                counter = new Integer(0);                    
            }
            System.out.println(">>> In MySampleFilter doFilter");
            System.out.print(">>> Before calling the chain:");
            System.out.println("counter="+counter);         
            //	Increment request counter
            int newValue = counter.intValue() + 1;
            counter = new Integer(newValue);
            sc.setAttribute("counter", counter);                
        }
        //	Call the next filter (continue request processing)
        chain.doFilter(request, response);                     
        //	Display counter before leaving the filter.			
        synchronized(sc) {
            // Re-read after the chain, so the logged value includes increments made by concurrent
            // requests in the meantime; for example, a request that logged 4 and stored 5 may log
            // 7 here.
            counter = (Integer)sc.getAttribute("counter");      
        }	
        System.out.println(">>> In MySampleFilter doFilter");
        System.out.print(">>> After returning from chain:");
        System.out.println("counter="+counter);        
    }

    public void init(FilterConfig fConfig) throws ServletException {
        System.out.println(">>> In MySampleFilter init");
        fc=fConfig;
    }
}
