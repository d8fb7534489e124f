/*
 * Defines the functional WebFlux routes, mapping six method-and-path pairs onto one injected
 * handler bean. One GET publishes a Kafka greeting, and the rest list, create, read, update and
 * delete products.
 */
package com.ralletra.reactive.router;

import com.ralletra.reactive.routerHandler.ProductKafkaHndler;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.reactive.function.server.RequestPredicates;
import org.springframework.web.reactive.function.server.RouterFunction;
import org.springframework.web.reactive.function.server.RouterFunctions;
import org.springframework.web.reactive.function.server.ServerResponse;

@Configuration
public class RouterConfig {
	@Bean
	public RouterFunction<ServerResponse> routes(ProductKafkaHndler postController) {
		// Routes are matched in the order they are chained. The single path /route/product/{id} is
		// split by HTTP method into read, update and delete, while listing and saving use the
		// plural /route/products paths.
		return RouterFunctions.route(RequestPredicates.GET("/route/kafkaStringMsg/{name}"), postController::publishMessage)
				.andRoute(RequestPredicates.GET("/route/products"), postController::getAllProducts)
				.andRoute(RequestPredicates.POST("/route/products/save"), postController::saveProduct)
				.andRoute(RequestPredicates.GET("/route/product/{id}"), postController::findProduct)
				.andRoute(RequestPredicates.PUT("/route/product/{id}"), postController::updateProduct)
				.andRoute(RequestPredicates.DELETE("/route/product/{id}"), postController::deleteProduct);
	}
	
}
