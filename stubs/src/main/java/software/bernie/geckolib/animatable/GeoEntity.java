// Stand-in for GeckoLib 4.
package software.bernie.geckolib.animatable;

/** An animated entity; a triggered animation reaches its controller directly (no client here). */
public interface GeoEntity extends GeoAnimatable {
    default void triggerAnim(String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(0L).tryTriggerAnimation(controllerName, animName);
    }
}
