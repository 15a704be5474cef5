/*
 * Contract for presenters held in the service locator; they are started through a single
 * initialize call.
 */
package com.teltaria.framework.presenter;

/**
 * Base of the presenters kept in the service locator; initialize runs once after registration.
 */
public interface BasePresenter {
    void initialize();
}
