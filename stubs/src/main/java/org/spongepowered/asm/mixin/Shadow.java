// Stand-in for SpongePowered Mixin's @Shadow: a mixin member that stands for the target's member of the same name.
package org.spongepowered.asm.mixin;

import java.lang.annotation.*;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Shadow {
    /** Kept for source compatibility; shadows are always bound by their plain name. */
    boolean remap() default true;
}
