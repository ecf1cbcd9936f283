// Stand-in for the NPC host mod's NPCWrapper: what a script holds for an NPC.
package noppes.npcs.api.wrapper;

import noppes.npcs.entity.EntityNPCInterface;

public class NPCWrapper {
    private final EntityNPCInterface npc;

    public NPCWrapper(EntityNPCInterface npc) {
        this.npc = npc;
    }

    public EntityNPCInterface getMCEntity() {
        return npc;
    }
}
