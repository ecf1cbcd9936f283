// Stand-in for the NPC host mod's TileScripted: a scripted block with six text planes, saved to display NBT.
package noppes.npcs.blocks.tiles;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

public class TileScripted extends BlockEntity {
    public TextPlane text1 = new TextPlane(), text2 = new TextPlane(), text3 = new TextPlane(),
            text4 = new TextPlane(), text5 = new TextPlane(), text6 = new TextPlane();
    /** Set when the block's data must be sent to clients. */
    public boolean needsClientUpdate;

    private TextPlane[] planes() {
        return new TextPlane[]{text1, text2, text3, text4, text5, text6};
    }

    public CompoundTag getDisplayNBT(CompoundTag tag) {
        TextPlane[] planes = planes();
        for (int i = 0; i < planes.length; i++) tag.m_128359_("Text" + (i + 1), planes[i].text);
        return tag;
    }

    public void setDisplayNBT(CompoundTag tag) {
        TextPlane[] planes = planes();
        for (int i = 0; i < planes.length; i++) planes[i].text = tag.m_128461_("Text" + (i + 1));
    }

    public static class TextPlane {
        public String text = "";
    }
}
