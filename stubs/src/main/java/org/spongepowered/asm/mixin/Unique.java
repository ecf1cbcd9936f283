// Stand-in for SpongePowered Mixin's @Unique: marks a mixin member that is added to the target as a new member.
package org.spongepowered.asm.mixin;

import java.lang.annotation.*;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Unique {
}
