// Stand-in for Minecraft's WorldData: a world's name, mode, rules, seed, spawn and clock, kept in its level.dat.
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;

public class WorldData {
    private final LevelSettings settings;
    private final long seed;
    private final String generator;
    private BlockPos spawn = BlockPos.m_122022_(0L);
    private long gameTime;
    private long dayTime;

    public WorldData(LevelSettings settings, long seed, String generator) {
        this.settings = settings;
        this.seed = seed;
        this.generator = generator;
    }

    /** getLevelName: the world's name as created (not its folder). */
    public String m_5462_() {
        return settings.levelName();
    }

    // Host-facing accessors (plain names).

    public GameType gameType() {
        return settings.gameType();
    }

    public Difficulty difficulty() {
        return settings.difficulty();
    }

    public GameRules gameRules() {
        return settings.gameRules();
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
        tag.m_128359_("LevelName", settings.levelName());
        // Game type and difficulty are saved by enum name here, while Minecraft's level.dat keeps
        // them as numbers.
        tag.m_128359_("GameType", settings.gameType().name());
        tag.m_128359_("Difficulty", settings.difficulty().name());
        tag.m_128379_("Hardcore", settings.hardcore());
        tag.m_128379_("AllowCommands", settings.allowCommands());
        tag.m_128365_("GameRules", settings.gameRules().save());
        tag.m_128356_("Seed", seed);
        tag.m_128359_("Generator", generator);
        // Spawn is saved here as one packed long, unlike Minecraft's level.dat, which keeps
        // SpawnX, SpawnY and SpawnZ.
        tag.m_128356_("Spawn", spawn.m_121878_());
        tag.m_128356_("Time", gameTime);
        tag.m_128356_("DayTime", dayTime);
        return tag;
    }

    /** Host: the world data of a level.dat tag. */
    public static WorldData load(CompoundTag tag) {
        LevelSettings settings = new LevelSettings(tag.m_128461_("LevelName"), GameType.valueOf(tag.m_128461_("GameType")),
                tag.m_128471_("Hardcore"), Difficulty.valueOf(tag.m_128461_("Difficulty")), tag.m_128471_("AllowCommands"),
                GameRules.load(tag.m_128469_("GameRules")), null);
        WorldData data = new WorldData(settings, tag.m_128454_("Seed"), tag.m_128461_("Generator"));
        data.spawn = BlockPos.m_122022_(tag.m_128454_("Spawn"));
        data.gameTime = tag.m_128454_("Time");
        data.dayTime = tag.m_128454_("DayTime");
        return data;
    }
}
