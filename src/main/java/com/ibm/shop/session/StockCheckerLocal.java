/*
 * Local view of the stock bean: looking up stock by description, updating a quantity through the
 * caller's EntityManager, and reporting low stock.
 */
package com.ibm.shop.session;

import com.ibm.shop.persistence.Product;

import javax.ejb.Local;
import javax.persistence.EntityManager;

@Local
public interface StockCheckerLocal {

    public int performStockCheck(String desc);

    public void updateQuantityInStock(Product aProduct, int newquantity,EntityManager emRef);

    void lowInventoryCheck(Integer stockLevel);
}
