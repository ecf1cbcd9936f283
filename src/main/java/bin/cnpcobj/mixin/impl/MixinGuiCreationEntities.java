/*
 * At the end of the NPC entity-selection screen's init, this adds an OBJ settings label and an
 * edit button. Both are added only when the NPC is an EntityCustomNpc whose model entity is an
 * EntityObjModel. Pressing the button opens SubGuiObjModel for that NPC.
 */
package bin.cnpcobj.mixin.impl;

import bin.cnpcobj.client.gui.SubGuiObjModel;
import bin.cnpcobj.entity.EntityObjModel;

import noppes.npcs.client.gui.model.GuiCreationEntities;
import noppes.npcs.client.gui.model.GuiCreationScreenInterface;
import noppes.npcs.entity.EntityCustomNpc;
import noppes.npcs.shared.client.gui.components.GuiButtonNop;
import noppes.npcs.shared.client.gui.components.GuiLabel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GuiCreationEntities.class)
public class MixinGuiCreationEntities extends GuiCreationScreenInterface {
    /**
     * The constructor only satisfies the superclass's constructor so the class compiles.
     */
    public MixinGuiCreationEntities() { super(null); }

    @Inject(method = "init()V", at = @At("TAIL"))
    public void cnpcobj$addObjButton(CallbackInfo ci) {
        // The cast on the next line depends on this check passing first.
        if (!(this.npc instanceof EntityCustomNpc)) return;
        if (!(((EntityCustomNpc) this.npc).modelData.getEntity(this.npc) instanceof EntityObjModel)) return;
        addLabel(new GuiLabel(6, "gui.objSettings", this.guiLeft + 124, this.guiTop + 26, 0xFFFFFF));
        // The label and the button share id 6 and sit at fixed offsets from the screen's left and
        // top edges.
        addButton(new GuiButtonNop(this, 6, this.guiLeft + 190, this.guiTop + 20, 120, 20, "gui.objEdit", btn -> {
            setSubGui(new SubGuiObjModel(this.npc));
        }));
    }
}
