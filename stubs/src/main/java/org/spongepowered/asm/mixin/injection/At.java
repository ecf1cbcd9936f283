// Stand-in for SpongePowered Mixin's @At: the injection point of an @Inject (HEAD, TAIL or RETURN).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.*;

@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface At {
    /** HEAD: method start (after super()/this() in constructors); TAIL: before the last return; RETURN: before every return. */
    String value();
}
