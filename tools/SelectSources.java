import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Build helper, run with the JDK's source launcher:
 *   java tools/SelectSources.java SRC_DIR LIST OUT_DIR
 * Copies SRC_DIR into OUT_DIR (emptied first) less the files that LIST names: one path a line, relative to
 * SRC_DIR; blank lines and lines starting with # (the reasons) are skipped. Paths are taken literally.
 */
public class SelectSources {
    public static void main(String[] args) throws IOException {
        Path src = Paths.get(args[0]);
        Path out = Paths.get(args[2]);
        Set<String> excluded = new HashSet<>();
        for (String line : Files.readAllLines(Paths.get(args[1]))) {
            String path = line.trim();
            if (!path.isEmpty() && !path.startsWith("#")) {
                excluded.add(path);
            }
        }
        if (Files.exists(out)) {
            try (Stream<Path> old = Files.walk(out)) {
                for (Path p : old.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                    Files.delete(p);
                }
            }
        }
        List<Path> files;
        try (Stream<Path> all = Files.walk(src)) {
            files = all.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        int copied = 0;
        for (Path file : files) {
            String relative = src.relativize(file).toString().replace('\\', '/');
            if (excluded.remove(relative)) {
                continue;
            }
            Path target = out.resolve(relative);
            Files.createDirectories(target.getParent());
            Files.copy(file, target, StandardCopyOption.COPY_ATTRIBUTES);
            copied++;
        }
        Files.createDirectories(out);
        System.out.println("[sources] " + copied + " files build, " + (files.size() - copied) + " stay out (" + args[1] + ")");
        for (String missing : excluded) {
            System.out.println("[sources] listed but not in " + src + ": " + missing);
        }
    }
}
