package com.ralletra.reactive.config;

import org.springframework.boot.autoconfigure.kafka.KafkaProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import reactor.kafka.sender.KafkaSender;
import reactor.kafka.sender.SenderOptions;

@Configuration
public class KafkaSenderConfig {
	@Bean
	public KafkaSender<String, Object> kafkaSender(KafkaProperties properties) {
		return KafkaSender.create(SenderOptions.create(properties.buildProducerProperties(null)));
	}
}
