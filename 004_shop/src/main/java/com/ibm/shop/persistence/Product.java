/*
 * Maps a product row (id, description, stock count and unit price) as a JPA entity with field
 * access, because @Id sits on the productid field. Named queries list products by id and find
 * those whose stock is strictly below a threshold passed as parameter 1, also sorted by id; a
 * threshold of 5 matches stock 0 to 4. Two instance methods run further named queries through the
 * per-instance entity manager and return the first value of each result as an int.
 */
package com.ibm.shop.persistence;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Persistence;

/**
 * Entity implementation class for Entity: Product
 *
 */
@Entity
@NamedQueries( {
	// getProduct returns the products sorted by their id
		@NamedQuery(name = "getProduct", query = "SELECT p FROM Product p order by p.productid"),
		
		 @NamedQuery(
		            name="findLowStockProducts",
		            query="select object(o) from Product o where o.quantityinstock < ?1 order by o.productid"
		        ),
		    

    })

public class Product implements Serializable {

    // Field access makes every non-static, non-transient field persistent, which is why em is
    // declared transient.
    @Id
    private int productid;
    private String description;
    private int quantityinstock;
    private double price;
    
    private static final long serialVersionUID = 1L;
    // All products share one factory; each Product instance builds its own entity manager when
    // constructed, including instances created when loading. Neither is a persistent field.
    static EntityManagerFactory emf = Persistence.createEntityManagerFactory("IBMShopJPA");
	 transient EntityManager em = emf.createEntityManager();
	 
    public int getProductid() {
		return productid;
	}


	 public int getMaxProductId() {
		 // Takes element 0 and unboxes it to int; an empty result list throws
		 // IndexOutOfBoundsException and a null value throws NullPointerException.
		 List<Integer> maxId = em.createNamedQuery("findMaxProductId").getResultList();
		 return maxId.get(0);
	 }
	 public int getMaxQuantityInStock() {
			 List<Integer> maxQ = em.createNamedQuery("findMaxQuantityInStock").getResultList();
			 return maxQ.get(0);
		 }


	public void setProductid(final int productid) {
		this.productid = productid;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public int getQuantityinstock() {
		return this.quantityinstock;
	}

	public void setQuantityinstock(final int quantityinstock) {
		this.quantityinstock = quantityinstock;
	}

	public double getPrice() {
		return this.price;
	}

	public void setPrice(final double price) {
		this.price = price;
	}
	
}
