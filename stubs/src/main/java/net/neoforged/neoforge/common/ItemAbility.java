// Stand-in for NeoForge 21.1: plain state, only the members the mod and the stand-in host call.
package net.neoforged.neoforge.common;

public record ItemAbility(String name) {
    public static ItemAbility get(String name) { return new ItemAbility(name); }
}
