// Stand-in for the NPC host mod's RenderNPCInterface: name tags are recorded, not drawn.
package noppes.npcs.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import noppes.npcs.entity.EntityNPCInterface;

public abstract class RenderNPCInterface<T extends EntityNPCInterface, M> extends LivingEntityRenderer<T, M> {
    public final List<EntityNPCInterface> nameTags = new ArrayList<>();

    protected RenderNPCInterface(EntityRendererProvider.Context context, M model) {
        super(context, model);
    }

    public void renderNameTag(T npc, Component name, PoseStack pose, MultiBufferSource buffer, int light) {
        nameTags.add(npc);
    }

    /**
     * One fixed texture for every NPC, where the host mod's renderer uses each NPC's own skin.
     */
    @Override
    public ResourceLocation m_5478_(T npc) {
        return new ResourceLocation("customnpcs:textures/entity/humanmale/steve.png");
    }
}
