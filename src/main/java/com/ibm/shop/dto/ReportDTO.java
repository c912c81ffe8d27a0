package com.ibm.shop.dto;

import java.io.Serializable;
import java.util.Vector;

/**
 * Serializable report holding stock levels plus the count and total value of unshipped orders. All
 * three are set once in the constructor.
 */
public class ReportDTO implements Serializable
{
    /**
	 * get current stock level.  
	 * returns the vector holding the stock levels
	 */
    public Vector getStockLevel() {
        return stockLevel;
    }
    /**
     * get the count of unshipped orders. returns an integer containing
     * the number of unshipped orders
     */
    public Integer getUnshippedOrdersCount() {
        return unshippedOrdersCount;
    }
	/**
	 * get value of unshipped orders. 
	 * returns a double containing the value of unshipped orders.
	 */
    public Double getUnshippedOrdersValue() {
        return unshippedOrdersValue;
    }

    /**
     * This is a raw Vector, so element types are not checked and elements come back as Object.
     */
    private Vector stockLevel;
    private Double unshippedOrdersValue;
    private Integer unshippedOrdersCount;

    private static final long serialVersionUID = -1456422949029771035L;

    public ReportDTO(Vector stockLevel, Double unshippedOrdersValue, Integer unshippedOrdersCount)
    {
        this.stockLevel = stockLevel;
        this.unshippedOrdersValue = unshippedOrdersValue;
        this.unshippedOrdersCount = unshippedOrdersCount;
    }
}
