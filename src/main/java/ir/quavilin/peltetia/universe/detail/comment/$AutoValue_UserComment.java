/*
 * Converts UserComment values to and from JSON objects with Gson. The writer emits all eighteen
 * values in a fixed order. The six element fields use "e_"-prefixed keys, and the rest use the
 * short constants declared in the adapter. The reader accepts those keys in any order, and also
 * accepts long names for the element fields. Nested values go through adapters taken from the Gson
 * instance on first use and cached in fields. Reading starts from per-adapter defaults, four of
 * which can be changed by setters, and ends by building an AutoValue_UserComment.
 */
package ir.quavilin.peltetia.universe.detail.comment;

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

import ir.quavilin.peltetia.universe.comment.Rating;
import ir.quavilin.peltetia.universe.user.User;

import java.io.IOException;
import java.util.List;

/**
 * Holds no state of its own: the constructor passes all eighteen values unchanged to
 * $$AutoValue_UserComment, in the same order, and the class mainly hosts the Gson adapter below.
 */
abstract class $AutoValue_UserComment
        extends $$AutoValue_UserComment {

    $AutoValue_UserComment(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            User.UserBasic user,
            String content,
            Rating rating,
            int rate,
            int votes,
            String viewInfo,
            NetworkElement.Basic commentMeta,
            String body,
            String info,
            String replyUrl,
            String commentIcon,
            boolean anonymous) {
        super(atom, id, events, target, flags, options, user, content, rating, rate, votes, viewInfo, commentMeta, body, info, replyUrl, commentIcon, anonymous);
    }

    /**
     * Gson TypeAdapter for UserComment. Whatever write emits, read must recognise, so the keys
     * used by write and the cases in read's switch have to be changed together.
     */
    public static final class UserCommentTypeAdapter extends TypeAdapter<UserComment> {

        /**
         * Short JSON keys for the comment-specific fields. write uses these constants, but read
         * matches the same strings as literals in its switch, so changing a constant alone would
         * stop read from finding that field.
         */
        public static final String COMMENT_META_SERIALIZED_NAME = "cmr";
        public static final String VIEW_INFO_SERIALIZED_NAME = "vi";
        public static final String ANONYMOUS_SERIALIZED_NAME = "aa";
        public static final String COMMENT_ICON_SERIALIZED_NAME = "cmi";
        public static final String REPLY_URL_SERIALIZED_NAME = "ru";
        public static final String CONTENT_SERIALIZED_NAME = "c";
        public static final String VOTES_SERIALIZED_NAME = "v";
        public static final String RATING_SERIALIZED_NAME = "ri";
        public static final String USER_SERIALIZED_NAME = "u";
        public static final String RATE_SERIALIZED_NAME = "r";
        public static final String BODY_SERIALIZED_NAME = "b";
        public static final String INFO_SERIALIZED_NAME = "i";

        /**
         * Every nested adapter is looked up from this Gson, so nested types follow whatever
         * adapters it has registered.
         */
        private final Gson gson;
        /**
         * Lazily filled adapter cache, one field per nested type. The fields are volatile so an
         * adapter stored by one thread is seen by others. If two threads race, each may call
         * getAdapter and store its result, and either result is then used.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        /**
         * One String adapter serves id, content, viewInfo, body, info, replyUrl and commentIcon,
         * so it is fetched at most once per thread race rather than once per field.
         */
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        private volatile TypeAdapter<User.UserBasic> userAdapter;
        private volatile TypeAdapter<Rating> ratingAdapter;
        /**
         * Shared by rate and votes.
         */
        private volatile TypeAdapter<Integer> integerAdapter;
        private volatile TypeAdapter<NetworkElement.Basic> networkBasicAdapter;
        private volatile TypeAdapter<Boolean> booleanAdapter;
        /**
         * Starting values for read. A key that is absent, or present with a JSON null, leaves its
         * field at this default. Only flags, rating, info and replyUrl have setters, so the other
         * fields always start as null, 0 or false.
         */
        private Atom defaultAtom = null;
        private String defaultId = null;
        private List<Event> defaultEvents = null;
        private Element defaultTarget = null;
        private Flags defaultFlags = null;
        private List<Element> defaultOptions = null;
        private User.UserBasic defaultUser = null;
        private String defaultContent = null;
        private Rating defaultRating = null;
        private int defaultRate = 0;
        private int defaultVotes = 0;
        private String defaultViewInfo = null;
        private NetworkElement.Basic defaultCommentMeta = null;
        private String defaultBody = null;
        private String defaultInfo = null;
        private String defaultReplyUrl = null;
        private String defaultCommentIcon = null;
        private boolean defaultAnonymous = false;

        /**
         * Does no lookups here; nested adapters are fetched on the first write or read that needs
         * them.
         */
        public UserCommentTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Returns this so setters can be chained, e.g. new
         * UserCommentTypeAdapter(gson).setDefaultFlags(f).setDefaultRating(r). read copies the
         * defaults at its start, so a change affects only reads that begin after it.
         */
        public UserCommentTypeAdapter setDefaultFlags(Flags defaultFlags) {
            this.defaultFlags = defaultFlags;
            return this;
        }

        public UserCommentTypeAdapter setDefaultRating(Rating defaultRating) {
            this.defaultRating = defaultRating;
            return this;
        }

        public UserCommentTypeAdapter setDefaultInfo(String defaultInfo) {
            this.defaultInfo = defaultInfo;
            return this;
        }

        public UserCommentTypeAdapter setDefaultReplyUrl(String defaultReplyUrl) {
            this.defaultReplyUrl = defaultReplyUrl;
            return this;
        }

        @Override
        public void write(JsonWriter out, UserComment value) throws IOException {
            // A null comment becomes JSON null, which read turns back into a null comment.
            if (value == null) {
                out.nullValue();
                return;
            }
            // Object-typed fields are written as explicit nulls rather than left out, so every key
            // appears in the output each time.
            out.beginObject();
            // The element fields use "e_"-prefixed keys; read also accepts their long names, such
            // as "atom".
            out.name("e_a");
            if (value.getAtom() == null) {
                out.nullValue();
            } else {
                // The adapter is fetched on first use and then kept in the field. Each field below
                // repeats this pattern with its own cached adapter.
                TypeAdapter<Atom> typeAdapter = this.atomAdapter;
                if (typeAdapter == null) {
                    typeAdapter = this.gson.getAdapter(Atom.class);
                    this.atomAdapter = typeAdapter;
                }
                typeAdapter.write(out, value.getAtom());
            }
            out.name("e_i");
            if (value.getId() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> typeAdapter1 = this.stringAdapter;
                if (typeAdapter1 == null) {
                    typeAdapter1 = this.gson.getAdapter(String.class);
                    this.stringAdapter = typeAdapter1;
                }
                typeAdapter1.write(out, value.getId());
            }
            out.name("e_e");
            if (value.getEvents() == null) {
                out.nullValue();
            } else {
                TypeAdapter<List<Event>> typeAdapter2 = this.eventsAdapter;
                if (typeAdapter2 == null) {
                    typeAdapter2 = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                    this.eventsAdapter = typeAdapter2;
                }
                typeAdapter2.write(out, value.getEvents());
            }
            out.name("e_t");
            if (value.getTarget() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Element> typeAdapter3 = this.elementAdapter;
                if (typeAdapter3 == null) {
                    typeAdapter3 = this.gson.getAdapter(Element.class);
                    this.elementAdapter = typeAdapter3;
                }
                typeAdapter3.write(out, value.getTarget());
            }
            out.name("e_f");
            if (value.getFlags() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Flags> typeAdapter4 = this.flagsAdapter;
                if (typeAdapter4 == null) {
                    typeAdapter4 = this.gson.getAdapter(Flags.class);
                    this.flagsAdapter = typeAdapter4;
                }
                typeAdapter4.write(out, value.getFlags());
            }
            out.name("e_o");
            if (value.getOptions() == null) {
                out.nullValue();
            } else {
                TypeAdapter<List<Element>> typeAdapter5 = this.optionsAdapter;
                if (typeAdapter5 == null) {
                    typeAdapter5 = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                    this.optionsAdapter = typeAdapter5;
                }
                typeAdapter5.write(out, value.getOptions());
            }
            out.name(USER_SERIALIZED_NAME);
            if (value.getUser() == null) {
                out.nullValue();
            } else {
                TypeAdapter<User.UserBasic> typeAdapter6 = this.userAdapter;
                if (typeAdapter6 == null) {
                    typeAdapter6 = this.gson.getAdapter(User.UserBasic.class);
                    this.userAdapter = typeAdapter6;
                }
                typeAdapter6.write(out, value.getUser());
            }
            // The "c" key carries getCreateDate(), and read stores the "c" value into the content
            // argument.
            out.name(CONTENT_SERIALIZED_NAME);
            if (value.getCreateDate() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> typeAdapter7 = this.stringAdapter;
                if (typeAdapter7 == null) {
                    typeAdapter7 = this.gson.getAdapter(String.class);
                    this.stringAdapter = typeAdapter7;
                }
                typeAdapter7.write(out, value.getCreateDate());
            }
            out.name(RATING_SERIALIZED_NAME);
            if (value.getRating() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Rating> typeAdapter8 = this.ratingAdapter;
                if (typeAdapter8 == null) {
                    typeAdapter8 = this.gson.getAdapter(Rating.class);
                    this.ratingAdapter = typeAdapter8;
                }
                typeAdapter8.write(out, value.getRating());
            }
            out.name(RATE_SERIALIZED_NAME);
            // rate and votes are primitives, so they have no null branch and their keys are always
            // written with a number.
            TypeAdapter<Integer> typeAdapter9 = this.integerAdapter;
            if (typeAdapter9 == null) {
                typeAdapter9 = this.gson.getAdapter(Integer.class);
                this.integerAdapter = typeAdapter9;
            }
            typeAdapter9.write(out, Integer.valueOf(value.getRate()));
            // The "v" key carries getVersionCode(), and read returns it as votes.
            out.name(VOTES_SERIALIZED_NAME);
            TypeAdapter<Integer> typeAdapter10 = this.integerAdapter;
            if (typeAdapter10 == null) {
                typeAdapter10 = this.gson.getAdapter(Integer.class);
                this.integerAdapter = typeAdapter10;
            }
            typeAdapter10.write(out, Integer.valueOf(value.getVersionCode()));
            // The "vi" key carries getVersionInfo(), and read returns it as viewInfo.
            out.name(VIEW_INFO_SERIALIZED_NAME);
            if (value.getVersionInfo() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> typeAdapter11 = this.stringAdapter;
                if (typeAdapter11 == null) {
                    typeAdapter11 = this.gson.getAdapter(String.class);
                    this.stringAdapter = typeAdapter11;
                }
                typeAdapter11.write(out, value.getVersionInfo());
            }
            // The "cmr" key carries getReportInfo(), and read returns it as commentMeta.
            out.name(COMMENT_META_SERIALIZED_NAME);
            if (value.getReportInfo() == null) {
                out.nullValue();
            } else {
                TypeAdapter<NetworkElement.Basic> typeAdapter12 = this.networkBasicAdapter;
                if (typeAdapter12 == null) {
                    typeAdapter12 = this.gson.getAdapter(NetworkElement.Basic.class);
                    this.networkBasicAdapter = typeAdapter12;
                }
                typeAdapter12.write(out, value.getReportInfo());
            }
            out.name(BODY_SERIALIZED_NAME);
            if (value.getBody() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> typeAdapter13 = this.stringAdapter;
                if (typeAdapter13 == null) {
                    typeAdapter13 = this.gson.getAdapter(String.class);
                    this.stringAdapter = typeAdapter13;
                }
                typeAdapter13.write(out, value.getBody());
            }
            // The "i" key carries getCommentInfo(), and read returns it as info.
            out.name(INFO_SERIALIZED_NAME);
            if (value.getCommentInfo() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> typeAdapter14 = this.stringAdapter;
                if (typeAdapter14 == null) {
                    typeAdapter14 = this.gson.getAdapter(String.class);
                    this.stringAdapter = typeAdapter14;
                }
                typeAdapter14.write(out, value.getCommentInfo());
            }
            out.name(REPLY_URL_SERIALIZED_NAME);
            if (value.getReplyUrl() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> typeAdapter15 = this.stringAdapter;
                if (typeAdapter15 == null) {
                    typeAdapter15 = this.gson.getAdapter(String.class);
                    this.stringAdapter = typeAdapter15;
                }
                typeAdapter15.write(out, value.getReplyUrl());
            }
            // The "cmi" key carries getCommentId(), and read returns it as commentIcon.
            out.name(COMMENT_ICON_SERIALIZED_NAME);
            if (value.getCommentId() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> typeAdapter16 = this.stringAdapter;
                if (typeAdapter16 == null) {
                    typeAdapter16 = this.gson.getAdapter(String.class);
                    this.stringAdapter = typeAdapter16;
                }
                typeAdapter16.write(out, value.getCommentId());
            }
            // The "aa" key carries isAwaitingAudit(), and read returns it as anonymous. Like the
            // ints, it always gets a value, never null.
            out.name(ANONYMOUS_SERIALIZED_NAME);
            TypeAdapter<Boolean> typeAdapter17 = this.booleanAdapter;
            if (typeAdapter17 == null) {
                typeAdapter17 = this.gson.getAdapter(Boolean.class);
                this.booleanAdapter = typeAdapter17;
            }
            typeAdapter17.write(out, Boolean.valueOf(value.isAwaitingAudit()));
            out.endObject();
        }

        @Override
        public UserComment read(JsonReader in) throws IOException {
            // A JSON null yields a null comment, matching what write emits for a null value.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            // Each local starts from its configured default, so a key missing from the input keeps
            // the default value.
            Atom atom = this.defaultAtom;
            String id = this.defaultId;
            List<Event> events = this.defaultEvents;
            Element target = this.defaultTarget;
            Flags flags = this.defaultFlags;
            List<Element> options = this.defaultOptions;
            User.UserBasic user = this.defaultUser;
            String content = this.defaultContent;
            Rating rating = this.defaultRating;
            int rate = this.defaultRate;
            int votes = this.defaultVotes;
            String viewInfo = this.defaultViewInfo;
            NetworkElement.Basic commentMeta = this.defaultCommentMeta;
            String body = this.defaultBody;
            String info = this.defaultInfo;
            String replyUrl = this.defaultReplyUrl;
            String commentIcon = this.defaultCommentIcon;
            boolean anonymous = this.defaultAnonymous;
            // Keys may come in any order. If a key repeats, the later value wins, because each
            // case simply overwrites its local.
            while (in.hasNext()) {
                String _name = in.nextName();
                // A null value is consumed before the switch and its local keeps the default. This
                // also keeps the int and boolean cases from unboxing a null Integer or Boolean.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (_name) {
                    // Each element field accepts both its long name and the short key write emits:
                    // {"atom": ...} and {"e_a": ...} both set atom. If both appear, the one later
                    // in the object wins.
                    case "atom":
                    case "e_a":
                        TypeAdapter<Atom> typeAdapter = this.atomAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = this.gson.getAdapter(Atom.class);
                            this.atomAdapter = typeAdapter;
                        }
                        atom = typeAdapter.read(in);
                        continue;
                    case "id":
                    case "e_i":
                        TypeAdapter<String> typeAdapter1 = this.stringAdapter;
                        if (typeAdapter1 == null) {
                            typeAdapter1 = this.gson.getAdapter(String.class);
                            this.stringAdapter = typeAdapter1;
                        }
                        id = typeAdapter1.read(in);
                        continue;
                    case "events":
                    case "e_e":
                        TypeAdapter<List<Event>> typeAdapter2 = this.eventsAdapter;
                        if (typeAdapter2 == null) {
                            typeAdapter2 = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                            this.eventsAdapter = typeAdapter2;
                        }
                        events = typeAdapter2.read(in);
                        continue;
                    case "target":
                    case "e_t":
                        TypeAdapter<Element> typeAdapter3 = this.elementAdapter;
                        if (typeAdapter3 == null) {
                            typeAdapter3 = this.gson.getAdapter(Element.class);
                            this.elementAdapter = typeAdapter3;
                        }
                        target = typeAdapter3.read(in);
                        continue;
                    case "flags":
                    case "e_f":
                        TypeAdapter<Flags> typeAdapter4 = this.flagsAdapter;
                        if (typeAdapter4 == null) {
                            typeAdapter4 = this.gson.getAdapter(Flags.class);
                            this.flagsAdapter = typeAdapter4;
                        }
                        flags = typeAdapter4.read(in);
                        continue;
                    case "options":
                    case "e_o":
                        TypeAdapter<List<Element>> typeAdapter5 = this.optionsAdapter;
                        if (typeAdapter5 == null) {
                            typeAdapter5 = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                            this.optionsAdapter = typeAdapter5;
                        }
                        options = typeAdapter5.read(in);
                        continue;
                    // Comment fields match only their short keys. A long name such as "user" falls
                    // through to default and is skipped, leaving user at its default.
                    case "u":
                        TypeAdapter<User.UserBasic> typeAdapter6 = this.userAdapter;
                        if (typeAdapter6 == null) {
                            typeAdapter6 = this.gson.getAdapter(User.UserBasic.class);
                            this.userAdapter = typeAdapter6;
                        }
                        user = typeAdapter6.read(in);
                        continue;
                    case "c":
                        TypeAdapter<String> typeAdapter7 = this.stringAdapter;
                        if (typeAdapter7 == null) {
                            typeAdapter7 = this.gson.getAdapter(String.class);
                            this.stringAdapter = typeAdapter7;
                        }
                        content = typeAdapter7.read(in);
                        continue;
                    case "ri":
                        TypeAdapter<Rating> typeAdapter8 = this.ratingAdapter;
                        if (typeAdapter8 == null) {
                            typeAdapter8 = this.gson.getAdapter(Rating.class);
                            this.ratingAdapter = typeAdapter8;
                        }
                        rating = typeAdapter8.read(in);
                        continue;
                    case "r":
                        TypeAdapter<Integer> typeAdapter9 = this.integerAdapter;
                        if (typeAdapter9 == null) {
                            typeAdapter9 = this.gson.getAdapter(Integer.class);
                            this.integerAdapter = typeAdapter9;
                        }
                        // The Integer from Gson is unboxed into the int local; e.g. "r": 4 sets
                        // rate to 4, replacing defaultRate.
                        rate = typeAdapter9.read(in);
                        continue;
                    case "v":
                        TypeAdapter<Integer> typeAdapter10 = this.integerAdapter;
                        if (typeAdapter10 == null) {
                            typeAdapter10 = this.gson.getAdapter(Integer.class);
                            this.integerAdapter = typeAdapter10;
                        }
                        votes = typeAdapter10.read(in);
                        continue;
                    case "vi":
                        TypeAdapter<String> typeAdapter11 = this.stringAdapter;
                        if (typeAdapter11 == null) {
                            typeAdapter11 = this.gson.getAdapter(String.class);
                            this.stringAdapter = typeAdapter11;
                        }
                        viewInfo = typeAdapter11.read(in);
                        continue;
                    case "cmr":
                        TypeAdapter<NetworkElement.Basic> typeAdapter12 = this.networkBasicAdapter;
                        if (typeAdapter12 == null) {
                            typeAdapter12 = this.gson.getAdapter(NetworkElement.Basic.class);
                            this.networkBasicAdapter = typeAdapter12;
                        }
                        commentMeta = typeAdapter12.read(in);
                        continue;
                    case "b":
                        TypeAdapter<String> typeAdapter13 = this.stringAdapter;
                        if (typeAdapter13 == null) {
                            typeAdapter13 = this.gson.getAdapter(String.class);
                            this.stringAdapter = typeAdapter13;
                        }
                        body = typeAdapter13.read(in);
                        continue;
                    case "i":
                        TypeAdapter<String> typeAdapter14 = this.stringAdapter;
                        if (typeAdapter14 == null) {
                            typeAdapter14 = this.gson.getAdapter(String.class);
                            this.stringAdapter = typeAdapter14;
                        }
                        info = typeAdapter14.read(in);
                        continue;
                    case "ru":
                        TypeAdapter<String> typeAdapter15 = this.stringAdapter;
                        if (typeAdapter15 == null) {
                            typeAdapter15 = this.gson.getAdapter(String.class);
                            this.stringAdapter = typeAdapter15;
                        }
                        replyUrl = typeAdapter15.read(in);
                        continue;
                    case "cmi":
                        TypeAdapter<String> typeAdapter16 = this.stringAdapter;
                        if (typeAdapter16 == null) {
                            typeAdapter16 = this.gson.getAdapter(String.class);
                            this.stringAdapter = typeAdapter16;
                        }
                        commentIcon = typeAdapter16.read(in);
                        continue;
                    case "aa":
                        TypeAdapter<Boolean> typeAdapter17 = this.booleanAdapter;
                        if (typeAdapter17 == null) {
                            typeAdapter17 = this.gson.getAdapter(Boolean.class);
                            this.booleanAdapter = typeAdapter17;
                        }
                        anonymous = typeAdapter17.read(in);
                        continue;
                    // An unrecognised key has its whole value skipped, nested objects and arrays
                    // included, so extra fields do not stop parsing.
                    default:
                        in.skipValue();
                }
            }
            // Consumes the closing brace, so the reader is positioned just after this object for
            // whoever called read.
            in.endObject();
            // Arguments must follow the constructor order, which the locals above mirror. Swapping
            // two String arguments, such as body and info, would still compile but would move data
            // between fields.
            return new AutoValue_UserComment(atom, id, events, target, flags, options, user, content, rating, rate, votes, viewInfo, commentMeta, body, info, replyUrl, commentIcon, anonymous);
        }

    }

}
