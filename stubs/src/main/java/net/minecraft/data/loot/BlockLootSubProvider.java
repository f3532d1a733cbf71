// Stand-in for Minecraft 1.21.1.
package net.minecraft.data.loot;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public abstract class BlockLootSubProvider {
    private final Set<Item> explosionResistant;
    protected final HolderLookup.Provider registries;
    private final Map<ResourceKey<LootTable>, LootTable.Builder> map = new HashMap<>();

    /**
     * enabledFeatures is ignored, so every known block needs a table; Minecraft skips blocks not
     * enabled by the feature flags.
     */
    protected BlockLootSubProvider(Set<Item> explosionResistant, Set<ResourceLocation> enabledFeatures, HolderLookup.Provider registries) {
        this.explosionResistant = explosionResistant;
        this.registries = registries;
    }

    protected abstract void generate();

    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        generate();
        Set<ResourceKey<LootTable>> done = new HashSet<>();
        for (Block block : getKnownBlocks()) {
            // The key comes from the registry name; Minecraft uses each block's own loot table key
            // and skips blocks that have none, which here still need a table.
            ResourceKey<LootTable> key = lootTable(block);
            if (!done.add(key)) continue;
            LootTable.Builder table = map.remove(key);
            if (table == null) {
                throw new IllegalStateException("Missing loottable '" + key.location() + "' for '" + BuiltInRegistries.BLOCK.getKey(block) + "'");
            }
            output.accept(key, table);
        }
        if (!map.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + map.keySet());
    }

    protected Iterable<Block> getKnownBlocks() { return BuiltInRegistries.BLOCK; }

    static ResourceKey<LootTable> lootTable(Block block) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        return ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath()));
    }

    protected void add(Block block, Function<Block, LootTable.Builder> factory) {
        add(block, factory.apply(block));
    }

    protected void add(Block block, LootTable.Builder table) {
        map.put(lootTable(block), table);
    }

    public void dropSelf(Block block) {
        JsonObject pool = pool(LootItem.lootTableItem(block).toJson());
        if (!explosionResistant.contains(block.asItem())) pool.add("conditions", array(condition("minecraft:survives_explosion")));
        add(block, LootTable.lootTable().withPool(pool));
    }

    protected LootTable.Builder createSlabItemTable(Block block) {
        JsonObject isDouble = condition("minecraft:block_state_property");
        isDouble.addProperty("block", BuiltInRegistries.BLOCK.getKey(block).toString());
        JsonObject properties = new JsonObject();
        properties.addProperty(SlabBlock.TYPE.getName(), SlabType.DOUBLE.getSerializedName());
        isDouble.add("properties", properties);
        LootItem entry = LootItem.lootTableItem(block).apply(SetItemCountFunction.setCount(ConstantValue.exactly(2)).when(isDouble));
        if (!explosionResistant.contains(block.asItem())) {
            JsonObject decay = new JsonObject();
            decay.addProperty("function", "minecraft:explosion_decay");
            entry.apply(decay);
        }
        return LootTable.lootTable().withPool(pool(entry.toJson()));
    }

    protected LootTable.Builder createSilkTouchDispatchTable(Block block, LootItem otherwise) {
        JsonObject silkTouch = new JsonObject();
        silkTouch.addProperty("enchantments", "minecraft:silk_touch");
        JsonObject levels = new JsonObject();
        levels.addProperty("min", 1);
        silkTouch.add("levels", levels);
        JsonArray enchantments = new JsonArray();
        enchantments.add(silkTouch);
        JsonObject predicates = new JsonObject();
        predicates.add("minecraft:enchantments", enchantments);
        JsonObject predicate = new JsonObject();
        predicate.add("predicates", predicates);
        JsonObject matchTool = condition("minecraft:match_tool");
        matchTool.add("predicate", predicate);
        JsonObject alternatives = new JsonObject();
        alternatives.addProperty("type", "minecraft:alternatives");
        alternatives.add("children", array(LootItem.lootTableItem(block).when(matchTool).toJson(), otherwise.toJson()));
        return LootTable.lootTable().withPool(pool(alternatives));
    }

    private static JsonObject pool(JsonObject entry) {
        JsonObject pool = new JsonObject();
        pool.addProperty("rolls", 1.0F);
        pool.addProperty("bonus_rolls", 0.0F);
        pool.add("entries", array(entry));
        return pool;
    }

    private static JsonObject condition(String type) {
        JsonObject json = new JsonObject();
        json.addProperty("condition", type);
        return json;
    }

    private static JsonArray array(JsonObject... items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(item);
        return array;
    }
}
