// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final ImmutableList<BlockState> states;

    /**
     * Properties keep the order they were added in here, whereas the game sorts them by name,
     * which changes the state order.
     */
    private StateDefinition(Block owner, List<Property<?>> properties) {
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> property : properties) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(combo);
                    copy.put(property, value);
                    next.add(copy);
                }
            }
            combos = next;
        }
        ImmutableList.Builder<BlockState> built = ImmutableList.builder();
        for (Map<Property<?>, Comparable<?>> combo : combos) built.add(new BlockState(owner, combo));
        states = built.build();
    }

    public ImmutableList<BlockState> getPossibleStates() { return states; }

    public BlockState any() { return states.get(0); }

    BlockState lookup(Map<Property<?>, Comparable<?>> values) {
        for (BlockState state : states) {
            if (state.getValues().equals(values)) return state;
        }
        throw new IllegalArgumentException("No state with " + values);
    }

    public static class Builder<O, S> {
        private final Block owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(Block owner) {
            this.owner = owner;
        }

        public Builder<O, S> add(Property<?>... added) {
            // Duplicate or badly named properties are accepted here, while the game's builder
            // throws IllegalArgumentException.
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> create() { return new StateDefinition<>(owner, properties); }
    }
}
