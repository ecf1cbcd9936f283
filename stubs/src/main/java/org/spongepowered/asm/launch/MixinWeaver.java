// Stand-in for SpongePowered Mixin's class merger: copies mixin members and @Inject callbacks into a target with ASM.
package org.spongepowered.asm.launch;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;
import org.objectweb.asm.commons.Method;
import org.objectweb.asm.tree.*;

final class MixinWeaver implements Opcodes {
    private static final String PKG = "Lorg/spongepowered/asm/mixin/", SHADOW = PKG + "Shadow;";
    private static final String CB = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
    private static final Type CI = Type.getObjectType(CB), CIR = Type.getObjectType(CB + "Returnable");

    private final Map<String, List<String>> byTarget = new HashMap<>();      // target -> mixins, config order
    private final Map<String, byte[]> mixins = new HashMap<>();
    private final Map<String, Map<String, String>> refmap = new HashMap<>(); // mixin -> selector -> mapped

    private record Injection(String at, MethodNode handler, boolean cancellable) {}

    /** Reads the config, the mixins' @Mixin targets and the refmap; null if the loader cannot see the config. */
    static MixinWeaver load(String config, ClassLoader cl) throws IOException {
        JsonObject o = json(cl, config);
        if (o == null) return null;
        String pkg = o.has("package") ? o.get("package").getAsString().replace('.', '/') + "/" : "";
        MixinWeaver w = new MixinWeaver();
        // Only the mixins and client lists are read, and both are applied wherever the agent runs.
        // The real Mixin also reads a server list, and applies the client and server lists only on
        // their own side.
        for (String list : List.of("mixins", "client")) {
            for (JsonElement e : o.has(list) ? o.getAsJsonArray(list) : new JsonArray()) {
                String mixin = pkg + e.getAsString().replace('.', '/');
                byte[] b = resource(cl, mixin + ".class");
                ClassNode n = new ClassNode();
                if (b != null) new ClassReader(b).accept(n, ClassReader.SKIP_CODE);
                AnnotationNode a = find(n.visibleAnnotations, PKG + "Mixin;");
                if (a == null) System.err.println("[Mixin] " + config + ": no @Mixin class " + mixin);
                if (a == null || w.mixins.put(mixin, b) != null) continue;
                for (Object t : (List<?>) value(a, "value", List.of()))
                    w.byTarget.computeIfAbsent(((Type) t).getInternalName(), k -> new ArrayList<>()).add(mixin);
            }
        }
        JsonObject ref = o.has("refmap") ? json(cl, o.get("refmap").getAsString()) : null, maps;
        if (ref != null && (maps = ref.getAsJsonObject("mappings")) != null) for (String mixin : maps.keySet())
            for (var en : maps.getAsJsonObject(mixin).entrySet())
                w.refmap.computeIfAbsent(mixin, k -> new HashMap<>()).put(en.getKey(), en.getValue().getAsString());
        return w;
    }

    boolean isTarget(String name) { return byTarget.containsKey(name); }

    /** Merges every mixin of the target into its bytes and recomputes frames. */
    byte[] weave(String name, byte[] bytes, ClassLoader cl) {
        ClassNode cls = new ClassNode();
        new ClassReader(bytes).accept(cls, ClassReader.SKIP_FRAMES);
        List<MethodNode> original = new ArrayList<>(cls.methods), inits = new ArrayList<>();
        Map<MethodNode, List<Injection>> injections = new HashMap<>();
        for (String mixin : byTarget.get(name))
            for (MethodNode h : merge(cls, mixin, inits)) select(cls, mixin, h, original, injections);
        for (MethodNode m : original) {
            List<Injection> list = injections.getOrDefault(m, List.of());
            if (!list.isEmpty() || m.name.equals("<init>") && !inits.isEmpty()) inject(cls, m, list, inits);
        }
        ClassWriter w = new ClassWriter(ClassWriter.COMPUTE_FRAMES) {
            @Override   // from class bytes: loading classes mid-transform is not allowed
            protected String getCommonSuperClass(String a, String b) {
                List<String> up = supers(a, cl);
                for (String t : supers(b, cl)) if (up.contains(t)) return t;
                return "java/lang/Object";
            }
        };
        cls.accept(w);
        return w.toByteArray();
    }

    /** Copies interfaces, fields and methods of one mixin into the target; returns its @Inject handlers. */
    private List<MethodNode> merge(ClassNode cls, String mixin, List<MethodNode> inits) {
        // Every reference to the mixin (owners, descriptors, handles, casts, locals) now names the target.
        ClassNode mx = new ClassNode();
        new ClassReader(mixins.get(mixin)).accept(new ClassRemapper(mx, new SimpleRemapper(mixin, cls.name)), ClassReader.SKIP_FRAMES);
        for (String i : mx.interfaces) if (!cls.interfaces.contains(i)) cls.interfaces.add(i);
        for (FieldNode f : mx.fields) {
            if (find(f.visibleAnnotations, SHADOW) != null) continue;
            if (cls.fields.stream().anyMatch(g -> g.name.equals(f.name))) throw new IllegalStateException("duplicate field " + f.name);
            cls.fields.add(f);
        }
        // The first constructor holds the field initialisers.
        mx.methods.stream().filter(m -> m.name.equals("<init>")).findFirst().ifPresent(inits::add);
        List<MethodNode> handlers = new ArrayList<>();
        for (MethodNode m : mx.methods) {
            if (m.name.startsWith("<") || (m.access & ACC_ABSTRACT) != 0
                    || find(m.visibleAnnotations, SHADOW) != null) continue;
            cls.methods.removeIf(o -> o.name.equals(m.name) && o.desc.equals(m.desc));
            cls.methods.add(m);
            if (find(m.visibleAnnotations, PKG + "injection/Inject;") != null) handlers.add(m);
        }
        return handlers;
    }

    /** Binds an @Inject handler to the target's own methods that its selectors name. */
    private void select(ClassNode cls, String mixin, MethodNode h, List<MethodNode> original,
                        Map<MethodNode, List<Injection>> injections) {
        AnnotationNode inj = find(h.visibleAnnotations, PKG + "injection/Inject;");
        boolean cancellable = (Boolean) value(inj, "cancellable", false), remap = (Boolean) value(inj, "remap", true);
        for (Object at : (List<?>) value(inj, "at", List.of())) {
            String point = (String) value((AnnotationNode) at, "value", "");
            // Only HEAD, TAIL and RETURN are accepted, and any other point throws. The real Mixin
            // also offers points such as INVOKE and FIELD.
            if (!List.of("HEAD", "TAIL", "RETURN").contains(point)) throw new IllegalStateException("@At " + point);
            for (Object s : (List<?>) value(inj, "method", List.of())) {
                String sel = remap ? refmap.getOrDefault(mixin, Map.of()).getOrDefault(s, (String) s) : (String) s;
                int p = sel.indexOf('(');
                String name = p < 0 ? sel : sel.substring(0, p), desc = p < 0 ? null : sel.substring(p);
                boolean found = false;
                for (MethodNode m : original) {
                    if (!m.name.equals(name) || desc != null && !m.desc.equals(desc) || m.instructions.size() == 0) continue;
                    injections.computeIfAbsent(m, k -> new ArrayList<>()).add(new Injection(point, h, cancellable));
                    found = true;
                }
                if (!found) System.err.println("[Mixin] " + cls.name + ": no method " + sel + " for " + mixin + "." + h.name);
            }
        }
    }

    /** Adds field initialisers and handler calls to one target method. */
    private static void inject(ClassNode cls, MethodNode m, List<Injection> list, List<MethodNode> inits) {
        int[] next = {m.maxLocals};   // fresh local slots; maxs and frames are recomputed
        MethodInsnNode enter = null;
        InsnList head = new InsnList();
        if (m.name.equals("<init>")) {
            enter = delegation(m.instructions);
            // Initialisers run once per object: only in constructors that call super(), not this().
            if (!enter.owner.equals(cls.name)) for (MethodNode init : inits) head.add(initCode(init, next));
        }
        List<AbstractInsnNode> returns = new ArrayList<>();
        for (AbstractInsnNode n : m.instructions) if (n.getOpcode() >= IRETURN && n.getOpcode() <= RETURN) returns.add(n);
        for (Injection in : list) {
            if (in.at.equals("HEAD")) head.add(call(cls, m, in, false, next));
            else for (AbstractInsnNode r : in.at.equals("RETURN") || returns.isEmpty() ? returns : List.of(returns.get(returns.size() - 1)))
                m.instructions.insertBefore(r, call(cls, m, in, true, next));
        }
        if (enter == null) m.instructions.insert(head); else m.instructions.insert(enter, head);
    }

    /** A constructor's own super()/this() call: the first <init> call not paired with a NEW. */
    private static MethodInsnNode delegation(InsnList code) {
        int news = 0;
        for (AbstractInsnNode n : code) {
            if (n.getOpcode() == NEW) news++;
            else if (n.getOpcode() == INVOKESPECIAL && ((MethodInsnNode) n).name.equals("<init>") && news-- == 0)
                return (MethodInsnNode) n;
        }
        throw new IllegalStateException("constructor without super()/this() call");
    }

    /** The mixin constructor's code after its super() call, minus returns, with its locals moved to fresh slots. */
    private static InsnList initCode(MethodNode ctor, int[] next) {
        Map<LabelNode, LabelNode> labels = new HashMap<>();
        for (AbstractInsnNode n : ctor.instructions) if (n instanceof LabelNode l) labels.put(l, new LabelNode());
        int base = next[0];
        next[0] += ctor.maxLocals;
        InsnList out = new InsnList();
        for (AbstractInsnNode n = delegation(ctor.instructions).getNext(); n != null; n = n.getNext()) {
            if (n.getOpcode() == RETURN || n instanceof LineNumberNode) continue;
            AbstractInsnNode c = n.clone(labels);
            if (c instanceof VarInsnNode v && v.var > 0) v.var += base;
            if (c instanceof IincInsnNode v && v.var > 0) v.var += base;
            out.add(c);
        }
        return out;
    }

    /** Calls a handler with the target's arguments and a new callback; returns at once if it was cancelled. */
    private static InsnList call(ClassNode cls, MethodNode m, Injection in, boolean atReturn, int[] next) {
        MethodNode tmp = new MethodNode();
        GeneratorAdapter g = new GeneratorAdapter(tmp, m.access, m.name, m.desc);
        Type ret = Type.getReturnType(m.desc), cb = ret.getSort() == Type.VOID ? CI : CIR;
        int value = atReturn && cb == CIR ? next[0] : -1, info;
        if (value >= 0) { next[0] += ret.getSize(); g.storeLocal(value, ret); }   // the value being returned
        info = next[0]++;
        g.newInstance(cb);
        g.dup();
        g.push(m.name);
        g.push(in.cancellable);
        String args = "(Ljava/lang/String;Z)V";
        if (value >= 0) { g.loadLocal(value, ret); g.valueOf(ret); args = "(Ljava/lang/String;ZLjava/lang/Object;)V"; }
        g.invokeConstructor(cb, new Method("<init>", args));
        g.storeLocal(info, cb);
        MethodNode h = in.handler;
        boolean isStatic = (h.access & ACC_STATIC) != 0;
        if (!isStatic) g.loadThis();
        if (Type.getArgumentTypes(h.desc).length > 1) g.loadArgs();
        g.loadLocal(info, cb);
        int op = isStatic ? INVOKESTATIC : (h.access & ACC_PRIVATE) != 0 ? INVOKESPECIAL : INVOKEVIRTUAL;
        g.visitMethodInsn(op, cls.name, h.name, h.desc, false);
        if (in.cancellable) {   // if (info.isCancelled()) return [(T) info.getReturnValue()];
            Label go = g.newLabel();
            g.loadLocal(info, cb);
            g.invokeVirtual(CI, new Method("isCancelled", "()Z"));
            g.ifZCmp(GeneratorAdapter.EQ, go);
            if (cb == CIR) {
                g.loadLocal(info, cb);
                g.invokeVirtual(CIR, new Method("getReturnValue", "()Ljava/lang/Object;"));
                g.unbox(ret);
            }
            g.returnValue();
            g.mark(go);
        }
        if (value >= 0) g.loadLocal(value, ret);
        return tmp.instructions;
    }

    /** The class and its super classes, read from class bytes; empty if one cannot be read. */
    private static List<String> supers(String t, ClassLoader cl) {
        List<String> out = new ArrayList<>();
        try {
            for (ClassReader r; t != null; t = r.getSuperName()) {
                byte[] b = resource(cl, t + ".class");
                if (b == null) return List.of();
                r = new ClassReader(b);
                out.add(t);
            }
            return out;
        } catch (IOException | RuntimeException e) {
            return List.of();
        }
    }

    private static byte[] resource(ClassLoader cl, String name) throws IOException {
        try (InputStream in = cl.getResourceAsStream(name)) { return in == null ? null : in.readAllBytes(); }
    }

    private static JsonObject json(ClassLoader cl, String name) throws IOException {
        byte[] b = resource(cl, name);
        return b == null ? null : JsonParser.parseString(new String(b, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static AnnotationNode find(List<AnnotationNode> list, String desc) {
        if (list != null) for (AnnotationNode n : list) if (n.desc.equals(desc)) return n;
        return null;
    }

    private static Object value(AnnotationNode a, String key, Object def) {
        for (int i = 0; a.values != null && i < a.values.size(); i += 2) if (a.values.get(i).equals(key)) return a.values.get(i + 1);
        return def;
    }
}
