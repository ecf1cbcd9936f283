// Stand-in for SpongePowered Mixin's CallbackInfoReturnable: a CallbackInfo for non-void targets, carrying the return value.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R returnValue;

    /** At HEAD: no return value yet. */
    public CallbackInfoReturnable(String name, boolean cancellable) {
        super(name, cancellable);
    }

    /** At RETURN/TAIL: the value the target is about to return. */
    public CallbackInfoReturnable(String name, boolean cancellable, R returnValue) {
        super(name, cancellable);
        this.returnValue = returnValue;
    }

    public R getReturnValue() { return returnValue; }

    /** Sets the value to return and cancels, so the target returns it at once. */
    public void setReturnValue(R returnValue) {
        cancel();
        this.returnValue = returnValue;
    }
}
