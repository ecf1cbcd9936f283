// Stand-in for SpongePowered Mixin's @Inject: calls the annotated handler at a point of the selected target methods.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.*;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Inject {
    /** Selectors: "name" (every method of that name) or "name(desc)". */
    String[] method();

    /** Where to inject: HEAD, TAIL or RETURN. */
    At[] at();

    /** Whether the handler may cancel the target method. */
    boolean cancellable() default false;

    /** Whether the selectors are looked up in the refmap first. */
    boolean remap() default true;
}
