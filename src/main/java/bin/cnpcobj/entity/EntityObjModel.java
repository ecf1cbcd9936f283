package bin.cnpcobj.entity;

import java.util.Collections;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Minimal no-behaviour mob that serves as the entity model for OBJ-rendered
 * CustomNPCs. It never despawns, has no AI goals, no equipment and no
 * ambient sound.
 */
public class EntityObjModel extends PathfinderMob {

    public EntityObjModel(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * Overrides keep the mob persistent and never removed by distance checks, and give it no AI
     * step.
     */
    @Override public boolean m_21532_() { return true; }
    /**
     * Returning false for every squared distance means the mob is never despawned for being far
     * from players.
     */
    @Override public boolean m_6785_(double distanceSq) { return false; }
    @Override protected void m_6138_() { /* no AI */ }

    /** Equipment is irrelevant for OBJ-only mobs. */
    @Override public Iterable<ItemStack> m_6168_() { return Collections.emptyList(); }
    /**
     * Every slot reports the shared empty stack, so renderers and armour logic see nothing
     * equipped.
     */
    @Override public ItemStack m_6844_(EquipmentSlot slot) { return ItemStack.f_41583_; }
    /**
     * Equipping is ignored, so a stack set here is dropped rather than stored.
     */
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) { /* no-op */ }
    @Override public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }

    /** No ambient sound. */
    @Nullable
    @Override public SoundEvent m_7515_() { return null; }

    /**
     * Both listed attributes are set to zero on top of the living-entity defaults, so the mob
     * keeps the default health and other base values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.m_21183_()
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22277_, 0.0D);
    }
}
