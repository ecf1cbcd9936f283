// Stand-in for Minecraft's RenderLayerParent: a renderer whose model its layers share.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface RenderLayerParent<T extends Entity, M> {
    /** getModel */
    M m_7200_();
}
