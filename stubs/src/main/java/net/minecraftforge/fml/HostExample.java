// Stand-in for the game's mod loading (Forge on the client), as the example: it does the host's part for the
// mods on the class path, in the game's order, and prints what came back. Weaving is done before it runs, by the
// Mixin stand-in's agent (-javaagent). Nothing is drawn and no world runs.
package net.minecraftforge.fml;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.tree.CommandNode;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.ObjectHolder;
import net.minecraftforge.registries.RegisterEvent;

public class HostExample {
    public final EventBus modBus = new EventBus();
    public final ForgeRegistry<EntityType<?>> entityTypes = new ForgeRegistry<>();
    public final List<Class<?>> modClasses = new ArrayList<>();
    public final List<Object> mods = new ArrayList<>();
    public final EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
    public final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
    public final Map<String, PlayerRenderer> skins = new LinkedHashMap<>();
    public final RegisterClientReloadListenersEvent reloadListeners = new RegisterClientReloadListenersEvent();
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

    public static void main(String[] args) throws Exception {
        HostExample host = new HostExample();
        host.load();
        host.print();
    }

    /** Loads every mod on the class path (each class path root holding META-INF/mods.toml). */
    public void load() throws Exception {
        ClassLoader loader = HostExample.class.getClassLoader();
        for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            URI uri = toml.toURI();
            Path root = uri.getScheme().equals("jar")
                    ? FileSystems.newFileSystem(uri, Map.of()).getPath("/")
                    : Path.of(uri).getParent().getParent();
            for (String name : classNames(root)) modClasses.add(Class.forName(name, false, loader));
        }
        // Every @Mod class is built with its no-argument constructor, and all mods share the one
        // modBus, where Forge gives each mod its own mod bus.
        for (Class<?> c : modClasses) {
            if (c.isAnnotationPresent(Mod.class)) mods.add(c.getDeclaredConstructor().newInstance());
        }
        for (Class<?> c : modClasses) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            // The side is always taken as client and the subscriber's modid is ignored, where
            // Forge checks the running side and the mod's id.
            if (sub == null || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        // Only the entity type registry gets a RegisterEvent here, where Forge posts one per
        // registry; object holders are then filled once, from entity types alone.
        modBus.post(new RegisterEvent(ForgeRegistries.Keys.ENTITY_TYPES, entityTypes));
        fillObjectHolders();
        modBus.post(attributes);
        modBus.post(renderers);
        for (String skin : List.of("default", "slim")) skins.put(skin, new PlayerRenderer(new EntityRendererProvider.Context()));
        modBus.post(new EntityRenderersEvent.AddLayers(skins));
        modBus.post(reloadListeners);
        // Here each listener runs once, right after registration, where Forge runs them on every
        // resource reload.
        reloadListeners.listeners.forEach(l -> l.m_6213_(Minecraft.m_91087_().m_91098_()));
        // Posted once here; Forge posts it each time a server builds its commands.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    /** The mod's classes, but its mixins (the packages its *.mixins.json name), which are never loaded as classes. */
    private static List<String> classNames(Path root) throws IOException {
        List<String> mixinPackages = new ArrayList<>();
        try (Stream<Path> configs = Files.list(root)) {
            for (Path config : configs.filter(p -> p.toString().endsWith(".mixins.json")).toList()) {
                String pkg = JsonParser.parseString(Files.readString(config)).getAsJsonObject().get("package").getAsString();
                mixinPackages.add(pkg.replace('.', '/') + "/");
            }
        }
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(p -> root.relativize(p).toString().replace('\\', '/'))
                    .filter(n -> n.endsWith(".class") && mixinPackages.stream().noneMatch(n::startsWith))
                    .map(n -> n.substring(0, n.length() - 6).replace('/', '.')).toList();
        }
    }

    private void fillObjectHolders() throws IllegalAccessException {
        for (Class<?> c : modClasses) {
            for (Field f : c.getDeclaredFields()) {
                ObjectHolder holder = f.getAnnotation(ObjectHolder.class);
                if (holder == null || !Modifier.isStatic(f.getModifiers())
                        || !holder.registryName().equals("entity_type")) continue;
                f.setAccessible(true);
                f.set(null, entityTypes.getValue(new ResourceLocation(holder.value())));
            }
        }
    }

    public void print() throws IllegalAccessException {
        System.out.println("Mods: " + mods.size() + " constructed");
        entityTypes.entries.forEach((id, type) -> System.out.println("Entity type registered: " + id + " -> " + type));
        for (Class<?> c : modClasses) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(ObjectHolder.class)) {
                    System.out.println("Object holder " + c.getSimpleName() + "." + f.getName() + " = " + f.get(null));
                }
            }
        }
        attributes.attributes.forEach((type, a) -> System.out.println("Attributes of " + type + ": " + a));
        renderers.providers.forEach((type, p) -> System.out.println("Renderer provider for " + type + ": "
                + p.create(new EntityRendererProvider.Context()).getClass().getName()));
        skins.forEach((skin, r) -> System.out.println("Layers on player skin '" + skin + "': "
                + r.layers.stream().map(l -> l.getClass().getSimpleName()).toList()));
        System.out.println("Reload listeners run: " + reloadListeners.listeners.size());
        for (CommandNode<CommandSourceStack> node : commands.getRoot().getChildren()) {
            System.out.println("Command /" + node.getName() + " "
                    + node.getChildren().stream().map(CommandNode::getName).toList());
        }
    }
}
