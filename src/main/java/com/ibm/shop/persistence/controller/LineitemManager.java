/*
 * Handles JPA access for Lineitem entities. Unlike ProductManager and CustomerManager, its factory
 * is an instance field marked @PersistenceUnit, so it holds a value only when the container
 * injects this object. createLineitem needs only the caller's EntityManager and joins the caller's
 * transaction. The find, update, delete and query methods each open their own manager from emf.
 */
package com.ibm.shop.persistence.controller;

import com.ibm.shop.persistence.Lineitem;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.PersistenceUnit;
import javax.persistence.Query;

public class LineitemManager {
	
	@PersistenceUnit
	 private EntityManagerFactory emf;
	
	private EntityManager getEntityManager() {
		return emf.createEntityManager();
	}
	
    
	// Persists with the caller's entity manager so the caller controls the transaction.
	public String createLineitem(Lineitem lineitem, EntityManager emRef) throws Exception {			
		 EntityManager em = emRef;
		 
		 try {
			   // The finally block only logs, whether or not persist throws; any exception still
			   // reaches the caller, which rolls back.
			   em.persist(lineitem);
			 } finally {
		      
				 System.out.println("Leaving createLineitem");
			 }

		   return "";
	}
	
	public String deleteLineitem(Lineitem lineitem) throws Exception {
		
		EntityManager em = getEntityManager();
		
			lineitem = em.merge(lineitem);
			em.remove(lineitem);
					
		return "";
	}
							
    
	public String updateLineitem(Lineitem lineitem) throws Exception {	
    	

		EntityManager em = getEntityManager();
		
		    lineitem = em.merge(lineitem);
		
		return "";
	}
							
    
	public Lineitem findLineitemByLineitemid(int lineitemid) { 	
    	
    Lineitem lineitem = null;
        		
		EntityManager em = getEntityManager();
		
			lineitem = em.find(Lineitem.class, lineitemid);

		return lineitem;
	}
	
	
	public Lineitem getNewLineitem() {
	
		Lineitem lineitem = new Lineitem();
					       		    	
		return lineitem;
	}
	
    public List<Lineitem> getLineitem() {
    	
    EntityManager em = getEntityManager();
		
		List<Lineitem> results = null;     	
     	
		 Query query = em.createNamedQuery("getLineitem");
		 results = query.getResultList();

    return results;	
    }
	
}
