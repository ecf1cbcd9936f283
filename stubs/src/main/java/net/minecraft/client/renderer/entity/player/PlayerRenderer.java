// Stand-in for Minecraft's PlayerRenderer: a humanoid renderer for one player skin, with the vanilla armor layer.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class PlayerRenderer extends LivingEntityRenderer<Player, HumanoidModel<Player>> {
    public PlayerRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>());
        m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(), new HumanoidModel<>()));
    }

    @Override
    public ResourceLocation m_5478_(Player player) {
        // This stub always gives the wide default skin, where Minecraft gives the player's own
        // skin.
        return new ResourceLocation("minecraft:textures/entity/player/wide/steve.png");
    }
}
