/*
 * Smoke test under JUnit 4 that passes if the full Spring Boot application context starts.
 */
package com.ralletra.spring.kafka.api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest
public class KafkaConsumerApplicationTests {

	@Test
	public void contextLoads() {
	}

}
