// Stand-in for the Yospace ad SDK (not served by any registry): an event with its payload.
package com.yospace.util.event;

public class Event<T> {
    private final T payload;

    public Event(T payload) {
        this.payload = payload;
    }

    public T getPayload() {
        return payload;
    }
}
