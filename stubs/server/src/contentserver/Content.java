// Stand-in for the content store of the app's web API: loads the JSON data files (classpath
// resources "/<file>") and resolves them for one language and one host.
package contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Data file conventions, applied to every value when a response is assembled:
 * <ul>
 * <li>{"en": .., "bm": .., "cn": ..} is a translatable value; the requested language is kept.</li>
 * <li>"img:NAME" becomes http://HOST/images/NAME.png (a placeholder PNG made by this server).</li>
 * <li>"site:/PATH" becomes http://HOST/PATH (e.g. the shop pages).</li>
 * <li>"ref:KEY" is replaced by entry KEY of the file's "shared" object or of common.json's.</li>
 * <li>"$lang" becomes the requested language code.</li>
 * <li>{"$json": VALUE} becomes a string holding VALUE as JSON text (fields the app parses itself).</li>
 * </ul>
 */
final class Content {
    static final List<String> LANGUAGES = List.of("en", "bm", "cn");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Content() {
    }

    /** Loads a data file from the classpath root. */
    static JsonObject load(String file) {
        InputStream in = ContentServer.class.getResourceAsStream("/" + file);
        if (in == null) throw new IllegalStateException("Data file not on the classpath: /" + file);
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A resolver for this file's values: its own "shared" entries win over common.json's. */
    static Resolver resolver(JsonObject file, String lang, String base) {
        JsonObject refs = new JsonObject();
        JsonObject common = load("common.json").getAsJsonObject("shared");
        for (Map.Entry<String, JsonElement> entry : common.entrySet()) refs.add(entry.getKey(), entry.getValue());
        if (file.has("shared")) {
            for (Map.Entry<String, JsonElement> entry : file.getAsJsonObject("shared").entrySet()) {
                refs.add(entry.getKey(), entry.getValue());
            }
        }
        return new Resolver(lang, base, refs);
    }

    /** {"data": [{section: value}, ...]} built from the file's "sections", in file order. */
    static JsonObject sections(String file, String lang, String base) {
        JsonObject json = load(file);
        Resolver resolver = resolver(json, lang, base);
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonElement> section : json.getAsJsonObject("sections").entrySet()) {
            JsonObject item = new JsonObject();
            item.add(section.getKey(), resolver.resolve(section.getValue()));
            data.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    static final class Resolver {
        final String lang;
        final String base;
        private final JsonObject refs;

        Resolver(String lang, String base, JsonObject refs) {
            this.lang = lang;
            this.base = base;
            this.refs = refs;
        }

        String imageUrl(String name) {
            return base + "/images/" + name + ".png";
        }

        /** A resolved shared entry, e.g. ref("amplifiers"). */
        JsonElement ref(String key) {
            JsonElement value = refs.get(key);
            if (value == null) throw new IllegalStateException("No shared entry: " + key);
            return resolve(value);
        }

        /** A resolved string, e.g. text(texts.get("intro_heading")). */
        String text(JsonElement value) {
            return resolve(value).getAsString();
        }

        JsonElement resolve(JsonElement value) {
            if (value == null || value.isJsonNull()) return JsonNull.INSTANCE;
            if (value.isJsonArray()) {
                JsonArray out = new JsonArray();
                for (JsonElement item : value.getAsJsonArray()) out.add(resolve(item));
                return out;
            }
            if (value.isJsonObject()) {
                JsonObject object = value.getAsJsonObject();
                if (isTranslation(object)) return resolve(object.has(lang) ? object.get(lang) : object.get("en"));
                if (object.size() == 1 && object.has("$json")) {
                    return new JsonPrimitive(GSON.toJson(resolve(object.get("$json"))));
                }
                JsonObject out = new JsonObject();
                for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                    out.add(entry.getKey(), resolve(entry.getValue()));
                }
                return out;
            }
            JsonPrimitive primitive = value.getAsJsonPrimitive();
            if (!primitive.isString()) return primitive;
            String text = primitive.getAsString();
            if (text.startsWith("img:")) return new JsonPrimitive(imageUrl(text.substring(4)));
            if (text.startsWith("site:")) return new JsonPrimitive(base + text.substring(5));
            if (text.startsWith("ref:")) return ref(text.substring(4));
            if (text.equals("$lang")) return new JsonPrimitive(lang);
            return primitive;
        }

        private static boolean isTranslation(JsonObject object) {
            if (!object.has("en")) return false;
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                if (!LANGUAGES.contains(entry.getKey())) return false;
            }
            return true;
        }
    }
}
