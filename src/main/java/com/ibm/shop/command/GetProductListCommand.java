package com.ibm.shop.command;

import com.ibm.shop.dto.ProductDTO;

import java.util.List;

public class GetProductListCommand implements Command {
	
	private List<ProductDTO> productList; //The list of ProductDTO objects

	/**
	 * This command encapsulates set of request parameters for a request to obtain a list of products. 
	 */
	public GetProductListCommand(List<ProductDTO> productList) {
		this.productList = productList;
	}

	/**
	 * Execute returns GetProductListResponse with the list of ProductDTO objects.
	 */
	public Response execute() {
		return new GetProductListResponse(productList);
	}
}
