/*
 * Stateless bean that runs each received Command on the server and returns its Response unchanged.
 */
package com.ibm.shop.session;

import com.ibm.shop.command.Command;
import com.ibm.shop.command.Response;

import javax.ejb.Stateless;

@Stateless
public class WebCommandServerBean implements WebCommandServerBeanRemote{

	@Override
	public Response execute(Command command) {				
		
		return command.execute();
	}

}
