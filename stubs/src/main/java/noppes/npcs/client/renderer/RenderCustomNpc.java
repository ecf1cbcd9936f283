// Stand-in for the NPC host mod's RenderCustomNpc: its default render only records that it ran.
package noppes.npcs.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import noppes.npcs.entity.EntityCustomNpc;

public class RenderCustomNpc extends RenderNPCInterface<EntityCustomNpc, HumanoidModel<EntityCustomNpc>> {
    public HumanoidModel<EntityCustomNpc> npcmodel;
    public int defaultRenders;

    public RenderCustomNpc(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>());
        npcmodel = m_7200_();
    }

    public void render(EntityCustomNpc npc, float yaw, float partialTicks, PoseStack pose, MultiBufferSource buffer,
                       int light) {
        defaultRenders++;
    }
}
