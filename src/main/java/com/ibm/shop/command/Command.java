/*
 * Serializable unit of work; WebCommandServerBean runs execute on the server and returns its
 * Response.
 */
package com.ibm.shop.command;

import java.io.Serializable;

public interface Command extends Serializable {
	 public Response execute();
}
