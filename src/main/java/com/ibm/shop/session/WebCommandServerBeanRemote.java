/*
 * Remote entry point for sending serializable commands to WebCommandServerBean and receiving their
 * responses.
 */
package com.ibm.shop.session;

import com.ibm.shop.command.Command;
import com.ibm.shop.command.Response;

import javax.ejb.Remote;

@Remote
public interface WebCommandServerBeanRemote {
	public Response execute(Command command);

}
