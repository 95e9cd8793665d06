// Stand-in for Minecraft's Axis: a rotation axis that turns an angle into a quaternion.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    /** XP: about +X. */
    Axis f_252529_ = radians -> new Quaternionf().rotationX(radians);
    /** YP: about +Y (the vertical axis: the blood trail turns its floor quad with it). */
    Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);
    /** ZP: about +Z. */
    Axis f_252403_ = radians -> new Quaternionf().rotationZ(radians);

    Quaternionf rotation(float radians);

    /** rotationDegrees */
    default Quaternionf m_252977_(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
