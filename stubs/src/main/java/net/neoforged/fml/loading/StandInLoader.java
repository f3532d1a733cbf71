// Stand-in for NeoForge 21.1's loader (FML): boots the mod as the game does, in a plain process.
package net.neoforged.fml.loading;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInLoader {
    private static final List<String> VANILLA_ENCHANTMENTS = List.of("sharpness", "unbreaking", "protection", "efficiency",
            "fortune", "power", "infinity", "mending", "looting", "feather_falling", "depth_strider", "quick_charge",
            "multishot", "loyalty", "impaling", "fire_aspect", "silk_touch");

    private static IEventBus modBus;

    private StandInLoader() {}

    public static synchronized IEventBus boot() {
        if (modBus != null) return modBus;
        Stream.of(Items.AIR, EntityType.PLAYER, MobEffects.LUCK).forEach(bootstrap -> {});
        modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        List<Class<?>> classes = modClasses();
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) construct(type);
        }
        BuiltInRegistries.all().forEach((key, registry) -> modBus.post(new RegisterEvent((ResourceKey) key, registry)));
        // Block tags come only from this mod's data folder and are bound once here, with each
        // value read as a block id, whereas the game also accepts tag references and object
        // entries.
        data("tags/block").forEach((id, json) -> json.getAsJsonArray("values").forEach(value -> BuiltInRegistries.BLOCK
                .get(ResourceKey.create(Registries.BLOCK, ResourceLocation.parse(value.getAsString())))
                .ifPresent(block -> block.addTag(TagKey.create(Registries.BLOCK, id)))));
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // Every subscriber is registered whatever its value() sides or modid are, while FML
            // registers one only on the sides it lists.
            if (subscriber != null) (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        return modBus;
    }

    public static RegistryAccess serverRegistries() {
        RegistryAccess access = new RegistryAccess();
        Registry<Enchantment> enchantments = access.registryOrThrow(Registries.ENCHANTMENT);
        // Only these vanilla enchantments exist, not the game's full set.
        VANILLA_ENCHANTMENTS.forEach(name -> enchantments.register(
                ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(name)), new Enchantment()));
        data("enchantment").keySet().forEach(id -> enchantments.register(ResourceKey.create(Registries.ENCHANTMENT, id), new Enchantment()));
        return access;
    }

    private static Map<ResourceLocation, JsonObject> data(String folder) {
        Path data = root().resolve("data");
        Map<ResourceLocation, JsonObject> files = new LinkedHashMap<>();
        try (Stream<Path> walk = Files.walk(data)) {
            for (Path file : walk.filter(f -> f.toString().endsWith(".json")).toList()) {
                Path relative = data.relativize(file);
                String path = relative.subpath(1, relative.getNameCount()).toString();
                if (!path.startsWith(folder + "/")) continue;
                files.put(ResourceLocation.fromNamespaceAndPath(relative.getName(0).toString(), path.substring(folder.length() + 1, path.length() - 5)),
                        JsonParser.parseString(Files.readString(file)).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the mod's data", e);
        }
        return files;
    }

    public static void main(String[] args) throws IOException {
        boot();
        BuiltInRegistries.all().forEach((key, registry) -> {
            List<ResourceLocation> ids = registry.keySet().stream().filter(id -> !id.getNamespace().equals("minecraft")).toList();
            System.out.println(key.location() + " (" + ids.size() + "): " + ids);
        });
        if (args.length > 0 && args[0].equals("data")) {
            Path output = Path.of(args.length > 1 ? args[1] : "target/generated");
            DataGenerator generator = new DataGenerator(output);
            modBus.post(new GatherDataEvent(generator, CompletableFuture.completedFuture(serverRegistries())));
            generator.run();
            System.out.println("Data generated under " + output);
        }
    }

    private static void construct(Class<?> type) {
        try {
            // Only a constructor that takes the mod bus alone is used, whereas FML also lets
            // constructors take a ModContainer or Dist.
            Constructor<?> constructor = type.getConstructor(IEventBus.class);
            constructor.newInstance(modBus);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod " + type.getName(), e);
        }
    }

    private static Path root() {
        try {
            return Path.of(StandInLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Class<?>> modClasses() {
        List<Class<?>> classes = new ArrayList<>();
        Path root = root();
        try (Stream<Path> files = Files.walk(root)) {
            // Mods are found here by scanning class files, not from mods.toml.
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replace(".class", "");
                if (Stream.of("net.minecraft.", "net.neoforged.", "com.mojang.", "software.bernie.").anyMatch(name::startsWith)) continue;
                classes.add(Class.forName(name, false, StandInLoader.class.getClassLoader()));
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot scan the mod's classes", e);
        }
        return classes;
    }
}
