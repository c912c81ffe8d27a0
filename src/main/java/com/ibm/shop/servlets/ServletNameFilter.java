/*
 * Logs to standard output on init and around each request, printing one pair of lines before
 * passing the request down the filter chain and another pair after the chain returns.
 */
package com.ibm.shop.servlets;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class ServletNameFilter implements Filter {

    public ServletNameFilter() {
    }

    public void destroy() {
    }

    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain) throws ServletException, IOException {
        System.out.println(">>> In ServletNameFilter doFilter");
        System.out.println(">>> Before calling the chain");
        // The lines after this run only if the chain returns normally; an exception skips them.
        chain.doFilter(request, response);
        System.out.println(">>> In ServletNameFilter doFilter");
        System.out.println(">>> After returning from chain");
    }

    public void init(FilterConfig fConfig) throws ServletException {
        System.out.println(">>> In ServletNameFilter init method");
    }
}
