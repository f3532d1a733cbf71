/*
 * Declares every block the mod adds as deferred entries of a single register, so nothing is built
 * until the block registry event runs on the bus passed to register. Two helpers make the plain
 * variants by copying a vanilla block's properties: one for each bookshelf wood and one for each
 * wool colour. The ice and snow brick families build their stairs, slabs, walls and fences from
 * their base brick. HMCreativeSections and HMItems both walk BLOCKS.getEntries(), so a block only
 * needs declaring here to get an item and a tab slot.
 */
package com.brivalio.hollowmarch.core.registry;

import com.brivalio.hollowmarch.common.block.AncientBastionStartBlock;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's blocks. HMItems gives every entry here its block item, so a block added here needs no
 * item of its own.
 */
public final class HMBlocks {

    /**
     * All entries go through this one register and none is constructed until it is attached to a
     * bus and the block registry event runs.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(
                    Registries.BLOCK,
                    "hollowmarch"
            );

    /**
     * Each bookshelf copies the vanilla bookshelf's properties, so in this code they differ only
     * by id.
     */
    public static final DeferredHolder<Block, Block> SPRUCE_BOOKSHELF = bookshelf("spruce_bookshelf");
    public static final DeferredHolder<Block, Block> BIRCH_BOOKSHELF = bookshelf("birch_bookshelf");
    public static final DeferredHolder<Block, Block> JUNGLE_BOOKSHELF = bookshelf("jungle_bookshelf");
    public static final DeferredHolder<Block, Block> ACACIA_BOOKSHELF = bookshelf("acacia_bookshelf");
    public static final DeferredHolder<Block, Block> DARK_OAK_BOOKSHELF = bookshelf("dark_oak_bookshelf");
    public static final DeferredHolder<Block, Block> MANGROVE_BOOKSHELF = bookshelf("mangrove_bookshelf");
    public static final DeferredHolder<Block, Block> CHERRY_BOOKSHELF = bookshelf("cherry_bookshelf");
    public static final DeferredHolder<Block, Block> BAMBOO_BOOKSHELF = bookshelf("bamboo_bookshelf");
    public static final DeferredHolder<Block, Block> CRIMSON_BOOKSHELF = bookshelf("crimson_bookshelf");
    public static final DeferredHolder<Block, Block> WARPED_BOOKSHELF = bookshelf("warped_bookshelf");

    /**
     * The id is air_wool_ plus the colour: airWool("light_blue", ...) registers
     * air_wool_light_blue with light blue wool's properties.
     */
    public static final DeferredHolder<Block, Block> AIR_WOOL_WHITE = airWool("white", Blocks.WHITE_WOOL);
    public static final DeferredHolder<Block, Block> AIR_WOOL_ORANGE = airWool("orange", Blocks.ORANGE_WOOL);
    public static final DeferredHolder<Block, Block> AIR_WOOL_MAGENTA = airWool("magenta", Blocks.MAGENTA_WOOL);
    public static final DeferredHolder<Block, Block> AIR_WOOL_LIGHT_BLUE = airWool("light_blue", Blocks.LIGHT_BLUE_WOOL);
    public static final DeferredHolder<Block, Block> AIR_WOOL_YELLOW = airWool("yellow", Blocks.YELLOW_WOOL);
    public static final DeferredHolder<Block, Block> AIR_WOOL_LIME = airWool("lime", Blocks.LIME_WOOL);
    public static final DeferredHolder<Block, Block> AIR_WOOL_PINK = airWool("pink", Blocks.PINK_WOOL);
    public static final DeferredHolder<Block, Block> AIR_WOOL_GRAY = airWool("gray", Blocks.GRAY_WOOL);
    public static final DeferredHolder<Block, Block> AIR_WOOL_LIGHT_GRAY = airWool("light_gray", Blocks.LIGHT_GRAY_WOOL);
    public static final DeferredHolder<Block, Block> AIR_WOOL_CYAN = airWool("cyan", Blocks.CYAN_WOOL);
    public static final DeferredHolder<Block, Block> AIR_WOOL_PURPLE = airWool("purple", Blocks.PURPLE_WOOL);
    public static final DeferredHolder<Block, Block> AIR_WOOL_BLUE = airWool("blue", Blocks.BLUE_WOOL);
    public static final DeferredHolder<Block, Block> AIR_WOOL_BROWN = airWool("brown", Blocks.BROWN_WOOL);
    public static final DeferredHolder<Block, Block> AIR_WOOL_GREEN = airWool("green", Blocks.GREEN_WOOL);
    public static final DeferredHolder<Block, Block> AIR_WOOL_RED = airWool("red", Blocks.RED_WOOL);
    public static final DeferredHolder<Block, Block> AIR_WOOL_BLACK = airWool("black", Blocks.BLACK_WOOL);

    /**
     * ofFullCopy brings over ice's properties, such as its slipperiness, but as a plain Block it
     * gets none of IceBlock's own behaviour.
     */
    public static final DeferredHolder<Block, Block> ICE_BRICKS = register("ice_bricks", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.ICE)));
    /**
     * Stairs need a base state as well as properties. ICE_BRICKS.get() inside the supplier only
     * works because the base brick is registered first, and so built first; keep base bricks
     * declared ahead of their variants.
     */
    public static final DeferredHolder<Block, Block> ICE_BRICK_STAIRS = register("ice_brick_stairs", () -> new StairBlock(ICE_BRICKS.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(ICE_BRICKS.get())));
    public static final DeferredHolder<Block, Block> ICE_BRICK_SLAB = register("ice_brick_slab", () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(ICE_BRICKS.get())));
    public static final DeferredHolder<Block, Block> ICE_BRICK_WALL = register("ice_brick_wall", () -> new WallBlock(BlockBehaviour.Properties.ofFullCopy(ICE_BRICKS.get())));
    public static final DeferredHolder<Block, Block> ICE_BRICK_FENCE = register("ice_brick_fence", () -> new FenceBlock(BlockBehaviour.Properties.ofFullCopy(ICE_BRICKS.get())));
    /**
     * The button and plate do not copy the brick: they start from empty properties with no
     * collision. STONE sets their sounds, and 20 is how long the button stays pressed, in ticks
     * (one second).
     */
    public static final DeferredHolder<Block, Block> ICE_BRICK_BUTTON = register("ice_brick_button", () -> new ButtonBlock(BlockSetType.STONE, 20, BlockBehaviour.Properties.of().noCollission()));
    /**
     * With the STONE set type, the plate is pressed only by living entities, not by dropped items.
     */
    public static final DeferredHolder<Block, Block> ICE_BRICK_PRESSURE_PLATE = register("ice_brick_pressure_plate", () -> new PressurePlateBlock(BlockSetType.STONE, BlockBehaviour.Properties.of().noCollission()));

    /**
     * Same family layout as the ice bricks, but the base copies the vanilla snow block's
     * properties.
     */
    public static final DeferredHolder<Block, Block> SNOW_BRICKS = register("snow_bricks", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.SNOW_BLOCK)));
    public static final DeferredHolder<Block, Block> SNOW_BRICK_STAIRS = register("snow_brick_stairs", () -> new StairBlock(SNOW_BRICKS.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(SNOW_BRICKS.get())));
    public static final DeferredHolder<Block, Block> SNOW_BRICK_SLAB = register("snow_brick_slab", () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(SNOW_BRICKS.get())));
    public static final DeferredHolder<Block, Block> SNOW_BRICK_WALL = register("snow_brick_wall", () -> new WallBlock(BlockBehaviour.Properties.ofFullCopy(SNOW_BRICKS.get())));
    public static final DeferredHolder<Block, Block> SNOW_BRICK_FENCE = register("snow_brick_fence", () -> new FenceBlock(BlockBehaviour.Properties.ofFullCopy(SNOW_BRICKS.get())));
    public static final DeferredHolder<Block, Block> SNOW_BRICK_BUTTON = register("snow_brick_button", () -> new ButtonBlock(BlockSetType.STONE, 20, BlockBehaviour.Properties.of().noCollission()));
    public static final DeferredHolder<Block, Block> SNOW_BRICK_PRESSURE_PLATE = register("snow_brick_pressure_plate", () -> new PressurePlateBlock(BlockSetType.STONE, BlockBehaviour.Properties.of().noCollission()));

    /**
     * A single strength value sets both hardness and blast resistance, here 1.5 and 3.5.
     */
    public static final DeferredHolder<Block, Block> PETRIFIED_AZALEA = register("petrified_azalea", () -> new Block(BlockBehaviour.Properties.of().strength(1.5F)));
    public static final DeferredHolder<Block, Block> LAUNCHER = register("launcher", () -> new Block(BlockBehaviour.Properties.of().strength(3.5F)));

    /**
     * Using it with an empty hand starts the Ancient Bastion event; the markers are found by the
     * start block's scan and carry no behaviour of their own.
     */
    public static final DeferredHolder<Block, Block> ANCIENT_BASTION_START = register("ancient_bastion_start", () -> new AncientBastionStartBlock(BlockBehaviour.Properties.of().strength(-1.0F, 3600000.0F)));
    /**
     * Hardness -1 makes a block unbreakable by mining and 3600000 resistance keeps explosions from
     * removing it; these are bedrock's values, so players cannot clear the markers the start block
     * looks for.
     */
    public static final DeferredHolder<Block, Block> ANCIENT_BASTION_DOOR_MARKER = register("ancient_bastion_door_marker", () -> new Block(BlockBehaviour.Properties.of().strength(-1.0F, 3600000.0F)));
    public static final DeferredHolder<Block, Block> ANCIENT_BASTION_REWARD_MARKER = register("ancient_bastion_reward_marker", () -> new Block(BlockBehaviour.Properties.of().strength(-1.0F, 3600000.0F)));

    private HMBlocks() {
    }

    /**
     * Single path for every entry, so each block lands in BLOCKS and so in HMItems' block item
     * loop.
     */
    private static DeferredHolder<Block, Block> register(String name, Supplier<Block> block) {
        return BLOCKS.register(name, block);
    }

    /**
     * Each call makes its own supplier, so each id gets a separate Block instance built at
     * registration.
     */
    private static DeferredHolder<Block, Block> bookshelf(String name) {
        return register(name, () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.BOOKSHELF)));
    }

    /**
     * The wool block is captured now, but its properties are only copied when the supplier runs at
     * registration time.
     */
    private static DeferredHolder<Block, Block> airWool(String color, Block wool) {
        return register("air_wool_" + color, () -> new Block(BlockBehaviour.Properties.ofFullCopy(wool)));
    }

    /**
     * Must run during mod construction, as HollowMarch's constructor does, before the block
     * registry event fires.
     */
    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
    }
}
