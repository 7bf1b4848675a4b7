// Stand-in for Architectury's Event: the listeners registered here are called when the game fires it.
package dev.architectury.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class Event<T> {
    private final List<Consumer<T>> listeners = new ArrayList<>();

    public void register(Consumer<T> listener) {
        listeners.add(listener);
    }

    public void invoke(T value) {
        listeners.forEach(listener -> listener.accept(value));
    }
}
