/*
 * Handles JPA access for Product entities. One static EntityManagerFactory, built when the class
 * loads, is shared by every instance. The find and query methods open their own EntityManager and
 * close it in finally, so the entities they return are detached. createProduct and updateProduct
 * work through an EntityManager the caller passes in, and the caller must begin and commit the
 * transaction around them.
 */
package com.ibm.shop.persistence.controller;

import com.ibm.shop.persistence.Product;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

public class ProductManager {
	
	// one factory for all managers
	static EntityManagerFactory emf = Persistence.createEntityManagerFactory("IBMShopJPA");
	
	private EntityManager getEntityManager() {
		return emf.createEntityManager();
	}
	
    
	// Persists with the caller's entity manager so the caller controls the transaction.
	public String createProduct(Product product, EntityManager emRef) throws Exception {			

		EntityManager em = emRef;
		
			em.persist(product);
					
		return "";
	}
	
	public String deleteProduct(Product product) throws Exception {
		
		EntityManager em = getEntityManager();
		
			product = em.merge(product);
			
			em.remove(product);
					
		return "";
	}
							
    
	/**
	 * The managed copy from merge goes only to the local variable, so the caller's Product stays
	 * detached; its changes reach the database when the caller flushes or commits.
	 */
	public String updateProduct(Product product, EntityManager emRef) throws Exception {	
    	

		EntityManager em = emRef;
		
		    product = em.merge(product);
		
		return "";
	}
							
    
	/**
	 * Returns null when no product has that id.
	 */
	public Product findProductByProductid(int productid) { 	
    	
    Product product = null;
        		
		EntityManager em = getEntityManager();
		
		try {
			product = em.find(Product.class, productid);
		} finally {
			em.close();
		}

		return product;
	}
	
	
	public Product getNewProduct() {
	
		Product product = new Product();   			
       		    	
		return product;
	}
	
    public List<Product> getProduct() {
    	
    EntityManager em = getEntityManager();
		
		List<Product> results = null;     	
    	
    
     try {
		Query query = em.createNamedQuery("getProduct");
		results = query.getResultList();
     } finally {
		em.close();
     }

    return results;	
    }
	
}
