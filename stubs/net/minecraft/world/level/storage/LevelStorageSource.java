// Stand-in for Minecraft's LevelStorageSource: the saves directory, whose folders hold one world each (a world exists when its level.dat does).
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

public class LevelStorageSource {
    /** The world folders opened by an access that is not closed yet (across every source of this process). */
    private static final Set<Path> LOCKED = new HashSet<>();
    private final Path baseDir;

    public LevelStorageSource(Path baseDir) {
        this.baseDir = baseDir.toAbsolutePath().normalize();
    }

    /** levelExists: the folder holds a world (its level.dat). */
    public boolean m_78255_(String folder) {
        return Files.isRegularFile(baseDir.resolve(folder).resolve(LevelStorageAccess.LEVEL_DAT));
    }

    /** createAccess: opens the folder for this process alone; fails while another access has it open (e.g. a running server). */
    public LevelStorageAccess m_78260_(String folder) throws IOException {
        Path dir = baseDir.resolve(folder).normalize();
        if (!dir.getParent().equals(baseDir)) {
            throw new IOException("Not a world folder name: " + folder);
        }
        synchronized (LOCKED) {
            if (!LOCKED.add(dir)) {
                throw new IOException("The world " + folder + " is already in use");
            }
        }
        return new LevelStorageAccess(folder, dir);
    }

    public class LevelStorageAccess implements AutoCloseable {
        public static final String LEVEL_DAT = "level.dat";
        private final String folder;
        private final Path dir;
        private boolean closed;

        LevelStorageAccess(String folder, Path dir) {
            this.folder = folder;
            this.dir = dir;
        }

        /** Host: the folder name. */
        public String folder() {
            return folder;
        }

        /** Host: the world's directory. */
        public Path dir() {
            return dir;
        }

        /** deleteLevel: deletes the folder and all it holds. */
        public void m_78311_() throws IOException {
            checkOpen();
            if (!Files.exists(dir)) {
                return;
            }
            List<Path> paths;
            try (Stream<Path> walk = Files.walk(dir)) {
                paths = walk.sorted(Comparator.reverseOrder()).toList();
            }
            for (Path path : paths) {
                Files.delete(path);
            }
        }

        private void checkOpen() throws IOException {
            if (closed) {
                throw new IOException("The access to " + folder + " is closed");
            }
        }

        @Override
        public void close() throws IOException {
            if (!closed) {
                closed = true;
                synchronized (LOCKED) {
                    LOCKED.remove(dir);
                }
            }
        }
    }
}
