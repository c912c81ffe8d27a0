package com.ibm.shop.persistence;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Persistence;

/**
 * Persistence class for order line items
 *
 */

@Entity
@NamedQueries( {
    @NamedQuery(name="findMaxLineitemId", query="SELECT max(l.lineitemid) FROM Lineitem l")
})

public class Lineitem implements Serializable{
    private int lineitemid;
    private int orderid;
    private int productid;
    private int quantity;
    private Product product;

	private static final long serialVersionUID = 1L;

	// Each Lineitem creates its own manager from one factory for the "IBMShopJPA" unit, shared by
	// all line items. The manager is transient and the factory is made with the first line item,
	// not when the class loads, because a line item goes to remote callers of
	// WebManagerBean.createLineItem.
	transient EntityManager em = Factory.emf.createEntityManager();

	static class Factory {
		static EntityManagerFactory emf = Persistence.createEntityManagerFactory("IBMShopJPA");
	}

    @Id
    public int getLineitemid() {
        return lineitemid;
    }

    public void setLineitemid(int lineitemid) {
        this.lineitemid = lineitemid;
    }

    public int getMaxLineitemId(){
		// A null maximum (no line items yet) throws NullPointerException when unboxed to int.
		List<Integer> maxId = em.createNamedQuery("findMaxLineitemId").getResultList();
		return maxId.get(0);
	}

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    // The productid column is written through getProductid; the relation only reads it.
    @ManyToOne
    @JoinColumn(name = "productid", insertable = false, updatable = false)
    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
