// Stand-in for Minecraft's ResourceManager: finds resources by location.
package net.minecraft.server.packs.resources;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    /** getResource */
    Optional<Resource> m_213713_(ResourceLocation location);

    /** Reads assets/<namespace>/<path> from the class path, where mod jars and resource packs put them. */
    static ResourceManager classpath(ClassLoader loader) {
        return rl -> Optional.ofNullable(loader.getResource("assets/" + rl.m_135827_() + "/" + rl.m_135815_()))
                .map(Resource::new);
    }
}
