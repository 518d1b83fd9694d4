/*
 * Holds one immutable user element made of five element-level properties (atom, events, target,
 * flags, options) and five user strings, and provides value equality, hashing, a readable string
 * form and a builder. Atom and flags are required: the constructor and the builder setters throw
 * NullPointerException on null, and buildElement reports either one left unset, while the other
 * eight may be null. The @SerializedName keys on the getters are the same short and alternate keys
 * that UserBasicTypeAdapter writes and reads. buildElement and the JSON adapter both end by
 * constructing AutoValue_User_UserBasic with the same ten arguments in the same order.
 */
package ir.quavilin.peltetia.universe.user;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Model class representing information about user.
 * this object contains user information like user email, user name, user avatar address and
 * user color.
 */
abstract class $$AutoValue_User_UserBasic extends User.UserBasic
{

    /**
     * Non-null after construction, so equals and hashCode use it without a null check.
     */
    private final Atom atom;
    /**
     * Nullable and stored as passed, so the list object is shared with whoever supplied it rather
     * than copied here.
     */
    private final List<Event> events;
    private final Element target;
    /**
     * Second required property, with the same non-null guarantee as atom.
     */
    private final Flags flags;
    private final List<Element> options;
    private final String id;
    private final String email;
    private final String name;
    private final String avatar;
    private final String color;

    $$AutoValue_User_UserBasic(
            Atom atom,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String id,
            String email,
            String name,
            String avatar,
            String color)
    {
        // Rejects the two required properties first; the other eight are stored even when null.
        if (atom == null)
        {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        this.events = events;
        this.target = target;
        if (flags == null)
        {
            throw new NullPointerException("Null flags");
        }
        this.flags = flags;
        this.options = options;
        this.id = id;
        this.email = email;
        this.name = name;
        this.avatar = avatar;
        this.color = color;
    }

    /**
     * Value e_a is the key that is written, and the alternate atom is also accepted on read.
     * UserBasicTypeAdapter repeats this mapping by hand, so renaming a key means changing both
     * places.
     */
    @SerializedName(value = "e_a", alternate = {"atom"})
    @Override
    public Atom getAtom()
    {
        return atom;
    }

    @SerializedName(value = "e_e", alternate = {"events"})
    @Override
    public List<Event> getEvents()
    {
        return events;
    }

    @SerializedName(value = "e_t", alternate = {"target"})
    @Override
    public Element getTarget()
    {
        return target;
    }

    @SerializedName(value = "e_f", alternate = {"flags"})
    @Override
    public Flags getFlags()
    {
        return flags;
    }

    @SerializedName(value = "e_o", alternate = {"options"})
    @Override
    public List<Element> getOptions()
    {
        return options;
    }

    /**
     * @return Returns user id
     */
    @SerializedName(value = "i")
    @Override
    public String getId()
    {
        return id;
    }

    /**
     * @return Returns the email of user
     */
    @SerializedName(value = "e")
    @Override
    public String getEmail()
    {
        return email;
    }

    /**
     * @return Returns the name of user
     */
    @SerializedName(value = "n")
    @Override
    public String getName()
    {
        return name;
    }

    /**
     * @return Returns the address of user avatar
     */
    @SerializedName(value = "v")
    @Override
    public String getAvatar()
    {
        return avatar;
    }

    /**
     * @return Returns the user color
     */
    @SerializedName(value = "c")
    @Override
    public String getColor()
    {
        return color;
    }

    /**
     * Includes every property, email among them, in declaration order, and prints null fields as
     * null.
     */
    @Override
    public String toString()
    {
        return "UserBasic{"
                + "atom=" + atom + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "id=" + id + ", "
                + "email=" + email + ", "
                + "name=" + name + ", "
                + "avatar=" + avatar + ", "
                + "color=" + color
                + "}";
    }

    /**
     * Compares against any User.UserBasic through its getters, so an equal-valued instance of
     * another implementation also matches.
     */
    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (o instanceof User.UserBasic)
        {
            User.UserBasic that = (User.UserBasic) o;
            // atom and flags are compared directly because they are never null in this class; the
            // other eight use a null-safe check in which two nulls count as equal.
            return (this.atom.equals(that.getAtom()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.email == null ? that.getEmail() == null : this.email.equals(that.getEmail()))
                    && (this.name == null ? that.getName() == null : this.name.equals(that.getName()))
                    && (this.avatar == null ? that.getAvatar() == null : this.avatar.equals(that.getAvatar()))
                    && (this.color == null ? that.getColor() == null : this.color.equals(that.getColor()));
        }
        return false;
    }

    /**
     * Mixes exactly the ten properties that equals compares, so objects that are equal also have
     * equal hashes.
     */
    @Override
    public int hashCode()
    {
        int h = 1;
        // Each step multiplies by 1000003 and then XORs in the next hash, and int overflow wraps
        // silently. For example, starting from h = 1, the first step gives 1000003 XOR
        // atom.hashCode(). A null field XORs 0 but still goes through the multiply, so the order
        // of the fields changes the result.
        h *= 1000003;
        h ^= atom.hashCode();
        h *= 1000003;
        h ^= (events == null) ? 0 : events.hashCode();
        h *= 1000003;
        h ^= (target == null) ? 0 : target.hashCode();
        h *= 1000003;
        h ^= flags.hashCode();
        h *= 1000003;
        h ^= (options == null) ? 0 : options.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (email == null) ? 0 : email.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (avatar == null) ? 0 : avatar.hashCode();
        h *= 1000003;
        h ^= (color == null) ? 0 : color.hashCode();
        return h;
    }

    /**
     * Collects properties one setter at a time; every field starts null, and each setter returns
     * this so calls can be chained.
     */
    static final class UserBasicBuilder extends User.UserBasic.Builder
    {
        private Atom atom;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private String id;
        private String email;
        private String name;
        private String avatar;
        private String color;

        UserBasicBuilder()
        {
        }

        @Override
        public User.UserBasic.Builder setAtom(Atom atom)
        {
            // Fails at the call rather than at build time, so a null atom never enters the
            // builder's state.
            if (atom == null)
            {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }

        @Override
        public User.UserBasic.Builder setEvents(List<Event> events)
        {
            this.events = events;
            return this;
        }

        @Override
        public User.UserBasic.Builder setTarget(Element target)
        {
            this.target = target;
            return this;
        }

        @Override
        public User.UserBasic.Builder setFlags(Flags flags)
        {
            if (flags == null)
            {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }

        @Override
        public User.UserBasic.Builder setOptions(List<Element> options)
        {
            this.options = options;
            return this;
        }

        @Override
        public User.UserBasic.Builder setId(String id)
        {
            this.id = id;
            return this;
        }

        public User.UserBasic.Builder setName(String name)
        {
            this.name = name;
            return this;
        }

        @Override
        protected User.UserBasic buildElement()
        {
            // The name of each unset required property is appended with a leading space. For
            // example, with neither set the message becomes "Missing required properties: atom
            // flags".
            String missing = "";
            if (this.atom == null)
            {
                missing += " atom";
            }
            if (this.flags == null)
            {
                missing += " flags";
            }
            if (!missing.isEmpty())
            {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Both required values are known to be non-null here, so the constructor's own checks
            // cannot fail.
            return new AutoValue_User_UserBasic(
                    this.atom,
                    this.events,
                    this.target,
                    this.flags,
                    this.options,
                    this.id,
                    this.email,
                    this.name,
                    this.avatar,
                    this.color);
        }
    }

}
