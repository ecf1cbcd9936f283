// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Concrete here with a level-only constructor, unlike Minecraft's abstract Player.
 */
public class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = EntityType.Builder.<Player>m_20704_(Player::new, null)
            .m_20699_(0.6F, 1.8F).m_20712_("minecraft:player");

    public Player(EntityType<? extends Player> type, Level level) {
        super(type, level);
    }

    public Player(Level level) {
        this(TYPE, level);
    }
}
