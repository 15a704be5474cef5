/*
 * Empty event type with no fields; only its class carries meaning.
 */
package com.ralvalor.basic.event;

public class BaseEvent {

    public BaseEvent() {
    }

}
