/*
 * Wraps JPA access to Product entities through one static factory. Delete and the finders open
 * their own EntityManager per call and close it in finally, so the entities they return are
 * detached. createProduct and updateProduct work on the caller's EntityManager and leave
 * transactions and closing to the caller. Each String method returns an empty string.
 */
package com.ibm.shop.persistence.controller;

import com.ibm.shop.persistence.Product;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

public class ProductManager{
    
	/**
	 * All managers share one factory, built from the persistence unit IBMShopJPA.
	 */
	static EntityManagerFactory emf = 
            Persistence.createEntityManagerFactory("IBMShopJPA");
    
    /**
     * Each call opens a new EntityManager, and the caller must close it.
     */
    private EntityManager getEntityManager() {
                return emf.createEntityManager();
        }
    
	/**
	 * persist only schedules the insert; nothing is flushed here.
	 */
	public String createProduct(Product product,EntityManager emRef) throws Exception {
            EntityManager em = emRef;
            em.persist(product);
            System.err.println("ProductManager:createProduct - persist");
            return "";
	}

	public String deleteProduct(Product product) throws Exception {
        EntityManager em = getEntityManager();
        try {
            // remove needs a managed instance, so a detached product is merged into this context
            // first.
            product = em.merge(product);
            em.remove(product);
        } finally {
            em.close();
        }
		return "";
	}

	public String updateProduct(Product product,EntityManager emRef) throws Exception {
		EntityManager em = emRef;
		product = em.merge(product);
		return "";
	}
    
    public Product findProductByProductid(int productid) {
        Product product = null;
        EntityManager em = getEntityManager();
        try {
            // find returns null when no row has this id.
            product = em.find(Product.class, productid);
        } finally {
            em.close();
        }
        return product;
    }
    
    public Product getNewProduct(){
    	Product product = new Product();
    	return product;
    }

    public List<Product> getProducts() {
        EntityManager em = getEntityManager();
        List<Product> results = null;
        try {
            // The named query "getProducts" must be declared on an entity, or this call fails.
            Query query = em.createNamedQuery("getProducts");
            results = query.getResultList();
        } finally {
            em.close();
        }
        return results;
    }

}
