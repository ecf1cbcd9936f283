/*
 * Registers a /cnpcobj command tree at command registration time and lets a player edit the OBJ
 * render settings stored on the item in their main hand. Each setter follows the same path:
 * mainHand resolves the stack or reports an error, ObjItemData.readOrNew loads the stored settings
 * or a fresh set, the handler overwrites only the fields named by its arguments, ObjItemData.write
 * puts the result back on the stack, and feedback echoes the new values. clear and info skip this
 * read-modify-write step. Handlers return 1 on success and 0 when no usable stack was found.
 */
package bin.cnpcobj.command;

import bin.cnpcobj.item.ObjItemData;
import bin.cnpcobj.model.ObjConfig;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 在原版命令下注册 /cnpcobj 子命令树，为玩家主手物品附加 OBJ 模型配置。
 */
public final class ObjItemCommand {

    /**
     * Private constructor, since the class only holds static handlers and is never instantiated.
     */
    private ObjItemCommand() {
    }

    /**
     * Forge event handler that hangs every subcommand off one root node and registers it with the
     * event's dispatcher. The requires predicate is set on the root, so brigadier checks it before
     * any child node is reached, and it gates every subcommand.
     */
    @SubscribeEvent
    public static void onRegister(RegisterCommandsEvent event) {
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.m_82127_("cnpcobj")
                .requires(s -> s.m_6761_(2));

        // The three path subcommands share setPath and differ only in the index passed and the
        // suggestion provider. greedyString consumes the rest of the input, so paths with spaces
        // are accepted: /cnpcobj model dir/a b.obj yields "dir/a b.obj".
        root.then(Commands.m_82127_("model").then(Commands.m_82129_("path", StringArgumentType.greedyString())
                .suggests(ObjPathSuggestion.OBJ)
                .executes(ctx -> setPath(ctx, 0))));

        root.then(Commands.m_82127_("mtl").then(Commands.m_82129_("path", StringArgumentType.greedyString())
                .suggests(ObjPathSuggestion.MTL)
                .executes(ctx -> setPath(ctx, 1))));

        root.then(Commands.m_82127_("texture").then(Commands.m_82129_("path", StringArgumentType.greedyString())
                .suggests(ObjPathSuggestion.PNG)
                .executes(ctx -> setPath(ctx, 2))));

        // Vector subcommands need all components in order. A partial command such as scale 1 2 has
        // no executes node at that depth, so brigadier rejects it as incomplete and no handler
        // runs.
        root.then(Commands.m_82127_("scale")
                .then(Commands.m_82129_("x", FloatArgumentType.floatArg())
                        .then(Commands.m_82129_("y", FloatArgumentType.floatArg())
                                .then(Commands.m_82129_("z", FloatArgumentType.floatArg())
                                        .executes(ObjItemCommand::setScale)))));

        root.then(Commands.m_82127_("rotation")
                .then(Commands.m_82129_("x", FloatArgumentType.floatArg())
                        .then(Commands.m_82129_("y", FloatArgumentType.floatArg())
                                .then(Commands.m_82129_("z", FloatArgumentType.floatArg())
                                        .executes(ObjItemCommand::setRotation)))));

        // guipos and guisize take only x and y, matching the two GUI fields each handler writes.
        root.then(Commands.m_82127_("guipos")
                .then(Commands.m_82129_("x", FloatArgumentType.floatArg())
                        .then(Commands.m_82129_("y", FloatArgumentType.floatArg())
                                .executes(ObjItemCommand::setGuiPos))));

        root.then(Commands.m_82127_("guisize")
                .then(Commands.m_82129_("x", FloatArgumentType.floatArg())
                        .then(Commands.m_82129_("y", FloatArgumentType.floatArg())
                                .executes(ObjItemCommand::setGuiSize))));

        root.then(Commands.m_82127_("offset")
                .then(Commands.m_82129_("x", FloatArgumentType.floatArg())
                        .then(Commands.m_82129_("y", FloatArgumentType.floatArg())
                                .then(Commands.m_82129_("z", FloatArgumentType.floatArg())
                                        .executes(ObjItemCommand::setOffset)))));

        // armoroffset has two executable nodes. Stopping after z calls setArmorOffset with true,
        // so the vanilla-armor flag is reset to shown. The optional trailing boolean passes its
        // own value instead.
        root.then(Commands.m_82127_("armoroffset")
                .then(Commands.m_82129_("x", FloatArgumentType.floatArg())
                        .then(Commands.m_82129_("y", FloatArgumentType.floatArg())
                                .then(Commands.m_82129_("z", FloatArgumentType.floatArg())
                                        .executes(ctx -> setArmorOffset(ctx, true))
                                        .then(Commands.m_82129_("showVanillaArmor", BoolArgumentType.bool())
                                                .executes(ctx -> setArmorOffset(ctx,
                                                        BoolArgumentType.getBool(ctx, "showVanillaArmor"))))))));

        // vanillaarmor and cull each set one boolean without touching any other field.
        root.then(Commands.m_82127_("vanillaarmor").then(Commands.m_82129_("enabled", BoolArgumentType.bool())
                .executes(ObjItemCommand::setVanillaArmor)));

        root.then(Commands.m_82127_("cull").then(Commands.m_82129_("enabled", BoolArgumentType.bool())
                .executes(ObjItemCommand::setCull)));

        // clear and info take no arguments and act on the whole stored configuration.
        root.then(Commands.m_82127_("clear").executes(ObjItemCommand::clear));
        root.then(Commands.m_82127_("info").executes(ObjItemCommand::info));

        event.getDispatcher().register(root);
    }

    /** 取主手物品；不是空手时返回，否则输出错误并返回 null。 */
    private static ItemStack mainHand(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack src = ctx.getSource();
        // Pattern matching binds the player only when the source's entity is a ServerPlayer. Any
        // other source falls through to the error below.
        if (src.m_81373_() instanceof ServerPlayer player) {
            ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
            // Callers treat null as an error that has already been reported and just return 0.
            // Both failure branches must therefore send their own message before returning null.
            if (stack.m_41619_()) {
                src.m_81352_(Component.m_237113_("主手没有物品"));
                return null;
            }
            return stack;
        }
        src.m_81352_(Component.m_237113_("该指令只能由玩家执行"));
        return null;
    }

    /** which: 0=OBJ, 1=MTL, 2=贴图。 */
    private static int setPath(CommandContext<CommandSourceStack> ctx, int which) {
        ItemStack stack = mainHand(ctx);
        if (stack == null) {
            return 0;
        }
        // trim strips leading and trailing whitespace that the greedy argument keeps, so " a.obj "
        // becomes "a.obj". Inner spaces are left untouched.
        String path = StringArgumentType.getString(ctx, "path").trim();
        // readOrNew keeps every other stored field, so setting the MTL path does not lose a
        // previously set OBJ path or scale.
        ObjConfig cfg = ObjItemData.readOrNew(stack);
        String label;
        switch (which) {
            case 1 -> {
                cfg.mtlPath = path;
                label = "MTL";
            }
            case 2 -> {
                cfg.texturePath = path;
                label = "贴图";
            }
            // default covers 0 and any unexpected index. An out-of-range value therefore writes
            // the OBJ path rather than failing.
            default -> {
                cfg.objPath = path;
                label = "OBJ";
            }
        }
        // write runs before feedback, so the confirmation is only sent after the stack has been
        // updated.
        ObjItemData.write(stack, cfg);
        feedback(ctx, "已为主手物品设置 " + label + "：" + path);
        return 1;
    }

    /**
     * The remaining setters share setPath's read-modify-write shape. floatArg is created without
     * bounds, so zero, negative and very large values are all stored as given.
     */
    private static int setScale(CommandContext<CommandSourceStack> ctx) {
        ItemStack stack = mainHand(ctx);
        if (stack == null) {
            return 0;
        }
        ObjConfig cfg = ObjItemData.readOrNew(stack);
        cfg.scaleX = FloatArgumentType.getFloat(ctx, "x");
        cfg.scaleY = FloatArgumentType.getFloat(ctx, "y");
        cfg.scaleZ = FloatArgumentType.getFloat(ctx, "z");
        ObjItemData.write(stack, cfg);
        // %.3f rounds only the message. 1.23456 is shown as 1.235, while the stored float keeps
        // the parsed value.
        feedback(ctx, String.format("缩放已设为 %.3f / %.3f / %.3f", cfg.scaleX, cfg.scaleY, cfg.scaleZ));
        return 1;
    }

    private static int setRotation(CommandContext<CommandSourceStack> ctx) {
        ItemStack stack = mainHand(ctx);
        if (stack == null) {
            return 0;
        }
        ObjConfig cfg = ObjItemData.readOrNew(stack);
        cfg.rotationX = FloatArgumentType.getFloat(ctx, "x");
        cfg.rotationY = FloatArgumentType.getFloat(ctx, "y");
        cfg.rotationZ = FloatArgumentType.getFloat(ctx, "z");
        ObjItemData.write(stack, cfg);
        // Rotation is echoed with one decimal and labelled in degrees, so 90 shows as 90.0.
        feedback(ctx, String.format("旋转已设为 %.1f / %.1f / %.1f 度", cfg.rotationX, cfg.rotationY, cfg.rotationZ));
        return 1;
    }

    private static int setGuiPos(CommandContext<CommandSourceStack> ctx) {
        ItemStack stack = mainHand(ctx);
        if (stack == null) {
            return 0;
        }
        ObjConfig cfg = ObjItemData.readOrNew(stack);
        cfg.guiOffsetX = FloatArgumentType.getFloat(ctx, "x");
        cfg.guiOffsetY = FloatArgumentType.getFloat(ctx, "y");
        ObjItemData.write(stack, cfg);
        feedback(ctx, String.format("物品栏位置已设为 %.3f / %.3f", cfg.guiOffsetX, cfg.guiOffsetY));
        return 1;
    }

    private static int setGuiSize(CommandContext<CommandSourceStack> ctx) {
        ItemStack stack = mainHand(ctx);
        if (stack == null) {
            return 0;
        }
        ObjConfig cfg = ObjItemData.readOrNew(stack);
        cfg.guiScaleX = FloatArgumentType.getFloat(ctx, "x");
        cfg.guiScaleY = FloatArgumentType.getFloat(ctx, "y");
        ObjItemData.write(stack, cfg);
        feedback(ctx, String.format("物品栏大小已设为 %.3f / %.3f", cfg.guiScaleX, cfg.guiScaleY));
        return 1;
    }

    private static int setOffset(CommandContext<CommandSourceStack> ctx) {
        ItemStack stack = mainHand(ctx);
        if (stack == null) {
            return 0;
        }
        ObjConfig cfg = ObjItemData.readOrNew(stack);
        cfg.offsetX = FloatArgumentType.getFloat(ctx, "x");
        cfg.offsetY = FloatArgumentType.getFloat(ctx, "y");
        cfg.offsetZ = FloatArgumentType.getFloat(ctx, "z");
        ObjItemData.write(stack, cfg);
        feedback(ctx, String.format("脱离轴已设为 %.3f / %.3f / %.3f", cfg.offsetX, cfg.offsetY, cfg.offsetZ));
        return 1;
    }

    private static int setArmorOffset(CommandContext<CommandSourceStack> ctx, boolean showVanillaArmor) {
        ItemStack stack = mainHand(ctx);
        if (stack == null) {
            return 0;
        }
        ObjConfig cfg = ObjItemData.readOrNew(stack);
        cfg.armorOffsetX = FloatArgumentType.getFloat(ctx, "x");
        cfg.armorOffsetY = FloatArgumentType.getFloat(ctx, "y");
        cfg.armorOffsetZ = FloatArgumentType.getFloat(ctx, "z");
        // This overwrites any flag set earlier with vanillaarmor. A later armoroffset without the
        // boolean turns vanilla armor display back on.
        cfg.showVanillaArmor = showVanillaArmor;
        ObjItemData.write(stack, cfg);
        // %s renders the boolean as true or false.
        feedback(ctx, String.format("盔甲穿戴位置偏移已设为 %.3f / %.3f / %.3f，显示原版盔甲：%s",
                cfg.armorOffsetX, cfg.armorOffsetY, cfg.armorOffsetZ, cfg.showVanillaArmor));
        return 1;
    }

    private static int setVanillaArmor(CommandContext<CommandSourceStack> ctx) {
        ItemStack stack = mainHand(ctx);
        if (stack == null) {
            return 0;
        }
        ObjConfig cfg = ObjItemData.readOrNew(stack);
        // Only the flag changes here. Armor offsets stored earlier stay as they are.
        cfg.showVanillaArmor = BoolArgumentType.getBool(ctx, "enabled");
        ObjItemData.write(stack, cfg);
        feedback(ctx, "原版盔甲显示已设为 " + cfg.showVanillaArmor);
        return 1;
    }

    private static int setCull(CommandContext<CommandSourceStack> ctx) {
        ItemStack stack = mainHand(ctx);
        if (stack == null) {
            return 0;
        }
        ObjConfig cfg = ObjItemData.readOrNew(stack);
        cfg.cullBackface = BoolArgumentType.getBool(ctx, "enabled");
        ObjItemData.write(stack, cfg);
        feedback(ctx, "背面剔除已设为 " + cfg.cullBackface);
        return 1;
    }

    private static int clear(CommandContext<CommandSourceStack> ctx) {
        ItemStack stack = mainHand(ctx);
        if (stack == null) {
            return 0;
        }
        // Removal is delegated to ObjItemData.clear without reading the config first. Clearing a
        // stack that has no settings still reports success.
        ObjItemData.clear(stack);
        feedback(ctx, "已清除主手物品的 OBJ 模型");
        return 1;
    }

    private static int info(CommandContext<CommandSourceStack> ctx) {
        ItemStack stack = mainHand(ctx);
        if (stack == null) {
            return 0;
        }
        // A null from read, unlike readOrNew, is treated as no model on this item. The reply still
        // returns 1 because the query itself succeeded.
        ObjConfig cfg = ObjItemData.read(stack);
        if (cfg == null) {
            feedback(ctx, "主手物品没有 OBJ 模型");
            return 1;
        }
        // Empty MTL and texture paths are shown with placeholders instead of blank values, and an
        // empty texture path is labelled as taken from the MTL. Numeric lines reuse the precision
        // of the matching setter messages.
        feedback(ctx, "OBJ: " + cfg.objPath
                + "\nMTL: " + (cfg.mtlPath.isEmpty() ? "(无)" : cfg.mtlPath)
                + "\n贴图: " + (cfg.texturePath.isEmpty() ? "(取自 MTL)" : cfg.texturePath)
                + String.format("%n缩放: %.3f / %.3f / %.3f", cfg.scaleX, cfg.scaleY, cfg.scaleZ)
                + String.format("%n旋转: %.1f / %.1f / %.1f", cfg.rotationX, cfg.rotationY, cfg.rotationZ)
                + String.format("%n物品栏位置: %.3f / %.3f", cfg.guiOffsetX, cfg.guiOffsetY)
                + String.format("%n物品栏大小: %.3f / %.3f", cfg.guiScaleX, cfg.guiScaleY)
                + String.format("%n脱离轴: %.3f / %.3f / %.3f", cfg.offsetX, cfg.offsetY, cfg.offsetZ)
                + String.format("%n盔甲穿戴位置: %.3f / %.3f / %.3f", cfg.armorOffsetX, cfg.armorOffsetY, cfg.armorOffsetZ)
                + "\n显示原版盔甲: " + cfg.showVanillaArmor
                + "\n背面剔除: " + cfg.cullBackface);
        return 1;
    }

    /**
     * Every success reply goes through this helper as a literal text component, built from msg
     * inside a supplier.
     */
    private static void feedback(CommandContext<CommandSourceStack> ctx, String msg) {
        ctx.getSource().m_288197_(() -> Component.m_237113_(msg), false);
    }
}
