// Stands in for Fabric Loader: a java agent that weaves the mixin configs of fabric.mod.json and runs its entrypoints; agent arg "client" selects the client environment.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent {
    private static final Pattern SKIP = Pattern.compile("(java|javax|jdk|sun|org/spongepowered|org/objectweb/asm|net/fabricmc/loader/impl)/");
    private static final List<JsonObject> MODS = new ArrayList<>();
    private static boolean client, loaded, started;

    public static void premain(String args, Instrumentation inst) throws Exception {
        client = "client".equals(args);
        Service.instrumentation = inst;
        System.setProperty("mixin.service", Service.class.getName());
        MixinBootstrap.init();
        String env = client ? "client" : "server";
        // Mods come only from fabric.mod.json files on the class path, while Fabric Loader also
        // scans the mods folder and nested jars.
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
                MODS.add(mod);
                for (JsonElement e : mod.has("mixins") ? mod.getAsJsonArray("mixins") : new com.google.gson.JsonArray()) {
                    JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : null;
                    String want = o != null && o.has("environment") ? o.get("environment").getAsString() : "*";
                    if (want.equals("*") || want.equals(env)) Mixins.addConfiguration(o != null ? o.get("config").getAsString() : e.getAsString());
                }
            }
        }
        Service.phase.accept(MixinEnvironment.Phase.DEFAULT);
        MixinEnvironment.getDefaultEnvironment().setSide(client ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        IMixinTransformer transformer = Service.factory.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || SKIP.matcher(name).lookingAt()) return null;
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable t) {
                    System.err.println("Mixin failed on " + name + ", so it will not load:");
                    t.printStackTrace();
                    return new byte[8];
                }
            }
        });
        loaded = true;
    }

    public static synchronized void startGame() {
        if (!loaded) throw new IllegalStateException("run with -javaagent:<stubs jar>");
        if (started) return;
        started = true;
        for (Object o : entrypoints("main")) ((ModInitializer) o).onInitialize();
        if (client) for (Object o : entrypoints("client")) ((ClientModInitializer) o).onInitializeClient();
    }

    private static List<Object> entrypoints(String key) {
        List<Object> list = new ArrayList<>();
        for (JsonObject mod : MODS) {
            JsonObject points = mod.getAsJsonObject("entrypoints");
            if (points == null || !points.has(key)) continue;
            for (JsonElement e : points.getAsJsonArray(key)) {
                try {
                    // Only plain class-name strings with a no-argument constructor work here,
                    // while Fabric Loader also takes method or field references and adapter
                    // objects.
                    list.add(Class.forName(e.getAsString()).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException x) {
                    throw new IllegalStateException("entrypoint " + e, x);
                }
            }
        }
        return list;
    }
}
