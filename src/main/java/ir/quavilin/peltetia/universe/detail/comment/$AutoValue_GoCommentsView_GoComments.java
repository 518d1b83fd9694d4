/*
 * Holds one GoComments element as an immutable value: the six common element properties plus a
 * list of basic comments, each exposed by a getter whose SerializedName sets its JSON key. atom
 * and flags must be non-null; the rest may be null, and equals, hashCode and toString handle that.
 * The nested Builder gathers values through chainable setters. Its buildElement checks the two
 * required properties before creating an AutoValue_GoCommentsView_GoComments.
 */
package ir.quavilin.peltetia.universe.detail.comment;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.comment.Comment;

import java.util.List;

abstract class $AutoValue_GoCommentsView_GoComments extends GoCommentsView.GoComments {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    /**
     * Stored by reference as given. The comments list is serialized under the key cs and has no
     * alternate name.
     */
    private final List<Comment.Basic> comments;

    $AutoValue_GoCommentsView_GoComments(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            List<Comment.Basic> comments) {
        // Only atom and flags are null-checked, which lets equals and hashCode call their methods
        // directly.
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        this.id = id;
        this.events = events;
        this.target = target;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        this.flags = flags;
        this.options = options;
        this.comments = comments;
    }

    @Override
    @SerializedName(value = "e_a", alternate = "atom")
    public Atom getAtom() {
        return atom;
    }

    @Override
    @SerializedName(value = "e_i", alternate = "id")
    public String getId() {
        return id;
    }

    @Override
    @SerializedName(value = "e_e", alternate = "events")
    public List<Event> getEvents() {
        return events;
    }

    @Override
    @SerializedName(value = "e_t", alternate = "target")
    public Element getTarget() {
        return target;
    }

    @Override
    @SerializedName(value = "e_f", alternate = "flags")
    public Flags getFlags() {
        return flags;
    }

    @Override
    @SerializedName(value = "e_o", alternate = "options")
    public List<Element> getOptions() {
        return options;
    }

    @Override
    @SerializedName(value = "cs")
    public List<Comment.Basic> getComments() {
        return comments;
    }

    @Override
    public String toString() {
        // Prints every property in declaration order, with null fields shown as "null".
        return "GoComments{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "comments=" + comments
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any GoComments implementation and reads it through its getters, so equal
        // property values mean equal objects whatever the concrete class. For comments, two nulls
        // count as equal.
        if (o instanceof GoCommentsView.GoComments) {
            GoCommentsView.GoComments that = (GoCommentsView.GoComments) o;
            return (this.atom.equals(that.getAtom()))
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && (this.comments == null ? that.getComments() == null : this.comments.equals(that.getComments()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same fold and order as equals: multiply by 1000003, then XOR in each hash,
        // using 0 for null. For example, with an atom hash of 0 the value after the first two
        // steps is 1000003, and int overflow in later steps wraps.
        int h = 1;
        h *= 1000003;
        h ^= this.atom.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^= (events == null) ? 0 : this.events.hashCode();
        h *= 1000003;
        h ^= (target == null) ? 0 : this.target.hashCode();
        h *= 1000003;
        h ^= this.flags.hashCode();
        h *= 1000003;
        h ^= (options == null) ? 0 : this.options.hashCode();
        h *= 1000003;
        h ^= (comments == null) ? 0 : this.comments.hashCode();
        return h;
    }

    /**
     * No property is required while values are being set. Each setter returns this for chaining,
     * and only setAtom and setFlags reject null.
     */
    static final class Builder extends GoCommentsView.GoComments.GoCommentsBuilder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private List<Comment.Basic> comments;
        @Override
        public GoCommentsView.GoComments.GoCommentsBuilder setAtom(Atom atom) {
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }
        @Override
        public GoCommentsView.GoComments.GoCommentsBuilder setId(String id) {
            this.id = id;
            return this;
        }
        @Override
        public GoCommentsView.GoComments.GoCommentsBuilder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }
        @Override
        public GoCommentsView.GoComments.GoCommentsBuilder setTarget(Element target) {
            this.target = target;
            return this;
        }
        @Override
        public GoCommentsView.GoComments.GoCommentsBuilder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }
        @Override
        public GoCommentsView.GoComments.GoCommentsBuilder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }
        @Override
        public GoCommentsView.GoComments.GoCommentsBuilder setComments(List<Comment.Basic> comments) {
            this.comments = comments;
            return this;
        }
        @Override
        protected GoCommentsView.GoComments buildElement() {
            // Gathers every missing required name before throwing. For example, a builder with
            // only flags set fails with "Missing required properties: atom".
            String missing = "";
            if (this.atom == null) {
                missing += " atom";
            }
            if (this.flags == null) {
                missing += " flags";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The comments list and the other optional values pass through unchecked, so the built
            // element may hold nulls for them.
            return new AutoValue_GoCommentsView_GoComments(
                    this.atom,
                    this.id,
                    this.events,
                    this.target,
                    this.flags,
                    this.options,
                    this.comments);
        }
    }

}
