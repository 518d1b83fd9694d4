/*
 * Keeps a report row's values in final fields and returns them through the ReportView.Report
 * getters. atom and flags are checked for null in three places: the constructor, their setters and
 * buildElement. Every other field may be null, and count is a plain int. toBuilder starts a
 * ReportBuilder from this object's values. An empty ReportBuilder starts with every reference null
 * and count 0, and it must be given an atom and flags before buildElement succeeds.
 */
package ir.quavilin.peltetia.universe.detail;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Immutable ReportView.Report: the element fields, the report element, the app id (comment) and
 * the version code (count). atom and flags are required.
 */
abstract class $$AutoValue_ReportView_Report extends ReportView.Report {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final NetworkElement.Basic appReport;
    private final String comment;
    private final int count;

    $$AutoValue_ReportView_Report(Atom atom, String id, List<Event> events, Element target, Flags flags,
            List<Element> options, NetworkElement.Basic appReport, String comment, int count) {
        // Fails at once with a NullPointerException, so no Report can exist without an atom or
        // flags. The same holds for flags below.
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        this.id = id;
        // The lists are stored as the same references that were passed in, so changes made to them
        // afterwards are seen through the getters.
        this.events = events;
        this.target = target;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        this.flags = flags;
        this.options = options;
        this.appReport = appReport;
        this.comment = comment;
        this.count = count;
    }

    @Override
    public Atom getAtom() {
        return atom;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public List<Event> getEvents() {
        return events;
    }

    @Override
    public Element getTarget() {
        return target;
    }

    @Override
    public Flags getFlags() {
        return flags;
    }

    @Override
    public List<Element> getOptions() {
        return options;
    }

    @Override
    public NetworkElement.Basic getAppReport() {
        return appReport;
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public ReportView.Report.ReportBuilder toBuilder() {
        return new ReportBuilder(this);
    }

    static final class ReportBuilder extends ReportView.Report.ReportBuilder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private NetworkElement.Basic appReport;
        private String comment;
        private int count;

        /**
         * Starts empty: atom and flags are null and count is 0, so buildElement throws until
         * setAtom and setFlags have both been called.
         */
        ReportBuilder() {
        }

        /**
         * Copies every field, including the required ones, so a builder made from an existing
         * Report can build without further setters. The lists are shared with the source.
         */
        private ReportBuilder(ReportView.Report source) {
            this.atom = source.getAtom();
            this.id = source.getId();
            this.events = source.getEvents();
            this.target = source.getTarget();
            this.flags = source.getFlags();
            this.options = source.getOptions();
            this.appReport = source.getAppReport();
            this.comment = source.getComment();
            this.count = source.getCount();
        }

        @Override
        public ReportView.Report.ReportBuilder setAtom(Atom atom) {
            // Rejects null here, so a required field can only be missing if its setter was never
            // called.
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }

        @Override
        public ReportView.Report.ReportBuilder setId(String id) {
            this.id = id;
            return this;
        }

        @Override
        public ReportView.Report.ReportBuilder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }

        @Override
        public ReportView.Report.ReportBuilder setTarget(Element target) {
            this.target = target;
            return this;
        }

        @Override
        public ReportView.Report.ReportBuilder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }

        @Override
        public ReportView.Report.ReportBuilder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }

        @Override
        public ReportView.Report.ReportBuilder setAppReport(NetworkElement.Basic appReport) {
            this.appReport = appReport;
            return this;
        }

        /**
         * If never called on an empty builder, count stays 0 in the built Report.
         */
        @Override
        public ReportView.Report.ReportBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        @Override
        public ReportView.Report.ReportBuilder setComment(String comment) {
            this.comment = comment;
            return this;
        }

        @Override
        protected ReportView.Report buildElement() {
            // Collects the name of every missing required property before throwing, so one message
            // reports all of them. With neither set, the message reads "Missing required
            // properties: atom flags".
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
            // Reaching this line means atom and flags are set, so the constructor's own null
            // checks pass.
            return new AutoValue_ReportView_Report(atom, id, events, target, flags, options, appReport, comment, count);
        }
    }
}
