// Stand-in for Minecraft's CommandSourceStack: who runs a command (a player or the console, null entity)
// and at what permission level; messages sent back are kept so a run can read them.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final Entity entity;
    private final int permissionLevel;
    public final List<String> successes = new ArrayList<>();
    public final List<String> failures = new ArrayList<>();

    public CommandSourceStack(Entity entity, int permissionLevel) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    /** hasPermission */
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /** getEntity: null from the console */
    public Entity m_81373_() {
        return entity;
    }

    /** sendFailure */
    public void m_81352_(Component message) {
        failures.add(message.getString());
    }

    /** sendSuccess */
    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        // Kept whatever broadcast says; Minecraft also tells operators when it is true.
        successes.add(message.get().getString());
    }
}
