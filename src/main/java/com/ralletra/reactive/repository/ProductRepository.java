/*
 * Reactive MongoDB repository for Product documents with String ids, whose query methods Spring
 * Data derives from their names.
 */
package com.ralletra.reactive.repository;

import com.ralletra.reactive.dto.ProductDto;
import com.ralletra.reactive.entity.Product;

import org.springframework.data.domain.Range;
import org.springframework.data.mongodb.repository.ReactiveMongoRepository;
import org.springframework.stereotype.Repository;

import reactor.core.publisher.Flux;

@Repository
public interface ProductRepository extends ReactiveMongoRepository<Product, String>{

	/**
	 * Derived range query on price, returning matches as ProductDto; whether each end is included
	 * depends on the given Range.
	 */
	Flux<ProductDto> findByPriceBetween(Range<Double> between);

}
