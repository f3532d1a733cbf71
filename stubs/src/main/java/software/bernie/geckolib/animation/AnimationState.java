// Stand-in for GeckoLib 4.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
    private RawAnimation animation;

    /**
     * Only stores it; GeckoLib hands it to the controller.
     */
    public void setAnimation(RawAnimation animation) { this.animation = animation; }
}
