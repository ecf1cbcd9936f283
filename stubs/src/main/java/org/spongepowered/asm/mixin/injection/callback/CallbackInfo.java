// Stand-in for SpongePowered Mixin's CallbackInfo: handed to @Inject handlers, lets them cancel the target method.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
    private final String name;
    private final boolean cancellable;
    private boolean cancelled;

    public CallbackInfo(String name, boolean cancellable) {
        this.name = name;
        this.cancellable = cancellable;
    }

    public boolean isCancelled() { return cancelled; }

    /** Makes the target method return right after the handler; only allowed when cancellable. */
    public void cancel() {
        // Real Mixin throws its own CancellationException here instead.
        if (!cancellable) throw new IllegalStateException("Injection into " + name + " is not cancellable");
        cancelled = true;
    }
}
