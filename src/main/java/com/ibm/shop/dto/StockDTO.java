package com.ibm.shop.dto;

import java.io.Serializable;

/**
 * Serializable stock snapshot for one product. The fields are public, so code can change them
 * directly and bypass the getters.
 */
public class StockDTO implements Serializable
{
	/**
	 * identifies current stock level
	 */
    public Integer currentStockLevel;
    /**
     * Number of products on order
     */
    public Integer quantityOnOrder;
    public Integer productID;
    public String productDescription;
    public Double productPrice;

    private static final long serialVersionUID = -539294360043154148L;
    
    /**
     * The argument order is stock level, quantity on order, ID, description, price. The first two
     * are both Integer, so swapping them compiles without error.
     */
    public StockDTO (Integer currentStockLevel,Integer quantityOnOrder, Integer productID, String productDescription,Double productPrice)
    {
        this.currentStockLevel = currentStockLevel;
        this.quantityOnOrder = quantityOnOrder;
        this.productID = productID;
        this.productDescription = productDescription;
        this.productPrice = productPrice;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public Integer getProductID() {
        return productID;
    }

    public Double getProductPrice() {
        return productPrice;
    }

    /**
	 * get current Stock Level.  
	 * returns the integer containing current stock level
	 */
    public Integer getCurrentStockLevel() {
        return currentStockLevel;
    }

    /**
     * returns the total quantity On Order 
     */
    public Integer getQuantityOnOrder() {
        return quantityOnOrder;
    }

}
