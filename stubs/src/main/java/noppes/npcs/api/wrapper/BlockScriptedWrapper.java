// Stand-in for the NPC host mod's BlockScriptedWrapper: what a script holds for a scripted block.
package noppes.npcs.api.wrapper;

import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockScriptedWrapper {
    private final BlockEntity tile;

    public BlockScriptedWrapper(BlockEntity tile) {
        this.tile = tile;
    }

    public BlockEntity getMCTileEntity() {
        return tile;
    }
}
