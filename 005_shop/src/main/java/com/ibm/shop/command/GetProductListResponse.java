/*
 * Carries a product list as a serializable Response, holding the caller's Vector of product DTOs
 * as given.
 */
package com.ibm.shop.command;

import com.ibm.shop.dto.ProductDTO;

import java.util.Vector;

public class GetProductListResponse implements Response {

	private Vector<ProductDTO> productList;
	
	private static final long serialVersionUID = -3408006486927185451L;
	
	
	public GetProductListResponse(Vector<ProductDTO> productList){
		this.productList = productList;
	}
	
	public Vector<ProductDTO> getProductList() {
		
		return productList;
	}
	
}
