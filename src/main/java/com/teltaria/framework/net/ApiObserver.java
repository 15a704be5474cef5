/*
 * Base observer with empty success callbacks and stack-trace logging on error, plus helpers
 * subclasses use to classify errors.
 */
package com.teltaria.framework.net;

import java.io.IOException;

public class ApiObserver<T> extends io.reactivex.observers.DisposableObserver<T> {
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onComplete() {
    }

    protected boolean isSpecialError(Throwable e) {
        return e instanceof ApiException && ((ApiException) e).code == 100;
    }

    protected boolean isNetworkError(Throwable e) {
        // ApiException is checked first because it extends IOException and would otherwise count
        // as a network error.
        if (e instanceof ApiException) {
            return false;
        }
        return e instanceof IOException;
    }

}
