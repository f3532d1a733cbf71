// Stand-in for NeoForge 21.1: plain state, only the members the mod and the stand-in host call.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
