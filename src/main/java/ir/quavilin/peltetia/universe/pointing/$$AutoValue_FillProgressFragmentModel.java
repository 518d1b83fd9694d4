/*
 * Holds an immutable value for a fill-progress screen. It carries the six shared element
 * properties (atom, id, events, target, flags, options) plus list, pagination, cover, progress,
 * text, tour, colour, gift, luck-button and invite data. The constructor requires non-null atom
 * and flags and stores everything else as given, and the getters return the stored references.
 * equals, hashCode and toString all walk the same twenty fields in the same order. The nested
 * builder collects values through setters, and buildElement checks the two required values before
 * handing every builder field to the AutoValue_FillProgressFragmentModel constructor.
 */
package ir.quavilin.peltetia.universe.pointing;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.core.referral.gift.MachineLuckButton;
import ir.quavilin.peltetia.core.view.FillProgressView;
import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.global.list.GlobalList;
import ir.quavilin.peltetia.universe.global.list.Pagination;
import ir.quavilin.peltetia.universe.models.TextValue;

import java.util.List;

/**
 * Abstract, so instances come from a subclass such as the one buildElement creates; two instances
 * holding equal values compare equal whatever their concrete class.
 */
abstract class $$AutoValue_FillProgressFragmentModel extends FillProgressFragmentModel {

    /**
     * Takes the values in getter order and stores each in its field, but several fields are named
     * differently from their parameters: progress goes to progressFillModel, updateText to title,
     * footerText to subTitle, tourDescription to elementsTourDescription, listTitleTextColor to
     * listTitleColor, listTitleBackgroundColor to listTitleBackColor, machineLuckModel to
     * machineLuck and inviteElement to inviteFriendsTarget. A rename must keep both sides in step.
     */
    $$AutoValue_FillProgressFragmentModel(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            List<Element> elements,
            Pagination pagination,
            Image.Basic cover,
            FillProgressView.ProgressFillModel progress,
            TextValue updateText,
            TextValue footerText,
            String tourDescription,
            String listTitle,
            String tourId,
            String listTitleTextColor,
            String listTitleBackgroundColor,
            FillProgressFragment.ReceiveGift receiveGift,
            MachineLuckButton.MachineLuckButtonModel machineLuckModel,
            NetworkElement.Basic inviteElement) {
        // atom is required, and a null fails here with NullPointerException. equals and hashCode
        // later call atom methods with no null guard, so this check is what keeps them from
        // failing.
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        this.id = id;
        this.events = events;
        this.target = target;
        // flags is the second required value. By this point atom, id, events and target are
        // already assigned, but the exception means the object is never handed back.
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        this.flags = flags;
        this.options = options;
        this.elements = elements;
        this.pagination = pagination;
        this.cover = cover;
        this.progressFillModel = progress;
        this.title = updateText;
        this.subTitle = footerText;
        this.elementsTourDescription = tourDescription;
        this.listTitle = listTitle;
        this.tourId = tourId;
        this.listTitleColor = listTitleTextColor;
        this.listTitleBackColor = listTitleBackgroundColor;
        this.receiveGift = receiveGift;
        this.machineLuck = machineLuckModel;
        this.inviteFriendsTarget = inviteElement;
    }

    private final Atom atom;

    /**
     * The getter carries the short key e_a with atom as its alternate. The six shared element
     * properties all follow this e_ plus one letter pattern with the long name as alternate, while
     * the screen-specific properties below have only a short key.
     */
    @Override
    @SerializedName(value = "e_a", alternate = "atom")
    public Atom getAtom() {
        return atom;
    }

    private final String id;

    @Override
    @SerializedName(value = "e_i", alternate = "id")
    public String getId() {
        return id;
    }

    private final List<Event> events;

    @Override
    @SerializedName(value = "e_e", alternate = "events")
    public List<Event> getEvents() {
        return events;
    }

    private final Element target;

    @Override
    @SerializedName(value = "e_t", alternate = "target")
    public Element getTarget() {
        return target;
    }

    private final Flags flags;

    @Override
    @SerializedName(value = "e_f", alternate = "flags")
    public Flags getFlags() {
        return flags;
    }

    private final List<Element> options;

    @Override
    @SerializedName(value = "e_o", alternate = "options")
    public List<Element> getOptions() {
        return options;
    }

    private final List<Element> elements;

    /**
     * elements has only the key e and no alternate, unlike the shared element keys above it.
     */
    @Override
    @SerializedName(value = "e")
    public List<Element> getElements() {
        return elements;
    }

    private final Pagination pagination;

    @Override
    @SerializedName(value = "p")
    public Pagination getPagination() {
        return pagination;
    }

    private final Image.Basic cover;

    @Override
    @SerializedName(value = "cv")
    public Image.Basic getCover() {
        return cover;
    }

    private final FillProgressView.ProgressFillModel progressFillModel;

    @Override
    @SerializedName(value = "pf")
    public FillProgressView.ProgressFillModel getProgress() {
        return progressFillModel;
    }

    /**
     * The field title holds the value passed as updateText and is read through getUpdateText;
     * subTitle likewise holds footerText.
     */
    private final TextValue title;

    @Override
    @SerializedName(value = "up")
    public TextValue getUpdateText() {
        return title;
    }

    private final TextValue subTitle;

    @Override
    @SerializedName(value = "fp")
    public TextValue getFooterText() {
        return subTitle;
    }

    private final String elementsTourDescription;

    @Override
    @SerializedName(value = "tde")
    public String getTourDescription() {
        return elementsTourDescription;
    }

    private final String listTitle;

    @Override
    @SerializedName(value = "lt")
    public String getListTitle() {
        return listTitle;
    }

    private final String tourId;

    /**
     * The field tourId is read through getTourSetId under the key ti.
     */
    @Override
    @SerializedName(value = "ti")
    public String getTourSetId() {
        return tourId;
    }

    private final String listTitleColor;

    @Override
    @SerializedName(value = "ltc")
    public String getListTitleTextColor() {
        return listTitleColor;
    }

    private final String listTitleBackColor;

    @Override
    @SerializedName(value = "ltbc")
    public String getListTitleBackgroundColor() {
        return listTitleBackColor;
    }

    private final FillProgressFragment.ReceiveGift receiveGift;

    @Override
    @SerializedName(value = "rgt")
    public FillProgressFragment.ReceiveGift getReceiveGift() {
        return receiveGift;
    }

    private final MachineLuckButton.MachineLuckButtonModel machineLuck;

    @Override
    @SerializedName(value = "ml")
    public MachineLuckButton.MachineLuckButtonModel getMachineLuckModel() {
        return machineLuck;
    }

    private final NetworkElement.Basic inviteFriendsTarget;

    @Override
    @SerializedName(value = "if")
    public NetworkElement.Basic getInviteElement() {
        return inviteFriendsTarget;
    }

    /**
     * Lists every field by its field name rather than its getter name, so the update text prints
     * as title; null fields print as null.
     */
    @Override
    public String toString() {
        return "FillProgressFragmentModel{"
                + "atom=" + atom
                + ", id=" + id
                + ", events=" + events
                + ", target=" + target
                + ", flags=" + flags
                + ", options=" + options
                + ", elements=" + elements
                + ", pagination=" + pagination
                + ", cover=" + cover
                + ", progressFillModel=" + progressFillModel
                + ", title=" + title
                + ", subTitle=" + subTitle
                + ", elementsTourDescription=" + elementsTourDescription
                + ", listTitle=" + listTitle
                + ", tourId=" + tourId
                + ", listTitleColor=" + listTitleColor
                + ", listTitleBackColor=" + listTitleBackColor
                + ", receiveGift=" + receiveGift
                + ", machineLuck=" + machineLuck
                + ", inviteFriendsTarget=" + inviteFriendsTarget
                + "}";
    }

    /**
     * Compares against any FillProgressFragmentModel through its getters, so another subclass with
     * the same values counts as equal. atom and flags are compared directly because the
     * constructor rejects null for them. Every other field uses a null-aware test in which two
     * nulls match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FillProgressFragmentModel) {
            FillProgressFragmentModel that = (FillProgressFragmentModel) o;
            // The && chain stops at the first field that differs, checking fields in declaration
            // order.
            return (this.atom.equals(that.getAtom()))
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && (this.elements == null ? that.getElements() == null : this.elements.equals(that.getElements()))
                    && (this.pagination == null ? that.getPagination() == null : this.pagination.equals(that.getPagination()))
                    && (this.cover == null ? that.getCover() == null : this.cover.equals(that.getCover()))
                    && (this.progressFillModel == null ? that.getProgress() == null : this.progressFillModel.equals(that.getProgress()))
                    && (this.title == null ? that.getUpdateText() == null : this.title.equals(that.getUpdateText()))
                    && (this.subTitle == null ? that.getFooterText() == null : this.subTitle.equals(that.getFooterText()))
                    && (this.elementsTourDescription == null ? that.getTourDescription() == null : this.elementsTourDescription.equals(that.getTourDescription()))
                    && (this.listTitle == null ? that.getListTitle() == null : this.listTitle.equals(that.getListTitle()))
                    && (this.tourId == null ? that.getTourSetId() == null : this.tourId.equals(that.getTourSetId()))
                    && (this.listTitleColor == null ? that.getListTitleTextColor() == null : this.listTitleColor.equals(that.getListTitleTextColor()))
                    && (this.listTitleBackColor == null ? that.getListTitleBackgroundColor() == null : this.listTitleBackColor.equals(that.getListTitleBackgroundColor()))
                    && (this.receiveGift == null ? that.getReceiveGift() == null : this.receiveGift.equals(that.getReceiveGift()))
                    && (this.machineLuck == null ? that.getMachineLuckModel() == null : this.machineLuck.equals(that.getMachineLuckModel()))
                    && (this.inviteFriendsTarget == null ? that.getInviteElement() == null : this.inviteFriendsTarget.equals(that.getInviteElement()));
        }
        return false;
    }

    /**
     * Folds the fields in the same order as equals: each step multiplies h by 1000003 and XORs in
     * the field hash, with 0 for a null field. With an atom hash of 5, the first steps give 1 *
     * 1000003 = 1000003, then 1000003 ^ 5 = 1000006. Later multiplications wrap on int overflow,
     * which Java defines, and the result only needs to be consistent with equals.
     */
    @Override
    public int hashCode() {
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
        h ^= (elements == null) ? 0 : this.elements.hashCode();
        h *= 1000003;
        h ^= (pagination == null) ? 0 : this.pagination.hashCode();
        h *= 1000003;
        h ^= (cover == null) ? 0 : this.cover.hashCode();
        h *= 1000003;
        h ^= (progressFillModel == null) ? 0 : this.progressFillModel.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : this.title.hashCode();
        h *= 1000003;
        h ^= (subTitle == null) ? 0 : this.subTitle.hashCode();
        h *= 1000003;
        h ^= (elementsTourDescription == null) ? 0 : this.elementsTourDescription.hashCode();
        h *= 1000003;
        h ^= (listTitle == null) ? 0 : this.listTitle.hashCode();
        h *= 1000003;
        h ^= (tourId == null) ? 0 : this.tourId.hashCode();
        h *= 1000003;
        h ^= (listTitleColor == null) ? 0 : this.listTitleColor.hashCode();
        h *= 1000003;
        h ^= (listTitleBackColor == null) ? 0 : this.listTitleBackColor.hashCode();
        h *= 1000003;
        h ^= (receiveGift == null) ? 0 : this.receiveGift.hashCode();
        h *= 1000003;
        h ^= (machineLuck == null) ? 0 : this.machineLuck.hashCode();
        h *= 1000003;
        h ^= (inviteFriendsTarget == null) ? 0 : this.inviteFriendsTarget.hashCode();
        return h;
    }

    /**
     * Accumulates values in mutable fields until buildElement. Only atom, id, events, target,
     * flags, options and elements have setters here, so the other thirteen fields pass their
     * initial null to the constructor.
     */
    static final class FillProgressFragmentModelBuilder
            extends FillProgressFragmentModel.Builder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private List<Element> elements;
        private Pagination pagination;
        private Image.Basic cover;
        private FillProgressView.ProgressFillModel progressFillModel;
        private TextValue title;
        private TextValue subTitle;
        private String elementsTourDescription;
        private String listTitle;
        private String tourId;
        private String listTitleColor;
        private String listTitleBackColor;
        private FillProgressFragment.ReceiveGift receiveGift;
        private MachineLuckButton.MachineLuckButtonModel machineLuck;
        private NetworkElement.Basic inviteFriendsTarget;
        /**
         * The bind methods expose the typed setters through the return type
         * Element.ElementBuilder. Each one delegates directly, so the null checks in setAtom and
         * setFlags apply to them too. The raw List parameters are passed on as is, with no check
         * of element type.
         */
        public Element.ElementBuilder bindAtom(Atom atom) {
            return setAtom(atom);
        }
        public Element.ElementBuilder bindTarget(Element target) {
            return setTarget(target);
        }
        public Element.ElementBuilder bindFlags(Flags flags) {
            return setFlags(flags);
        }
        public Element.ElementBuilder bindId(String id) {
            return setId(id);
        }
        public Element.ElementBuilder bindOptions(List options) {
            return setOptions(options);
        }
        public Element.ElementBuilder bindEvents(List events) {
            return setEvents(events);
        }
        /**
         * bindElements returns the GlobalList.GlobalListBuilder type rather than the element
         * builder type.
         */
        public GlobalList.GlobalListBuilder bindElements(List elements) {
            return setElements(elements);
        }
        /**
         * Rejects null at once, so a null atom fails at the call site rather than only when
         * buildElement runs.
         */
        public FillProgressFragmentModel.Builder setAtom(Atom atom) {
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }
        public FillProgressFragmentModel.Builder setId(String id) {
            this.id = id;
            return this;
        }
        public FillProgressFragmentModel.Builder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }
        public FillProgressFragmentModel.Builder setTarget(Element target) {
            this.target = target;
            return this;
        }
        /**
         * Same immediate null rejection as setAtom, applied to the other required value.
         */
        public FillProgressFragmentModel.Builder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }
        public FillProgressFragmentModel.Builder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }
        public FillProgressFragmentModel.Builder setElements(List<Element> elements) {
            this.elements = elements;
            return this;
        }
        /**
         * Validates before constructing. Each unset required property appends its name with a
         * leading space, so with neither atom nor flags set the message reads Missing required
         * properties: atom flags. Both are checked before throwing so that one message names every
         * missing property.
         */
        protected FillProgressFragmentModel buildElement() {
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
            // Arguments follow the constructor's parameter order. Swapping two of the same type,
            // such as the String or TextValue ones, would still compile but would store values
            // under the wrong getters.
            return new AutoValue_FillProgressFragmentModel(
                    this.atom,
                    this.id,
                    this.events,
                    this.target,
                    this.flags,
                    this.options,
                    this.elements,
                    this.pagination,
                    this.cover,
                    this.progressFillModel,
                    this.title,
                    this.subTitle,
                    this.elementsTourDescription,
                    this.listTitle,
                    this.tourId,
                    this.listTitleColor,
                    this.listTitleBackColor,
                    this.receiveGift,
                    this.machineLuck,
                    this.inviteFriendsTarget);
        }
    }

}
