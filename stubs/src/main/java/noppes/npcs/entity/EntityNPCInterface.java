// Stand-in for the NPC host mod's EntityNPCInterface: an NPC with its display data.
package noppes.npcs.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import noppes.npcs.entity.data.DataDisplay;

public class EntityNPCInterface extends PathfinderMob {
    public DataDisplay display;
    /** Set when the NPC's data must be sent to clients. */
    public boolean updateClient;

    public EntityNPCInterface(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        display = new DataDisplay(this);
    }
}
