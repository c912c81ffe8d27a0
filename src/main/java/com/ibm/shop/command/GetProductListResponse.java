package com.ibm.shop.command;

import com.ibm.shop.dto.ProductDTO;

import java.util.List;

/**
 * Upon receiving a GetProductListCommand, a Response containing the list of
 * saved ProductDTO is returned.
 */

public class GetProductListResponse implements Response {

	private List<ProductDTO> productList = null;
	private static final long serialVersionUID = -3408006486927185451L;

	/**
	 * Constructs a new GetProductListResponse to hold the list of ProductDTO object
	 */
	public GetProductListResponse(List<ProductDTO> products) {
		this.productList = products;
	}

	/**
	 * Returns the list of product
	 * @return The list of ProductDTO objects
	 */
	public List<ProductDTO> getProductList() {
		return productList;
	}
}
