// Stand-in for GeckoLib 4 on NeoForge 1.21.1: plain state, only the members the mod and the stand-in host call.
package software.bernie.geckolib.animatable;

/** An animated entity; a triggered animation reaches its controller directly (no client here). */
public interface GeoEntity extends GeoAnimatable {
    default void triggerAnim(String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(0L).tryTriggerAnimation(controllerName, animName);
    }
}
