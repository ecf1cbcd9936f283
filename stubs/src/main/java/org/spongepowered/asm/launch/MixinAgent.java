// Stand-in for SpongePowered Mixin's launcher: a Java agent that merges the mixins of one config into their targets.
package org.spongepowered.asm.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

/** Run as {@code -javaagent:<stubs jar>=<mixin config resource>}. */
public final class MixinAgent implements ClassFileTransformer {
    private final String config;
    private final ThreadLocal<Boolean> busy = ThreadLocal.withInitial(() -> false);
    private MixinWeaver weaver;
    private boolean done;

    private MixinAgent(String config) { this.config = config; }

    public static void premain(String args, Instrumentation inst) {
        inst.addTransformer(new MixinAgent(args == null || args.isBlank() ? "mixins.json" : args.trim()));
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
        if (name == null || busy.get()) return null;   // classes our own work loads are left alone
        busy.set(true);
        try {
            ClassLoader cl = loader != null ? loader : ClassLoader.getSystemClassLoader();
            MixinWeaver w = weaver(cl);
            return w != null && w.isTarget(name) ? w.weave(name, bytes, cl) : null;
        } catch (Throwable t) {
            System.err.println("[Mixin] failed to transform " + name.replace('/', '.') + ": " + t);
            t.printStackTrace();
            return null;
        } finally {
            busy.set(false);
        }
    }

    /** Reads the config on first use; loaders other than the system one may not see it, so later ones retry. */
    private synchronized MixinWeaver weaver(ClassLoader cl) throws java.io.IOException {
        if (weaver != null || done) return weaver;
        done = true;   // a broken config is reported once, by the transform that read it
        weaver = MixinWeaver.load(config, cl);
        done = weaver != null || cl == ClassLoader.getSystemClassLoader();
        if (weaver == null && done) System.err.println("[Mixin] config " + config + " not found");
        return weaver;
    }
}
