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

/**
 * Entity implementation class for Entity: Order1
 *
 */
@Entity
@NamedQueries( {
	@NamedQuery(name = "getOrder", query = "SELECT o FROM Order1 o"),
	// Order subsystem queries 		
	@NamedQuery(name = "selectUnshippedOrdersCount",query = "select count(o) from Order1 o where o.orderstatus <> 'Dispatched'"),
	// Query to findUndispatchedOrders;  Return orders that have not been dispatched
	//   Order the results by the orderDate
	@NamedQuery (
		name="findUndispatchedOrders",query=
		"select o from Order1 o where o.orderstatus <> " +
		"'Dispatched' order by o.orderdate"),

	// Query to selectUnshippedOrdersValue;  Return the value (price * quantity) of
	//    the orders that have not been dispatched.
	@NamedQuery(
		name="selectUnshippedOrdersValue",query=
		"select sum(l.product.price * l.quantity) from Order1 o, in(o.lineitems) l "+
		"where o.orderstatus <> 'Dispatched'"),
		
	// Order JPQL/HQL queries
	@NamedQuery(name="getOrdersByDate", query="select object(o) from Order1 o order by o.orderdate")



    })

public class Order1 implements Serializable {
	private int orderid;
	private int customerid;
 
	
	private Customer customer;
	// The customerid property writes the join column; this side only reads it. Removing an order
	// leaves its customer; the other operations cascade to it.
	@ManyToOne(cascade={CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH}, fetch=FetchType.EAGER)
	@JoinColumn(name="customerid", insertable=false, updatable=false)
    public Customer getCustomer() {
		return customer;
	}
	public void setCustomer(final Customer customer) {
		this.customer = customer;
	}

	@Id
    public int getOrderid() {
		return orderid;
	}
	public void setOrderid(int orderid) {
		this.orderid = orderid;
	}
	// Writes the same field as setOrderid.
	public void setId(final int id) {
		this.orderid = id;
	}
	// Get the Lineitems for the Order
private Collection<Lineitem> lineitems;
    // Without mappedBy this is unidirectional, so JPA by default keeps the link in a join table
    // rather than in a column on the line item.
    @OneToMany (cascade={CascadeType.ALL}, fetch=FetchType.EAGER)
	public Collection<Lineitem> getLineitems() {
		return this.lineitems;
	}

	public void setLineitems(Collection<Lineitem> lineitems) {
		this.lineitems = lineitems;
	}

    
	 // All orders share one factory; each Order1 instance builds its own entity manager when
	 // constructed, including instances created when loading.
	 static EntityManagerFactory emf = Persistence.createEntityManagerFactory("IBMShopJPA");
	 EntityManager em = emf.createEntityManager();
	 
	 //method for maximum Id determination
	 public int getMaxOrderId() {
		 // The single result is unboxed to int on return. If it is null, as max() gives when there
		 // are no rows, a NullPointerException is thrown rather than 0 returned.
		 List<Integer> maxId = em.createNamedQuery("findMaxOrderId").getResultList();
		 return maxId.get(0);
	 }

	public int getCustomerid() {
		return customerid;
	}

	public void setCustomerid(final int customerId) {
		this.customerid = customerId;
	}

	private String cardnumber;

	public String getCardnumber() {
		return cardnumber;
	}

	public void setCardnumber(final String cardnumber) {
		this.cardnumber = cardnumber;
	}

	// java.sql.Date holds only the date, with no time of day.
	private Date expirydate;

	public Date getExpirydate() {
		return expirydate;
	}

	public void setExpirydate(final Date expirydate) {
		this.expirydate = expirydate;
	}

	private String orderstatus;

	public String getOrderstatus() {
		return orderstatus;
	}

	public void setOrderstatus(final String orderstatus) {
		this.orderstatus = orderstatus;
	}

	private Date dispatchdate;

	public Date getDispatchdate() {
		return dispatchdate;
	}

	public void setDispatchdate(final Date dispatchdate) {
		this.dispatchdate = dispatchdate;
	}

	private Date orderdate;

	public Date getOrderdate() {
		return orderdate;
	}

	public void setOrderdate(final Date orderdate) {
		this.orderdate = orderdate;
	}

	private static final long serialVersionUID = 1L;

	
}
