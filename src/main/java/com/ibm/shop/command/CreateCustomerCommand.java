/*
 * Creates a customer. execute looks up the local WebManagerBean view through JNDI and passes the
 * stored DTO to createCustomer. It wraps the returned id, null on failure, in a
 * CreateCustomerResponse. The name is in the java:module namespace, so it resolves only where
 * execute runs inside the bean's module, as when WebCommandServerBean runs it.
 */
package com.ibm.shop.command;

import com.ibm.shop.dto.CustomerDTO;
import com.ibm.shop.session.WebManagerBeanLocal;
import com.ibm.shop.session.WebManagerBeanRemote;

import javax.naming.InitialContext;

public class CreateCustomerCommand implements Command {
	
	private CustomerDTO customerDTO;
	
	/**
	 * Filled on each lookup call and kept in fields, but each create method looks the bean up
	 * again.
	 */
	private WebManagerBeanLocal webmanagerbeanlocal = null;
	private WebManagerBeanRemote webmanagerbeanremote = null;	
	
	private static final long serialVersionUID = 997515705782950402L;
	
	public CreateCustomerCommand(CustomerDTO customerDTO){
				
		this.customerDTO = customerDTO;
	}
		 
	
	public Response execute(){
		
		Integer customerID = createWebManagerLocal().createCustomer(customerDTO);
		
		CreateCustomerResponse createCustomerResponse = new CreateCustomerResponse(customerID); 
		
		return createCustomerResponse;
	}
	
	
	
	
	/**
	 * On lookup failure the error is printed and the field's previous value is returned, which is
	 * null on first use, so execute then throws NullPointerException.
	 */
	public WebManagerBeanLocal createWebManagerLocal() {
		
		try {
			InitialContext ic = new InitialContext();
			
             webmanagerbeanlocal = (WebManagerBeanLocal)
               ic.lookup ("java:module/WebManagerBean!" + WebManagerBeanLocal.class.getName());
                      
		} catch (Exception ex) {
			
			 System.out.println ("Couldn\u2019t create WebManagerBeanLocal bean." + ex.getMessage()); 
		}
		
		 return webmanagerbeanlocal;	
	}
	
	/**
	 * Remote counterpart of createWebManagerLocal, with the same module-scoped name pattern and
	 * the same failure handling.
	 */
	public WebManagerBeanRemote createWebManagerRemote() {
		
		try {
			InitialContext ic = new InitialContext();
			
             webmanagerbeanremote = (WebManagerBeanRemote)
               ic.lookup ("java:module/WebManagerBean!" + WebManagerBeanRemote.class.getName());
                      
		} catch (Exception ex) {
			
			 System.out.println ("Couldn\u2019t create WebManagerBeanRemote bean." + ex.getMessage()); 
		}
		
		 return webmanagerbeanremote;	
	}
	
	
}
