package com.teltaria.framework.net;

/**
 * Same as {@link ApiObserver}.
 */
public class ApiSubscriber<T> extends ApiObserver<T> {
}
