/*
 * Carries one product's identifier and the quantity sold as a serializable value that the setters
 * can change after construction.
 */
package com.ibm.shop.dto;

import java.io.Serializable;

public class SaleDTO implements Serializable
{
    
    private Integer productID;
    private Integer quantitySold;
    private static final long serialVersionUID = -1735692737203440257L;
    
    
    /**
     * Neither argument is checked, so either field may hold null.
     */
    public SaleDTO(Integer productID, Integer quantitySold) 
    {
        this.productID = productID;
        this.quantitySold = quantitySold;
    }
    
    

    public Integer getProductID() {
        return productID;
    }
    public void setProductID(Integer productID) {
        this.productID = productID;
    }
    public Integer getQuantitySold() {
        return quantitySold;
    }
    public void setQuantitySold(Integer quantitySold) {
        this.quantitySold = quantitySold;
    }


}
