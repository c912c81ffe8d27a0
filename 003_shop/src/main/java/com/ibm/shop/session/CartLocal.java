/*
 * Local business view of the cart bean for callers in the same application.
 */
package com.ibm.shop.session;

import com.ibm.shop.dto.ProductDTO;

import java.util.Collection;

import javax.ejb.Local;

@Local
public interface CartLocal {

	public void removeItem(String item);
	public Collection getItems();
	public void addItem(ProductDTO product);
        void checkout(int onlinecustomerid);
	
}
