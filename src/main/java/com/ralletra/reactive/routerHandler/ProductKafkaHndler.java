/*
 * Handles the functional routes and also serves one annotated endpoint as a REST controller. Both
 * publish methods send to the same topic field through the KafkaTemplate. Product handlers pass
 * path variables and still-unread request bodies to ProductDBService and wrap the returned
 * publishers in 200 OK responses.
 */
package com.ralletra.reactive.routerHandler;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralletra.reactive.dto.ProductDto;
import com.ralletra.reactive.service.ProductDBService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.reactive.function.server.ServerRequest;
import org.springframework.web.reactive.function.server.ServerResponse;

import reactor.core.publisher.Mono;
import reactor.kafka.sender.KafkaSender;

@RestController
public class ProductKafkaHndler {
	private static final Logger log = LoggerFactory.getLogger(ProductKafkaHndler.class.getName());
	 @Autowired
	  private KafkaTemplate<String, Object> template;
	@Autowired
	ProductDBService service;
	@Autowired
	private KafkaSender<String,Object> kafkaSender;
	@Autowired
   private ObjectMapper objectMapper;

	/**
	 * Shared destination for both publish methods, so greetings and product JSON go to one topic.
	 */
	private String topic="samplePersonalTopic";
	private static final  String BASEURL="http://localhost:9091/publishReactorJson";
	 public Mono<ServerResponse> publishMessage(ServerRequest request) {
		 String name=request.pathVariable("name");
		  // The send result is not awaited, so the confirmation below is built at once whatever
		  // the broker's outcome.
		  template.send(topic, "Hi " + name + " Welcome to java Acme");
		  
		  return ServerResponse.ok().body(Mono.just("Data Published"), String.class);
		  } 
	
	/**
	 * Annotated mapping outside the router: Jackson binds the body, and the same object is sent to
	 * Kafka and echoed back.
	 */
	@PostMapping(value = "/publishJson")
	public ProductDto publishMessage(@RequestBody ProductDto product) {
		template.send(topic, product);
		return product;
	}	 
	public Mono<ServerResponse> getAllProducts(ServerRequest request) {
		return ServerResponse.ok().body(service.getProducts(), ProductDto.class);
	}	
	public Mono<ServerResponse> findProduct(ServerRequest request) {
		String id=request.pathVariable("id");
		Mono<ProductDto> product=service.getProduct(id);
		
		// If the service's Mono completes empty, the response is 200 with an empty body, not 404.
		return ServerResponse.ok().body(product, ProductDto.class);
	}
	public Mono<ServerResponse> saveProduct(ServerRequest request) {
		// The body Mono is handed over unread, so the service decides when it is subscribed and
		// converted.
		Mono<ProductDto> saveResponse=service.saveProduct(request.bodyToMono(ProductDto.class));
		return ServerResponse.ok().body(saveResponse, ProductDto.class);
	}
	public Mono<ServerResponse> updateProduct(ServerRequest request) {
		String id=request.pathVariable("id");
		Mono<ProductDto> productMono=request.bodyToMono(ProductDto.class);
		// The id comes from the path, not from the body.
		Mono<ProductDto> product=service.updateProduct(productMono, id);
		return ServerResponse.ok().body(product, ProductDto.class);
	}
	public Mono<ServerResponse> deleteProduct(ServerRequest request) {
		String id=request.pathVariable("id");
		Mono<Void> voidMono=service.deleteProduct(id);
		// Void body: the response is 200 with no content once the delete completes.
		return ServerResponse.ok().body(voidMono, Void.class);
	}
}
