// Stand-in for GeckoLib 4 on NeoForge 1.21.1: plain state, only the members the mod and the stand-in host call.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
    private RawAnimation animation;

    public void setAnimation(RawAnimation animation) { this.animation = animation; }
}
