package com.teltaria.framework.service;

/**
 * Another name for the service locator {@link ServiceProvider}.
 */
public class EventBus2 extends ServiceProvider {
}
