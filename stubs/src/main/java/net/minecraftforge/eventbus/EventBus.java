// Stand-in for Forge's event bus: register(Class) takes its static @SubscribeEvent methods, register(instance)
// its instance ones; post calls every handler whose parameter type accepts the event.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private record Handler(Object target, Method method) {}

    private final List<Handler> handlers = new ArrayList<>();

    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method m : type.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || m.getParameterCount() != 1
                    || Modifier.isStatic(m.getModifiers()) != statics) continue;
            m.setAccessible(true);
            handlers.add(new Handler(statics ? null : target, m));
        }
    }

    /** Returns the event, after every handler has seen it. */
    public <E extends Event> E post(E event) {
        for (Handler h : List.copyOf(handlers)) {
            if (!h.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                h.method.invoke(h.target, event);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Event handler " + h.method + " failed", e.getCause());
            }
        }
        // Forge's post returns whether the event was cancelled; this stub returns the event.
        return event;
    }
}
