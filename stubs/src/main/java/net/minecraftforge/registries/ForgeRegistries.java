// Stand-in for Forge's ForgeRegistries: the registry keys.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistries {
    public static class Keys {
        public static final ResourceLocation ENTITY_TYPES = new ResourceLocation("minecraft", "entity_type");
    }
}
