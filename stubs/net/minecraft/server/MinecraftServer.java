// Stand-in for Minecraft's MinecraftServer: the integrated server of one world folder: its overworld, players, commands and tick counter; it saves to and loads from the folder.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Stream;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.WorldData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    /** The single player of this integrated game; its id is fixed so a world keeps knowing it. */
    public static final String PLAYER_NAME = "Player";
    public static final UUID PLAYER_ID = UUID.nameUUIDFromBytes(("OfflinePlayer:" + PLAYER_NAME).getBytes(StandardCharsets.UTF_8));
    private static final String BLOCKS_FILE = "blocks.dat";
    private static final String ENTITIES_FILE = "entities.dat";
    private static final String DATA_DIR = "data";

    private final LevelStorageSource.LevelStorageAccess access;
    private final WorldData worldData;
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private CompoundTag savedPlayer;
    private int tickCount;
    private boolean running;

    /** A server without a world folder (nothing is saved, no player is logged in): a new flat world named "World". */
    public MinecraftServer() {
        this(null, new WorldData(new LevelSettings("World", GameType.SURVIVAL, false, Difficulty.NORMAL, false, new GameRules(),
                WorldDataConfiguration.f_244649_), 0L, WorldDimensions.FLAT));
        worldData.setSpawn(new BlockPos(0, overworld.m_6924_(Heightmap.Types.MOTION_BLOCKING, 0, 0), 0));
    }

    private MinecraftServer(LevelStorageSource.LevelStorageAccess access, WorldData worldData) {
        this.access = access;
        this.worldData = worldData;
        this.overworld = new ServerLevel(this, Level.f_46428_, worldData);
    }

    /**
     * Host: creates a new world in saves/folder (whatever the folder held is deleted first), keeping the settings'
     * name, writes its level.dat and starts it (see start). Fails while the folder is in use.
     */
    public static MinecraftServer createWorld(LevelStorageSource storage, String folder, LevelSettings settings, WorldOptions options,
            Function<RegistryAccess, WorldDimensions> dimensions, Consumer<ServerPlayer> clientJoin) throws IOException {
        LevelStorageSource.LevelStorageAccess access = storage.m_78260_(folder);
        try {
            access.m_78311_();
            WorldData data = new WorldData(settings, options.seed(), dimensions.apply(new RegistryAccess()).generator());
            MinecraftServer server = new MinecraftServer(access, data);
            data.setSpawn(new BlockPos(0, server.overworld.m_6924_(Heightmap.Types.MOTION_BLOCKING, 0, 0), 0));
            server.save();
            server.start(null, clientJoin);
            return server;
        } catch (IOException | RuntimeException e) {
            access.close();
            throw e;
        }
    }

    /** Host: loads the world of saves/folder (its blocks, entities, saved data, clock and player) and starts it. */
    public static MinecraftServer loadWorld(LevelStorageSource storage, String folder, Consumer<ServerPlayer> clientJoin) throws IOException {
        LevelStorageSource.LevelStorageAccess access = storage.m_78260_(folder);
        try {
            CompoundTag levelDat = NbtIo.read(access.dir().resolve(LevelStorageSource.LevelStorageAccess.LEVEL_DAT));
            MinecraftServer server = new MinecraftServer(access, WorldData.load(levelDat.m_128469_("Data")));
            server.readLevel();
            server.start(levelDat.m_128425_("Player", 10) ? levelDat.m_128469_("Player") : null, clientJoin);
            return server;
        } catch (IOException | RuntimeException e) {
            access.close();
            throw e;
        }
    }

    /**
     * Posts RegisterCommandsEvent, becomes the current server, then logs the player in: creates it (from its saved tag
     * or at the spawn), adds it to the overworld and the player list, lets the client join, posts PlayerLoggedInEvent.
     */
    private void start(CompoundTag playerTag, Consumer<ServerPlayer> clientJoin) {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        ServerLifecycleHooks.setCurrentServer(this);
        running = true;
        ServerPlayer player = new ServerPlayer(this, overworld, PLAYER_ID, PLAYER_NAME);
        if (playerTag != null) {
            player.loadFromTag(playerTag);
        } else {
            BlockPos spawn = overworld.m_220360_();
            player.m_7678_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, 0.0F, 0.0F);
        }
        overworld.addEntity(player);
        playerList.add(player);
        if (clientJoin != null) {
            clientJoin.accept(player);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Host: one server tick: ServerTickEvent START, the overworld's tick, ServerTickEvent END. */
    public void tickServer() {
        if (!running) {
            return;
        }
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /** Host: logs the players out (PlayerLoggedOutEvent), saves the world, closes the folder and stops being the current server. */
    public void stop() {
        if (!running) {
            return;
        }
        try {
            for (ServerPlayer player : playerList.m_11314_()) {
                logOut(player);
            }
            save();
        } finally {
            running = false;
            try {
                if (access != null) {
                    access.close();
                }
            } catch (IOException ignored) {
                // Closing only releases the folder.
            }
            if (ServerLifecycleHooks.getCurrentServer() == this) {
                ServerLifecycleHooks.setCurrentServer(null);
            }
        }
    }

    /** Host: the player leaves: PlayerLoggedOutEvent, its data is kept for the save, it leaves the list and the level. */
    public void logOut(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        savedPlayer = player.saveToTag();
        playerList.remove(player);
        player.m_9236_().removeEntity(player);
    }

    /**
     * Host: writes the world to its folder: level.dat (world data and the player), blocks.dat (the blocks that differ
     * from the flat ground and the pending block ticks), entities.dat (every entity but players), data/NAME.dat.
     * A server without a folder saves nothing.
     */
    public void save() {
        if (access == null) {
            return;
        }
        try {
            Path dir = access.dir();
            Files.createDirectories(dir);
            CompoundTag levelDat = new CompoundTag();
            levelDat.m_128365_("Data", worldData.save());
            ServerPlayer online = player();
            CompoundTag playerTag = online != null ? online.saveToTag() : savedPlayer;
            if (playerTag != null) {
                levelDat.m_128365_("Player", playerTag);
            }
            NbtIo.write(levelDat, dir.resolve(LevelStorageSource.LevelStorageAccess.LEVEL_DAT));
            NbtIo.write(saveBlocks(), dir.resolve(BLOCKS_FILE));
            CompoundTag entities = new CompoundTag();
            ListTag list = new ListTag();
            for (Entity entity : overworld.entities()) {
                if (!(entity instanceof Player)) {
                    list.add(entity.saveToTag());
                }
            }
            entities.m_128365_("Entities", list);
            NbtIo.write(entities, dir.resolve(ENTITIES_FILE));
            for (Map.Entry<String, CompoundTag> data : overworld.m_8895_().saveAll().entrySet()) {
                NbtIo.write(data.getValue(), dir.resolve(DATA_DIR).resolve(data.getKey() + ".dat"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not save the world " + access.folder(), e);
        }
    }

    private CompoundTag saveBlocks() {
        CompoundTag tag = new CompoundTag();
        ListTag blocks = new ListTag();
        overworld.changedBlocks().forEach((pos, state) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128356_("Pos", pos.m_121878_());
            entry.m_128359_("State", state.toString());
            blocks.add(entry);
        });
        tag.m_128365_("Blocks", blocks);
        ListTag ticks = new ListTag();
        for (ServerLevel.ScheduledTick tick : overworld.scheduledTicks()) {
            CompoundTag entry = new CompoundTag();
            entry.m_128356_("Pos", tick.pos().m_121878_());
            entry.m_128359_("Block", String.valueOf(tick.block().id()));
            entry.m_128356_("Delay", tick.due() - overworld.m_46467_());
            ticks.add(entry);
        }
        tag.m_128365_("Ticks", ticks);
        return tag;
    }

    /** Reads blocks.dat, data/*.dat and entities.dat of the folder into the overworld. */
    private void readLevel() throws IOException {
        Path dir = access.dir();
        if (Files.isRegularFile(dir.resolve(BLOCKS_FILE))) {
            CompoundTag tag = NbtIo.read(dir.resolve(BLOCKS_FILE));
            ListTag blocks = tag.m_128437_("Blocks", 10);
            for (int i = 0; i < blocks.size(); i++) {
                BlockState state = BlockState.parse(blocks.m_128728_(i).m_128461_("State"));
                if (state != null) {
                    overworld.m_7731_(BlockPos.m_122022_(blocks.m_128728_(i).m_128454_("Pos")), state, 2);
                }
            }
            ListTag ticks = tag.m_128437_("Ticks", 10);
            for (int i = 0; i < ticks.size(); i++) {
                CompoundTag entry = ticks.m_128728_(i);
                ResourceLocation id = ResourceLocation.m_135820_(entry.m_128461_("Block"));
                Block block = id == null ? null : Block.byId(id);
                if (block != null) {
                    overworld.m_186460_(BlockPos.m_122022_(entry.m_128454_("Pos")), block, (int) entry.m_128454_("Delay"));
                }
            }
        }
        Path dataDir = dir.resolve(DATA_DIR);
        if (Files.isDirectory(dataDir)) {
            Map<String, CompoundTag> stored = new LinkedHashMap<>();
            List<Path> files;
            try (Stream<Path> list = Files.list(dataDir)) {
                files = list.filter(file -> file.getFileName().toString().endsWith(".dat")).sorted().toList();
            }
            for (Path file : files) {
                String name = file.getFileName().toString();
                stored.put(name.substring(0, name.length() - 4), NbtIo.read(file));
            }
            overworld.m_8895_().loadAll(stored);
        }
        if (Files.isRegularFile(dir.resolve(ENTITIES_FILE))) {
            ListTag entities = NbtIo.read(dir.resolve(ENTITIES_FILE)).m_128437_("Entities", 10);
            for (int i = 0; i < entities.size(); i++) {
                Entity entity = EntityType.loadEntity(entities.m_128728_(i), overworld);
                if (entity != null) {
                    overworld.addEntity(entity);
                }
            }
        }
    }

    /** overworld */
    public ServerLevel m_129783_() {
        return overworld;
    }

    /** getLevel: the level of the dimension, or null (only the overworld exists). */
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return overworld.m_46472_().equals(dimension) ? overworld : null;
    }

    /** getWorldData */
    public WorldData m_129910_() {
        return worldData;
    }

    /** getTickCount: the server ticks run so far. */
    public int m_129921_() {
        return tickCount;
    }

    /** getPlayerList */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** isSingleplayerOwner: the profile is the player this integrated server was started for. */
    public boolean m_7779_(GameProfile profile) {
        return profile != null && (PLAYER_ID.equals(profile.getId()) || PLAYER_NAME.equals(profile.getName()));
    }

    /** Host: the command dispatcher holder the commands were registered with. */
    public Commands getCommands() {
        return commands;
    }

    /** Host: the single player logged in, or null. */
    public ServerPlayer player() {
        List<ServerPlayer> players = playerList.m_11314_();
        return players.isEmpty() ? null : players.get(0);
    }
}
