package com.teltaria.framework.bus;

import com.teltaria.framework.service.ServiceProvider;

/**
 * Another name for the service locator {@link ServiceProvider}.
 */
public class EventBus2 extends ServiceProvider {
}
