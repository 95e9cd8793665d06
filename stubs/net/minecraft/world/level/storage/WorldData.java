// Stand-in for Minecraft's WorldData: a world's name, mode, rules, seed, spawn and clock, kept in its level.dat.
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;

public class WorldData {
    private final String levelName;
    private final GameType gameType;
    private final Difficulty difficulty;
    private final boolean hardcore;
    private final boolean allowCommands;
    private final GameRules gameRules;
    private final long seed;
    private final String generator;
    private BlockPos spawn = BlockPos.m_122022_(0L);
    private long gameTime;
    private long dayTime;

    public WorldData(LevelSettings settings, long seed, String generator) {
        this(settings.levelName(), settings.gameType(), settings.difficulty(), settings.hardcore(), settings.allowCommands(),
                settings.gameRules(), seed, generator);
    }

    private WorldData(String levelName, GameType gameType, Difficulty difficulty, boolean hardcore, boolean allowCommands,
            GameRules gameRules, long seed, String generator) {
        this.levelName = levelName;
        this.gameType = gameType;
        this.difficulty = difficulty;
        this.hardcore = hardcore;
        this.allowCommands = allowCommands;
        this.gameRules = gameRules;
        this.seed = seed;
        this.generator = generator;
    }

    /** getLevelName: the world's name as created (not its folder). */
    public String m_5462_() {
        return levelName;
    }

    // Host-facing accessors (plain names).

    public GameType gameType() {
        return gameType;
    }

    public Difficulty difficulty() {
        return difficulty;
    }

    public boolean allowCommands() {
        return allowCommands;
    }

    public GameRules gameRules() {
        return gameRules;
    }

    public long seed() {
        return seed;
    }

    public String generator() {
        return generator;
    }

    public BlockPos spawn() {
        return spawn;
    }

    public void setSpawn(BlockPos spawn) {
        this.spawn = spawn;
    }

    public long gameTime() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public long dayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    /** Host: the level.dat tag. */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("LevelName", levelName);
        tag.m_128359_("GameType", gameType.name());
        tag.m_128359_("Difficulty", difficulty.name());
        tag.m_128379_("Hardcore", hardcore);
        tag.m_128379_("AllowCommands", allowCommands);
        tag.m_128365_("GameRules", gameRules.save());
        tag.m_128356_("Seed", seed);
        tag.m_128359_("Generator", generator);
        tag.m_128356_("Spawn", spawn.m_121878_());
        tag.m_128356_("Time", gameTime);
        tag.m_128356_("DayTime", dayTime);
        return tag;
    }

    /** Host: the world data of a level.dat tag. */
    public static WorldData load(CompoundTag tag) {
        WorldData data = new WorldData(tag.m_128461_("LevelName"), GameType.valueOf(tag.m_128461_("GameType")),
                Difficulty.valueOf(tag.m_128461_("Difficulty")), tag.m_128471_("Hardcore"), tag.m_128471_("AllowCommands"),
                GameRules.load(tag.m_128469_("GameRules")), tag.m_128454_("Seed"), tag.m_128461_("Generator"));
        data.spawn = BlockPos.m_122022_(tag.m_128454_("Spawn"));
        data.gameTime = tag.m_128454_("Time");
        data.dayTime = tag.m_128454_("DayTime");
        return data;
    }
}
