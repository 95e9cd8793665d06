// Stand-in for Minecraft's DamageSource: what hurt an entity.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String type;
    private final Entity direct;

    public DamageSource(String type, @Nullable Entity direct) {
        this.type = type;
        this.direct = direct;
    }

    /** The damage type's name, e.g. "mob" or "generic". */
    public String type() {
        return type;
    }

    /** getDirectEntity: the entity that dealt the hit, or null. */
    @Nullable
    public Entity m_7640_() {
        return direct;
    }

    @Override
    public String toString() {
        return "DamageSource(" + type + (direct != null ? ", " + direct : "") + ")";
    }
}
