// Stand-in for the event bus library (not served by the registry). Events go, on the caller's
// thread, to the public methods marked @Subscriber with the event's tag whose one parameter the
// event fits. A sticky event is kept per class and tag until removed, and reaches each sticky
// subscriber when it registers.
package org.simple.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBus {
    public static final String DEFAULT_TAG = "default";
    final String name;
    final List<Object> subscribers = new CopyOnWriteArrayList<>();
    /**
     * Sticky events by tag, then by class.
     */
    final Map<String, Map<Class<?>, Object>> sticky = new LinkedHashMap<>();

    public EventBus(String name) {
        this.name = name;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) subscribers.add(subscriber);
    }

    public void registerSticky(Object subscriber) {
        register(subscriber);
        List<Object[]> events = new ArrayList<>();
        synchronized (sticky) {
            for (Map.Entry<String, Map<Class<?>, Object>> byTag : sticky.entrySet()) {
                for (Object event : byTag.getValue().values()) events.add(new Object[]{event, byTag.getKey()});
            }
        }
        for (Object[] event : events) deliver(subscriber, event[0], (String) event[1]);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        for (Object subscriber : subscribers) deliver(subscriber, event, tag);
    }

    public void postSticky(Object event) {
        postSticky(event, DEFAULT_TAG);
    }

    public void postSticky(Object event, String tag) {
        synchronized (sticky) {
            Map<Class<?>, Object> events = sticky.get(tag);
            if (events == null) sticky.put(tag, events = new LinkedHashMap<>());
            events.put(event.getClass(), event);
        }
        post(event, tag);
    }

    public void removeStickyEvent(Class<?> eventClass, String tag) {
        synchronized (sticky) {
            Map<Class<?>, Object> events = sticky.get(tag);
            if (events != null) events.remove(eventClass);
        }
    }

    /**
     * This stub calls each matching method directly on the posting thread, while the library's
     * subscriber mark delivers on the main thread unless another thread mode is asked for.
     */
    private static void deliver(Object subscriber, Object event, String tag) {
        for (Method method : subscriber.getClass().getMethods()) {
            Subscriber mark = method.getAnnotation(Subscriber.class);
            Class<?>[] parameters = method.getParameterTypes();
            if (mark != null && mark.tag().equals(tag) && parameters.length == 1 && parameters[0].isInstance(event)) {
                try {
                    method.invoke(subscriber, event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
