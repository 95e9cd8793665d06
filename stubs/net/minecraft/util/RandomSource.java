// Stand-in for Minecraft's RandomSource: a seeded pseudo-random generator.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** nextFloat: in [0, 1). */
    float m_188501_();

    /** nextInt: in [0, bound). */
    int m_188503_(int bound);

    /** Host (create): a generator with a random seed. */
    static RandomSource create() {
        return create(new Random().nextLong());
    }

    /** Host (create): a generator with the seed. */
    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public float m_188501_() {
                return random.nextFloat();
            }

            @Override
            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }
        };
    }
}
