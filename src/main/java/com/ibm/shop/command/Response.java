/*
 * Marker type for command results; extending Serializable lets them cross the remote bean
 * interface.
 */
package com.ibm.shop.command;

import java.io.Serializable;

public interface Response extends Serializable {

}
