// Stand-in for Minecraft's Mob: the persistence, despawn, AI and sound hooks a mob overrides.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    /** isPersistenceRequired */
    public boolean m_21532_() {
        return false;
    }

    /** removeWhenFarAway */
    public boolean m_6785_(double distanceSq) {
        return true;
    }

    /** The per-tick AI step hook. */
    protected void m_6138_() {
    }

    /** getAmbientSound */
    protected SoundEvent m_7515_() {
        return null;
    }
}
