// Stand-in for SpongePowered Mixin's @Mixin: names the class(es) a mixin class is merged into.
package org.spongepowered.asm.mixin;

import java.lang.annotation.*;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Mixin {
    /** The target classes. */
    Class<?>[] value();
}
