// Stand-in for Forge's RegisterEvent: posted once per registry, for mods to register into it.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceLocation key;
    private final ForgeRegistry<?> registry;

    public RegisterEvent(ResourceLocation key, ForgeRegistry<?> registry) {
        this.key = key;
        this.registry = registry;
    }

    public ResourceLocation getRegistryKey() {
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T> ForgeRegistry<T> getForgeRegistry() {
        return (ForgeRegistry<T>) registry;
    }
}
