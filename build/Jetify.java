// Build step: rewrites an AAR built on the old android.support classes to androidx, in place.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

/**
 * Rewrites the AAR named by the first argument using the default config; args[0] throws when no
 * argument is given.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        File aar = new File(args[0]);
        // The output sits beside the input, named as the AAR path plus a suffix.
        File out = new File(aar.getPath() + ".jetified");
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null)
                .transform2(Set.of(new FileMapping(aar, out)), true, true);
        // The move runs only when an output was written, and it replaces the input, so afterwards
        // the AAR path holds the rewritten file.
        if (out.exists()) Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
