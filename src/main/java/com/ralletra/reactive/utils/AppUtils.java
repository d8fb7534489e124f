/*
 * Converts between Product and ProductDto with ModelMapper, copying matching properties. Each
 * conversion calls the static modelMapper() directly, which builds a new ModelMapper every time
 * instead of using the registered bean.
 */
package com.ralletra.reactive.utils;

import com.ralletra.reactive.dto.ProductDto;
import com.ralletra.reactive.entity.Product;

import org.modelmapper.ModelMapper;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;

@Component
public class AppUtils {
	@Bean
	public static ModelMapper modelMapper() {
		return new ModelMapper();
	}
	public static ProductDto entityToDto(Product product) {
		return modelMapper().map(product, ProductDto.class);
	}
	
	public static Product dtoToEntity(ProductDto productDto) {
		return modelMapper().map(productDto, Product.class);
	}
}
