/*
 * Stateless bean that reads and updates product stock levels. performStockCheck and
 * lowInventoryCheck create a new ProductManager on every call, take a blank Product from it and
 * use that Product's finder methods. updateQuantityInStock sets a new quantity on an entity and
 * merges it through an EntityManager passed in by the caller, inside a required transaction.
 * Results are reported on standard output, and only performStockCheck returns a value.
 */
package com.ibm.shop.session;

import com.ibm.shop.persistence.Product;
import com.ibm.shop.persistence.controller.ProductManager;

import java.util.Iterator;
import java.util.List;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class StockCheckerBean implements StockCheckerLocal {
	
	/**
	 * Not injected: it is replaced with a new instance on every call that uses it.
	 */
	ProductManager pm;
        /**
         * Injected, but updateQuantityInStock overwrites it with the caller's EntityManager.
         */
        private @PersistenceContext(unitName="IBMShopJPAContainer")
        EntityManager em;
	
    @Override
    public int performStockCheck(String desc) {
        pm = new ProductManager();
        int numberInStock = 0;
    	Product aProduct = pm.getNewProduct();
        // The blank instance is only used to reach the finder, and its result replaces it.
        aProduct = aProduct.findProductByName(desc);
        numberInStock = aProduct.getMaxQuantityInStock(desc);
    	System.out.println(aProduct.getDescription() + " has  " + numberInStock + " items in stock.");
    return numberInStock;
    }
    
    /**
     * REQUIRED joins the caller's transaction or starts one, so the merge and flush commit with
     * it.
     */
    @Override
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void updateQuantityInStock(Product aProduct,int newquantity,EntityManager emRef) {
        em = emRef;
    	String desc = aProduct.getDescription();
    	int updatedquantity = 0;
    	System.out.println("Attempt to update quantity of " + desc + " in the database");
        // The value is set before the merge so that the merge copies it into the managed instance.
        aProduct.setQuantityinstock(newquantity);
        aProduct = em.merge(aProduct);
        em.flush(); //Managed instances of the same object won't reflect updates if we don't flush.
        updatedquantity = aProduct.getQuantityinstock();
    	System.out.println("There are now " + updatedquantity + " " + desc + " in stock");
    }

    @Override
    public void lowInventoryCheck(Integer stockLevel) { 
        pm = new ProductManager();
        Product aProduct = pm.getNewProduct();
        // Every product the finder returns for this threshold is printed, and nothing is returned.
        List<Product> lowStockProducts = aProduct.findLowStockProducts(stockLevel);
        Iterator<Product> products = lowStockProducts.iterator();
        while(products.hasNext()) {  
            aProduct = products.next();
            System.out.println(aProduct.getDescription() + " has only " + aProduct.getQuantityinstock()+ " items in stock."); 
        }
    }
}
