// Stand-in for Minecraft 1.21.1.
package net.minecraft.data.loot;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;

public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    /**
     * requiredTables is ignored and no validation runs; Minecraft reports missing required tables
     * and invalid ones.
     */
    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables, List<SubProviderEntry> subProviders,
                             CompletableFuture<HolderLookup.Provider> registries) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "loot_table");
        this.subProviders = subProviders;
        this.registries = registries;
    }

    @Override
    public void run() throws IOException {
        HolderLookup.Provider lookup = registries.join();
        Map<ResourceLocation, LootTable.Builder> tables = new LinkedHashMap<>();
        for (SubProviderEntry entry : subProviders) {
            // A repeated key overwrites here; Minecraft throws on duplicate tables.
            entry.provider().apply(lookup).generate((key, table) -> tables.put(key.location(), table.setParamSet(entry.paramSet())));
        }
        for (Map.Entry<ResourceLocation, LootTable.Builder> table : tables.entrySet()) {
            DataProvider.saveStable(table.getValue().toJson(table.getKey()), pathProvider.json(table.getKey()));
        }
    }

    public record SubProviderEntry(Function<HolderLookup.Provider, BlockLootSubProvider> provider, ResourceLocation paramSet) {
    }
}
