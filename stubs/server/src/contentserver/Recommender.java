// Stand-in for the Signature recommender and mixture services of the app's web API: the question
// list, the recommendation worked out from the chosen answers, and the mixture of chosen
// amplifiers. Data: recommender.json (questions, result texts) and common.json (amplifiers).
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Recommender {
    private static final int MAX_PICKS = 3;

    private Recommender() {
    }

    /** [{id, label, type, answers: [{id, label, score, amplifier}]}] */
    static JsonArray questions(String lang, String base) {
        JsonObject file = Content.load("recommender.json");
        return Content.resolver(file, lang, base).resolve(file.get("questions")).getAsJsonArray();
    }

    /**
     * Adds up the scores of the chosen answers per amplifier type. The best scoring amplifiers
     * (up to three, score above 0) are "our_pick" and, mixed, "recommended". Form fields are
     * question ids; values are answer ids joined by commas, or the typed text.
     */
    static JsonObject result(String lang, String base, Map<String, String> form) {
        JsonObject file = Content.load("recommender.json");
        Content.Resolver resolver = Content.resolver(file, lang, base);
        JsonArray questions = resolver.resolve(file.get("questions")).getAsJsonArray();
        JsonObject texts = file.getAsJsonObject("texts");
        List<JsonObject> amplifiers = objects(resolver.ref("amplifiers").getAsJsonArray());

        Map<String, Integer> totals = new LinkedHashMap<>();
        for (JsonObject amplifier : amplifiers) totals.put(amplifier.get("type").getAsString(), 0);

        Map<String, JsonObject> byId = new LinkedHashMap<>();
        for (JsonElement question : questions) {
            byId.put(question.getAsJsonObject().get("id").getAsString(), question.getAsJsonObject());
        }
        String nameQuestionId = questions.get(0).getAsJsonObject().get("id").getAsString();
        String name = "";
        for (Map.Entry<String, String> field : form.entrySet()) {
            JsonObject question = byId.get(field.getKey());
            if (question == null) throw new ContentServer.ApiError(400, "Unknown question id: " + field.getKey());
            if (question.get("type").getAsString().equals("text")) {
                if (field.getKey().equals(nameQuestionId)) name = field.getValue().trim();
                continue;
            }
            for (String answerId : field.getValue().split(",")) {
                if (answerId.trim().isEmpty()) continue;
                JsonObject answer = findAnswer(question, answerId.trim());
                if (answer == null) {
                    throw new ContentServer.ApiError(400, "Unknown answer id " + answerId + " for question " + field.getKey());
                }
                if (answer.has("amplifier") && totals.containsKey(answer.get("amplifier").getAsString())) {
                    totals.merge(answer.get("amplifier").getAsString(), answer.get("score").getAsInt(), Integer::sum);
                }
            }
        }

        List<JsonObject> picks = new ArrayList<>(amplifiers);
        picks.sort((a, b) -> totals.get(b.get("type").getAsString()) - totals.get(a.get("type").getAsString()));
        picks.removeIf(a -> totals.get(a.get("type").getAsString()) <= 0);
        if (picks.isEmpty()) picks.add(amplifiers.get(0));
        if (picks.size() > MAX_PICKS) picks = picks.subList(0, MAX_PICKS);
        int best = Math.max(1, totals.get(picks.get(0).get("type").getAsString()));

        JsonArray ourPick = new JsonArray();
        List<String> names = new ArrayList<>();
        List<String> types = new ArrayList<>();
        for (JsonObject pick : picks) {
            JsonArray single = new JsonArray();
            single.add(pick);
            int score = totals.get(pick.get("type").getAsString());
            ourPick.add(entry(resolver.text(texts.get("pick_tag")), pick.get("image_url").getAsString(),
                    single, Math.max(1, Math.round(5f * score / best))));
            names.add(pick.get("name").getAsString());
            types.add(pick.get("type").getAsString());
        }
        JsonArray mixed = new JsonArray();
        for (JsonObject pick : picks) mixed.add(pick);

        JsonObject intro = new JsonObject();
        String who = name.isEmpty() ? resolver.text(texts.get("guest")) : name;
        intro.addProperty("heading", resolver.text(texts.get("intro_heading")).replace("{name}", who));
        intro.addProperty("description", resolver.text(texts.get("intro_description"))
                .replace("{picks}", String.join(resolver.text(resolver.ref("list_separator")), names)));

        JsonObject result = new JsonObject();
        result.add("intro", intro);
        JsonObject baseSerum = resolver.ref("base_serum").getAsJsonObject();
        result.add("base_serum", entry(resolver.text(texts.get("base_tag")),
                baseSerum.get("image_url").getAsString(), baseSerum, 5));
        result.add("our_pick", ourPick);
        result.add("recommended", entry(resolver.text(texts.get("recommended_tag")),
                resolver.imageUrl("mix_" + String.join("_", types)), mixed, 5));
        return result;
    }

    /** {image_url, description, drop_urls, amplifiers} for "type1,type2,..." (at most three types). */
    static JsonObject mixture(String lang, String base, String typeList) {
        JsonObject common = Content.load("common.json");
        Content.Resolver resolver = Content.resolver(common, lang, base);
        Map<String, JsonObject> byType = new LinkedHashMap<>();
        for (JsonObject amplifier : objects(resolver.ref("amplifiers").getAsJsonArray())) {
            byType.put(amplifier.get("type").getAsString(), amplifier);
        }
        Map<String, JsonObject> chosen = new LinkedHashMap<>();
        for (String type : typeList.split(",")) {
            if (type.trim().isEmpty()) continue;
            JsonObject amplifier = byType.get(type.trim());
            if (amplifier == null) throw new ContentServer.ApiError(404, "Unknown amplifier type: " + type.trim());
            chosen.put(type.trim(), amplifier);
        }
        if (chosen.isEmpty()) throw new ContentServer.ApiError(400, "No amplifier type given");
        if (chosen.size() > MAX_PICKS) throw new ContentServer.ApiError(400, "At most " + MAX_PICKS + " amplifiers can be mixed");

        JsonArray drops = new JsonArray();
        JsonArray amplifiers = new JsonArray();
        List<String> names = new ArrayList<>();
        for (JsonObject amplifier : chosen.values()) {
            drops.add(amplifier.get("drop_url"));
            amplifiers.add(amplifier);
            names.add(amplifier.get("name").getAsString());
        }
        JsonObject result = new JsonObject();
        result.addProperty("image_url", resolver.imageUrl("mix_" + String.join("_", chosen.keySet())));
        result.addProperty("description", resolver.text(resolver.ref("mixture_description"))
                .replace("{names}", String.join(resolver.text(resolver.ref("list_separator")), names)));
        result.add("drop_urls", drops);
        result.add("amplifiers", amplifiers);
        return result;
    }

    /** One recommendation: {tag, thumbnails, amplifiers, stars}. */
    private static JsonObject entry(String tag, String thumbnail, JsonElement amplifiers, int stars) {
        JsonObject entry = new JsonObject();
        entry.addProperty("tag", tag);
        entry.addProperty("thumbnails", thumbnail);
        entry.add("amplifiers", amplifiers);
        entry.addProperty("stars", stars);
        return entry;
    }

    private static JsonObject findAnswer(JsonObject question, String answerId) {
        for (JsonElement answer : question.getAsJsonArray("answers")) {
            if (answer.getAsJsonObject().get("id").getAsString().equals(answerId)) return answer.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement item : array) list.add(item.getAsJsonObject());
        return list;
    }
}
