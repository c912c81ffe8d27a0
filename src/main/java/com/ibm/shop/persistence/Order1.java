package com.ibm.shop.persistence;

import java.io.Serializable;
import java.sql.Date;
import java.util.Collection;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Persistence;
import javax.persistence.Table;

/**
 * Persistence class for orders
 *
 */

// The queries name the entity Order; its table keeps the class's name.
@Entity(name = "Order")
@Table(name = "ORDER1")
@NamedQueries(
        {
            @NamedQuery(name="getOrder", query="SELECT o FROM Order o"),
            @NamedQuery(name="findMaxOrderId", query="SELECT max(o.orderid) FROM Order o"),
            @NamedQuery(name = "selectUnshippedOrdersCount",
            query = "select count(o) from Order o where o.orderstatus <> 'Dispatched'"
            ),
            @NamedQuery(name = "findUndispatchedOrders",
            query = "select o from Order o where o.orderstatus <> 'Dispatched' order by o.orderdate"
            ),
            @NamedQuery(name = "selectUnshippedOrdersValue",
            query = "select sum(l.product.price * l.quantity) from Order o, in(o.lineitems) l where o.orderstatus = 'Open'"
            ),
            @NamedQuery(
            name = "getOrdersByDate",
            query = "select object(o) from Order o order by o.orderdate"
            )
        }
        )

public class Order1 implements Serializable{
    private int orderid;
    private int customerid;
    private Customer customer;
    private Collection<Lineitem> lineitems;
    private String cardnumber;
    // These dates are java.sql.Date, while OrderDTO uses java.util.Date. Copying from the DTO
    // needs new java.sql.Date(d.getTime()).
    private Date expirydate;
    private String orderstatus;
    private Date dispatchdate;
    private Date orderdate;
    
	private static final long serialVersionUID = 1L;
	
	// All orders share one factory for the "IBMShopJPA" unit. Field initialisers run for every
	// instance, so each Order1 creates its own manager.
	static EntityManagerFactory emf = Persistence.createEntityManagerFactory("IBMShopJPA");
	EntityManager em = emf.createEntityManager();
   
    
    // Mapping annotations sit on getters, so the provider uses property access through the
    // accessors. Cascade ALL means persisting or removing an order does the same to its line
    // items. EAGER loads the line items together with the order. The line items' orderid
    // column joins them; the Lineitem's orderid property writes it.
    @OneToMany(cascade = CascadeType.ALL,
    fetch = FetchType.EAGER
    )
    @JoinColumn(name = "orderid", insertable = false, updatable = false)
    public Collection<Lineitem> getLineitems() {
        return lineitems;
    }

    public void setLineitems(Collection<Lineitem> lineitems) {
        this.lineitems = lineitems;
    }

    // Removing an order leaves the customer it references; the other operations cascade to it.
    @ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH },
    fetch = FetchType.EAGER
    )
    @JoinColumn(name = "customerid", insertable = false, updatable = false)
    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    // The primary key is a primitive int, so an instance that has not been assigned an ID reports
    // 0.
    @Id
    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    
    public int getMaxOrderId(){
    	
		// An empty result list throws IndexOutOfBoundsException. A null first element throws
		// NullPointerException when unboxed to int.
		List<Integer> maxId = em.createNamedQuery("findMaxOrderId").getResultList();
		return maxId.get(0);
	}

    public int getCustomerid() {
        return customerid;
    }

    public void setCustomerid(int customerid) {
        this.customerid = customerid;
    }

    public String getCardnumber() {
        return cardnumber;
    }

    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    public Date getExpirydate() {
        return expirydate;
    }

    public void setExpirydate(Date expirydate) {
        this.expirydate = expirydate;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public Date getDispatchdate() {
        return dispatchdate;
    }

    public void setDispatchdate(Date dispatchdate) {
        this.dispatchdate = dispatchdate;
    }

    public Date getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(Date orderdate) {
        this.orderdate = orderdate;
    }
    
    public double selectUnshippedOrdersValue()
	{
		// Returns the total value of all open orders
		Double result=0d;

		// The query sums price times quantity over the line items of orders whose status is
		// 'Open'. For example, items of 2 x 5.0 and 1 x 3.5 give 13.5. SUM over no rows yields
		// null, and the value stays 0.
		List<Double> unshippedOrderValue = em.createNamedQuery("selectUnshippedOrdersValue").getResultList();
		if (unshippedOrderValue.get(0) != null) result = unshippedOrderValue.get(0);
		
		return result;
	}
}
