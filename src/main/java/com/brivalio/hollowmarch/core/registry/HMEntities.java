/*
 * Registers the mod's three entity types and their attribute sets. register attaches the deferred
 * register and an EntityAttributeCreationEvent listener to the same mod bus, so the types exist
 * before that event asks for their attributes. Cannon and Frozen Zombie are in the monster
 * category; the Hermit is in the creature category.
 */
package com.brivalio.hollowmarch.core.registry;

import com.brivalio.hollowmarch.common.entity.Cannon;
import com.brivalio.hollowmarch.common.entity.FrozenZombie;
import com.brivalio.hollowmarch.common.entity.Hermit;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class HMEntities {

    /**
     * Entity types are built only when the entity type registry event runs on the bus given to
     * register.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(
                    Registries.ENTITY_TYPE,
                    "hollowmarch"
            );

    /**
     * The ids must stay "cannon" and "hermit": the structure population handlers look them up by
     * name.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Cannon>> CANNON =
            ENTITY_TYPES.register(
                    "cannon",
                    () -> EntityType.Builder.of(Cannon::new, MobCategory.MONSTER)
                            .sized(1.0F, 1.2F)
                            .build("cannon")
            );

    /**
     * 0.6 wide by 1.95 tall, in blocks: the same hitbox as the vanilla zombie.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<FrozenZombie>> FROZEN_ZOMBIE =
            ENTITY_TYPES.register(
                    "frozen_zombie",
                    () -> EntityType.Builder.<FrozenZombie>of(FrozenZombie::new, MobCategory.MONSTER)
                            .sized(0.6F, 1.95F)
                            .build("frozen_zombie")
            );

    /**
     * CREATURE rather than MONSTER puts it under the passive mob spawn category.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Hermit>> HERMIT =
            ENTITY_TYPES.register(
                    "hermit",
                    () -> EntityType.Builder.<Hermit>of(Hermit::new, MobCategory.CREATURE)
                            .sized(0.6F, 1.95F)
                            .build("hermit")
            );

    private HMEntities() {
    }

    /**
     * Every living type needs its attributes before one can be created.
     */
    private static void registerAttributes(EntityAttributeCreationEvent event) {
        // One put per registered type; adding a type to ENTITY_TYPES without a matching put here
        // leaves it without attributes.
        event.put(CANNON.get(), Cannon.createAttributes().build());
        event.put(FROZEN_ZOMBIE.get(), FrozenZombie.createAttributes().build());
        event.put(HERMIT.get(), Hermit.createAttributes().build());
    }

    public static void register(IEventBus bus) {
        ENTITY_TYPES.register(bus);
        // The attribute event is fired on the mod bus, so the listener goes on the bus passed in
        // here and not on the game bus.
        bus.addListener(EntityAttributeCreationEvent.class, HMEntities::registerAttributes);
    }
}
