/*
 * Carries a product's identifier, description, stock quantity and price between layers; only the
 * stock quantity can change after construction, through setQuantityInStock.
 */
package com.ibm.shop.dto;

import java.io.Serializable;

/**
 * Class that is used to carry product values from one part of the code to another
 *
 */

public class ProductDTO implements Serializable{
	
	private Integer productID;
	private String description;
	private Integer quantityInStock;
	private Double price;
	
	private static final long serialVersionUID = -1535742177790347548L;
	
	public ProductDTO(Integer productID, String description,
			Integer quantityInStock, Double price) {
		super();
		this.productID = productID;
		this.description = description;
		this.quantityInStock = quantityInStock;
		this.price = price;
	}
	
	/**
	 * Leaves productID null; only description, stock and price are set.
	 */
	public ProductDTO(String description,
			Integer quantityInStock, Double price) {
		super();
		this.description = description;
		this.quantityInStock = quantityInStock;
		this.price = price;
	}
	
	public ProductDTO() {
		super();
	}

	public String getDescription() {
		return description;
	}

	public Double getPrice() {
		return price;
	}

	public Integer getProductID() {
		return productID;
	}

	public Integer getQuantityInStock() {
		return quantityInStock;
	}

	/**
	 * Replaces the stock count rather than adjusting it, so callers compute the new total
	 * themselves.
	 */
	public void setQuantityInStock(Integer newQuantity) {
		quantityInStock = newQuantity;
	}
}
