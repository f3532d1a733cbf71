// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.ai.goal;

import java.util.Map;
import java.util.TreeMap;
import java.util.ArrayList;
import java.util.List;

public class GoalSelector {
    private final Map<Integer, List<Goal>> goals = new TreeMap<>();

    /**
     * Goals are only stored here; Minecraft also runs them each tick.
     */
    public void addGoal(int priority, Goal goal) {
        goals.computeIfAbsent(priority, p -> new ArrayList<>()).add(goal);
    }
}
