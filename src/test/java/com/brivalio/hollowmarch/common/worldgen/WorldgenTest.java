/*
 * Checks decoding of the Palm Haven structure, where it starts and when terrain vetoes it, the
 * terrain check helper, and mob population of structure starts in the level that TestHost
 * provides. decode finds a structure type by the JSON's "type" id and parses the JSON with that
 * type's codec, and palm feeds it a copy of PALM with one integer field changed. The population
 * tests go through four steps. structure registers a decoded Palm Haven under an id, and place
 * records a one-chunk start. generate lays a stone floor with anchor blocks and loads the chunk,
 * and the test then ticks the level and counts mobs by type. Each population test uses its own
 * chunks along z 4 (x 4, 5, 6 and 8 to 11).
 */
package com.brivalio.hollowmarch.common.worldgen;

import static org.junit.jupiter.api.Assertions.*;

import com.brivalio.hollowmarch.TestHost;
import com.brivalio.hollowmarch.common.entity.Cannon;
import com.brivalio.hollowmarch.common.worldgen.generation.*;
import com.brivalio.hollowmarch.core.registry.HMEntities;
import com.brivalio.hollowmarch.core.registry.HMStructureTypes;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.*;
import org.junit.jupiter.api.Test;

class WorldgenTest {
    /**
     * Baseline Palm Haven JSON; size and max_distance_from_center are the two fields the range
     * test overrides through palm.
     */
    static final String PALM = """
            {"type": "hollowmarch:palm_haven", "biomes": "#minecraft:is_beach", "step": "surface_structures",
             "start_pool": "hollowmarch:palm_haven/start", "size": 7, "start_height": {"absolute": 2},
             "use_expansion_hack": false, "max_distance_from_center": 80}""";
    /**
     * The non-static helpers below all read or write this level.
     */
    final ServerLevel level = TestHost.level();

    /** Decodes structure JSON through the codec of the registered structure type its "type" names. */
    static DataResult<? extends Structure> decode(JsonObject json) {
        // Needs "type" to name a registered structure type; the same JSON, type field included, is
        // then handed to that type's codec.
        StructureType<?> type = BuiltInRegistries.STRUCTURE_TYPE.get(ResourceLocation.parse(json.get("type").getAsString()));
        // The inner codec() wraps the type's MapCodec so that input which is not a JSON object
        // decodes to an error rather than being read as fields.
        return type.codec().codec().parse(JsonOps.INSTANCE, json);
    }

    static JsonObject palm(String field, int value) {
        // Parses a fresh copy of PALM on each call, so one override never leaks into another call;
        // addProperty replaces the field's existing value.
        JsonObject json = JsonParser.parseString(PALM).getAsJsonObject();
        json.addProperty(field, value);
        return json;
    }

    Structure.GenerationContext context(ChunkGenerator generator, int cx, int cz) {
        return new Structure.GenerationContext(generator, new RandomState(), level.getRandom(), new ChunkPos(cx, cz), level);
    }

    @Test
    void palmHavenDecodesAndStartsOnDryLand() {
        // Chunk 2, 3 starts at block 32, 48 (16 * 2, 16 * 3), and y 2 is the absolute start_height
        // from PALM, which gives the expected position.
        Structure palm = decode(palm("size", 7)).getOrThrow();
        // The decoded structure reports the registered PALM_HAVEN type, so decode resolved
        // "hollowmarch:palm_haven" through the registry.
        assertSame(HMStructureTypes.PALM_HAVEN.get(), palm.type());
        var stub = palm.findGenerationPoint(context(new ChunkGenerator(63, 0), 2, 3));
        assertEquals(new BlockPos(32, 2, 48), stub.orElseThrow().position());
    }

    /** Chunk 2, 3 has its centre at 39, 55; the veto samples every 64 blocks out to 128 from it. */
    @Test
    void waterAtASampledColumnVetoesPalmHaven() {
        Structure palm = decode(palm("size", 7)).getOrThrow();
        // Column 167, -9 is the centre moved 128 east and 64 north, a point on the sampled grid;
        // the terrain test below describes the same 60, 63 arguments as a column three deep.
        ChunkGenerator generator = new ChunkGenerator(63, 0).setColumn(39 + 128, 55 - 64, 60, 63);
        assertTrue(palm.findGenerationPoint(context(generator, 2, 3)).isEmpty());
    }

    @Test
    void palmHavenCodecRanges() {
        // Both bounds are inclusive (size 0 to 7, max_distance_from_center 1 to 128); each is
        // tried at both ends and one step past each end.
        Map<String, int[]> valid = Map.of("size", new int[]{0, 7}, "max_distance_from_center", new int[]{1, 128});
        valid.forEach((field, range) -> {
            assertTrue(decode(palm(field, range[0])).isSuccess() && decode(palm(field, range[1])).isSuccess());
            assertTrue(decode(palm(field, range[1] + 1)).isError());
            assertTrue(decode(palm(field, range[0] - 1)).isError());
        });
        // The optional fields decode when their values are valid, but an unknown heightmap name
        // such as "nowhere" makes the whole decode fail.
        JsonObject optional = palm("size", 3);
        optional.addProperty("start_jigsaw_name", "hollowmarch:start");
        optional.addProperty("project_start_to_heightmap", "WORLD_SURFACE_WG");
        assertTrue(decode(optional).isSuccess());
        optional.addProperty("project_start_to_heightmap", "nowhere");
        assertTrue(decode(optional).isError());
    }

    /** The structure registered as hollowmarch:id in the level (a decoded Palm Haven: no scenes ship). */
    Structure structure(String id) {
        Registry<Structure> registry = level.registryAccess().registryOrThrow(Registries.STRUCTURE);
        ResourceLocation name = ResourceLocation.fromNamespaceAndPath("hollowmarch", id);
        // Registers only on the first call for an id, so later calls for that id return the same
        // structure.
        if (!registry.containsKey(name)) registry.register(ResourceKey.create(Registries.STRUCTURE, name), decode(palm("size", 7)).getOrThrow());
        return registry.get(name);
    }

    void place(String id, int cx, int cz) {
        // The box covers the full chunk from y 60 to 70; for example, chunk 4, 4 gives x and z 64
        // to 79.
        BoundingBox box = new BoundingBox(cx * 16, 60, cz * 16, cx * 16 + 15, 70, cz * 16 + 15);
        // Tests call this before the tick that should see the start.
        level.structureManager().setStartForStructure(new StructureStart(structure(id), new ChunkPos(cx, cz), box));
    }

    /** A stone floor at y 63 over the chunk, anchor i set into it at 1 + 2 * (i % 7), 1 + 2 * (i / 7); then the chunk loads as new. */
    List<BlockPos> generate(int cx, int cz, Block... anchors) {
        TestHost.fill(level, new BlockPos(cx * 16, 63, cz * 16), new BlockPos(cx * 16 + 15, 63, cz * 16 + 15), Blocks.STONE.defaultBlockState());
        List<BlockPos> at = new ArrayList<>();
        for (int i = 0; i < anchors.length; i++) {
            // Anchors go in rows of seven, two blocks apart; index 8 lands at offset 3, 3. Up to
            // 56 anchors stay inside the chunk, and the 57th would fall at z offset 17, in the
            // next chunk.
            at.add(new BlockPos(cx * 16 + 1 + 2 * (i % 7), 63, cz * 16 + 1 + 2 * (i / 7)));
            // Flag 3 is the usual block update combined with client notification.
            level.setBlock(at.get(i), anchors[i].defaultBlockState(), 3);
        }
        // Runs after the writes, so anything the load triggers already sees the floor and the
        // anchors.
        level.getChunk(cx, cz);
        return at;
    }

    List<Mob> mobs(EntityType<?> type) {
        // Mob.class::cast throws ClassCastException for a matching entity that is not a Mob, so
        // only pass Mob types.
        return level.getAllEntities().stream().filter(e -> e.getType() == type).map(Mob.class::cast).toList();
    }

    /** Each mob is persistent, within 3 blocks of an anchor, on dry ground that is not air. */
    void assertPlaced(List<Mob> mobs, List<BlockPos> anchors) {
        for (Mob mob : mobs) {
            BlockPos pos = mob.blockPosition();
            assertTrue(mob.isPersistenceRequired() && !level.getBlockState(pos.below()).isAir() && level.getFluidState(pos).isEmpty());
            // Only x and z are compared, in a square of 3; the supplier puts the failing position
            // in the assertion message.
            assertTrue(anchors.stream().anyMatch(a -> Math.abs(a.getX() - pos.getX()) <= 3 && Math.abs(a.getZ() - pos.getZ()) <= 3), pos::toString);
        }
    }

    @Test
    void palmHavenPopulatesItsStartChunkOnce() {
        place("palm_haven", 4, 4);
        // The anchor order sets the roles checked below: 0 for parrots, 1 for llamas, 2 for camels
        // and 3 for the hermit's spot.
        List<BlockPos> at = generate(4, 4, Blocks.CHISELED_STONE_BRICKS, Blocks.SMOOTH_SANDSTONE_SLAB, Blocks.SANDSTONE_SLAB, Blocks.WHITE_CARPET);
        TestHost.tick(level, 1);
        List<Mob> parrots = mobs(EntityType.PARROT), llamas = mobs(EntityType.LLAMA), camels = mobs(EntityType.CAMEL);
        assertTrue(parrots.size() >= 1 && parrots.size() <= 3 && llamas.size() >= 1 && llamas.size() <= 2 && camels.size() >= 1 && camels.size() <= 2);
        assertPlaced(parrots, at.subList(0, 1));
        assertPlaced(llamas, at.subList(1, 2));
        assertPlaced(camels, at.subList(2, 3));
        Mob hermit = mobs(HMEntities.HERMIT.get()).get(0);
        // The hermit must stand exactly one block above the carpet anchor.
        assertEquals(at.get(3).above(), hermit.blockPosition());
        assertTrue(hermit.isPersistenceRequired());
        int count = level.getAllEntities().size();
        // Five more ticks must add no entity, which shows that the start populates only once.
        TestHost.tick(level, 5);
        assertEquals(count, level.getAllEntities().size());
    }

    @Test
    void piratesFallGetsCannonsAndNoCorsairs() {
        place("pirates_fall", 5, 4);
        // Anchors 0 and 2 are sculk veins; the moss carpet at 1 is not among the positions the
        // cannons may be near.
        List<BlockPos> at = generate(5, 4, Blocks.SCULK_VEIN, Blocks.MOSS_CARPET, Blocks.SCULK_VEIN);
        TestHost.tick(level, 1);
        List<Mob> cannons = mobs(HMEntities.CANNON.get());
        assertTrue(cannons.size() >= 2 && cannons.size() <= 4 && cannons.get(0) instanceof Cannon);
        // Since the cannon count equals the level's entity count, nothing else spawned.
        assertEquals(cannons.size(), level.getAllEntities().size());
        assertPlaced(cannons, List.of(at.get(0), at.get(2)));
    }

    @Test
    void populationCaps() {
        place("palm_haven", 6, 4);
        // Both starts share chunk 6, 4, so one pass sees 36 palm anchors, 9 sculk veins and 2
        // carpets.
        place("pirates_fall", 6, 4);
        List<Block> anchors = new ArrayList<>();
        for (Block block : List.of(Blocks.CHISELED_STONE_BRICKS, Blocks.SMOOTH_SANDSTONE_SLAB, Blocks.SANDSTONE_SLAB)) anchors.addAll(Collections.nCopies(12, block));
        anchors.addAll(Collections.nCopies(9, Blocks.SCULK_VEIN));
        anchors.addAll(Collections.nCopies(2, Blocks.WHITE_CARPET));
        generate(6, 4, anchors.toArray(Block[]::new));
        TestHost.tick(level, 1);
        List<Integer> counts = List.of(EntityType.PARROT, EntityType.LLAMA, EntityType.CAMEL, HMEntities.HERMIT.get(), HMEntities.CANNON.get())
                .stream().map(type -> mobs(type).size()).toList();
        // Twelve anchors each still give only 10 parrots, llamas and camels; two carpets give one
        // hermit, and nine veins give seven cannons.
        assertEquals(List.of(10, 10, 10, 1, 7), counts);
    }

    /** A start whose box reaches a chunk not yet generated waits for it rather than generating it mid-tick. */
    @Test
    void populationWaitsForEveryChunkOfTheBox() {
        // x 160 to 191 spans chunks 10 and 11 (160 / 16, 191 / 16) in chunk row 4 (z 64 to 79),
        // but only chunk 10 is generated next.
        level.structureManager().setStartForStructure(new StructureStart(structure("pirates_fall"), new ChunkPos(10, 4), new BoundingBox(160, 60, 64, 191, 70, 79)));
        generate(10, 4, Blocks.SCULK_VEIN);
        TestHost.tick(level, 1);
        assertTrue(!level.hasChunkAt(new BlockPos(176, 0, 64)) && mobs(HMEntities.CANNON.get()).isEmpty());
        // Loading chunk 11 completes the box, so the next tick populates.
        level.getChunk(11, 4);
        TestHost.tick(level, 1);
        assertFalse(mobs(HMEntities.CANNON.get()).isEmpty());
    }

    /** Two new chunks queue together; a start found on tick 120 populates, one placed after that never does. */
    @Test
    void queueExpiresAfter120TicksAndReloadsAreNotQueued() {
        generate(8, 4, Blocks.CHISELED_STONE_BRICKS);
        generate(9, 4, Blocks.CHISELED_STONE_BRICKS);
        structure("palm_haven");
        // These 119 ticks plus the single tick after place make the start's first tick number 120.
        TestHost.tick(level, 119);
        place("palm_haven", 8, 4);
        TestHost.tick(level, 1);
        int parrots = mobs(EntityType.PARROT).size();
        assertTrue(parrots > 0);
        place("palm_haven", 9, 4);
        // Unloading and getting the chunk again reloads it, and the assertion shows that the
        // reload triggers no population for the start placed just before.
        level.unload(level.getChunk(9, 4));
        level.getChunk(9, 4);
        TestHost.tick(level, 1);
        assertEquals(parrots, mobs(EntityType.PARROT).size());
    }

    @Test
    void terrainCheckSlopeWaterAndNearbySearch() {
        TerrainCheckSettings settings = TerrainCheckSettings.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("""
                {"search_nearby": true, "nearby_search_radius": 32, "avoid_water": true, "water_check_radius": 8,
                 "max_water_blocks": 2}""")).getOrThrow();
        assertEquals(TerrainCheckSettings.DEFAULT, TerrainCheckSettings.CODEC.parse(JsonOps.INSTANCE, new JsonObject()).getOrThrow());
        // The JSON omits max_center_difference, so 5 comes from the default.
        assertEquals(5, settings.maxCenterDifference());
        ChunkGenerator generator = new ChunkGenerator(63, 0);
        Structure.GenerationContext context = context(generator, 0, 0);
        BlockPos centre = new BlockPos(0, 64, 0);
        // The arguments read as minimum, maximum and centre height, then spread and largest
        // distance from centre; the raised column below gives 63, 69, 63, 6, 6.
        assertEquals(TerrainCheckResult.valid(63, 63, 63, 0, 0), TerrainCheckHelper.checkTerrain(context, centre, settings));
        // Three columns 3 deep on the first water ring (radius 3): one more than allowed.
        generator.setColumn(3, 0, 60, 63).setColumn(-3, 0, 60, 63).setColumn(0, 3, 60, 63);
        assertEquals(TerrainCheckResult.failed(TerrainCheckFailure.TOO_MUCH_WATER, 63, 63, 63, 0, 0), TerrainCheckHelper.checkTerrain(context, centre, settings));
        // Past the centre limit (6 > 5), then past the spread limit (10 > 8): the slope wins over water.
        generator.setColumn(24, 0, 69, 0);
        assertEquals(TerrainCheckResult.failed(TerrainCheckFailure.BAD_TERRAIN, 63, 69, 63, 6, 6), TerrainCheckHelper.checkTerrain(context, centre, settings));
        // The worked numbers are a spread of 68 - 58 = 10 and a centre difference of max(68 - 63,
        // 63 - 58) = 5.
        generator.setColumn(24, 0, 68, 0).setColumn(-24, 0, 58, 0);
        assertEquals(TerrainCheckResult.failed(TerrainCheckFailure.BAD_TERRAIN, 58, 68, 63, 10, 5), TerrainCheckHelper.checkTerrain(context, centre, settings));
        // Candidate 32, 0 scores 4 (a sample 2 up at 56, 0); -32, 0 is flat and comes next.
        generator.setColumn(56, 0, 65, 0);
        assertEquals(Optional.of(new BlockPos(-32, 64, 0)), TerrainCheckHelper.findNearbyValidPositionFast(context, centre, settings));
        assertEquals(Optional.empty(), TerrainCheckHelper.findNearbyValidPositionFast(context, centre, TerrainCheckSettings.DEFAULT));
    }
}
