package com.ralletra.reactive.service;

import com.ralletra.reactive.dto.ProductDto;
import com.ralletra.reactive.repository.ProductRepository;
import com.ralletra.reactive.utils.AppUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@Service
public class ProductDBService {
	@Autowired
	private ProductRepository repository;

	public Flux<ProductDto> getProducts() {
		return repository.findAll().map(AppUtils::entityToDto);
	}

	public Mono<ProductDto> getProduct(String id) {
		return repository.findById(id).map(AppUtils::entityToDto);
	}

	public Mono<ProductDto> saveProduct(Mono<ProductDto> productDtoMono) {
		return productDtoMono.map(AppUtils::dtoToEntity).flatMap(repository::save).map(AppUtils::entityToDto);
	}

	public Mono<ProductDto> updateProduct(Mono<ProductDto> productDtoMono, String id) {
		return repository.findById(id)
				.flatMap(p -> productDtoMono.map(AppUtils::dtoToEntity))
				.doOnNext(e -> e.setId(id))
				.flatMap(repository::save)
				.map(AppUtils::entityToDto);
	}

	public Mono<Void> deleteProduct(String id) {
		return repository.deleteById(id);
	}
}
