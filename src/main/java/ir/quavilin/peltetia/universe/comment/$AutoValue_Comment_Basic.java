/*
 * Converts Comment.Basic values to and from JSON with Gson through a TypeAdapter. write emits one
 * JSON object with seventeen short keys in a fixed order, writing null for null object properties
 * and always writing the two int properties. read starts every property from a per-adapter
 * default, overwrites it for each recognized key, skips the rest, and then constructs
 * AutoValue_Comment_Basic. Both directions share delegate adapters that are fetched on first use
 * and held in volatile fields: one String adapter serves every text key and one Integer adapter
 * serves both counts. The abstract class itself only forwards its seventeen constructor arguments
 * to its superclass.
 */
package ir.quavilin.peltetia.universe.comment;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.user.User;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("all")
abstract class $AutoValue_Comment_Basic extends $$AutoValue_Comment_Basic {

    /**
     * Passes the arguments through unchanged. read hands its locals to AutoValue_Comment_Basic in
     * this same seventeen-argument order, so the two lists must stay aligned.
     */
    $AutoValue_Comment_Basic(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, User.UserBasic user, String content, Rating rating, int replyCount, int voteCount, String views, NetworkElement.Basic networkBasic, String bodyText, String infoText, String refererUrl, String callbackId) {
        super(atom, id, events, target, flags, options, user, content, rating, replyCount, voteCount, views, networkBasic, bodyText, infoText, refererUrl, callbackId);
    }

    /**
     * Per-call values live in locals of write and read, so the fields hold only cached delegate
     * adapters, defaults and the Gson instance.
     */
    public static final class CommentBasicTypeAdapter extends TypeAdapter<Comment.Basic> {
        // Adapters are looked up lazily from the Gson instance and cached
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> textAdapter;
        private volatile TypeAdapter<List<Event>> eventListAdapter;
        private volatile TypeAdapter<Element> targetAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        private volatile TypeAdapter<User.UserBasic> userAdapter;
        private volatile TypeAdapter<Rating> ratingAdapter;
        private volatile TypeAdapter<Integer> integerAdapter;
        private volatile TypeAdapter<NetworkElement.Basic> networkBasicAdapter;
        /**
         * Values that read starts from before any key is seen; a key that is absent, or that holds
         * JSON null, leaves its default in the result. Only defaultFlags can be changed, through
         * setDefaultFlags.
         */
        private Atom defaultAtom;
        private String defaultId;
        private List<Event> defaultEvents;
        private Element defaultTarget;
        private Flags defaultFlags;
        private List<Element> defaultOptions;
        private User.UserBasic defaultUser;
        private String defaultContent;
        private Rating defaultRating;
        private int defaultReplyCount;
        private int defaultVoteCount;
        private String defaultViews;
        private NetworkElement.Basic defaultNetworkBasic;
        private String defaultBodyText;
        private String defaultInfoText;
        private String defaultRefererUrl;
        private String defaultCallbackId;
        /**
         * Source of every delegate adapter, so adapters registered on this Gson for Atom, Element,
         * Flags and the other property types also apply inside comments.
         */
        private final Gson gson;

        /**
         * All defaults begin as null and the two counts as 0. Delegates are not fetched here but
         * on first use, so constructing this adapter asks Gson for nothing.
         */
        public CommentBasicTypeAdapter(Gson gson) {
            this.defaultAtom = null;
            this.defaultId = null;
            this.defaultEvents = null;
            this.defaultTarget = null;
            this.defaultFlags = null;
            this.defaultOptions = null;
            this.defaultUser = null;
            this.defaultContent = null;
            this.defaultRating = null;
            this.defaultReplyCount = 0;
            this.defaultVoteCount = 0;
            this.defaultViews = null;
            this.defaultNetworkBasic = null;
            this.defaultBodyText = null;
            this.defaultInfoText = null;
            this.defaultRefererUrl = null;
            this.defaultCallbackId = null;
            this.gson = gson;
        }

        /**
         * Writes every key even when its value is null, and uses short names only, so the output
         * never contains the long alternates that read also accepts.
         */
        @Override
        public void write(JsonWriter jsonWriter, Comment.Basic basic) throws IOException {
            // A null comment becomes a bare JSON null instead of an object, and read turns that
            // back into null.
            if (basic == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("e_a");
            // A null atom is written as a JSON null rather than rejected here.
            if (basic.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                // Copies the volatile field into a local before the null check, so the adapter
                // used is the one just tested. If two threads race, each may fetch from Gson and
                // store, but each writes with the adapter it holds.
                TypeAdapter atomAdapter = this.atomAdapter;
                if (atomAdapter == null) {
                    atomAdapter = this.gson.getAdapter(Atom.class);
                    this.atomAdapter = atomAdapter;
                }
                atomAdapter.write(jsonWriter, basic.getAtom());
            }
            jsonWriter.name("e_i");
            if (basic.getId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter textAdapter = this.textAdapter;
                if (textAdapter == null) {
                    textAdapter = this.gson.getAdapter(String.class);
                    this.textAdapter = textAdapter;
                }
                textAdapter.write(jsonWriter, basic.getId());
            }
            jsonWriter.name("e_e");
            if (basic.getEvents() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter eventListAdapter = this.eventListAdapter;
                if (eventListAdapter == null) {
                    // The parameterized TypeToken keeps the Event element type, so list items go
                    // through Event's adapter rather than being handled as raw objects.
                    eventListAdapter = this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                    this.eventListAdapter = eventListAdapter;
                }
                eventListAdapter.write(jsonWriter, basic.getEvents());
            }
            jsonWriter.name("e_t");
            if (basic.getTarget() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter targetAdapter = this.targetAdapter;
                if (targetAdapter == null) {
                    targetAdapter = this.gson.getAdapter(Element.class);
                    this.targetAdapter = targetAdapter;
                }
                targetAdapter.write(jsonWriter, basic.getTarget());
            }
            jsonWriter.name("e_f");
            if (basic.getFlags() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter flagsAdapter = this.flagsAdapter;
                if (flagsAdapter == null) {
                    flagsAdapter = this.gson.getAdapter(Flags.class);
                    this.flagsAdapter = flagsAdapter;
                }
                flagsAdapter.write(jsonWriter, basic.getFlags());
            }
            jsonWriter.name("e_o");
            if (basic.getOptions() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter optionsAdapter = this.optionsAdapter;
                if (optionsAdapter == null) {
                    optionsAdapter = this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                    this.optionsAdapter = optionsAdapter;
                }
                optionsAdapter.write(jsonWriter, basic.getOptions());
            }
            // Key "u" has no long alternate on the read side, unlike the six element keys above.
            jsonWriter.name("u");
            if (basic.getUser() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter userAdapter = this.userAdapter;
                if (userAdapter == null) {
                    userAdapter = this.gson.getAdapter(User.UserBasic.class);
                    this.userAdapter = userAdapter;
                }
                userAdapter.write(jsonWriter, basic.getUser());
            }
            // getCreateDate is written under "c", and read stores "c" into the content constructor
            // argument.
            jsonWriter.name("c");
            if (basic.getCreateDate() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter textAdapter = this.textAdapter;
                if (textAdapter == null) {
                    textAdapter = this.gson.getAdapter(String.class);
                    this.textAdapter = textAdapter;
                }
                textAdapter.write(jsonWriter, basic.getCreateDate());
            }
            // The rating goes under "ri" and is read back into rating.
            jsonWriter.name("ri");
            if (basic.getRating() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter ratingAdapter = this.ratingAdapter;
                if (ratingAdapter == null) {
                    ratingAdapter = this.gson.getAdapter(Rating.class);
                    this.ratingAdapter = ratingAdapter;
                }
                ratingAdapter.write(jsonWriter, basic.getRating());
            }
            // The int properties have no null branch, so "r" and "v" are always present, 0
            // included. getRate goes to "r", which read stores as replyCount.
            jsonWriter.name("r");
            // Both counts share the single integerAdapter field, so whichever key runs first
            // fetches it and the second finds it cached.
            TypeAdapter replyCountAdapter = this.integerAdapter;
            if (replyCountAdapter == null) {
                replyCountAdapter = this.gson.getAdapter(Integer.class);
                this.integerAdapter = replyCountAdapter;
            }
            replyCountAdapter.write(jsonWriter, Integer.valueOf(basic.getRate()));
            // getVersionCode goes to "v" and is read back as voteCount.
            jsonWriter.name("v");
            TypeAdapter voteCountAdapter = this.integerAdapter;
            if (voteCountAdapter == null) {
                voteCountAdapter = this.gson.getAdapter(Integer.class);
                this.integerAdapter = voteCountAdapter;
            }
            voteCountAdapter.write(jsonWriter, Integer.valueOf(basic.getVersionCode()));
            // getVersionInfo is written under "vi" and read back into views.
            jsonWriter.name("vi");
            if (basic.getVersionInfo() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter textAdapter = this.textAdapter;
                if (textAdapter == null) {
                    textAdapter = this.gson.getAdapter(String.class);
                    this.textAdapter = textAdapter;
                }
                textAdapter.write(jsonWriter, basic.getVersionInfo());
            }
            // getReportInfo is a NetworkElement.Basic written under "cmr" and read back into
            // networkBasic.
            jsonWriter.name("cmr");
            if (basic.getReportInfo() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter networkBasicAdapter = this.networkBasicAdapter;
                if (networkBasicAdapter == null) {
                    networkBasicAdapter = this.gson.getAdapter(NetworkElement.Basic.class);
                    this.networkBasicAdapter = networkBasicAdapter;
                }
                networkBasicAdapter.write(jsonWriter, basic.getReportInfo());
            }
            // The keys "b", "i", "ru" and "cmi" carry getBody, getInfoText, getReportUser and
            // getCommentId, and are read back into bodyText, infoText, refererUrl and callbackId.
            jsonWriter.name("b");
            if (basic.getBody() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter textAdapter = this.textAdapter;
                if (textAdapter == null) {
                    textAdapter = this.gson.getAdapter(String.class);
                    this.textAdapter = textAdapter;
                }
                textAdapter.write(jsonWriter, basic.getBody());
            }
            jsonWriter.name("i");
            if (basic.getInfoText() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter textAdapter = this.textAdapter;
                if (textAdapter == null) {
                    textAdapter = this.gson.getAdapter(String.class);
                    this.textAdapter = textAdapter;
                }
                textAdapter.write(jsonWriter, basic.getInfoText());
            }
            jsonWriter.name("ru");
            if (basic.getReportUser() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter textAdapter = this.textAdapter;
                if (textAdapter == null) {
                    textAdapter = this.gson.getAdapter(String.class);
                    this.textAdapter = textAdapter;
                }
                textAdapter.write(jsonWriter, basic.getReportUser());
            }
            jsonWriter.name("cmi");
            if (basic.getCommentId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter textAdapter = this.textAdapter;
                if (textAdapter == null) {
                    textAdapter = this.gson.getAdapter(String.class);
                    this.textAdapter = textAdapter;
                }
                textAdapter.write(jsonWriter, basic.getCommentId());
            }
            // Balances beginObject; without it the writer would still be inside this object when
            // the caller writes its next value.
            jsonWriter.endObject();
        }

        /**
         * Reads one JSON object into a new value. Missing keys, JSON nulls and unknown keys do not
         * by themselves fail: they leave defaults in place or are skipped. For example,
         * {"e_a":{…},"r":null,"x":5} yields the read atom and replyCount 0 from the default, and
         * ignores "x".
         */
        @Override
        public Comment.Basic read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null must be consumed with nextNull before returning, or the reader
            // would stay positioned on it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // beginObject throws when the next token is not an object, so an array or primitive in
            // place of a comment is rejected.
            jsonReader.beginObject();
            // Locals start from the defaults, so read never modifies adapter fields, and a default
            // set through setDefaultFlags applies to each later call.
            Atom atom = this.defaultAtom;
            String id = this.defaultId;
            List<Event> events = this.defaultEvents;
            Element target = this.defaultTarget;
            Flags flags = this.defaultFlags;
            List<Element> options = this.defaultOptions;
            User.UserBasic user = this.defaultUser;
            String content = this.defaultContent;
            Rating rating = this.defaultRating;
            int replyCount = this.defaultReplyCount;
            int voteCount = this.defaultVoteCount;
            String views = this.defaultViews;
            NetworkElement.Basic networkBasic = this.defaultNetworkBasic;
            String bodyText = this.defaultBodyText;
            String infoText = this.defaultInfoText;
            String refererUrl = this.defaultRefererUrl;
            String callbackId = this.defaultCallbackId;
            // Names may arrive in any order; hasNext turns false at the closing brace.
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // A JSON null is consumed and the local keeps its default, so a null never reaches
                // the delegate adapters. This also keeps the intValue unboxing for "r" and "v"
                // from seeing a JSON null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    // The first six properties accept both their long name and their short key. If
                    // both appear, the later one in the object wins, because each simply
                    // overwrites the local.
                    switch (nextName) {
                        case "atom":
                        case "e_a": {
                            TypeAdapter atomAdapter = this.atomAdapter;
                            if (atomAdapter == null) {
                                atomAdapter = this.gson.getAdapter(Atom.class);
                                this.atomAdapter = atomAdapter;
                            }
                            atom = (Atom) atomAdapter.read(jsonReader);
                            break;
                        }
                        case "id":
                        case "e_i": {
                            TypeAdapter textAdapter = this.textAdapter;
                            if (textAdapter == null) {
                                textAdapter = this.gson.getAdapter(String.class);
                                this.textAdapter = textAdapter;
                            }
                            id = (String) textAdapter.read(jsonReader);
                            break;
                        }
                        case "events":
                        case "e_e": {
                            TypeAdapter eventListAdapter = this.eventListAdapter;
                            if (eventListAdapter == null) {
                                eventListAdapter = this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                                this.eventListAdapter = eventListAdapter;
                            }
                            events = (List<Event>) eventListAdapter.read(jsonReader);
                            break;
                        }
                        case "target":
                        case "e_t": {
                            TypeAdapter targetAdapter = this.targetAdapter;
                            if (targetAdapter == null) {
                                targetAdapter = this.gson.getAdapter(Element.class);
                                this.targetAdapter = targetAdapter;
                            }
                            target = (Element) targetAdapter.read(jsonReader);
                            break;
                        }
                        case "flags":
                        case "e_f": {
                            TypeAdapter flagsAdapter = this.flagsAdapter;
                            if (flagsAdapter == null) {
                                flagsAdapter = this.gson.getAdapter(Flags.class);
                                this.flagsAdapter = flagsAdapter;
                            }
                            flags = (Flags) flagsAdapter.read(jsonReader);
                            break;
                        }
                        case "options":
                        case "e_o": {
                            TypeAdapter optionsAdapter = this.optionsAdapter;
                            if (optionsAdapter == null) {
                                optionsAdapter = this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                                this.optionsAdapter = optionsAdapter;
                            }
                            options = (List<Element>) optionsAdapter.read(jsonReader);
                            break;
                        }
                        // From "u" on, keys are accepted only in their short form.
                        case "u": {
                            TypeAdapter userAdapter = this.userAdapter;
                            if (userAdapter == null) {
                                userAdapter = this.gson.getAdapter(User.UserBasic.class);
                                this.userAdapter = userAdapter;
                            }
                            user = (User.UserBasic) userAdapter.read(jsonReader);
                            break;
                        }
                        case "c": {
                            TypeAdapter textAdapter = this.textAdapter;
                            if (textAdapter == null) {
                                textAdapter = this.gson.getAdapter(String.class);
                                this.textAdapter = textAdapter;
                            }
                            content = (String) textAdapter.read(jsonReader);
                            break;
                        }
                        case "ri": {
                            TypeAdapter ratingAdapter = this.ratingAdapter;
                            if (ratingAdapter == null) {
                                ratingAdapter = this.gson.getAdapter(Rating.class);
                                this.ratingAdapter = ratingAdapter;
                            }
                            rating = (Rating) ratingAdapter.read(jsonReader);
                            break;
                        }
                        // The Integer result is unboxed; a JSON null here was already diverted by
                        // the peek above.
                        case "r": {
                            TypeAdapter integerAdapter = this.integerAdapter;
                            if (integerAdapter == null) {
                                integerAdapter = this.gson.getAdapter(Integer.class);
                                this.integerAdapter = integerAdapter;
                            }
                            replyCount = ((Integer) integerAdapter.read(jsonReader)).intValue();
                            break;
                        }
                        case "v": {
                            TypeAdapter integerAdapter = this.integerAdapter;
                            if (integerAdapter == null) {
                                integerAdapter = this.gson.getAdapter(Integer.class);
                                this.integerAdapter = integerAdapter;
                            }
                            voteCount = ((Integer) integerAdapter.read(jsonReader)).intValue();
                            break;
                        }
                        case "vi": {
                            TypeAdapter textAdapter = this.textAdapter;
                            if (textAdapter == null) {
                                textAdapter = this.gson.getAdapter(String.class);
                                this.textAdapter = textAdapter;
                            }
                            views = (String) textAdapter.read(jsonReader);
                            break;
                        }
                        case "cmr": {
                            TypeAdapter networkBasicAdapter = this.networkBasicAdapter;
                            if (networkBasicAdapter == null) {
                                networkBasicAdapter = this.gson.getAdapter(NetworkElement.Basic.class);
                                this.networkBasicAdapter = networkBasicAdapter;
                            }
                            networkBasic = (NetworkElement.Basic) networkBasicAdapter.read(jsonReader);
                            break;
                        }
                        case "b": {
                            TypeAdapter textAdapter = this.textAdapter;
                            if (textAdapter == null) {
                                textAdapter = this.gson.getAdapter(String.class);
                                this.textAdapter = textAdapter;
                            }
                            bodyText = (String) textAdapter.read(jsonReader);
                            break;
                        }
                        case "i": {
                            TypeAdapter textAdapter = this.textAdapter;
                            if (textAdapter == null) {
                                textAdapter = this.gson.getAdapter(String.class);
                                this.textAdapter = textAdapter;
                            }
                            infoText = (String) textAdapter.read(jsonReader);
                            break;
                        }
                        case "ru": {
                            TypeAdapter textAdapter = this.textAdapter;
                            if (textAdapter == null) {
                                textAdapter = this.gson.getAdapter(String.class);
                                this.textAdapter = textAdapter;
                            }
                            refererUrl = (String) textAdapter.read(jsonReader);
                            break;
                        }
                        case "cmi": {
                            TypeAdapter textAdapter = this.textAdapter;
                            if (textAdapter == null) {
                                textAdapter = this.gson.getAdapter(String.class);
                                this.textAdapter = textAdapter;
                            }
                            callbackId = (String) textAdapter.read(jsonReader);
                            break;
                        }
                        // Unknown keys are consumed with skipValue, so the reader stays aligned on
                        // the next name.
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
            }
            // Consumes the closing brace, which is only reached after the loop has read every
            // name.
            jsonReader.endObject();
            // No required-property check happens here; whatever the locals hold, defaults
            // included, goes straight to the constructor in its parameter order.
            return new AutoValue_Comment_Basic(atom, id, events, target, flags, options, user, content, rating, replyCount, voteCount, views, networkBasic, bodyText, infoText, refererUrl, callbackId);
        }

        /**
         * Replaces the flags used when the JSON lacks "e_f" and "flags" or gives them as null, and
         * returns this so the call can be chained after the constructor. Call it before the
         * adapter reads, since read copies the default at the start of each call.
         */
        public $AutoValue_Comment_Basic.CommentBasicTypeAdapter setDefaultFlags(Flags flags) {
            this.defaultFlags = flags;
            return this;
        }
    }
}
