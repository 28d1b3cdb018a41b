/*
 * Prepares Android resources before compilation, all in one pass through main. It empties
 * target/classes and unpacks every AAR on the given path. It keeps a resource directory, and that
 * AAR's manifest package, only for an AAR whose res tree holds a file. It then writes public.xml,
 * runs aapt and writes the test config. unpackAar builds the class and resource trees through
 * unpackJar and copy, while writePublicXml joins the ids parsed from the tracked R.java with the
 * resource names found under the res dirs. The app's own res directory stays first in resDirs, and
 * the aapt command relies on that position.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in generate-sources (java AndroidResources.java BASEDIR FRAMEWORK_RES AAR_CLASSPATH):
 * unpacks each AAR's classes into target/classes and its resources into target/aars, pins the ids
 * that the tracked R.java lists in a generated public.xml, runs Debian's aapt for R and the
 * resources file, and writes the config Robolectric reads.
 */
public class AndroidResources {

    /**
     * Written into the test config as android_custom_package.
     */
    static final String APP_PACKAGE = "ru.ralvadex.russianarmyweapons";
    /**
     * Resolved against the base dir; the decimal int constants it declares become the ids pinned
     * in public.xml.
     */
    static final String TRACKED_R = "src/main/java/ru/ralvadex/russianarmyweapons/R.java";
    /** Packages whose R the code uses besides the app's and the libraries'. */
    static final String[] CODE_PACKAGES = {"ru.ralvadex.libcontentfragment", "dmax.dialog"};

    /**
     * args[0] is the project base and args[1] the framework resource file passed to aapt -I.
     * args[2] is optional and holds the AAR paths joined by the platform path separator; without
     * args[1], building the command throws ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        // R's ids change with the resources and javac inlines them: start from no classes, so
        // that every class is compiled against this run's R.
        if (Files.isDirectory(classes)) {
            try (Stream<Path> old = Files.walk(classes)) {
                // Reverse order visits children before their parents, so each directory is already
                // empty when it is deleted; File.delete only returns false, so a failed delete
                // does not stop the walk.
                old.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        Files.createDirectories(classes);

        List<Path> resDirs = new ArrayList<>();
        resDirs.add(base.resolve("src/main/res"));
        // Keeps insertion order and drops duplicates, so an AAR that declares one of CODE_PACKAGES
        // adds nothing and --extra-packages lists each package once.
        Set<String> packages = new LinkedHashSet<>(List.of(CODE_PACKAGES));
        // With no third argument the split yields a single empty string, which the blank check
        // skips, so no AAR is unpacked.
        String aarPath = args.length > 2 ? args[2] : "";
        for (String aar : aarPath.split(File.pathSeparator)) {
            if (aar.isBlank()) {
                continue;
            }
            // For example /m2/lib.aar gives lib, so its resources land in target/aars/lib; two
            // AARs with the same file name share one directory.
            String name = Path.of(aar).getFileName().toString().replaceAll("\\.aar$", "");
            Path res = target.resolve("aars").resolve(name);
            // Classes go into the shared classes dir even when this AAR turns out to have no
            // resources.
            String manifest = unpackAar(Path.of(aar), classes, res);
            Path resDir = res.resolve("res");
            // An AAR whose res tree is missing or holds only directories is left out of aapt, and
            // no R is generated for its package.
            if (Files.isDirectory(resDir) && hasFiles(resDir)) {
                resDirs.add(resDir);
                // Takes the first package attribute in the manifest text; an AAR without
                // AndroidManifest.xml leaves the text empty, so no package is added.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }

        Path publicRes = target.resolve("generated-res");
        // Has to run before aapt, because the generated-res dir is passed to it as a resource
        // source.
        writePublicXml(base.resolve(TRACKED_R), resDirs, publicRes.resolve("values/public.xml"));

        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m writes R.java under package directories in -J, and -f overwrites old output. aapt
        // lets the first -S directory win on a clash, so the app's res and the pins come before
        // any library dir. --auto-add-overlay lets the later directories add resources the first
        // ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", args[1], "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", packages),
                "-S", resDirs.get(0).toString(), "-S", publicRes.toString()));
        // Starting the sublist at 1 skips the app dir already passed; with only the app dir the
        // sublist is empty.
        for (Path dir : resDirs.subList(1, resDirs.size())) {
            cmd.add("-S");
            cmd.add(dir.toString());
        }
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // waitFor blocks until aapt exits, and any nonzero exit code fails the build step.
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // Written under test-classes so that it is on the test classpath; the paths inside are
        // absolute because base was made absolute.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /** Extracts classes.jar and libs/*.jar into classes and res/ below resOut; returns the manifest. */
    static String unpackAar(Path aar, Path classes, Path resOut) throws IOException {
        // Stays empty when the AAR has no AndroidManifest.xml.
        String manifest = "";
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) {
                    continue;
                }
                // A nested jar is read straight from the AAR stream; ZipInputStream reports end of
                // data at the end of the current entry, so each branch consumes only its own
                // entry.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    unpackJar(zip, classes);
                } else if (n.startsWith("res/")) {
                    // The entry name keeps its res/ prefix, so files land in resOut/res, the
                    // directory main checks.
                    copy(zip, resOut.resolve(n));
                } else if (n.equals("AndroidManifest.xml")) {
                    manifest = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        return manifest;
    }

    /**
     * The jar stream is left open on purpose, since closing it would close the AAR stream it
     * wraps, which unpackAar is still reading. Only .class entries are copied; other jar content
     * is dropped.
     */
    static void unpackJar(InputStream in, Path out) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            if (!e.isDirectory() && e.getName().endsWith(".class")) {
                copy(jar, out.resolve(e.getName()));
            }
        }
    }

    static void copy(InputStream in, Path file) throws IOException {
        Files.createDirectories(file.getParent());
        // REPLACE_EXISTING lets a class from a later jar overwrite one of the same name from an
        // earlier jar or AAR.
        Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Looks at any depth; the walk also yields dir itself, which counts only if it is a
            // regular file.
            return s.anyMatch(Files::isRegularFile);
        }
    }

    /** Pins every resource that the tracked R.java lists and some res dir defines to that id. */
    static void writePublicXml(Path trackedR, List<Path> resDirs, Path out) throws IOException {
        // Maps type to a map of name to hex id, both in insertion order, so the output follows the
        // order of R.java.
        Map<String, Map<String, String>> ids = new LinkedHashMap<>();
        // Stays null until the first nested class line, so int constants before it are ignored.
        String type = null;
        for (String line : Files.readAllLines(trackedR)) {
            // A repeated nested class name replaces the map built for it earlier.
            Matcher c = Pattern.compile("static final class (\\w+)").matcher(line);
            // Matches only decimal values; int[] styleable arrays and hex literals fail the
            // pattern, so they are not pinned.
            Matcher f = Pattern.compile("static final int (\\w+) = (\\d+);").matcher(line);
            if (c.find()) {
                type = c.group(1);
                ids.put(type, new LinkedHashMap<>());
            } else if (f.find() && type != null) {
                // Parsing as long and printing with %08x gives the eight-digit hex form aapt
                // expects, for example 2130837504 becomes 0x7f020000.
                ids.get(type).put(f.group(1), String.format("0x%08x", Long.parseLong(f.group(2))));
            }
        }
        Set<String> defined = new LinkedHashSet<>();
        for (Path res : resDirs) {
            if (!Files.isDirectory(res)) {
                continue;
            }
            try (Stream<Path> files = Files.walk(res)) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    // The resource type is the folder name before its first qualifier, so
                    // drawable-hdpi gives drawable and values-ru gives values.
                    String dir = file.getParent().getFileName().toString().split("-")[0];
                    String fileName = file.getFileName().toString();
                    if (!dir.equals("values")) {
                        // A file resource is named by the text before the first dot, so
                        // ic_star.9.png counts as drawable/ic_star; a file name without a dot
                        // makes substring throw StringIndexOutOfBoundsException.
                        defined.add(dir + "/" + fileName.substring(0, fileName.indexOf('.')));
                        continue;
                    }
                    // Each element with a name attribute counts under its tag name, so <string
                    // name="title"> gives string/title and a nested <attr name="x"> gives attr/x.
                    // A tag that differs from its R type adds a key that no lookup asks for.
                    Matcher m = Pattern.compile("<(\\w+)[^>]*?\\bname=\"([^\"]+)\"")
                            .matcher(Files.readString(file));
                    while (m.find()) {
                        defined.add(m.group(1) + "/" + m.group(2));
                    }
                }
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        ids.forEach((t, names) -> names.forEach((name, id) -> {
            // Only names that R.java lists and that some res dir still defines are pinned, since
            // aapt reports a public entry without a definition as an error.
            if (defined.contains(t + "/" + name)) {
                xml.append("    <public type=\"").append(t).append("\" name=\"").append(name)
                        .append("\" id=\"").append(id).append("\"/>\n");
            }
        }));
        Files.createDirectories(out.getParent());
        // Written even when nothing matched, giving an empty resources element.
        Files.writeString(out, xml.append("</resources>\n").toString());
    }
}
