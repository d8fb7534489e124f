package com.ralletra.reactive.dto;

import lombok.Data;

@Data
public class ProductDto {
	private String id;
	private String name;
	private double price;
}
