/*
 * Maps a product row and bundles lookups over the product table as named queries. All instances
 * share one static factory for the IBMShopJPA unit, and each instance opens its own EntityManager
 * when constructed, so even a blank Product can serve as a query handle. The lookup methods do not
 * read the instance's fields; getProductid(String) writes its result back into productid. When
 * nothing matches, findProductByName and findProductById return a placeholder Product and
 * getMaxQuantityInStock returns 0, rather than null.
 */
package com.ibm.shop.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Persistence;

/**
 * Persistence class for products
 *
 */

@Entity
@NamedQueries( {
    // Parameters are positional, with ?1 bound by the methods below; the like queries treat any %
    // or _ in the description as wildcards.
    @NamedQuery(name="getProductId", query="SELECT p.productid FROM Product p " +
                                        "where p.description like ?1") ,
    @NamedQuery(name="getProducts", query="SELECT p FROM Product p order by p.productid"),
    @NamedQuery(name="findProduct", query="SELECT p FROM Product p " +
                                        "where p.description like ?1"), 
    @NamedQuery(name="findProductById", query="SELECT p FROM Product p " +
                                        "where p.productid = ?1"), 
    @NamedQuery(name="findMaxProductId", query="SELECT max(p.productid) FROM Product p"),
    @NamedQuery(name="findMaxQuantityInStock", query="SELECT max(p.quantityinstock) FROM Product p " +
                                        "where p.description = ?1 group by p.description"),
    @NamedQuery(name = "findLowStockProducts",
    	query = "select object(o) from Product o where o.quantityinstock < ?1 order by o.productid"
    ),                                
})

public class Product implements Serializable{
    private int productid;
    private String description;
    private int quantityinstock;
    private double price;
    
	private static final long serialVersionUID = 1L;
	
	// All products share one factory; each Product instance creates its own manager in its
	// field initialiser.
	static EntityManagerFactory emf = Persistence.createEntityManagerFactory("IBMShopJPA");
	EntityManager em = emf.createEntityManager();

 	@Id
    public int getProductid() {
        return productid;
    }
 	
 	// Looks up the identifier of the first product whose description matches desc as a like
 	// pattern, and stores it in this instance's productid before returning it.
 	public int getProductid(String desc) {
        Integer pidfromstore = 0;
        List<Integer> pidlist = new ArrayList<Integer>();
        try {
        	pidlist = em.createNamedQuery("getProductId")
        		.setParameter(1, desc)
                .getResultList();
        }
        catch (NullPointerException npe){
        	// A null pointer during query setup yields 0, which is also stored as productid.
        	this.setProductid(pidfromstore);
            return pidfromstore;
        }
        
        pidfromstore = pidlist.get(0);
        this.setProductid(pidfromstore);
        return this.getProductid();
    }
 	
 	public int getMaxProductId(){
    	System.out.println("in Product: getMaxProductId");
		Integer max = 0;
		List<Integer> maxId = null;
		try{
			maxId = em.createNamedQuery("findMaxProductId").getResultList();
		}catch (NullPointerException npe) {
			return max;
		}
		
		max = maxId.get(0);
		
		System.out.println("in Product: getMaxProductId. maxProductId = " + max.intValue());
		return max;
	}
 	
 	// Comparison is strict: with maxStockLevel 5, products holding 0 to 4 units come back ordered
 	// by productid, and the list can be empty.
 	public List<Product> findLowStockProducts(Integer maxStockLevel)
	{
		List<Product> lowProductList = em.createNamedQuery("findLowStockProducts")
		.setParameter(1, maxStockLevel)
		.getResultList();
		
		return lowProductList;
	}

	public Product findProductByName(String desc){
		Product temp = new Product();
		List<Product> products = em.createNamedQuery("findProduct")
		.setParameter(1, desc)
		.getResultList();
		// No match gives an unsaved Product carrying the requested description, stock 0 and the
		// int and double defaults of 0 for productid and price.
		if (products.isEmpty()) {
			temp.setDescription(desc);
			temp.setQuantityinstock(0);
			System.out.println("There's no such product in our inventory");
		}else{
			temp = products.get(0);
		}
		
		return temp;
	}
	
	public Product findProductById(Integer pid){
		Product temp = new Product();
		List<Product> products = em.createNamedQuery("findProductById")
		.setParameter(1, pid)
		.getResultList();
 	    			
		// Same fallback as findProductByName, but the description is a fixed message rather than
		// anything derived from pid.
		if (products.isEmpty()) {  
			temp.setDescription("No such product in stock");
			temp.setQuantityinstock(0);
			System.out.println("There's no such product in our inventory");
		}else{
			temp = products.get(0);
		}
		
		return temp;
	}
 	
	// Grouping by an exact description yields at most one row, the highest stock among products
	// with that description; no match returns 0.
	public int getMaxQuantityInStock(String desc){
		Integer max = 0;
		List<Integer> maxQ = em.createNamedQuery("findMaxQuantityInStock")
		                   .setParameter(1, desc)
		                   .getResultList();
		if (!maxQ.isEmpty()) max = maxQ.get(0);
		
		return max;
		
		
	}

	public void setProductid(int productid) {
		this.productid = productid;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getQuantityinstock() {
		return quantityinstock;
	}

	public void setQuantityinstock(int quantityinstock) {
		this.quantityinstock = quantityinstock;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

}
