/*
 * Remote business view of the cart bean, declaring the same four operations as the local view.
 */
package com.ibm.shop.session;

import com.ibm.shop.dto.ProductDTO;

import java.util.Collection;

import javax.ejb.Remote;

@Remote
public interface CartRemote {
	public void removeItem(String item);
	public Collection getItems();
	public void addItem(ProductDTO product);
        void checkout(int onlinecustomerid);
}
