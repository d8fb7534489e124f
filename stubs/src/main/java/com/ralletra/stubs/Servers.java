/*
 * Not part of the service: starts, for running it by hand, a real Kafka broker on localhost:9092
 * (spring-kafka-test's embedded one) and a MongoDB stand-in on localhost:27017 (mongo-java-server,
 * in memory), then waits.
 */
package com.ralletra.stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import org.springframework.kafka.test.EmbeddedKafkaZKBroker;

public class Servers {

	public static void main(String[] args) throws InterruptedException {
		new EmbeddedKafkaZKBroker(1).kafkaPorts(9092).afterPropertiesSet();
		new MongoServer(new MemoryBackend()).bind("localhost", 27017);
		System.out.println("Kafka on localhost:9092, MongoDB stand-in on localhost:27017");
		Thread.currentThread().join();
	}
}
