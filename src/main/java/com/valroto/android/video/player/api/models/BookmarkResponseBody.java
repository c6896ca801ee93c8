/*
 * Bookmark reply model with its nested Gson deserializer. The deserializer binds the known fields
 * and, when asked, gathers every other top-level key into additionalFields.
 * toStreamBookMarkResponse then copies the id, bookmark, percent watched, watched flag and those
 * extra fields into a ParcelableStreamBookMarkResponse.
 */
package com.valroto.android.video.player.api.models;

import android.util.Log;

import com.valroto.android.video.player.args.ParcelableStreamBookMarkResponse;
import com.valroto.android.video.player.args.StreamBookMarkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;

public class BookmarkResponseBody {

    /**
     * Stays null unless the deserializer was created with includeAdditionalFields set.
     */
    public Map<String, Object> additionalFields;

    @SerializedName("@id")
    public String id;

    public long bookmark;
    public int percentWatched;
    public boolean watched;

    public StreamBookMarkResponse toStreamBookMarkResponse() {
        // additionalFields is passed on as it is, including when it is null.
        ParcelableStreamBookMarkResponse.Builder bookMarkResponseBuilder = new ParcelableStreamBookMarkResponse.Builder(id).setAdditionalFields(additionalFields);

        return bookMarkResponseBuilder
                .setBookmark(this.bookmark)
                .setPercentWatched(this.percentWatched)
                .setWatched(this.watched)
                .build();
    }

    public static class Deserializer implements JsonDeserializer<BookmarkResponseBody> {
        /**
         * When false, deserialize skips the extra-key pass entirely.
         */
        private boolean includeAdditionalFields;

        public Deserializer(boolean includeAdditionalFields) {
            this.includeAdditionalFields = includeAdditionalFields;
        }

        @Override
        public BookmarkResponseBody deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                JsonObject jsonObj = json.getAsJsonObject();

                Gson gson = new Gson();

                // A plain Gson binds the known fields, so this deserializer is not entered again.
                BookmarkResponseBody bmResponseBody = gson.fromJson(jsonObj.toString(), BookmarkResponseBody.class);

                if (includeAdditionalFields) {
                    Gson mapGson = new Gson();

                    // Gson reads the whole object as a generic map in which numbers become Double.
                    // A reply of {"@id":"a","bookmark":120,"foo":5} gives three entries; removing
                    // the declared names below leaves only foo, mapped to 5.0.
                    Map<String, Object> additionalFieldsMap = mapGson.fromJson(json, new TypeToken<Map<String, Object>>(){}.getType());

                    // Drop every declared field (by its serialized name) so only unknown keys remain
                    Class cls = bmResponseBody.getClass();
                    for (Field f : cls.getDeclaredFields()) {
                        String fName = f.getName();
                        Annotation[] annotations = f.getAnnotations();
                        // The serialized name wins over the Java name, so the id field removes the
                        // key "@id", not "id".
                        if (annotations.length > 0) {
                            for (Annotation annotation : annotations) {
                                if (annotation instanceof SerializedName) {
                                    fName = ((SerializedName) annotation).value();
                                    break;
                                }
                            }
                        }

                        additionalFieldsMap.remove(fName);
                    }

                    bmResponseBody.additionalFields = additionalFieldsMap;
                }

                return bmResponseBody;
            } catch (Exception e) {
                Log.e("BookmarkRespDeserialize", e.getMessage());
                throw new JsonParseException(e);
            }
        }
    }
}
