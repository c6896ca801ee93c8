// Stand-in for the Yospace ad SDK (not served by any registry): a handler of events.
package com.yospace.util.event;

public interface EventListener<T> {
    void handle(Event<T> event);
}
